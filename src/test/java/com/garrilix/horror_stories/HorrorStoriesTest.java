/*
 * Robolectric tests that drive the app from the welcome screen the way a user would. Each test
 * taps list items or buttons on a WelcomPage and takes the intent that was started from the shadow
 * activity. It then builds that screen with Start.open and checks what the screen shows, copies,
 * shares or stores. The arrays below are indexed by collection number 0 to 2, so entry n of every
 * array must describe the same collection.
 */
package com.garrilix.horror_stories;

import static com.garrilix.horror_stories.Start.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HorrorStoriesTest {

    /**
     * The order must match WelcomPage's setList calls. If it is changed, every loop over n pairs a
     * list with the wrong folder, reader or title.
     */
    private static final int[] LISTS = {R.id.list_html, R.id.list_heror1, R.id.list_heror2};
    private static final String[] FOLDERS = {"html", "heror1", "heror2"};
    private static final Class<?>[] READERS = {Show_Activity.class, ShowList_3.class, Show_List2.class};
    /**
     * These are the titles of item 1 in each collection, which the reader loads from 2.html. The
     * copy and share tests check that the plain text starts with them.
     */
    private static final String[] SECOND_TITLES = {"صوت في البئر", "القطار الأخير", "طرقات منتصف الليل"};

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test method, so every test starts with its own
     * freshly set-up WelcomPage.
     */
    private final WelcomPage welcome = Robolectric.setupActivity(WelcomPage.class);

    /** Taps item {@code position} of collection {@code n} and returns the started intent. */
    private Intent tap(int n, int position) {
        ((ListView) welcome.findViewById(LISTS[n])).performItemClick(null, position, position);
        // getNextStartedActivity removes the intent it returns, so the next call in the same test
        // sees only intents started after it.
        return shadowOf(welcome).getNextStartedActivity();
    }

    /**
     * Returns null when the click started no activity, as for btn_copy, which only fills the
     * clipboard and shows a toast. Otherwise it builds and returns the screen the click opened.
     */
    private Activity click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    @Test
    public void splashShowsAnimatedLogoThenOpensWelcomPage() throws Exception {
        // The launcher intent resolves through the manifest, so this checks which activity the app
        // really starts with.
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof Splash_scern);
        assertTrue(splash.findViewById(R.id.imageSplash_logo).getAnimation() != null);
        // assertSame checks that the logo and the text share one animation object, not two equal
        // ones.
        assertSame(splash.findViewById(R.id.imageSplash_logo).getAnimation(),
                splash.findViewById(R.id.txt_splash).getAnimation());
        // peek leaves the queue untouched, so this only checks that nothing was launched before
        // the splash's delay.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The wait is real wall time and longer than the 3 seconds given for the splash, so its
        // timed launch has already fired.
        Thread.sleep(4000);
        assertEquals(WelcomPage.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachCollectionListsItsStoriesAndOpensItsReader() throws Exception {
        for (int n = 0; n < 3; n++) {
            ListView list = welcome.findViewById(LISTS[n]);
            // The list count must equal the number of files in the collection's asset folder, so
            // every title has a page.
            assertEquals(app.getAssets().list(FOLDERS[n]).length, list.getAdapter().getCount());
            // Position 1 is sent as page 1, and the reader turns it into 2.html, which the next
            // test checks.
            Intent intent = tap(n, 1);
            assertEquals(READERS[n].getName(), intent.getComponent().getClassName());
            assertEquals(1, intent.getIntExtra("page", -1));
        }
    }

    @Test
    public void readerLoadsItsStoryWithSavedZoomAndAd() throws Exception {
        for (int n = 0; n < 3; n++) {
            Activity reader = open(tap(n, 1));
            LollipopFixedWebView web = reader.findViewById(R.id.webView);
            assertEquals("file:///android_asset/" + FOLDERS[n] + "/2.html", shadowOf(web).getLastLoadedUrl());
            // 100 is the zoom with nothing saved, the same default the settings test expects for
            // its -1 case.
            assertEquals(100, web.getSettings().getTextZoom());
            assertTrue(reader.findViewById(R.id.adView) instanceof AdView);
        }
    }

    @Test
    public void copyPutsThePlainStoryOnTheClipboard() throws Exception {
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int n = 0; n < 3; n++) {
            click(open(tap(n, 1)), R.id.btn_copy);
            String text = clip.getText().toString();
            assertTrue(text.startsWith(SECOND_TITLES[n]));
            assertFalse(text.contains("<"));
            assertEquals("تم نسخ النص", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void copyOfAMissingStoryCopiesNothing() throws Exception {
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int n = 0; n < 3; n++) {
            // Position 99 names 100.html, which is not in the assets. Copying it must leave the
            // clipboard empty and show no toast.
            click(open(tap(n, 99)), R.id.btn_copy);
        }
        assertFalse(clip.hasPrimaryClip());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareSendsThePlainStoryThroughAChooser() throws Exception {
        for (int n = 0; n < 3; n++) {
            Activity reader = open(tap(n, 1));
            reader.findViewById(R.id.btn_share).performClick();
            Intent chooser = shadowOf(reader).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("مشاركة", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals("مشاركة القصة \n", send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(SECOND_TITLES[n]));
            assertFalse(send.getStringExtra(Intent.EXTRA_TEXT).contains("<"));
        }
    }

    @Test
    public void helpShowsHelpTextInADialogThatCloses() throws Exception {
        for (int n = 0; n < 3; n++) {
            click(open(tap(n, 0)), R.id.btn_help);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(app.getString(R.string.help),
                    ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                    .startsWith("طريقة الاستخدام"));
            Button close = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            assertEquals(app.getString(R.string.dilog_close), close.getText().toString());
            close.performClick();
            // The dismissal is handled on the main looper, so the looper is idled before isShowing
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void savedZoomReachesAResumedReaderAndIsCheckedAgain() throws Exception {
        // The reader is paused and stopped to stand for a screen left in the background while the
        // settings are changed.
        ActivityController<Show_List2> reader = Robolectric.buildActivity(Show_List2.class, tap(2, 0)).setup();
        reader.pause().stop();

        Activity settings = click(welcome, R.id.btn_settings);
        ((RadioGroup) settings.findViewById(R.id.rgZoom)).check(R.id.rb200percent);
        settings.findViewById(R.id.btSave).performClick();
        assertTrue(settings.isFinishing());

        // The zoom is only saved after the reader's onCreate ran, so a 200 here shows it is read
        // again on restart or resume.
        reader.restart().resume();
        assertEquals(200, ((LollipopFixedWebView) reader.get().findViewById(R.id.webView)).getSettings().getTextZoom());
        assertEquals(R.id.rb200percent, ((RadioGroup) click(welcome, R.id.btn_settings)
                .findViewById(R.id.rgZoom)).getCheckedRadioButtonId());
    }

    @Test
    public void settingsChecksTheSavedZoomOr150ForAnyOther() {
        // Each pair is a saved zoom and the radio button expected. -1 saves nothing, and 120
        // matches no option, so it falls back to 150. The cases share one preferences file, so -1
        // must stay first, before any value is stored.
        int[][] cases = {{-1, R.id.rb100percent}, {75, R.id.rb75percent}, {200, R.id.rb200percent},
                {120, R.id.rb150percent}};
        for (int[] c : cases) {
            if (c[0] > 0) {
                // commit writes the value synchronously, so the SettingsActivity built next
                // already reads it.
                app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putInt("zoom_value", c[0]).commit();
            }
            SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
            assertEquals(c[1], ((RadioGroup) settings.findViewById(R.id.rgZoom)).getCheckedRadioButtonId());
        }
    }

    @Test
    public void aboutOpensFromWelcomPageWithItsText() throws Exception {
        Activity about = click(welcome, R.id.btn_about);
        assertTrue(about instanceof Abuot_App);
        assertEquals(app.getString(R.string.about_text),
                ((TextView) about.findViewById(R.id.txt_about)).getText().toString());
    }
}
