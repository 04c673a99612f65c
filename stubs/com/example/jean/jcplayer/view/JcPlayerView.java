// Stand-in for the audio-player library's player view (the library is not served here), written
// from its callers: it plays asset tracks with android.media.MediaPlayer and shows the title.
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.service.JcPlayerManagerListener;

import java.io.IOException;
import java.util.List;

/**
 * In this stub the view is a TextView that plays with its own MediaPlayer and shows only the
 * current title, unlike the library's player view, which is a layout of playback controls.
 */
public class JcPlayerView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<JcAudio> playlist;
    private OnInvalidPathListener pathListener;
    private JcPlayerManagerListener listener;
    private MediaPlayer mediaPlayer;
    private JcAudio current;

    private final Runnable ticker = new Runnable() {
        @Override public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                listener.onTimeChanged(status());
                handler.postDelayed(this, 1000);
            }
        }
    };

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The list itself is the playlist; each track keeps its index as its position. */
    public <L extends OnInvalidPathListener & JcPlayerManagerListener> void initPlaylist(List<JcAudio> playlist, L listener) {
        this.playlist = playlist;
        this.pathListener = listener;
        this.listener = listener;
        for (int i = 0; i < playlist.size(); i++) {
            playlist.get(i).setPosition(i);
        }
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void playAudio(final JcAudio audio) {
        kill();
        MediaPlayer mp = new MediaPlayer();
        try (AssetFileDescriptor fd = getContext().getAssets().openFd(audio.getPath())) {
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mp.prepare();
        } catch (IOException e) {
            mp.release();
            pathListener.onPathError(audio);
            return;
        }
        mediaPlayer = mp;
        current = audio;
        setText(audio.getTitle());
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override public boolean onError(MediaPlayer p, int what, int extra) {
                kill();
                listener.onJcpError(new IllegalStateException("MediaPlayer error " + what));
                return true;
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override public void onCompletion(MediaPlayer p) {
                kill();
                listener.onCompletedAudio();
                int next = playlist.indexOf(audio) + 1;
                if (next > 0 && next < playlist.size()) {
                    playAudio(playlist.get(next));
                }
            }
        });
        listener.onPreparedAudio(status());
        mp.start();
        listener.onPlaying(status());
        handler.postDelayed(ticker, 1000);
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            listener.onPaused(status());
        }
    }

    public void kill() {
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void removeAudio(JcAudio audio) {
        playlist.remove(audio);
    }

    private JcStatus status() {
        return new JcStatus(current, mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
    }
}
