/*
 * Robolectric tests of the spelling quiz, where a word's "en" text is shown and its "is" text is
 * built by tapping letter buttons and then Next. answer types the shown word letter by letter,
 * after one wrong tap when a wrong answer is wanted. tap and tapWrong search the letter grid row
 * by row for the first button that does, or does not, show a letter. Scores go into the
 * comma-separated string under the category key, where the second field belongs to this test, and
 * a record dialog shows the medal reached.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import app.data.realm.model.Vocabulary;
import app.phrases.ui.ResultsAdapter;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTestWriteTest {

    private static final String KITCHEN = "cat_voc_kitchen";

    @Before
    public void openKitchen() {
        TestApp.firstStart();
        TestApp.prefs().edit().putString("VCB_CATEGORY", KITCHEN).putInt("VOC_CATEGORY_POSITION", 1).commit();
    }

    @Test
    public void typingEveryWordShowsTheResultsAndTheRecordReachesTheHub() {
        ActivityController<VocabularyTestWrite> screen = TestApp.launch(VocabularyTestWrite.class);
        VocabularyTestWrite a = screen.get();
        Vocabulary missed = shown(a);
        String word = missed.getText("vocLanIs");
        // Before typing, each letter shows as "_ ", so a five-letter word reads "_ _ _ _ _ " with
        // a trailing space.
        assertEquals(blanks(word.length()), a.typedText.getText().toString());
        View play = a.findViewById(R.id.playButton);
        play.performClick();
        assertEquals(missed.getSound() + "@1.0", TestApp.played(a.player));
        // The player is kept to check that the second tap reuses it and that destroying the screen
        // releases it.
        Object player = a.player;
        play.performClick();
        assertEquals(missed.getSound() + "@0.6", TestApp.played(a.player));
        assertSame(player, a.player);

        // Two wrong taps leave the typed text blank, but the word still counts as missed later
        // even though it is finished correctly.
        tapWrong(a, word.charAt(0));
        tapWrong(a, word.charAt(0));
        assertEquals(blanks(word.length()), a.typedText.getText().toString());
        tap(a, word.charAt(0));
        assertEquals(word.charAt(0) + blanks(word.length() - 1), a.typedText.getText().toString());
        // Next on an unfinished word shows the finish-word toast and keeps the same word on
        // screen.
        a.nextQuestion.performClick();
        assertEquals(a.getResources().getStringArray(R.array.finishWordText)[0], ShadowToast.getTextOfLatestToast());
        assertEquals(missed.getText("vocLanEn"), a.foreignWord.getText().toString());
        for (int i = 1; i < word.length(); i++) {
            tap(a, word.charAt(i));
        }
        assertEquals(word, a.typedText.getText().toString());
        a.nextQuestion.performClick();
        assertEquals(1, a.progressBar.getProgress());
        // Secondary progress stays 0 because the wrong taps marked this word as missed.
        assertEquals(0, a.progressBar.getSecondaryProgress());
        Vocabulary next = shown(a);
        play.performClick();
        assertEquals(next.getSound() + "@1.0", TestApp.played(a.player));
        // The other seven of the category's eight words are answered right.
        for (int i = 1; i < 8; i++) {
            answer(a, true);
        }

        assertEquals(View.GONE, a.testView.getVisibility());
        assertEquals(View.VISIBLE, a.resultsView.getVisibility());
        // 7 of 8 right is 87.5, which shows as 87.
        assertEquals(87, a.circleProgress.progress);
        assertEquals(1, a.resultsAdapter.getItemCount());
        ResultsAdapter.ResultViewHolder row =
                (ResultsAdapter.ResultViewHolder) a.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(missed.getText("vocLanEn"), row.nativeText.getText().toString());
        assertEquals(word, row.foreignText.getText().toString());
        // The foreign text tapped first plays at 1.0, and the native text tapped next plays the
        // same sound at 0.6.
        row.foreignText.performClick();
        assertEquals(missed.getSound() + "@1.0", TestApp.played(a.resultsAdapter.player));
        row.nativeText.performClick();
        assertEquals(missed.getSound() + "@0.6", TestApp.played(a.resultsAdapter.player));

        // The second field records 7, and the record dialog shows silver for it, then closes after
        // three seconds.
        assertEquals("0,7,0,0,0,", TestApp.prefs().getString(KITCHEN, null));
        Dialog record = ShadowDialog.getLatestDialog();
        assertTrue(record.isShowing());
        assertEquals(R.drawable.med_silver, TestApp.resId(((ImageView) record.findViewById(R.id.imageRecord)).getDrawable()));
        TestApp.idleFor(3000);
        assertFalse(record.isShowing());

        VocabularyCategoryActivity hub = TestApp.start(VocabularyCategoryActivity.class);
        // The hub's second bar runs out of the eight words and shows 7, while the first medal
        // stays at none.
        assertEquals(8, hub.progressBars[1].getMax());
        assertEquals(7, hub.progressBars[1].getProgress());
        assertEquals(R.drawable.med_silver_small, TestApp.resId(hub.medalImages[1].getDrawable()));
        assertEquals(R.drawable.med_none_small, TestApp.resId(hub.medalImages[0].getDrawable()));

        // Pausing, stopping and destroying the screen must release both players.
        screen.pause().stop().destroy();
        assertTrue(TestApp.released(player));
        assertTrue(TestApp.released(a.resultsAdapter.player));
    }

    @Test
    public void onlyABetterScoreIsStoredAndTheDialogShowsTheMedalItReaches() {
        // The second field starts at 3 of 8. Each run is {wrong answers, stored string, medal}. 4
        // wrong give 4 and bronze. 5 wrong give 3, which stays below the stored 4 and shows no
        // medal. 2 wrong give 6 and silver, none wrong give 8 and gold, and a repeat 8 shows
        // nothing.
        TestApp.prefs().edit().putString(KITCHEN, "1,3,2,3,4").commit();
        assertRun(4, "1,4,2,3,4,", R.drawable.med_bronz);
        assertRun(5, "1,4,2,3,4,", 0);
        assertRun(2, "1,6,2,3,4,", R.drawable.med_silver);
        assertRun(0, "1,8,2,3,4,", R.drawable.med_gold);
        assertRun(0, "1,8,2,3,4,", 0);
    }

    @Test
    public void aWordOfMoreThanTwelveLettersIsTypedOnTwoBlocksOfButtons() {
        // Switches to the sport category. Only words longer than twelve letters are checked.
        TestApp.prefs().edit().putString("VCB_CATEGORY", "cat_voc_sport").putInt("VOC_CATEGORY_POSITION", 3).commit();
        VocabularyTestWrite a = TestApp.start(VocabularyTestWrite.class);
        for (int i = 0; i < a.wordCount; i++) {
            String word = shown(a).getText("vocLanIs");
            // For such a word the buttons hold exactly its first twelve letters in some order, so
            // both sides are compared as sorted strings.
            if (word.length() > 12) {
                assertEquals(sorted(word.substring(0, 12)), sorted(buttons(a)));
            }
            answer(a, true);
        }
        assertEquals(100, a.circleProgress.progress);
    }

    /**
     * Joins the text of every letter button, row by row.
     */
    private static String buttons(VocabularyTestWrite a) {
        StringBuilder letters = new StringBuilder();
        for (TextView[] row : a.letterViews) {
            for (TextView button : row) {
                letters.append(button.getText());
            }
        }
        return letters.toString();
    }

    /**
     * Sorting makes two strings equal when they hold the same letters with the same counts.
     */
    private static String sorted(String letters) {
        char[] chars = letters.toCharArray();
        java.util.Arrays.sort(chars);
        return new String(chars);
    }

    @Test
    public void theFramePickerStepsWithinItsBoundsAndOnlyApplyStoresTheFrame() {
        TestApp.assertFramePicker(VocabularyTestWrite.class, a -> new View[] {a.frameLayout});
    }

    @Test
    public void theFavouritesCategoryAsksTheWordsMarkedFavourite() {
        // Kitchen is opened only to mark two of its words as favourites through the screen's
        // realm. The returned set is compared with each asked word's getSound.
        VocabularyTestWrite kitchen = TestApp.start(VocabularyTestWrite.class);
        Set<String> favourites = TestApp.markFavourite(kitchen.realm, kitchen.loadWords(), 2);
        // Switching to the favourites category makes the next screen ask only the marked words.
        TestApp.prefs().edit().putString("VCB_CATEGORY", "cat_voc_favorites").commit();

        VocabularyTestWrite a = TestApp.start(VocabularyTestWrite.class);
        Set<String> asked = new HashSet<>();
        // Two answers finish the favourites test. It must ask exactly the two marked words and
        // keep its best under the favourites key.
        asked.add(answer(a, true).getSound());
        asked.add(answer(a, true).getSound());
        assertEquals(favourites, asked);
        assertEquals(View.VISIBLE, a.resultsView.getVisibility());
        assertEquals("0,2,0,0,0,", TestApp.prefs().getString("cat_voc_favorites", null));
    }

    /**
     * Delegates to TestApp.assertRun, with answer as the step for each question.
     */
    private static void assertRun(int wrong, String stored, int medal) {
        TestApp.assertRun(VocabularyTestWrite.class, VocabularyTestWriteTest::answer, wrong, stored, medal);
    }

    /** The word whose native text is shown. */
    private static Vocabulary shown(VocabularyTestWrite a) {
        // Fails the test when no word's "en" text is on screen.
        for (Vocabulary word : a.loadWords()) {
            if (word.getText("vocLanEn").equals(a.foreignWord.getText().toString())) {
                return word;
            }
        }
        fail("no word for " + a.foreignWord.getText());
        return null;
    }

    /** Types the shown word, after one wrong letter when not right, then taps Next; returns the word. */
    private static Vocabulary answer(VocabularyTestWrite a, boolean right) {
        Vocabulary word = shown(a);
        String letters = word.getText("vocLanIs");
        // A wrong answer first taps a button that does not show the first letter, then types the
        // whole word. This marks the word missed while still completing it.
        if (!right) {
            tapWrong(a, letters.charAt(0));
        }
        for (char letter : letters.toCharArray()) {
            tap(a, letter);
        }
        a.nextQuestion.performClick();
        TestApp.idle();
        return word;
    }

    /**
     * Taps the first button showing the letter, so a repeated letter uses whichever matching
     * button comes first. It fails when no button shows the letter.
     */
    private static void tap(VocabularyTestWrite a, char letter) {
        for (TextView[] row : a.letterViews) {
            for (TextView button : row) {
                if (button.getText().toString().equals(String.valueOf(letter))) {
                    button.performClick();
                    return;
                }
            }
        }
        fail("no button " + letter);
    }

    /**
     * Taps the first button not showing the expected letter, and fails only if every button shows
     * it.
     */
    private static void tapWrong(VocabularyTestWrite a, char expected) {
        for (TextView[] row : a.letterViews) {
            for (TextView button : row) {
                if (!button.getText().toString().equals(String.valueOf(expected))) {
                    button.performClick();
                    return;
                }
            }
        }
        fail("every button shows " + expected);
    }

    /**
     * Appends one "_ " per letter, matching the blank typed text.
     */
    private static String blanks(int letters) {
        StringBuilder blanks = new StringBuilder();
        for (int i = 0; i < letters; i++) {
            blanks.append("_ ");
        }
        return blanks.toString();
    }
}
