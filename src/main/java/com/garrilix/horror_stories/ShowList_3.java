/*
 * Displays one story page from the heror1 asset folder in a WebView, chosen by the page index in
 * the launching intent, with a banner ad loaded in onCreate. Text zoom comes from the "zoom_value"
 * preference that SettingsActivity writes, and onResume reapplies it so a change made there shows
 * on return. Copy and share reread the same HTML asset and render it through Html.fromHtml into a
 * text view. They then hand that plain text to the clipboard or to a send chooser. Help shows
 * help.txt in a dialog.
 */
package com.garrilix.horror_stories;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShowList_3 extends AppCompatActivity {
    /**
     * Render target for copy and share, which read their plain text back from this view.
     */
    TextView textView_show_Text;
    ImageView btn_copy, btn_share;
    String page_id;
    /**
     * Story number: the "page" extra plus one, used both for the WebView URL and for the asset
     * reads in copy and share.
     */
    int page;
    String Title_Text;
    private AdView mAdView;
    WebView webview ;
    SharedPreferences zoomPrefs;
    /**
     * Percentage passed to setTextZoom; 100 means unscaled text.
     */
    private int zoomValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_list_3);

        textView_show_Text = findViewById(R.id.textView_show_Text);
        webview = findViewById(R.id.webView);
        btn_copy = findViewById(R.id.btn_copy);
        btn_share = findViewById(R.id.btn_share);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Bundle bundle =getIntent().getExtras();
        // getExtras is dereferenced directly, so the launching intent must carry extras; a missing
        // "page" key reads as 0.
        page =bundle.getInt("page");
        // Converts the zero-based index to the one-based file name: index 0 loads heror1/1.html.
        page++;
        webview.loadUrl("file:///android_asset/heror1/"+page+".html");
        getSettings();
        // onResume applies the zoom again right after creation, because it also runs after
        // onCreate.
        webview.getSettings().setTextZoom(zoomValue);

    }
    private void getSettings(){
        zoomPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
        zoomValue = zoomPrefs.getInt("zoom_value", 100);
    }

    public void btn_copy(View v){
        copy();
    }

    public void copy() {
        String HtmTxt ;
        try (InputStream is = getAssets().open("heror1/" + page + ".html")) {
            InputStreamReader inputStreamReader = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            StringBuilder stringBuilder = new StringBuilder();
            String line;


            // readLine strips line terminators and nothing is added back, so the lines are joined
            // end to end with no separator.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }

            HtmTxt = stringBuilder + "";
            // Setting the rendered markup on the text view and reading it back with
            // getText().toString() drops the styling, leaving plain text for the clipboard.
            textView_show_Text.setText(Html.fromHtml(HtmTxt));
            ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clip.setText(textView_show_Text.getText().toString());
            Toast.makeText(this, "تم نسخ النص", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void btn_help(View v){
        help();
    }

    public void help(){

        try (InputStream is = getAssets().open("help.txt")) {
            InputStreamReader inputStreamReader = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            StringBuilder stringBuilder = new StringBuilder();
            String line;
            String dilogTxt;
            // Unlike copy and share, each line keeps a trailing newline here.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }

            dilogTxt = stringBuilder + "";

            AlertDialog.Builder alertDialogBuilder =new  AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.help);
            alertDialogBuilder.setIcon(R.drawable.smallogo);
            alertDialogBuilder.setMessage(Html.fromHtml(dilogTxt));
            // The listener is empty because the dialog dismisses itself when its button is
            // pressed.
            alertDialogBuilder.setNegativeButton(R.string.dilog_close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick( DialogInterface dialog, int which) {

                }
            }) .show();



        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void btn_share(View v){

        share();



    }
    /**
     * If the asset read fails, the exception is only logged and the send still goes ahead with
     * whatever the text view already holds.
     */
    public void share() {

        String HtmTxt ;
        try (InputStream is = getAssets().open("heror1/" + page + ".html")) {
            InputStreamReader inputStreamReader = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            StringBuilder stringBuilder = new StringBuilder();
            String line;


            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }

            HtmTxt = stringBuilder + "";
            textView_show_Text.setText(Html.fromHtml(HtmTxt));


        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent share =new Intent(Intent.ACTION_SEND);



        share.setType("text/plain");
        String text = textView_show_Text.getText().toString();

        share.putExtra(Intent.EXTRA_SUBJECT, "مشاركة القصة \n");
        share.putExtra(Intent.EXTRA_TEXT, text);

        // createChooser makes the system show an app picker rather than opening a default handler
        // directly.
        startActivity(Intent.createChooser(share, "مشاركة"));


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    /**
     * Runs after onCreate and again whenever the screen returns to the foreground, such as after
     * SettingsActivity finishes. It rereads the preference so a new zoom applies without
     * recreating the activity.
     */
    @Override
    protected void onResume() {
        getSettings();
        webview.getSettings().setTextZoom(zoomValue);
        super.onResume();
    }
}
