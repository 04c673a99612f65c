// Stand-in for the audio-player library's playback status (the library is not served here).
package com.example.jean.jcplayer.general;

import com.example.jean.jcplayer.model.JcAudio;

/** Times in milliseconds. */
public class JcStatus {
    private final JcAudio jcAudio;
    private final long duration;
    private final long currentPosition;

    public JcStatus(JcAudio jcAudio, long duration, long currentPosition) {
        this.jcAudio = jcAudio;
        this.duration = duration;
        this.currentPosition = currentPosition;
    }

    public JcAudio getJcAudio() { return jcAudio; }

    public long getDuration() { return duration; }

    public long getCurrentPosition() { return currentPosition; }
}
