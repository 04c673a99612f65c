// Stand-in for the audio-player library's track (the library is not served here), written from its callers.
package com.example.jean.jcplayer.model;

/** A track in the player's playlist; its path names a file in the app's assets. */
public class JcAudio {
    private static long nextId = 1;
    private final long id = nextId++;
    private final String title;
    private final String path;
    private int position;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static JcAudio createFromAssets(String title, String path) {
        return new JcAudio(title, path);
    }

    public String getTitle() { return title; }

    public String getPath() { return path; }

    public Long getId() { return id; }

    /** Index in the list given to initPlaylist; it stays when other tracks are removed. */
    public int getPosition() { return position; }

    public void setPosition(int position) { this.position = position; }
}
