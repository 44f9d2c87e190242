/*
 * A Dialog on the same dratedor_ask layout as Exit, with its yes and no buttons relabelled rate
 * and later. Both buttons end in dismiss(), so the listener passed to the constructor runs after
 * either choice. It also runs when the dialog is cancelled.
 */
package dratedor.philco_tv.remote_controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Dialog that asks to rate the app. Rate opens this app's store page; Later only closes.
 */
public class Rate_Activity extends Dialog {

    /**
     * The store intent is started from this activity, and the package name is read from it.
     */
    private final Activity activity;

    public Rate_Activity(Activity activity, DialogInterface.OnDismissListener onDismissListener) {
        super(activity);
        this.activity = activity;
        setOnDismissListener(onDismissListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dratedor_ask);
        ((TextView) findViewById(R.id.question)).setText(R.string.rate_question);
        Button rate = findViewById(R.id.yes);
        Button later = findViewById(R.id.no);
        rate.setText(R.string.rate);
        later.setText(R.string.later);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same store link as dratedor_Start_App.Share.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                // Dismissed only after the intent is started. For package
                // dratedor.philco_tv.remote_controller, the link ends in
                // id=dratedor.philco_tv.remote_controller.
                dismiss();
            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
