/*
 * Robolectric tests that drive the app through its screens. setUp makes every media data source a
 * 4000 ms track and counts each one in prepared. It then builds MainActivity2 and keeps its list,
 * lyrics web view and player view. Time moves only when a test calls idle, which advances the main
 * looper's clock. The tests click views and then check row counts, visibility, toasts, the loaded
 * lyrics URL and how many tracks were loaded.
 */
package com.quatatra.alanwalker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Rises once per data source the shadow media player is asked about, which is one per track
     * the player loads. Tests compare it to see whether playback moved on to another track.
     */
    private int prepared;
    private MainActivity2 player;
    private RecyclerView list;
    private WebView web;
    private JcPlayerView jc;

    @Before public void setUp() {
        // The host's decoder: every track lasts 4 s.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> { prepared++; return new ShadowMediaPlayer.MediaInfo(4000, 0); });
        // setup() runs the activity through create, start and resume and makes it visible, so the
        // list can lay out its rows.
        player = Robolectric.buildActivity(MainActivity2.class).setup().get();
        list = player.findViewById(R.id.recyclerView);
        web = player.findViewById(R.id.weblirik);
        jc = player.findViewById(R.id.jcplayer);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * idle(0) runs pending main-thread work such as layout first. findViewHolderForAdapterPosition
     * gives null for a row that is not laid out, which is why the last-row test scrolls to it
     * first.
     */
    private View row(int i) {
        idle(0);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private String title(int i) {
        return ((TextView) row(i).findViewById(R.id.title)).getText().toString();
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so a second call returns the next
     * one, or null.
     */
    private String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private String lyrics() {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test public void splashShowsBannerThenOpensPlayerAfterSixSeconds() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals(SplashScreen.class.getName(),
                c.getPackageManager().getLaunchIntentForPackage(c.getPackageName()).getComponent().getClassName());
        // This splash is destroyed right after setup; the last assertion checks that it still
        // starts nothing once its 6 s have passed.
        SplashScreen gone = Robolectric.buildActivity(SplashScreen.class).setup().destroy().get();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(((AdView) splash.findViewById(R.id.ad_view)).isLoaded());
        // At 5900 ms nothing has started and the splash is not finishing. 100 ms more reaches 6000
        // ms, where the player must have started.
        idle(5900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        idle(100);
        assertEquals(MainActivity2.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    @Test public void listsTheSongsInOrder() {
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("Faded", title(0));
        assertEquals("On My Way", title(1));
        assertTrue(((AdView) player.findViewById(R.id.ad_view)).isLoaded());
        assertEquals(View.GONE, jc.getVisibility());
    }

    @Test public void tapPlaysTheSongAndShowsItsLyrics() {
        row(1).performClick();
        assertEquals(1, prepared);
        assertEquals("On My Way", jc.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        // The URL is tied to the track's original position rather than its row: the delete test
        // and the track-end test below expect this same page for "On My Way".
        assertEquals("file:///android_asset/lirik/13.html", lyrics());
        assertEquals(View.VISIBLE, jc.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test public void thirdRowShowsInterstitial() {
        row(2).performClick();
        // No time is idled after the click, so both toasts must appear during the click itself.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Ad is closed!", ShadowToast.getTextOfLatestToast());
    }

    @Test public void deleteRemovesSongAndLyricsFollowTrackPosition() {
        row(0).findViewById(R.id.delete).performClick();
        assertEquals("Delete song at position 0", ShadowToast.getTextOfLatestToast());
        assertEquals(19, list.getAdapter().getItemCount());
        // After deleting row 0, "On My Way" sits in row 0 but still has position 1 from
        // initPlaylist, so it opens the same lyrics page as before.
        row(0).performClick();
        assertEquals("file:///android_asset/lirik/13.html", lyrics());
    }

    @Test public void rowShowsFractionPlayed() {
        row(0).performClick();
        // 1000 ms of a 4000 ms track gives 0.25, shown as 25. The list is made visible again
        // because tapping a row hid it (see tapPlaysTheSongAndShowsItsLyrics), and a GONE list
        // lays out no rows to read.
        idle(1000);
        list.setVisibility(View.VISIBLE);
        assertEquals(25, ((ProgressBar) row(0).findViewById(R.id.progress)).getProgress());
    }

    @Test public void trackEndShowsListAndPlaysNext() {
        row(0).performClick();
        // 4000 ms is exactly the track's length, so completion fires. The list returns, and the
        // next track (index 1) loads, which makes prepared 2.
        idle(4000);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(2, prepared);
        assertEquals("file:///android_asset/lirik/13.html", lyrics());
    }

    @Test public void playerStopsAfterLastTrack() {
        list.scrollToPosition(19);
        row(19).performClick();
        // 10000 ms covers the last track's 4000 ms and more; prepared staying at 1 shows that
        // nothing follows index 19.
        idle(10000);
        assertEquals(1, prepared);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test public void missingAssetToastsAndNothingCrashes() {
        // The replaced entry names an asset that does not exist, so openFd fails before any data
        // source is set; that is why prepared stays 0. The adapter shows this same list.
        jc.getMyPlaylist().set(0, JcAudio.createFromAssets("Gone", "gone.mp3"));
        row(0).performClick();
        assertEquals("gone.mp3 with problems", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prepared);
    }

    @Test public void menuButtonOpensMainActivity() {
        row(0).performClick();
        player.findViewById(R.id.panggil2).performClick();
        assertEquals(MainActivity.class.getName(), started(player));
        assertTrue(player.isFinishing());
        // 5000 ms passes the 4000 ms track end; prepared staying 1 checks that no next track loads
        // after the screen has finished.
        idle(5000);
        assertEquals(1, prepared);
    }

    @Test public void exitButtonFinishes() {
        player.findViewById(R.id.keluar).performClick();
        assertNull(shadowOf(player).getNextStartedActivity());
        assertTrue(player.isFinishing());
    }

    @Test public void backStartsFreshPlayer() {
        row(0).performClick();
        player.onBackPressed();
        assertEquals(MainActivity2.class.getName(), started(player));
        assertTrue(player.isFinishing());
        // Idling past the track end checks that the finishing player does not go on to the next
        // track.
        idle(5000);
        assertEquals(1, prepared);
    }

    @Test public void mainActivityButtonOpensPlayer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.panggil).performClick();
        assertEquals(MainActivity2.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }
}
