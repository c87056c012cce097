package app.phrases.ui;

import android.view.View;

import app.data.realm.model.Vocabulary;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.WordFormatter;

/**
 * A tap on a word row's text: switches auto-play off through the adapter's callback, plays the
 * word and, when foreign text is hidden, shows it in this row.
 */
public class ForeignTextClickListener implements View.OnClickListener {

    public final VocabularyAdapter adapter;
    public final VocabularyAdapter.PhraseViewHolder holder;
    public final Vocabulary word;
    public final PreferenceStore preferences;
    public final WordFormatter formatter;
    public final String foreignLanguage;

    public ForeignTextClickListener(VocabularyAdapter adapter, VocabularyAdapter.PhraseViewHolder holder, Vocabulary word, PreferenceStore preferences, WordFormatter formatter, String foreignLanguage) {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
        this.preferences = preferences;
        this.formatter = formatter;
        this.foreignLanguage = foreignLanguage;
    }

    @Override
    public void onClick(View view) {
        // The callback stops the player, so it runs before this word starts.
        adapter.listener.onUpdate();
        VocabularyAdapter.playWord(adapter, word.getSound(), holder.getAdapterPosition());
        if (preferences.isForeignTextHidden(adapter.context)) {
            holder.foreignTextView.setText(formatter.getWord(word, foreignLanguage));
        }
    }
}
