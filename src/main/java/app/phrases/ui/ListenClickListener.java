package app.phrases.ui;

import android.view.View;

import app.data.realm.model.Phrasebook;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.WordFormatter;

/**
 * The whole phrase row, also clicked by the auto-play task: plays the phrase and moves the
 * auto-play cursor past this row. It leaves the adapter's callback alone, so auto-play goes on.
 */
public class ListenClickListener implements View.OnClickListener {

    public final PhrasebookAdapter adapter;
    public final Phrasebook phrase;
    public final PhrasebookAdapter.PhraseViewHolder holder;

    public ListenClickListener(PhrasebookAdapter adapter, Phrasebook phrase, PhrasebookAdapter.PhraseViewHolder holder, PreferenceStore preferences, WordFormatter formatter, String foreignLanguage) {
        this.adapter = adapter;
        this.phrase = phrase;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        PhrasebookAdapter.playSound(adapter, phrase.getSound(), position);
        adapter.nextPosition = position + 1;
    }
}
