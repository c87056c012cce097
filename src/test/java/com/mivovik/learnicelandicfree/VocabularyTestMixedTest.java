/*
 * Robolectric tests of the mixed quiz, where each of twelve questions shows an "is" word, an "en"
 * word or a playable sound and offers four options in the other language. answer works out which
 * kind of prompt is on screen and finds its word by comparing the prompt or the played sound name
 * with the category vocabulary. It then checks the four options and taps a right one, a wrong one
 * or none before tapping next. kinds gathers the prompt kinds seen across every call in a test
 * instance. The tests check the progress bars, the result circle, the list of wrong words, the
 * comma-separated best scores under the category key, and the medal popup.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.data.realm.model.Vocabulary;
import app.phrases.prefs.WordFormatter;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTestMixedTest {

    private static final String CATEGORY = "cat_voc_animals";
    private final WordFormatter formatter = new WordFormatter();
    private final Set<Integer> kinds = new HashSet<>();

    @Before
    public void setUp() {
        TestApp.firstStart();
        TestApp.prefs().edit().putString("VCB_CATEGORY", CATEGORY).putInt("VOC_CATEGORY_POSITION", 4).commit();
    }

    @Test
    public void answeringEveryKindRightGivesFullMarksGoldAndTheHubMedal() {
        VocabularyCategoryActivity hub = TestApp.start(VocabularyCategoryActivity.class);
        hub.findViewById(R.id.testMixed).performClick();
        VocabularyTestMixed test = TestApp.start(shadowOf(hub).getNextStartedActivity());
        // Twelve right answers end the test.
        for (int q = 0; q < 12; q++) {
            answer(test, true);
        }
        assertEquals(View.GONE, test.testLayout.getVisibility());
        assertEquals(View.VISIBLE, test.resultsLayout.getVisibility());
        assertEquals(100, test.scoreProgress.progress);
        assertEquals(0, test.resultsList.getAdapter().getItemCount());
        // The fourth field holds this test's best. Twelve right answers store 12 and show gold.
        assertEquals("0,0,0,12,0,", TestApp.prefs().getString(CATEGORY, null));
        assertEquals(R.drawable.med_gold, TestApp.shownMedal());
        TestApp.idleFor(3000);
        assertEquals(0, TestApp.shownMedal());

        hub = TestApp.start(VocabularyCategoryActivity.class);
        ProgressBar bar = hub.findViewById(R.id.mixedProgressBar);
        assertEquals(12, bar.getMax());
        assertEquals(12, bar.getProgress());
        assertEquals(R.drawable.med_gold_small, TestApp.resId(hub.medalImages[3].getDrawable()));

        // Starts more full tests until all three prompt kinds have been answered at least once: 0
        // for an "is" prompt, 1 for an "en" prompt, 2 for a sound. The check fails after 20 runs
        // so a kind that never appears cannot loop forever. Every run must still score 100.
        for (int run = 0; kinds.size() < 3; run++) {
            assertTrue(run < 20);
            test = TestApp.start(VocabularyTestMixed.class);
            for (int q = 0; q < 12; q++) {
                answer(test, true);
            }
            assertEquals(100, test.scoreProgress.progress);
        }
    }

    @Test
    public void wrongAndMissingAnswersAreGradedListedAndPlayed() {
        VocabularyTestMixed test = TestApp.start(VocabularyTestMixed.class);
        // Tapping next with nothing chosen shows the no-answer toast from the entry at the stored
        // LANGUAGE_CODE_INDEX. The prompt stays the same and progress stays at 0.
        String prompt = test.foreignWordView.getText().toString();
        test.nextQuestionView.performClick();
        assertEquals(test.getResources().getStringArray(R.array.noAnswerSelectedText)
                [TestApp.prefs().getInt("LANGUAGE_CODE_INDEX", -1)], ShadowToast.getTextOfLatestToast());
        assertEquals(prompt, test.foreignWordView.getText().toString());
        assertEquals(0, test.progressBar.getProgress());

        List<Vocabulary> wrong = new ArrayList<>();
        // Of the eleven answers, the first four are right and the next seven wrong. Progress
        // counts answered questions and secondary progress counts right ones, so secondary stops
        // at 4.
        for (int q = 0; q < 11; q++) {
            Vocabulary word = answer(test, q < 4);
            if (q >= 4) {
                wrong.add(word);
            }
            assertEquals(q + 1, test.progressBar.getProgress());
            assertEquals(Math.min(q + 1, 4), test.progressBar.getSecondaryProgress());
        }
        // The twelfth question is left unanswered, yet tapping next there ends the test, and its
        // word joins the wrong ones.
        wrong.add(answer(test, null));
        assertEquals(View.VISIBLE, test.resultsLayout.getVisibility());
        // 4/12 = 33.3 shows as 33. The fourth field becomes 4, and no medal shows for that score.
        assertEquals(33, test.scoreProgress.progress);
        assertEquals("0,0,0,4,0,", TestApp.prefs().getString(CATEGORY, null));
        assertEquals(0, TestApp.shownMedal());

        RecyclerView rows = test.resultsList;
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 320, rows.getMeasuredHeight());
        // Seven wrong words plus one unanswered make eight rows, in question order.
        assertEquals(8, rows.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(formatter.getWord(wrong.get(i), "en"), text(row, R.id.resultsNativeTextView));
            assertEquals(formatter.getWord(wrong.get(i), "is"), text(row, R.id.resultsForeignTextView));
        }
        // Tapping row 2's native text plays at 1.0, then its foreign text plays the same sound at
        // 0.6, and a tap on a different row is back at 1.0.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.resultsNativeTextView).performClick();
        assertEquals(wrong.get(2).getSoundName() + "@1.0", TestApp.played(test.resultsAdapter.player));
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.resultsForeignTextView).performClick();
        assertEquals(wrong.get(2).getSoundName() + "@0.6", TestApp.played(test.resultsAdapter.player));
        rows.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.resultsForeignTextView).performClick();
        assertEquals(wrong.get(7).getSoundName() + "@1.0", TestApp.played(test.resultsAdapter.player));
    }

    @Test
    public void onlyABetterScoreIsStoredAndOnlyANewTierShowsItsMedal() {
        // The fourth field starts at 0. The other fields must survive every run unchanged.
        TestApp.prefs().edit().putString(CATEGORY, "1,2,3,0,5").commit();
        // Each run is {right answers, expected medal}. 6 beats 0 and shows bronze. 5 is below the
        // stored 6, so nothing is stored or shown. 9 gives silver and 12 gives gold. A second 12
        // only equals the best, so no medal shows.
        int[][] runs = {{6, R.drawable.med_bronz}, {5, 0}, {9, R.drawable.med_silver}, {12, R.drawable.med_gold}, {12, 0}};
        String[] stored = {"1,2,3,6,5,", "1,2,3,6,5,", "1,2,3,9,5,", "1,2,3,12,5,", "1,2,3,12,5,"};
        for (int r = 0; r < runs.length; r++) {
            VocabularyTestMixed test = TestApp.start(VocabularyTestMixed.class);
            for (int q = 0; q < 12; q++) {
                answer(test, q < runs[r][0]);
            }
            assertEquals(stored[r], TestApp.prefs().getString(CATEGORY, null));
            assertEquals(runs[r][1], TestApp.shownMedal());
            // Three idle seconds close any medal before the next run starts.
            TestApp.idleFor(3000);
            assertEquals(0, TestApp.shownMedal());
        }
    }

    @Test
    public void framePickerShowsStepsAppliesAndCloses() {
        TestApp.assertFramePicker(VocabularyTestMixed.class, a -> new View[] {a.foreignWordView, a.playLayout});
    }

    /** Answers the question on screen rightly, wrongly or (null) not at all, then taps next; returns its word. */
    private Vocabulary answer(VocabularyTestMixed test, Boolean right) {
        Vocabulary word;
        // The answer language is "is" for sound and "en" prompts, and switches to "en" only for an
        // "is" prompt.
        String answerLanguage = "is";
        // A sound question hides the word view. The text before '@' in the played name@rate
        // identifies the word.
        if (test.playLayout.getVisibility() == View.VISIBLE) {
            assertEquals(View.GONE, test.foreignWordView.getVisibility());
            test.findViewById(R.id.playButton).performClick();
            String played = TestApp.played(test.player);
            word = find(test, "sound", played.substring(0, played.indexOf('@')));
            assertEquals(word.getSoundName() + "@1.0", played);
            // Pressing play again for the same word plays it at 0.6.
            test.findViewById(R.id.playButton).performClick();
            assertEquals(word.getSoundName() + "@0.6", TestApp.played(test.player));
            kinds.add(2);
        } else {
            String prompt = test.foreignWordView.getText().toString();
            // A prompt equal to some word's "is" text is kind 0 and is answered in "en". Otherwise
            // it is looked up as an "en" prompt, kind 1.
            word = find(test, "is", prompt);
            if (word != null) {
                answerLanguage = "en";
                kinds.add(0);
            } else {
                word = find(test, "en", prompt);
                kinds.add(1);
            }
        }
        String expected = formatter.getWord(word, answerLanguage);
        int matching = 0;
        // For a null answer, chosen starts true, so no option is clicked.
        boolean chosen = right == null;
        for (TextView option : new TextView[] {test.answerView1, test.answerView2, test.answerView3, test.answerView4}) {
            String shown = option.getText().toString();
            matching += shown.equals(expected) ? 1 : 0;
            // Every option must be a category word in the answer language, and exactly one may
            // equal the expected text.
            assertTrue(find(test, answerLanguage, shown) != null);
            // Clicks the first option whose correctness equals right: the matching option for
            // true, the first non-matching one for false.
            if (!chosen && shown.equals(expected) == right) {
                option.performClick();
                chosen = true;
            }
        }
        assertEquals(1, matching);
        test.nextQuestionView.performClick();
        return word;
    }

    /**
     * Matches by sound name when language is "sound", otherwise by the word's text in that
     * language. It returns null when nothing matches, which answer uses to tell "is" prompts from
     * "en" ones.
     */
    private Vocabulary find(VocabularyTestMixed test, String language, String text) {
        for (Vocabulary word : test.queryVocabulary()) {
            if (text.equals(language.equals("sound") ? word.getSoundName() : formatter.getWord(word, language))) {
                return word;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
