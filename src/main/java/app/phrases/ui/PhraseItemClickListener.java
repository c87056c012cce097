package app.phrases.ui;

import android.view.View;

import app.data.realm.model.Vocabulary;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.WordFormatter;

/**
 * The whole word row, also clicked by the auto-play task: plays the word and moves the auto-play
 * cursor past this row. It leaves the adapter's callback alone, so auto-play goes on.
 */
public class PhraseItemClickListener implements View.OnClickListener {

    public final VocabularyAdapter adapter;
    public final Vocabulary word;
    public final VocabularyAdapter.PhraseViewHolder holder;

    public PhraseItemClickListener(VocabularyAdapter adapter, Vocabulary word, VocabularyAdapter.PhraseViewHolder holder, PreferenceStore preferences, WordFormatter formatter, String foreignLanguage) {
        this.adapter = adapter;
        this.word = word;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        VocabularyAdapter.playWord(adapter, word.getSound(), position);
        adapter.nextPosition = position + 1;
    }
}
