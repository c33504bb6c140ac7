/*
 * Lets the user pick a text zoom from a radio group and stores it as the integer "zoom_value" in
 * the private "myPrefs" preferences, the key the story screens read on create and resume. onCreate
 * preselects the stored choice through setRadioButton; the save button writes the new value and
 * closes the screen.
 */
package com.garrilix.horror_stories;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {
    RadioButton radioButtonZoom;
    RadioGroup radioGroupZoom;
    private int zoomValue;
    SharedPreferences zoomPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        radioGroupZoom = findViewById(R.id.rgZoom);
        Button btnSave = findViewById(R.id.btSave);
        zoomPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
        setRadioButton();

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value comes from the checked button's label: the last character is dropped
                // and the rest parsed, so a label reading "150%" stores 150.
                int selectedId = radioGroupZoom.getCheckedRadioButtonId();
                radioButtonZoom = findViewById(selectedId);
                String zoom = radioButtonZoom.getText().toString();
                zoom = zoom.substring(0, zoom.length()-1);
                int zoomInt = Integer.parseInt(zoom);

                SharedPreferences.Editor ed = zoomPrefs.edit();
                ed.putInt("zoom_value", zoomInt);
                // commit writes synchronously, so the value is stored before finish closes the
                // screen.
                ed.commit();
                finish();
            }

        });
    }
    /**
     * Maps the stored value back to a button. 75, 100 and 200 select their own buttons, and any
     * other value, 150 included, falls to the 150 button. With nothing stored, the default 100
     * applies.
     */
    private void setRadioButton(){
        zoomValue = zoomPrefs.getInt("zoom_value", 100);
        if(zoomValue == 75){
            radioGroupZoom.check(R.id.rb75percent);
        }else if(zoomValue == 100){
            radioGroupZoom.check(R.id.rb100percent);
        }else if(zoomValue == 200){
            radioGroupZoom.check(R.id.rb200percent);
        }else{
            radioGroupZoom.check(R.id.rb150percent);
        }

    }
}
