package app.phrases.ui;

import android.view.View;

import app.data.realm.model.Phrasebook;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.WordFormatter;

/**
 * A tap on a phrase row's text: switches auto-play off through the adapter's callback, plays the
 * phrase and, when foreign text is hidden, shows it in this row.
 */
public class ForeignClickListener implements View.OnClickListener {

    public final PhrasebookAdapter adapter;
    public final PhrasebookAdapter.PhraseViewHolder holder;
    public final Phrasebook phrase;
    public final PreferenceStore preferences;
    public final WordFormatter formatter;
    public final String foreignLanguage;

    public ForeignClickListener(PhrasebookAdapter adapter, PhrasebookAdapter.PhraseViewHolder holder, Phrasebook phrase, PreferenceStore preferences, WordFormatter formatter, String foreignLanguage) {
        this.adapter = adapter;
        this.holder = holder;
        this.phrase = phrase;
        this.preferences = preferences;
        this.formatter = formatter;
        this.foreignLanguage = foreignLanguage;
    }

    @Override
    public void onClick(View view) {
        // The callback stops the player, so it runs before this phrase starts.
        adapter.callback.onAction();
        PhrasebookAdapter.playSound(adapter, phrase.getSound(), holder.getAdapterPosition());
        if (preferences.isForeignTextHidden(adapter.context)) {
            holder.foreignText.setText(formatter.getPhraseText(phrase, foreignLanguage));
        }
    }
}
