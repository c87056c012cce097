/*
 * Robolectric tests of the speed quiz, which first asks for a level and then runs a countdown in
 * which a tap on one of four options answers the shown word at once. answer decides whether the
 * prompt is "is" or "en" text by trying find in both languages, then taps a matching or
 * non-matching option. The best level passed is stored as an int under the category key plus
 * "Speed". The hub shows that level as a bar out of 3 and a small medal.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.realm.model.Vocabulary;
import app.phrases.prefs.WordFormatter;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTestSpeedTest {

    private static final String CATEGORY = "cat_voc_animals";
    private final WordFormatter formatter = new WordFormatter();

    @Before
    public void setUp() {
        TestApp.firstStart();
        TestApp.prefs().edit().putString("VCB_CATEGORY", CATEGORY).putInt("VOC_CATEGORY_POSITION", 4).commit();
    }

    @Test
    public void aPerfectRunStoresItsLevelAndShowsTheMedalUpToTheHub() {
        VocabularyCategoryActivity hub = TestApp.start(VocabularyCategoryActivity.class);
        hub.findViewById(R.id.testSpeed).performClick();
        VocabularyTestSpeed test = TestApp.start(shadowOf(hub).getNextStartedActivity());
        // The level chooser shows first, and the test view stays hidden until a level is picked.
        assertEquals(View.VISIBLE, test.levelLayout.getVisibility());
        assertEquals(View.GONE, test.testView.getVisibility());
        test.beginnerButton.performClick();
        TestApp.idle();
        assertEquals(View.GONE, test.levelLayout.getVisibility());
        assertEquals(View.VISIBLE, test.testView.getVisibility());
        // The beginner level starts the clock at thirty seconds.
        assertEquals("00:30", test.timeLeftView.getText().toString());
        for (int q = 0; q < 12; q++) {
            answer(test, true);
        }
        assertEquals(View.GONE, test.testView.getVisibility());
        assertEquals(View.VISIBLE, test.resultsView.getVisibility());
        assertEquals(100, test.circleProgress.progress);
        assertEquals(0, test.resultsList.getAdapter().getItemCount());
        // A perfect beginner run stores level 1 and shows bronze.
        assertEquals(1, TestApp.prefs().getInt(CATEGORY + "Speed", 0));
        assertEquals(R.drawable.med_bronz, TestApp.shownMedal());
        TestApp.idleFor(3000);
        assertEquals(0, TestApp.shownMedal());

        test = TestApp.start(VocabularyTestSpeed.class);
        test.intermediateButton.performClick();
        for (int q = 0; q < 12; q++) {
            answer(test, true);
        }
        // A perfect intermediate run raises the stored level to 2 and shows silver.
        assertEquals(2, TestApp.prefs().getInt(CATEGORY + "Speed", 0));
        assertEquals(R.drawable.med_silver, TestApp.shownMedal());

        test = TestApp.start(VocabularyTestSpeed.class);
        test.beginnerButton.performClick();
        for (int q = 0; q < 12; q++) {
            answer(test, true);
        }
        // A later beginner run does not lower the stored level.
        assertEquals(2, TestApp.prefs().getInt(CATEGORY + "Speed", 0));

        hub = TestApp.start(VocabularyCategoryActivity.class);
        ProgressBar bar = hub.findViewById(R.id.speedProgressBar);
        // The hub bar counts levels out of 3 and shows the stored 2.
        assertEquals(3, bar.getMax());
        assertEquals(2, bar.getProgress());
        assertEquals(R.drawable.med_silver_small, TestApp.resId(hub.speedMedal.getDrawable()));
    }

    @Test
    public void answersAddOrTakeTimeAndTheTimeRunningOutEndsTheTest() {
        VocabularyTestSpeed test = TestApp.start(VocabularyTestSpeed.class);
        test.intermediateButton.performClick();
        // Two idle seconds take the intermediate clock down to 00:18.
        TestApp.idleFor(2000);
        assertEquals("00:18", test.timeLeftView.getText().toString());
        answer(test, true);
        TestApp.idle();
        // A right answer adds four seconds (18 to 22), and a wrong one takes three away (22 to
        // 19).
        assertEquals("00:22", test.timeLeftView.getText().toString());
        Vocabulary wrong = answer(test, false);
        TestApp.idle();
        assertEquals("00:19", test.timeLeftView.getText().toString());
        // Progress counts both answers, and secondary progress counts the one right answer.
        assertEquals(2, test.progressBar.getProgress());
        assertEquals(1, test.progressBar.getSecondaryProgress());

        // Eighteen more seconds leave 00:01 with the test still on screen. The next second ends it
        // and shows the results.
        TestApp.idleFor(18000);
        assertEquals("00:01", test.timeLeftView.getText().toString());
        assertEquals(View.VISIBLE, test.testView.getVisibility());
        TestApp.idleFor(1000);
        assertEquals(View.VISIBLE, test.resultsView.getVisibility());
        assertEquals(2, test.progressBar.getProgress());
        // One right of twelve gives 8 (from 8.3). That run stores no level and shows no medal.
        assertEquals(8, test.circleProgress.progress);
        assertFalse(TestApp.prefs().contains(CATEGORY + "Speed"));
        assertEquals(0, TestApp.shownMedal());

        RecyclerView rows = test.resultsList;
        // Rows exist only after layout, so the list is measured and laid out before the holder is
        // fetched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 320, rows.getMeasuredHeight());
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(formatter.getWord(wrong, "en"), ((TextView) row.findViewById(R.id.resultsNativeTextView)).getText().toString());
        assertEquals(formatter.getWord(wrong, "is"), ((TextView) row.findViewById(R.id.resultsForeignTextView)).getText().toString());
        // Here the foreign text is tapped first at 1.0 and the native text second at 0.6, so the
        // slower rate follows a repeat of the same word whichever text is tapped.
        row.findViewById(R.id.resultsForeignTextView).performClick();
        assertEquals(wrong.getSoundName() + "@1.0", TestApp.played(test.resultsAdapter.player));
        row.findViewById(R.id.resultsNativeTextView).performClick();
        assertEquals(wrong.getSoundName() + "@0.6", TestApp.played(test.resultsAdapter.player));
    }

    @Test
    public void framePickerShowsStepsAppliesAndCloses() {
        TestApp.assertFramePicker(VocabularyTestSpeed.class, a -> new View[] {a.foreignWordView});
    }

    /** Taps a right or a wrong option for the word shown, which submits it; returns the word. */
    private Vocabulary answer(VocabularyTestSpeed test, boolean right) {
        // The prompt is looked up as "is" text first. If nothing matches, it is taken as "en" text
        // and the answer language becomes "is".
        String prompt = test.foreignWordView.getText().toString();
        Vocabulary word = find(test, "is", prompt);
        String answerLanguage = "en";
        if (word == null) {
            word = find(test, "en", prompt);
            answerLanguage = "is";
        }
        String expected = formatter.getWord(word, answerLanguage);
        for (TextView option : new TextView[] {test.answerView1, test.answerView2, test.answerView3, test.answerView4}) {
            // Taps the first option whose match with expected equals right, which submits it. A
            // wrong answer therefore picks the first non-matching option.
            if (option.getText().toString().equals(expected) == right) {
                option.performClick();
                return word;
            }
        }
        throw new AssertionError("no option for " + prompt);
    }

    /**
     * Returns null when no category word has this text in the language.
     */
    private Vocabulary find(VocabularyTestSpeed test, String language, String text) {
        for (Vocabulary word : test.loadVocabulary()) {
            if (formatter.getWord(word, language).equals(text)) {
                return word;
            }
        }
        return null;
    }

}
