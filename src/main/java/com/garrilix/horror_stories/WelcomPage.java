package com.garrilix.horror_stories;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen: lists the titles of the three story collections, opens the chosen story in its
 * collection's reader, and opens the settings and about screens.
 */
public class WelcomPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setList, because findViewById finds nothing until it is
        // inflated.
        setContentView(R.layout.activity_welcom_page);

        // A title's index in its array is the page number its reader gets, so reordering an array
        // changes which story each title opens.
        setList(R.id.list_html, R.array.html_titles, Show_Activity.class);
        setList(R.id.list_heror1, R.array.heror1_titles, ShowList_3.class);
        setList(R.id.list_heror2, R.array.heror2_titles, Show_List2.class);
    }

    /**
     * Item N of a list opens its reader with "page" N; the reader opens the asset (N+1).html.
     */
    private void setList(int listId, int titlesId, final Class<?> reader) {
        ListView list = findViewById(listId);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(titlesId)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WelcomPage.this, reader);
                intent.putExtra("page", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Public, void and taking one View: the form android:onClick requires of a handler.
     */
    public void btn_settings(View v) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    public void btn_about(View v) {
        startActivity(new Intent(this, Abuot_App.class));
    }
}
