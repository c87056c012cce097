/*
 * Robolectric tests of the multiple-choice vocabulary test, where each shown word must be matched
 * with its translation among four options. The answer helper finds the shown word among the test's
 * own loaded questions, picks the right or a wrong option and taps Next, so the tests do not rely
 * on question order. The checks cover progress counts, the results list of missed words with
 * playback, and the record dialog medal. They also check the score stored as five comma-separated
 * counts under the category key, with the choose score first, and that the hub reflects it.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import app.data.realm.model.Vocabulary;
import app.phrases.ui.ResultsAdapter;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTestChooseTest {

    private static final String KITCHEN = "cat_voc_kitchen";

    /**
     * Each test starts in the kitchen category at list position 1.
     */
    @Before
    public void openKitchen() {
        TestApp.firstStart();
        TestApp.prefs().edit().putString("VCB_CATEGORY", KITCHEN).putInt("VOC_CATEGORY_POSITION", 1).commit();
    }

    @Test
    public void answeringEveryQuestionShowsTheResultsAndTheRecordReachesTheHub() {
        VocabularyTestChoose a = TestApp.start(VocabularyTestChoose.class);
        // The bar maximum equals the eight kitchen words. Primary progress counts answered
        // questions and secondary progress counts correct ones, so after a wrong then a right
        // answer they read 2 and 1.
        assertEquals(8, a.progressBar.getMax());
        Vocabulary missed = answer(a, false);
        assertEquals(1, a.progressBar.getProgress());
        assertEquals(0, a.progressBar.getSecondaryProgress());
        answer(a, true);
        assertEquals(2, a.progressBar.getProgress());
        assertEquals(1, a.progressBar.getSecondaryProgress());
        for (int i = 2; i < 8; i++) {
            answer(a, true);
        }

        assertEquals(View.GONE, a.testScrollView.getVisibility());
        assertEquals(View.VISIBLE, a.resultsLayout.getVisibility());
        // Seven right out of eight gives 87, that is 7 × 100 / 8 = 87.5 with the fraction dropped.
        assertEquals(87, a.circleProgress.progress);
        // Only the missed word is listed, English text then Icelandic. Tapping it plays at 1.0,
        // then at 0.6.
        assertEquals(1, a.resultsAdapter.getItemCount());
        ResultsAdapter.ResultViewHolder row =
                (ResultsAdapter.ResultViewHolder) a.answersRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(missed.getText("vocLanEn"), row.nativeText.getText().toString());
        assertEquals(missed.getText("vocLanIs"), row.foreignText.getText().toString());
        row.nativeText.performClick();
        assertEquals(missed.getSound() + "@1.0", TestApp.played(a.resultsAdapter.player));
        row.foreignText.performClick();
        assertEquals(missed.getSound() + "@0.6", TestApp.played(a.resultsAdapter.player));

        // The stored value has a trailing comma, and its first field is this test's score.
        assertEquals("7,0,0,0,0,", TestApp.prefs().getString(KITCHEN, null));
        // The record dialog shows silver for 7 of 8 and is expected to close by itself within 3000
        // ms.
        Dialog record = ShadowDialog.getLatestDialog();
        assertTrue(record.isShowing());
        assertEquals(R.drawable.med_silver, TestApp.resId(((ImageView) record.findViewById(R.id.imageRecord)).getDrawable()));
        TestApp.idleFor(3000);
        assertFalse(record.isShowing());

        // The hub reads the stored score: the first bar shows 7 of 8 with a small silver medal,
        // and the second is still without a medal.
        VocabularyCategoryActivity hub = TestApp.start(VocabularyCategoryActivity.class);
        assertEquals(8, hub.progressBars[0].getMax());
        assertEquals(7, hub.progressBars[0].getProgress());
        assertEquals(R.drawable.med_silver_small, TestApp.resId(hub.medalImages[0].getDrawable()));
        assertEquals(R.drawable.med_none_small, TestApp.resId(hub.medalImages[1].getDrawable()));
    }

    @Test
    public void nextWithoutAnAnswerShowsTheToastAndStaysOnTheQuestion() {
        VocabularyTestChoose a = TestApp.start(VocabularyTestChoose.class);
        // The toast text is the first entry of noAnswerSelectedText.
        String toast = a.getResources().getStringArray(R.array.noAnswerSelectedText)[0];
        String prompt = a.foreignWordView.getText().toString();
        // Next with no option selected shows the toast and keeps the prompt and progress. The same
        // holds after an answer, so a selection does not carry over to the next question.
        a.nextQuestionButton.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(prompt, a.foreignWordView.getText().toString());
        assertEquals(0, a.progressBar.getProgress());

        answer(a, true);
        ShadowToast.reset();
        prompt = a.foreignWordView.getText().toString();
        a.nextQuestionButton.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(prompt, a.foreignWordView.getText().toString());
        assertEquals(1, a.progressBar.getProgress());
    }

    @Test
    public void onlyABetterScoreIsStoredAndTheDialogShowsTheMedalItReaches() {
        // The choose score starts at 3, and each run replaces it only when higher. 4 wrong stores
        // 4 with bronze. 5 wrong keeps 4, with medal 0 passed for no record. 2 wrong stores 6 with
        // silver and 0 wrong stores 8 with gold. A repeated 8 is not better and gets medal 0. The
        // other four fields are never changed.
        TestApp.prefs().edit().putString(KITCHEN, "3,1,2,3,4").commit();
        assertRun(4, "4,1,2,3,4,", R.drawable.med_bronz);
        assertRun(5, "4,1,2,3,4,", 0);
        assertRun(2, "6,1,2,3,4,", R.drawable.med_silver);
        assertRun(0, "8,1,2,3,4,", R.drawable.med_gold);
        assertRun(0, "8,1,2,3,4,", 0);
    }

    @Test
    public void theFramePickerStepsWithinItsBoundsAndOnlyApplyStoresTheFrame() {
        // Passes the view on which the chosen frame is expected to appear.
        TestApp.assertFramePicker(VocabularyTestChoose.class, a -> new View[] {a.foreignWordView});
    }

    @Test
    public void theFavouritesCategoryAsksTheWordsMarkedFavourite() {
        // Marks five kitchen words as favourites through the test's own realm and question list,
        // then switches the category key to favourites.
        VocabularyTestChoose kitchen = TestApp.start(VocabularyTestChoose.class);
        Set<String> favourites = TestApp.markFavourite(kitchen.realm, kitchen.loadQuestions(), 5);
        TestApp.prefs().edit().putString("VCB_CATEGORY", "cat_voc_favorites").commit();

        VocabularyTestChoose a = TestApp.start(VocabularyTestChoose.class);
        Set<String> asked = new HashSet<>();
        // Five right answers must ask exactly the marked words. The score is stored under the
        // favourites key, while kitchen keeps no value.
        for (int i = 0; i < 5; i++) {
            asked.add(answer(a, true).getSound());
        }
        assertEquals(favourites, asked);
        assertEquals(View.VISIBLE, a.resultsLayout.getVisibility());
        assertEquals("5,0,0,0,0,", TestApp.prefs().getString("cat_voc_favorites", null));
        assertEquals(null, TestApp.prefs().getString(KITCHEN, null));
    }

    private static void assertRun(int wrong, String stored, int medal) {
        // Delegates to the shared run check, using this test's answer helper.
        TestApp.assertRun(VocabularyTestChoose.class, VocabularyTestChooseTest::answer, wrong, stored, medal);
    }

    /** Taps the right option, or a wrong one, for the shown word and then Next; returns the word asked. */
    private static Vocabulary answer(VocabularyTestChoose a, boolean right) {
        // The prompt may show either language, so the expected option is the other language's text
        // of the word it matches. An option is tapped when its equality with that text equals
        // right, giving the first correct or the first wrong option. The helper fails if no loaded
        // word or no option fits.
        String prompt = a.foreignWordView.getText().toString();
        for (Vocabulary word : a.loadQuestions()) {
            String foreign = a.questionFormatter.getWord(word, "is");
            String nativeText = a.questionFormatter.getWord(word, "en");
            if (prompt.equals(foreign) || prompt.equals(nativeText)) {
                String expected = prompt.equals(foreign) ? nativeText : foreign;
                for (TextView option : new TextView[] {
                        a.answerOption1View, a.answerOption2View, a.answerOption3View, a.answerOption4View}) {
                    if (option.getText().toString().equals(expected) == right) {
                        option.performClick();
                        a.nextQuestionButton.performClick();
                        // Idle lets any posted step to the next question or to the results run
                        // before the caller checks state.
                        TestApp.idle();
                        return word;
                    }
                }
            }
        }
        fail("no option for " + prompt);
        return null;
    }
}
