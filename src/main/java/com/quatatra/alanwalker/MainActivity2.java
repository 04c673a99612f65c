/*
 * Runs the player screen: it builds a fixed playlist of bundled MP3 assets and shows it in a
 * RecyclerView through AudioAdapter. Tapping a row plays that track and swaps the list for a
 * WebView showing the matching lyrics page from lirik. The JcPlayerView callbacks then keep the
 * lyrics and each row's progress in step, and restore the list when a track completes. A banner ad
 * loads at start, and an interstitial is requested on certain row taps and shown as soon as it
 * loads.
 */
package com.quatatra.alanwalker;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.service.JcPlayerManagerListener;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class MainActivity2 extends AppCompatActivity implements OnInvalidPathListener,JcPlayerManagerListener {
    private static final String TAG = MainActivity2.class.getSimpleName();

    private RecyclerView recyclerView;
    WebView weblirik;
    private AudioAdapter audioAdapter;
    private JcPlayerView player;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    /**
     * Lyrics pages in the same order as the tracks added in onCreate, so entry i holds the page
     * numbered like the i-th MP3. For example, index 7 is 20.html for "Are You Lonely" (20.mp3),
     * so reordering either list breaks the pairing.
     */
    private String[] lirik={"file:///android_asset/lirik/6.html",
            "file:///android_asset/lirik/13.html",
            "file:///android_asset/lirik/12.html",
            "file:///android_asset/lirik/9.html",
            "file:///android_asset/lirik/1.html",
            "file:///android_asset/lirik/2.html",
            "file:///android_asset/lirik/4.html",
            "file:///android_asset/lirik/20.html",
            "file:///android_asset/lirik/5.html",
            "file:///android_asset/lirik/7.html",
            "file:///android_asset/lirik/17.html",
            "file:///android_asset/lirik/8.html",
            "file:///android_asset/lirik/10.html",
            "file:///android_asset/lirik/11.html",
            "file:///android_asset/lirik/3.html",
            "file:///android_asset/lirik/14.html",
            "file:///android_asset/lirik/15.html",
            "file:///android_asset/lirik/16.html",
            "file:///android_asset/lirik/18.html",
            "file:///android_asset/lirik/19.html"};

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main2);


        // Load the complete ad
        mAdView = findViewById(R.id.ad_view);
        weblirik=findViewById(R.id.weblirik);

        // JavaScript is enabled for the lyrics pages loaded from the app's assets.
        weblirik.getSettings().setJavaScriptEnabled(true);
        // Transparent, so the layout background shows behind the lyrics page.
        weblirik.setBackgroundColor(Color.TRANSPARENT);

        // The banner request registers a test device before building.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("CC4613F1C60772744BF47E959D1B3D0D")
                .build();
        mAdView.loadAd(adRequest);


        // Only created here; no ad is loaded until a qualifying row tap or createRequest runs.
        mInterstitialAd = new InterstitialAd(this);

        // Set the ad unit ID for the interstitial ad
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
		
	    recyclerView = findViewById(R.id.recyclerView);
        player = findViewById(R.id.jcplayer);
        // Hidden until the first track is picked in onItemClick.
        player.setVisibility(View.GONE);

        ArrayList<JcAudio> jcAudios = new ArrayList<>();
        // Sekarang Agan Bisa Menambahkan File Anda Di Folder " Assets " ,


        jcAudios.add(JcAudio.createFromAssets("Faded", "6.mp3"));
        jcAudios.add(JcAudio.createFromAssets("On My Way", "13.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Lily", "12.mp3"));
        jcAudios.add(JcAudio.createFromAssets("The Spectre", "9.mp3"));
        jcAudios.add(JcAudio.createFromAssets("All Falls Down", "1.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Alone", "2.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Diamond Heart", "4.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Are You Lonely", "20.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Different World", "5.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Lost Control", "7.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I Don't Wanna Go", "17.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Sing Me to Sleep", "8.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Alone ", "10.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Tired", "11.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Da***de", "3.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Legend Never Die", "14.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Stranger Thing", "15.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Ignite", "16.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Take Me Away", "18.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Euphoria", "19.mp3"));

        // Passes this activity, which implements the player's listener interfaces, so the
        // callbacks below receive its events.
        player.initPlaylist(jcAudios,this);



        // Runs after initPlaylist because the adapter is built from the player's playlist.
        adapterSetup();
    }


    public  void panggil2(View view){
        // Pauses before kill, as every exit path in this class does.
        player.pause();
        player.kill();

        // Opens MainActivity and finishes this screen so it is not left on the back stack.
        startActivity(new Intent(this,MainActivity.class));
        finish();


    }
    public  void  keluar(View view){
        player.pause();
        player.kill();

        finish();

    }


    /**
     * Loads a plain interstitial request; whatever listener is currently set decides what happens
     * on load.
     */
    public void createRequest() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing if no ad has finished loading yet.
     */
    private void showInterstitial() {
        // Show the ad if it's ready
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    protected void adapterSetup() {
        audioAdapter = new AudioAdapter(player.getMyPlaylist());
        audioAdapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                // The row index is used directly as the playlist index, so the adapter and the
                // playlist must stay the same length and order.
                player.playAudio(player.getMyPlaylist().get(position));

                // Every third row from index 2 to 17 (2, 5, 8, 11, 14, 17) requests an
                // interstitial.
                if(position==2||position==5||position==8||position==11||position==14||position==17){
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                            .addTestDevice("C08814DA08415DC30AACF0FE1DE40FBF")
                            .build();

                    // Replaces any earlier listener, so each tap on a qualifying row sets the same
                    // handlers again. onAdLoaded then shows the ad as soon as it arrives.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            showInterstitial();
                        }

                        @Override
                        public void onAdClosed() {
                            Toast.makeText(MainActivity2.this.getApplicationContext(), "Ad is closed!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Toast.makeText(MainActivity2.this.getApplicationContext(), "Ad failed to load! error code: " + errorCode, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAdLeftApplication() {
                            Toast.makeText(MainActivity2.this.getApplicationContext(), "Ad left application!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAdOpened() {
                            Toast.makeText(MainActivity2.this.getApplicationContext(), "Ad is opened!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Loading starts only after the listener is attached, so the load event is not
                    // missed.
                    mInterstitialAd.loadAd(adRequest);
                }

                recyclerView.setVisibility(View.GONE);

                weblirik.setVisibility(View.VISIBLE);

                // The lyrics index comes from the audio's own getPosition() rather than from the
                // tapped row.
                weblirik.loadUrl(lirik[player.getMyPlaylist().get(position).getPosition()]);

                player.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSongItemDeleteClicked(int position) {
                Toast.makeText(MainActivity2.this, "Delete song at position " + position, Toast.LENGTH_SHORT).show();
                // The confirmation toast is shown before the removal happens.
                removeItem(position);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(audioAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onBackPressed() {
        player.pause();
        player.kill();
        // Opens a fresh instance of this same screen instead of leaving, which brings back the
        // list view with the player stopped.
        startActivity(new Intent(this,MainActivity2.class));
        finish();
    }

    class AdCheckRunnable implements Runnable  {
        public void run()  {
            // Posts to the UI thread because interstitial show and load calls are made from there.
            // If the ad is not ready yet, a new request starts instead.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            createRequest();
                        }


                }
            });
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    class ReloadAdListener extends AdListener {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdClosed() {
            createRequest();
        }
    }
    @Override
    public void onPause(){
        super.onPause();
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity goes away, covering exits that skipped keluar or
        // the back button.
        player.kill();
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onPathError(JcAudio jcAudio) {
        // Reached when the player cannot use an audio's path. It only reports the path and leaves
        // the playlist unchanged.
        Toast.makeText(this, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
    }

    private void removeItem(int position) {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        // The audio is removed from the player first, then the adapter is told which row went away
        // using the same index.
        player.removeAudio(player.getMyPlaylist().get(position));
        audioAdapter.notifyItemRemoved(position);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void updateProgress(final JcStatus jcStatus) {

        Log.d(TAG, "Song id = "+ jcStatus.getJcAudio().getId() +
                ", song duration = " + jcStatus.getDuration() +"\n song position = " + jcStatus.getCurrentPosition());

        // Posted to the UI thread so the adapter is changed there, whatever thread the player
        // calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The expression works out to position divided by duration. With a duration of
                // 200000 and a position of 50000, it gives 1 - 150000/200000 = 0.25. The division
                // is float, so a zero duration gives a non-finite value rather than an exception.
                audioAdapter.updateProgress(jcStatus.getJcAudio(),
                        1 - ((jcStatus.getDuration() - jcStatus.getCurrentPosition()) / (float) jcStatus.getDuration()));
            }
        });
    }

    @Override
    public void onCompletedAudio() {

        // Brings the list back and hides the lyrics, while the player view stays visible.
        recyclerView.setVisibility(View.VISIBLE);

        weblirik.setVisibility(View.GONE);

    }



    @Override
    public void onPaused(@NotNull JcStatus jcStatus) {

    }


    @Override
    public void onContinueAudio(@NotNull JcStatus jcStatus) {

    }


    @Override
    public void onPreparedAudio(@NotNull JcStatus jcStatus) {
        // Loads the lyrics as soon as a track is prepared, so the page follows tracks the player
        // advances to on its own.
        weblirik.loadUrl(lirik[jcStatus.getJcAudio().getPosition()]);

    }


    @Override
    public void onTimeChanged(JcStatus jcStatus) {
        // Each time tick refreshes the progress of the playing row.
        updateProgress(jcStatus);
    }

    @Override
    public void onJcpError(@NotNull Throwable throwable) {

    }

    @Override
    public void onPlaying(@NotNull JcStatus jcStatus) {

        // Reloads the lyrics page when playback starts or resumes, matching onPreparedAudio.
        weblirik.loadUrl(lirik[jcStatus.getJcAudio().getPosition()]);

    }
}
