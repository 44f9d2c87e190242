/*
 * Builds its view in code: the policy text inside a ScrollView, so long text can scroll.
 */
package dratedor.philco_tv.remote_controller;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the privacy policy from R.string.policy.
 */
public class dratedor_Policy extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policy = new TextView(this);
        policy.setText(R.string.policy);
        // setPadding takes pixels, so 32 is not scaled by screen density.
        policy.setPadding(32, 32, 32, 32);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(policy);
        setContentView(scroll);
    }
}
