package com.lorlalio.booster;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened from the drawer's About item: shows the app's name and what it does, in a TextView
 * built in code.
 */
public class AboutActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView aboutText = new TextView(this);
        aboutText.setText(getString(R.string.app_name) + "\n\n" + getString(R.string.about));
        setContentView(aboutText);
    }
}
