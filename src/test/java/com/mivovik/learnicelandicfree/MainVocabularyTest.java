/*
 * Opens the vocabulary grid from the home screen with German as the native language, checks the
 * localized category names, then taps cells and checks which screen opens and which category keys,
 * positions and titles are written to preferences.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainVocabularyTest {

    @Test
    public void gridListsCategoriesAndOpensThem() {
        TestApp.firstStart();
        SharedPreferences prefs = TestApp.prefs();
        // German with index 19, the same pair first start stores for a German device, so every
        // label comes out in German.
        prefs.edit().putInt("LANGUAGE_CODE_INDEX", 19).putString("NATIVE_LANGUAGE", "de").commit();
        MainActivity home = TestApp.start(MainActivity.class);
        home.findViewById(R.id.vocabularyTextView).performClick();
        MainVocabulary grid = TestApp.start(shadowOf(home).getNextStartedActivity());

        assertEquals("Wortschatz", grid.getSupportActionBar().getTitle());
        RecyclerView rv = grid.findViewById(R.id.rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(rv, i, R.id.vocabularyCategoryText)).getText().toString());
        }
        assertEquals(Arrays.asList("Favoriten", "Küche", "Körper", "Sport", "Tiere"), names);

        // Favourites, at position 0, opens VocabularyActivity directly, stores its category key
        // and writes no VOC_CATEGORY_POSITION.
        row(rv, 0, R.id.vocabularyCategoryText).performClick();
        assertEquals(VocabularyActivity.class.getName(), opened(grid).getComponent().getClassName());
        assertEquals("cat_voc_favorites", prefs.getString("VCB_CATEGORY", null));
        assertFalse(prefs.contains("VOC_CATEGORY_POSITION"));

        // Any other category opens the category hub, reached here through the image, and stores
        // its position, key and localized name.
        row(rv, 2, R.id.vocabularyCategoryImage).performClick();
        assertEquals("Körper", hubTitle(grid));
        assertEquals(2, prefs.getInt("VOC_CATEGORY_POSITION", -1));
        assertEquals("cat_voc_body", prefs.getString("VCB_CATEGORY", null));
        assertEquals("Körper", prefs.getString("VOCABULARY_CATEGORY", null));

        // Tapping the text of a cell acts the same as tapping its image.
        row(rv, 3, R.id.vocabularyCategoryText).performClick();
        assertEquals("Sport", hubTitle(grid));
        assertEquals(3, prefs.getInt("VOC_CATEGORY_POSITION", -1));
        assertEquals("cat_voc_sport", prefs.getString("VCB_CATEGORY", null));
    }

    private static View row(RecyclerView rv, int position, int id) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static Intent opened(MainVocabulary grid) {
        return shadowOf(grid).getNextStartedActivity();
    }

    /**
     * Starts the hub from the last intent the grid started and reads its title.
     */
    private static String hubTitle(MainVocabulary grid) {
        VocabularyCategoryActivity hub = TestApp.start(opened(grid));
        return ((TextView) hub.findViewById(R.id.categoryTitle)).getText().toString();
    }
}
