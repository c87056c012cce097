/*
 * Tests SearchActivity, started with the query in its "SearchQuery" extra. After a first start, a
 * whole phrase in either language and in any letter case finds exactly one row, tapping that row
 * plays the phrase's sound, and closing the screen releases the player. Without a first start, the
 * screen shows an error toast and sets no adapter.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.phrases.ui.PhrasebookAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void findsPhraseByNativeOrIcelandicTextRegardlessOfCase() {
        TestApp.firstStart();
        // Both queries name the same phrase, one in the native language and one in Icelandic, each
        // with its letters in the wrong case.
        for (String query : new String[] {"good MORNING", "gÓÐAN DAGINN"}) {
            ActivityController<SearchActivity> screen = search(query);
            SearchActivity activity = screen.get();
            assertEquals(1, activity.resultsAdapter.getItemCount());
            PhrasebookAdapter.PhraseViewHolder row = row(activity);
            assertEquals("Good morning", row.nativeText.getText().toString());
            assertEquals("Góðan daginn", row.foreignText.getText().toString());
            row.itemView.performClick();
            // TestApp.played joins the sound file name and the speed, so this means sound phr_2 at
            // speed 1.0.
            assertEquals("phr_2@1.0", TestApp.played(activity.player));
            // Each screen is closed before the next query, so the release check covers that
            // screen's own player.
            screen.pause().stop().destroy();
            assertTrue(TestApp.released(activity.player));
        }
        // The bare first word finds nothing, so part of the phrase is not enough to match.
        assertEquals(0, search("good").get().resultsAdapter.getItemCount());
    }

    @Test
    public void unknownSearchFieldShowsErrorToast() {
        SearchActivity activity = search("hello").get();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.rv)).getAdapter());
    }

    private static ActivityController<SearchActivity> search(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("SearchQuery", query);
        return TestApp.launch(SearchActivity.class, intent);
    }

    private static PhrasebookAdapter.PhraseViewHolder row(SearchActivity activity) {
        return (PhrasebookAdapter.PhraseViewHolder) ((RecyclerView) activity.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0);
    }
}
