/*
 * Shows one story page from the html asset folder in a WebView, chosen by the page index passed
 * with the launching intent, and loads a banner ad. Text zoom is read from the "zoom_value"
 * preference written by SettingsActivity; onCreate applies it and onResume reapplies it, so
 * changes take effect when the user comes back. Copy and share reopen the same asset, render it
 * via Html.fromHtml into a text view and send that plain text to the clipboard or a share chooser.
 * Help shows help.txt in a dialog.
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

public class Show_Activity extends AppCompatActivity {
    /**
     * Holds the rendered story while copy or share extracts plain text from it.
     */
    TextView textView_show_Text;
    ImageView btn_copy, btn_share;
    /**
     * One-based story number, the "page" extra plus one, shared by the WebView URL and the asset
     * reads.
     */
    int page;
    private AdView mAdView;
    WebView webview ;
    SharedPreferences zoomPrefs;
    private int zoomValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);

            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        textView_show_Text = findViewById(R.id.textView_show_Text);
        webview = findViewById(R.id.webView);

        // A fixed zoom of 110 is set first, and the stored preference replaces it at the end of
        // onCreate.
        webview.getSettings().setTextZoom(110);

        btn_copy = findViewById(R.id.btn_copy);
        btn_share = findViewById(R.id.btn_share);


        Bundle bundle =getIntent().getExtras();
        // Extras are dereferenced without a check, so the launching intent must supply them; an
        // absent "page" key gives 0.
        page =bundle.getInt("page");
        // Index 0 maps to html/1.html, index 4 to html/5.html.
        page++;
        webview.loadUrl("file:///android_asset/html/"+page+".html");

        getSettings();
        // onResume sets this value again immediately afterwards, since it also runs after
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
        try (InputStream is = getAssets().open("html/" + page + ".html")) {
            InputStreamReader inputStreamReader = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            StringBuilder stringBuilder = new StringBuilder();
            String line;


            // Line terminators are stripped by readLine and not restored, so the lines run
            // together.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }

            HtmTxt = stringBuilder + "";
            // Round-tripping through the text view turns the markup into styled text, and toString
            // then keeps only the characters.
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
            while ((line = bufferedReader.readLine()) != null) {
                // Each help line keeps a newline, unlike the story reads in copy and share.
                stringBuilder.append(line + "\n");
            }

            dilogTxt = stringBuilder + "";

            AlertDialog.Builder alertDialogBuilder =new  AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.help);
            alertDialogBuilder.setIcon(R.drawable.smallogo);
            alertDialogBuilder.setMessage(Html.fromHtml(dilogTxt));
            // An empty listener is enough because the dialog closes itself on the button press.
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
     * When the asset cannot be read, the failure is only logged and sharing continues with the
     * text view's existing content.
     */
    public void share() {

        String HtmTxt ;
        try (InputStream is = getAssets().open("html/" + page + ".html")) {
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

        // The chooser makes the system list the apps that accept plain text instead of jumping to
        // a default handler.
        startActivity(Intent.createChooser(share, "مشاركة"));


    }


    /**
     * Also runs on return from SettingsActivity, rereading the preference so the new zoom shows
     * without recreating the activity.
     */
    @Override
    protected void onResume() {
        getSettings();
        webview.getSettings().setTextZoom(zoomValue);
        super.onResume();
    }
}
