/*
 * Shows the splash layout, initializes AppSettings, then starts XyloActivity and closes itself.
 */
package com.quamevia.magicxylo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs before XyloActivity starts, so AppSettings is initialized when that activity
        // begins.
        AppSettings.initialize(this);
        Intent mainIntent = new Intent(this, XyloActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainIntent);
        // Finishes the splash screen, so Back from XyloActivity does not return to it.
        finish();
    }
}
