/*
 * Shows a full-screen splash layout, then after splashDelay milliseconds (3000) opens
 * DasboardMainActivity and finishes itself, so Back does not return to the splash.
 */
package com.torvovo.lipstickideas;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class SplashActivity extends AppCompatActivity {

    private static int splashDelay = 3000;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                startActivity(new Intent(SplashActivity.this, DasboardMainActivity.class));
                finish();
            }
        }, splashDelay);
    }

    @Override
    protected void onDestroy() {
        // Clears the pending launch so that leaving the splash early does not open the dashboard
        // later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
