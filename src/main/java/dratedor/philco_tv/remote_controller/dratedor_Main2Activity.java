/*
 * Builds a plain list of the file names under assets/accodes and sends the tapped name to
 * dratedor_ACGUI as the acname extra.
 */
package dratedor.philco_tv.remote_controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;

/**
 * Lists the code sets shipped under assets/accodes/. A tap opens dratedor_ACGUI for that set.
 */
public class dratedor_Main2Activity extends Activity {

    /**
     * Neither flag is read here. SplashTest expects the splash to set all_option_AdFlagOnline from
     * the fetched settings.
     */
    public static int all_option_AdFlag = 0;
    public static String all_option_AdFlagOnline = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dratedor_activity_main2);

        String[] remotes;
        try {
            remotes = getAssets().list("accodes");
        } catch (IOException e) {
            // An unreadable asset folder leaves the list empty instead of failing the screen.
            remotes = new String[0];
        }
        // A final copy lets the anonymous listener capture the array, because remotes is
        // reassigned in the catch.
        final String[] names = remotes;
        ListView remote_list = findViewById(R.id.remote_list);
        remote_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        remote_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent_remote = new Intent(dratedor_Main2Activity.this, dratedor_ACGUI.class);
                // position indexes names in adapter order, so row 0 sends the first name listed.
                intent_remote.putExtra("acname", names[position]);
                startActivity(intent_remote);
            }
        });
    }
}
