package app.phrases.ui;

import app.data.realm.model.Phrasebook;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.WordFormatter;

/**
 * A tap on a phrase row's native text does what a tap on its foreign text does.
 */
public class NativeClickListener extends ForeignClickListener {

    public NativeClickListener(PhrasebookAdapter adapter, PhrasebookAdapter.PhraseViewHolder holder, Phrasebook phrase, PreferenceStore preferences, WordFormatter formatter, String foreignLanguage) {
        super(adapter, holder, phrase, preferences, formatter, foreignLanguage);
    }
}
