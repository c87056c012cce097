package app.phrases.ui;

import app.data.realm.model.Vocabulary;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.WordFormatter;

/**
 * A tap on a word row's native text does what a tap on its foreign text does.
 */
public class NativeTextClickListener extends ForeignTextClickListener {

    public NativeTextClickListener(VocabularyAdapter adapter, VocabularyAdapter.PhraseViewHolder holder, Vocabulary word, PreferenceStore preferences, WordFormatter formatter, String foreignLanguage) {
        super(adapter, holder, word, preferences, formatter, foreignLanguage);
    }
}
