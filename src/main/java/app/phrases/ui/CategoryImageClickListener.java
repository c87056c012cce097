/*
 * Opens PhrasebookActivity for a tapped phrasebook category icon. Before starting it, the
 * category's raw key goes into the PHRASEBOOK_APP preferences under PHR_CATEGORY, and its name in
 * the native language goes under PHRASE_CATEGORY.
 */
package app.phrases.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.mivovik.learnicelandicfree.PhrasebookActivity;

import app.phrases.prefs.WordFormatter;
import app.data.realm.model.PhrasebookCategory;

public class CategoryImageClickListener implements View.OnClickListener {

    public final PhrasebookCategoryAdapter adapter;
    public final PhrasebookCategory category;
    public final WordFormatter translator;

    public CategoryImageClickListener(PhrasebookCategoryAdapter adapterClass, PhrasebookCategory cat, WordFormatter tran) {
        adapter=adapterClass;
        category=cat;
        translator=tran;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PhrasebookActivity.class);
        SharedPreferences sharedPref = adapter.context.getSharedPreferences(
                "PHRASEBOOK_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // apply updates the in-memory preferences at once and writes to disk later, so the started
        // activity can already read this value.
        editor.putString("PHR_CATEGORY", category.getCategory());
        editor.apply();

        // Falls back to "ja" when NATIVE_LANGUAGE was never stored. This is the same lookup the
        // adapter uses to label the row, so the stored title matches the text shown.
        String nativeLanguage = adapter.context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getString("NATIVE_LANGUAGE", "ja");
        String translatedCategory = translator.translatePhrasebookCategory(category, nativeLanguage);

        SharedPreferences sharedPrefPhr = adapter.context.getSharedPreferences(
                "PHRASEBOOK_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPhr = sharedPrefPhr.edit();
        editorPhr.putString("PHRASE_CATEGORY", translatedCategory);
        editorPhr.apply();
        // Started only after both keys are written, so the activity sees this category and not the
        // one picked before.
        adapter.context.startActivity(intent);
    }
}
