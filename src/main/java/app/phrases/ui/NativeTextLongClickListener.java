package app.phrases.ui;

import app.data.realm.model.Vocabulary;
import app.phrases.prefs.WordFormatter;

/**
 * A long press on a word row's native text also copies the foreign text.
 */
public class NativeTextLongClickListener extends ForeignTextLongClickListener {

    public NativeTextLongClickListener(VocabularyAdapter adapter, WordFormatter formatter, Vocabulary word, String foreignLanguage) {
        super(adapter, formatter, word, foreignLanguage);
    }
}
