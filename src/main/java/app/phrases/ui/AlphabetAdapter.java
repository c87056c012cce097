/*
 * Shows each entry of letters as a tappable cell in a RecyclerView and hands every tap to a
 * LetterClickListener, which plays the entry of sounds at the same position. The adapter holds the
 * playback state those listeners share from tap to tap: the player, the last tapped position and
 * whether the last repeat was played slowly.
 */
package app.phrases.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.mivovik.learnicelandicfree.R;

public class AlphabetAdapter extends RecyclerView.Adapter {
    public String[] letters;
    public Context context;
    /**
     * Parallel to letters: entry i is the sound name for letters[i], so it must have at least as
     * many entries as letters.
     */
    public String[] sounds;
    /**
     * -1 matches no adapter position, so the first tap after creation always plays at normal
     * speed.
     */
    public int lastPosition = -1;
    /**
     * Null until the first tap, when LetterClickListener builds it and keeps it here for later
     * taps.
     */
    public ExoPlayer player;
    public Boolean isNormalSpeed = true;


    public AlphabetAdapter(String[] letterList, String[] soundList, Context cont) {
        letters = letterList;
        sounds = soundList;
        context = cont;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_alphabet, parent, false);
        return new AlphabetAdapter.AlphabetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlphabetViewHolder holder = (AlphabetViewHolder) viewHolder;
        String letter = letters[position];
        holder.letterView.setText(letter);
        holder.letterView.setOnClickListener(new LetterClickListener(this, holder, letter));

    }

    @Override
    public int getItemCount() {
        return letters.length;
    }

    public static class AlphabetViewHolder extends RecyclerView.ViewHolder {
        public TextView letterView;
        public AlphabetViewHolder(View itemView) {
            super(itemView);
            letterView = itemView.findViewById(R.id.alphabetLetter);
        }
    }
}
