/*
 * Shows a logo and a caption with a scale-up animation, then, after a three-second wait on a
 * background thread, opens WelcomPage and closes itself.
 */
package com.garrilix.horror_stories;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Splash_scern extends AppCompatActivity {

    ImageView splashimage;
    Animation splash;
    TextView txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_splash_scren);

        splashimage = findViewById(R.id.imageSplash_logo);
        splash= AnimationUtils.loadAnimation(this,R.anim.fab_scale_up);
        splashimage.setAnimation(splash);

        txt = findViewById(R.id.txt_splash);
        txt.setAnimation(splash);



        // The wait runs on a separate thread so the main thread stays free to draw the animation
        // during the 3000 ms sleep.
        Thread timerThread = new Thread() {

            public void run() {



                try {
                    sleep(3000);
                    // Back during the wait finishes the splash; the app then stays closed.
                    if (isFinishing()) return;

                    // startActivity and finish are called from this background thread, not the
                    // main thread.
                    Intent main = new Intent(Splash_scern.this, WelcomPage.class);
                    startActivity(main);

                    finish();

                }
                catch (InterruptedException e) {

                    // An interrupted sleep only logs the exception, so WelcomPage is never opened
                    // and the splash stays on screen.
                    e.printStackTrace();
                }
            }
        };
        timerThread.start();
    }
}
