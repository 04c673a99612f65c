// Stand-in for the audio-player library's playback callbacks (the library is not served here).
package com.example.jean.jcplayer.service;

import com.example.jean.jcplayer.general.JcStatus;

public interface JcPlayerManagerListener {
    void onPreparedAudio(JcStatus status);

    void onPlaying(JcStatus status);

    void onTimeChanged(JcStatus status);

    void onPaused(JcStatus status);

    void onContinueAudio(JcStatus status);

    void onCompletedAudio();

    void onJcpError(Throwable throwable);
}
