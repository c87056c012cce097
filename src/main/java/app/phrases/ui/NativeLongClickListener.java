package app.phrases.ui;

import app.data.realm.model.Phrasebook;
import app.phrases.prefs.WordFormatter;

/**
 * A long press on a phrase row's native text also copies the foreign text.
 */
public class NativeLongClickListener extends ForeignLongClickListener {

    public NativeLongClickListener(PhrasebookAdapter adapter, WordFormatter formatter, Phrasebook phrase, String foreignLanguage) {
        super(adapter, formatter, phrase, foreignLanguage);
    }
}
