/*
 * Shows the shared dratedor_ask layout with the exit question and relabels its two buttons. Each
 * button only ends activities and starts none.
 */
package dratedor.philco_tv.remote_controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Asks whether to leave. Yes closes the whole task; no returns to the start screen below.
 */
public class Exit extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dratedor_ask);
        ((TextView) findViewById(R.id.question)).setText(R.string.exit_question);
        Button yes = findViewById(R.id.yes);
        Button no = findViewById(R.id.no);
        yes.setText(R.string.yes);
        no.setText(R.string.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes every activity in this task and removes the task from the recent-apps
                // list.
                finishAndRemoveTask();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this screen.
                finish();
            }
        });
    }
}
