/*
 * Shows activity_main. panggil is public and takes one View, as a layout onClick handler must. It
 * starts MainActivity2 and finishes this screen, so Back does not return here.
 */
package com.quatatra.alanwalker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The screen that the player's panggil2 button opens; its button leads back to the player.
 */
public class MainActivity extends AppCompatActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void panggil(View v) {
        startActivity(new Intent(this, MainActivity2.class));
        finish();
    }
}
