package com.quatatra.alanwalker;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Entry screen: shows a banner ad for a fixed delay, then opens the player screen.
 */
public class SplashScreen extends AppCompatActivity  {

    private AdView mAdView;
    private CountDownTimer timer;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.splash_screen);

        // Load the ad view
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);

        // 6000 ms in total with 1000 ms ticks. Only onFinish does any work.
        timer = new CountDownTimer(6000, 1000) {

            public void onTick(long millisUntilFinished) {
                // You can monitor the progress here as well by changing the onTick() time
            }
            public void onFinish() {
                // finish() after the start keeps the splash off the back stack, so Back never
                // returns here.
                startActivity(new Intent(getBaseContext(), MainActivity2.class));
                finish(); //Kill the activity from background after it launches the next one.


            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
