package com.garrilix.horror_stories;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in Robolectric, its host here: starts the manifest's launcher activity, lets the
 * splash's 3 seconds pass, then prints the screen it reached and the titles listed there.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // 3.5 seconds passes the splash's 3-second delay.
        Thread.sleep(3500);
        // If the splash has started nothing yet, this is null and open throws.
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " - " + screen.getTitle());
        printTitles(screen.getWindow().getDecorView());
    }

    /** Builds and shows the activity that the intent names, as the host does for a started one. */
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start and resume, leaving the activity visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTitles(View view) {
        // ListView is tested before ViewGroup because it is one too; its rows come from the
        // adapter, not its children.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println("  " + list.getAdapter().getItem(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTitles(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
