/*
 * Shows a static screen whose content comes entirely from the activity_abuot__app layout, with no
 * state or logic of its own.
 */
package com.garrilix.horror_stories;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Abuot_App extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abuot__app);
    }
}
