/*
 * Binds one row per track in the list it was given and keeps a map from each track to the fraction
 * of it played. updateProgress stores a fraction and refreshes that track's row. onBindViewHolder
 * reads the fraction back when the row is redrawn. Taps on a row and on its delete view both go to
 * the one listener, with the row's current adapter position, so setOnItemClickListener must be
 * called before any row can be tapped.
 */
package com.quatatra.alanwalker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Song rows over the player's own playlist (no copy, so removals through the player show here):
 * title, play progress and a delete button.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {
    private final List<JcAudio> jcAudioList;
    /**
     * Keyed by the track object. A track with no entry shows 0. Nothing here ever removes an
     * entry, so a deleted track's fraction stays in the map.
     */
    private final Map<JcAudio, Float> progress = new HashMap<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }

    public AudioAdapter(List<JcAudio> jcAudioList) {
        this.jcAudioList = jcAudioList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Keeps the fraction played of a track and refreshes its row. */
    public void updateProgress(JcAudio jcAudio, float fraction) {
        progress.put(jcAudio, fraction);
        // A track that is no longer in the list gives -1, so no row is refreshed, though its
        // fraction is still stored above.
        int row = jcAudioList.indexOf(jcAudio);
        if (row >= 0) {
            notifyItemChanged(row);
        }
    }

    @Override public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false));
    }

    @Override public void onBindViewHolder(AudioViewHolder holder, int position) {
        JcAudio jcAudio = jcAudioList.get(position);
        Float fraction = progress.get(jcAudio);
        holder.title.setText(jcAudio.getTitle());
        // Turns the fraction into a 0 to 100 value: 0.25 (1 s into a 4 s track) becomes 25, and
        // 0.006 rounds to 1.
        holder.progressBar.setProgress(fraction == null ? 0 : Math.round(fraction * 100));
    }

    @Override public int getItemCount() {
        return jcAudioList.size();
    }

    /**
     * Not static, so its click handlers read the adapter's listener field at click time; a
     * listener set after the rows were built still receives the clicks.
     */
    class AudioViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ProgressBar progressBar;

        AudioViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            progressBar = view.findViewById(R.id.progress);
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // getAdapterPosition gives the row's current index, so after a deletion the
                    // same view reports its shifted position. It can be RecyclerView.NO_POSITION
                    // (-1) while adapter changes are still pending.
                    listener.onItemClick(getAdapterPosition());
                }
            });
            view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onSongItemDeleteClicked(getAdapterPosition());
                }
            });
        }
    }
}
