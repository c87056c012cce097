/*
 * Copies one phrase's foreign-language text to the system clipboard on a long press and shows it
 * in a short toast. The text is looked up through the formatter at press time, so it is copied
 * even when the row hides foreign text.
 */
package app.phrases.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.data.realm.model.Phrasebook;
import app.phrases.prefs.WordFormatter;

/**
 * A long press on a phrase row copies the phrase's foreign text to the clipboard.
 */
public class ForeignLongClickListener implements View.OnLongClickListener {

    public final PhrasebookAdapter adapter;
    public final WordFormatter formatter;
    public final Phrasebook phrase;
    /**
     * The language code read from FOREIGN_LANGUAGE when the row was bound; a later change to that
     * preference reaches this listener only after the row is bound again.
     */
    public final String foreignLanguage;

    public ForeignLongClickListener(PhrasebookAdapter adapter, WordFormatter formatter, Phrasebook phrase, String foreignLanguage) {
        this.adapter = adapter;
        this.formatter = formatter;
        this.phrase = phrase;
        this.foreignLanguage = foreignLanguage;
    }

    @Override
    public boolean onLongClick(View view) {
        String text = formatter.getPhraseText(phrase, foreignLanguage);
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "phrase" is only the clip's description and is not part of the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText("phrase", text));
        Toast.makeText(adapter.context, "Copied: " + text, Toast.LENGTH_SHORT).show();
        // Returning true marks the long press as handled, so no ordinary click follows it.
        return true;
    }
}
