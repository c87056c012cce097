/*
 * Robolectric tests of the match screen, where column 0 holds native words and column 1 holds
 * foreign words in seven slots each, and a pair is cleared by tapping a word and its translation.
 * Each test starts from a fresh app state with the animals category selected and drives the screen
 * by tapping its slot views and reading its fields. The helpers word and slot map a slot's text
 * back to its Vocabulary and find where a text is visible, so the tests can pick right or wrong
 * pairs whatever order the words are shuffled into. Scores go into a comma-separated preference
 * under the category key, and the hub reads them back as bars and medals.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import app.data.realm.model.Vocabulary;
import app.phrases.prefs.WordFormatter;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTestMatchTest {

    private static final String CATEGORY = "cat_voc_animals";
    private final WordFormatter formatter = new WordFormatter();

    @Before
    public void setUp() {
        TestApp.firstStart();
        TestApp.prefs().edit().putString("VCB_CATEGORY", CATEGORY).putInt("VOC_CATEGORY_POSITION", 4).commit();
    }

    @Test
    public void matchingEveryPairClearsAndRefillsThenGivesGoldAndTheHubMedal() {
        VocabularyCategoryActivity hub = TestApp.start(VocabularyCategoryActivity.class);
        hub.findViewById(R.id.testMatch).performClick();
        VocabularyTestMatch test = TestApp.start(shadowOf(hub).getNextStartedActivity());
        Set<String> shown = new HashSet<>();
        // left counts the pairs still on the board and one pair is matched per pass. Only the
        // first min(left, 7) slots of each column are visible: with 9 left all seven show, and
        // with 3 left only slots 0 to 2 show.
        for (int left = 12; left > 0; left--) {
            for (int column = 0; column < 2; column++) {
                for (int i = 0; i < 7; i++) {
                    TextView slot = test.matchTexts[column][i];
                    assertEquals(i < left ? View.VISIBLE : View.INVISIBLE, slot.getVisibility());
                    // Clearing each slot's animation here means the fade checks after this pass's
                    // taps see only the animation that this match started.
                    slot.clearAnimation();
                    if (column == 0 && i < left) {
                        // Every native word that appears is collected so the end of the test can
                        // prove all twelve were shown.
                        shown.add(slot.getText().toString());
                    }
                }
            }
            int nativeSlot = -1;
            int foreignSlot = -1;
            // Scans native slots from 0 until one has its translation visible in column 1. While
            // more than seven pairs remain, a native word's partner may not be on screen, so slot
            // 0 is not always usable.
            for (int i = 0; foreignSlot < 0; i++) {
                nativeSlot = i;
                foreignSlot = slot(test, 1, formatter.getWord(word(test, "en", test.matchTexts[0][i]), "is"));
            }
            Vocabulary word = word(test, "en", test.matchTexts[0][nativeSlot]);
            test.matchTexts[0][nativeSlot].performClick();
            test.matchTexts[1][foreignSlot].performClick();
            // While more than seven pairs remain, both freed slots fade as they are refilled. From
            // seven down the board only shrinks, so no fade is expected.
            assertEquals(left > 7, test.matchTexts[0][nativeSlot].getAnimation() == test.fadeAnimation);
            assertEquals(left > 7, test.matchTexts[1][foreignSlot].getAnimation() == test.fadeAnimation);
            // slot counts only visible slots, so -1 in both columns shows the matched pair has
            // left the board.
            assertEquals(-1, slot(test, 0, formatter.getWord(word, "en")));
            assertEquals(-1, slot(test, 1, formatter.getWord(word, "is")));
        }
        assertEquals(12, shown.size());
        assertEquals(View.GONE, test.testView.getVisibility());
        assertEquals(View.VISIBLE, test.resultsView.getVisibility());
        // Twelve pairs matched without a mistake give 100 on the result circle and an empty list
        // of wrong words.
        assertEquals(100, test.circleProgress.progress);
        assertEquals(0, test.recyclerView.getAdapter().getItemCount());
        // The fifth field of the stored scores holds this test's best, here 12. The hub reads it
        // back later as a full bar and a gold medal.
        assertEquals("0,0,0,0,12,", TestApp.prefs().getString(CATEGORY, null));
        assertEquals(R.drawable.med_gold, TestApp.shownMedal());
        // The medal popup is gone after three idle seconds.
        TestApp.idleFor(3000);
        assertEquals(0, TestApp.shownMedal());

        hub = TestApp.start(VocabularyCategoryActivity.class);
        ProgressBar bar = hub.findViewById(R.id.matchProgressBar);
        assertEquals(12, bar.getMax());
        assertEquals(12, bar.getProgress());
        assertEquals(R.drawable.med_gold_small, TestApp.resId(hub.medalImages[4].getDrawable()));
    }

    @Test
    public void aWrongPairIsMarkedAndCountsItsNativeWordOnce() {
        // A stored best of 5 in the fifth field is the score the new run has to beat.
        TestApp.prefs().edit().putString(CATEGORY, "1,2,3,4,5").commit();
        VocabularyTestMatch test = TestApp.start(VocabularyTestMatch.class);
        Vocabulary first = word(test, "en", test.matchTexts[0][0]);
        // Picks a column-1 slot that does not hold first's translation: slot 1 if the partner sits
        // in slot 0, otherwise slot 0.
        int wrongSlot = slot(test, 1, formatter.getWord(first, "is")) == 0 ? 1 : 0;
        // The same wrong pair is tried twice, so the results must still list this word only once.
        for (int attempt = 0; attempt < 2; attempt++) {
            test.matchTexts[0][0].performClick();
            test.matchTexts[1][wrongSlot].performClick();
            assertEquals(R.drawable.theme_all_button_wrong, backgroundOf(test.matchTexts[0][0]));
            assertEquals(R.drawable.theme_all_button_wrong, backgroundOf(test.matchTexts[1][wrongSlot]));
            // Both tiles show the wrong background, and half a second later they are back to the
            // border background.
            TestApp.idleFor(500);
            assertEquals(R.drawable.theme_all_button_border, backgroundOf(test.matchTexts[0][0]));
            assertEquals(R.drawable.theme_all_button_border, backgroundOf(test.matchTexts[1][wrongSlot]));
        }
        // A wrong pair leaves the native word in its slot.
        assertEquals(formatter.getWord(first, "en"), test.matchTexts[0][0].getText().toString());

        Vocabulary second = word(test, "en", test.matchTexts[0][1]);
        // The second wrong pair uses slot 2 or 3 in the same way, and taps the foreign tile first
        // so the reverse order is also covered.
        int otherSlot = slot(test, 1, formatter.getWord(second, "is")) == 2 ? 3 : 2;
        for (int attempt = 0; attempt < 2; attempt++) {
            test.matchTexts[1][otherSlot].performClick();
            test.matchTexts[0][1].performClick();
            assertEquals(R.drawable.theme_all_button_wrong, backgroundOf(test.matchTexts[0][1]));
            assertEquals(R.drawable.theme_all_button_wrong, backgroundOf(test.matchTexts[1][otherSlot]));
        }

        // Matches the rest correctly, foreign tile first, until the test view is hidden. The inner
        // loop skips native slots whose partner is not shown.
        while (test.testView.getVisibility() == View.VISIBLE) {
            int i = 0;
            int foreignSlot;
            while ((foreignSlot = slot(test, 1, formatter.getWord(word(test, "en", test.matchTexts[0][i]), "is"))) < 0) {
                i++;
            }
            test.matchTexts[1][foreignSlot].performClick();
            test.matchTexts[0][i].performClick();
        }
        // Two of twelve words were missed, so 10/12 = 83.3 shows as 83. 10 beats the stored 5, so
        // the fifth field becomes 10 and silver shows.
        assertEquals(83, test.circleProgress.progress);
        assertEquals("1,2,3,4,10,", TestApp.prefs().getString(CATEGORY, null));
        assertEquals(R.drawable.med_silver, TestApp.shownMedal());

        RecyclerView rows = test.recyclerView;
        // RecyclerView creates row views only during layout, so the list is measured and laid out
        // 320 pixels wide before its holders are looked up.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 320, rows.getMeasuredHeight());
        // Only the two mistaken words are listed, in the order they were first missed.
        assertEquals(2, rows.getAdapter().getItemCount());
        Vocabulary[] wrong = {first, second};
        for (int i = 0; i < 2; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(formatter.getWord(wrong[i], "en"), ((TextView) row.findViewById(R.id.resultsNativeTextView)).getText().toString());
            assertEquals(formatter.getWord(wrong[i], "is"), ((TextView) row.findViewById(R.id.resultsForeignTextView)).getText().toString());
            row.findViewById(R.id.resultsNativeTextView).performClick();
            // A tap on a row's native text plays its sound, reported as name@rate with rate 1.0.
            assertEquals(wrong[i].getSoundName() + "@1.0", TestApp.played(test.resultsAdapter.player));
        }
    }

    @Test
    public void framePickerShowsStepsStoresAndCloses() {
        TestApp.assertFramePicker(VocabularyTestMatch.class, a -> new View[0]);
    }

    /**
     * Finds the category word whose text in the given language equals the slot's text, and fails
     * the test when none does.
     */
    private Vocabulary word(VocabularyTestMatch test, String language, TextView slot) {
        for (Vocabulary word : test.queryWords()) {
            if (formatter.getWord(word, language).equals(slot.getText().toString())) {
                return word;
            }
        }
        throw new AssertionError("no word " + slot.getText());
    }

    /**
     * Returns the first visible slot in the column that shows the text, or -1. Invisible slots are
     * skipped even when their text matches.
     */
    private static int slot(VocabularyTestMatch test, int column, String text) {
        for (int i = 0; i < 7; i++) {
            if (test.matchTexts[column][i].getVisibility() == View.VISIBLE
                    && test.matchTexts[column][i].getText().toString().equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the drawable resource id the view's background was created from, through Robolectric's
     * shadow.
     */
    private static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
