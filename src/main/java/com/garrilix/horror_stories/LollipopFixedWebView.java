/*
 * WebView subclass whose constructors all pass the superclass a context rebuilt by getFixedContext
 * instead of the caller's context. Nothing else of WebView is overridden, so a maintainer only
 * needs to keep every new constructor routed through getFixedContext.
 */
package com.garrilix.horror_stories;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {


    public LollipopFixedWebView(Context context)
    {
        super(getFixedContext(context));
    }
    public LollipopFixedWebView(Context context, AttributeSet attrs)

    {
        super(getFixedContext(context), attrs);
    }
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(getFixedContext(context), attrs, defStyleAttr);
    }
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr,
                                boolean privateBrowsing)
    {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }
    /**
     * Builds a new derived context with context.createConfigurationContext and a freshly
     * constructed Configuration, and the WebView is created on that context rather than the one
     * passed in. The argument must be non-null, since a method is called on it directly.
     */
    public static Context getFixedContext(Context context)
    {
        return context.createConfigurationContext(new Configuration());
    }

}
