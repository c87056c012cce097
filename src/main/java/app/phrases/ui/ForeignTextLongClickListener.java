/*
 * Copies one word's foreign-language text to the clipboard on a long press and shows it in a
 * toast. The text comes from the word's vocLanXx field, or from English for languages without
 * vocabulary.
 */
package app.phrases.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.data.realm.model.Vocabulary;
import app.phrases.prefs.WordFormatter;

/**
 * A long press on a word row copies the word's foreign text to the clipboard.
 */
public class ForeignTextLongClickListener implements View.OnLongClickListener {

    public final VocabularyAdapter adapter;
    public final WordFormatter formatter;
    public final Vocabulary word;
    /**
     * The code captured when the row was bound, so the copy uses that language even if the
     * preference has changed since.
     */
    public final String foreignLanguage;

    public ForeignTextLongClickListener(VocabularyAdapter adapter, WordFormatter formatter, Vocabulary word, String foreignLanguage) {
        this.adapter = adapter;
        this.formatter = formatter;
        this.word = word;
        this.foreignLanguage = foreignLanguage;
    }

    @Override
    public boolean onLongClick(View view) {
        String text = formatter.getWord(word, foreignLanguage);
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("word", text));
        Toast.makeText(adapter.context, "Copied: " + text, Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so the row's ordinary click does not also fire.
        return true;
    }
}
