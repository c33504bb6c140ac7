// Stand-in for the ad SDK's request, which no registry here serves: the readers only build one
// and hand it to AdView.loadAd.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
