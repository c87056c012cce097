/*
 * Robolectric tests of the vocabulary search screen, reached both through the real path from the
 * home screen and by a direct intent with a SearchQuery extra. The search is expected to match a
 * whole word in either language regardless of letter case, but not a partial word. A tapped result
 * row plays its word.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.phrases.ui.VocabularyAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VocabularySearchActivityTest {

    @Test
    public void vocabularySearchFindsWordByNativeOrIcelandicTextRegardlessOfCase() {
        // Walks from home to the hub, the first category and the card screen, so the query comes
        // from the card screen's own search view.
        TestApp.firstStart();
        MainActivity home = TestApp.start(MainActivity.class);
        home.findViewById(R.id.vocabularyTextView).performClick();
        Activity hub = TestApp.start(shadowOf(home).getNextStartedActivity());
        RecyclerView categories = hub.findViewById(R.id.rv);
        categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vocabularyCategoryText).performClick();
        VocabularyActivity words = TestApp.start(shadowOf(hub).getNextStartedActivity());
        Toolbar toolbar = words.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.menuSearch).getActionView()).setQuery("KNIFE", true);
        Intent intent = shadowOf(words).getNextStartedActivity();
        assertEquals("KNIFE", intent.getStringExtra("SearchQuery"));

        // Runs the same checks on the screen opened by the real intent and on a direct search for
        // the uppercase Icelandic word.
        for (VocabularySearchActivity activity : new VocabularySearchActivity[] {
                TestApp.start(intent), search("HNÍFUR")}) {
            assertEquals(1, activity.adapter.getItemCount());
            VocabularyAdapter.PhraseViewHolder row = (VocabularyAdapter.PhraseViewHolder)
                    ((RecyclerView) activity.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0);
            assertEquals("knife", row.nativeTextView.getText().toString());
            assertEquals("hnífur", row.foreignTextView.getText().toString());
            row.itemView.performClick();
            assertEquals("voc_1@1.0", TestApp.played(activity.player));
        }
        // A partial word gives no rows.
        assertEquals(0, search("kni").adapter.getItemCount());
    }

    /**
     * This test skips TestApp.firstStart, and the screen is then expected to show an "Error" toast
     * and leave the list without an adapter.
     */
    @Test
    public void unknownSearchFieldShowsErrorToast() {
        VocabularySearchActivity activity = search("knife");
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.rv)).getAdapter());
    }

    /**
     * Builds an explicit intent that carries the query and starts the search screen with it.
     */
    private static VocabularySearchActivity search(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VocabularySearchActivity.class);
        intent.putExtra("SearchQuery", query);
        return TestApp.start(VocabularySearchActivity.class, intent);
    }
}
