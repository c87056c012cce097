/*
 * Builds a row's share text once, at construction, from either a phrase or a vocabulary word, and
 * on each click sends that text as a plain-text ACTION_SEND intent started from the adapter's
 * context.
 */
package app.phrases.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.data.realm.model.Phrasebook;
import app.data.realm.model.Vocabulary;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.WordFormatter;

/**
 * Shares a row as plain text: the foreign text, then the native text, on two lines.
 */
public class ShareClickListener implements View.OnClickListener {

    public final Context context;
    public final String shareText;

    public ShareClickListener(PhrasebookAdapter adapter, PreferenceStore preferences, PhrasebookAdapter.PhraseViewHolder holder, WordFormatter formatter, Phrasebook phrase, String foreignLanguage, String nativeLanguage) {
        this.context = adapter.context;
        // The text is fixed when the listener is made, so a later language change reaches shares
        // only after the row is rebound and a new listener is created.
        this.shareText = formatter.getPhraseText(phrase, foreignLanguage) + "\n" + formatter.getPhraseText(phrase, nativeLanguage);
    }

    /**
     * Same two-line layout for a vocabulary word, with getWord in place of getPhraseText.
     */
    public ShareClickListener(VocabularyAdapter adapter, PreferenceStore preferences, VocabularyAdapter.PhraseViewHolder holder, WordFormatter formatter, Vocabulary word, String foreignLanguage, String nativeLanguage) {
        this.context = adapter.context;
        this.shareText = formatter.getWord(word, foreignLanguage) + "\n" + formatter.getWord(word, nativeLanguage);
    }

    @Override
    public void onClick(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        // The intent has no FLAG_ACTIVITY_NEW_TASK, so the adapter's context has to be one that
        // can start activities directly, such as an Activity.
        context.startActivity(sendIntent);
    }
}
