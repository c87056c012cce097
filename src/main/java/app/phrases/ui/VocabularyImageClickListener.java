/*
 * Opens a vocabulary screen when a category icon is tapped. The holder's current position picks
 * the screen: 0 gives VocabularyActivity, and anything else gives VocabularyCategoryActivity and
 * stores that position under VOC_CATEGORY_POSITION. For both screens, the raw category key is
 * stored under VCB_CATEGORY and the native-language name under VOCABULARY_CATEGORY before the
 * activity starts.
 */
package app.phrases.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.mivovik.learnicelandicfree.VocabularyActivity;
import com.mivovik.learnicelandicfree.VocabularyCategoryActivity;

import app.phrases.prefs.WordFormatter;
import app.data.realm.model.VocabularyCategory;

public class VocabularyImageClickListener implements View.OnClickListener {

    public final VocabularyCategoryAdapter adapter;
    public final VocabularyCategoryAdapter.VocabularyCategoryViewHolder holder;
    public final VocabularyCategory category;
    public final WordFormatter translator;

    /**
     * The holder is kept instead of a fixed position, so the position is read at click time.
     */
    public VocabularyImageClickListener(VocabularyCategoryAdapter adapterClass, VocabularyCategoryAdapter.VocabularyCategoryViewHolder holderClass, VocabularyCategory cat, WordFormatter tran) {
        adapter=adapterClass;
        holder=holderClass;
        category=cat;
        translator=tran;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // When holder.getAdapterPosition() is 0, VocabularyActivity opens and VOC_CATEGORY_POSITION is left
        // untouched. Any other value opens VocabularyCategoryActivity and stores that value under
        // VOC_CATEGORY_POSITION.
        if (holder.getAdapterPosition() == 0) {
            intent = new Intent(adapter.context, VocabularyActivity.class);
        } else {
            intent = new Intent(adapter.context, VocabularyCategoryActivity.class);
            // If the holder has no position at click time, getAdapterPosition returns -1. That is
            // not 0, so this branch runs and -1 is stored.
            int position= holder.getAdapterPosition();
            SharedPreferences sharedPref = adapter.context.getSharedPreferences(
                    "PHRASEBOOK_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("VOC_CATEGORY_POSITION", position);
            editor.apply();
        }
        SharedPreferences sharedPref = adapter.context.getSharedPreferences(
                "PHRASEBOOK_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Written for both targets, so either activity can read which category was chosen.
        editor.putString("VCB_CATEGORY", category.getCategory());
        editor.apply();

        // Same "ja" fallback as the adapter, keeping the stored title equal to the label on
        // screen.
        String nativeLanguage = adapter.context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getString("NATIVE_LANGUAGE", "ja");
        String translatedCategory = translator.translateVocabularyCategory(category, nativeLanguage);

        SharedPreferences sharedPrefPhr = adapter.context.getSharedPreferences(
                "PHRASEBOOK_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPhr = sharedPrefPhr.edit();
        // The translated title is stored next to the raw key, which stays usable for lookups.
        editorPhr.putString("VOCABULARY_CATEGORY", translatedCategory);
        editorPhr.apply();
        // All values have been applied to the in-memory preferences by now, so the new activity
        // reads this tap's values.
        adapter.context.startActivity(intent);
    }
}
