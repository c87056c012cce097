/*
 * Robolectric tests of the listening vocabulary test, where a word's sound plays and its English
 * text must be picked among four options. The played helper taps play and finds the word from the
 * sound reported for the test's player. The answer helper uses it to choose the right or a wrong
 * option and tap Next. The tests cover replay rates, reuse and release of the player objects, and
 * progress and results. They also cover the listen score, stored as the third of five
 * comma-separated fields, plus the record dialog, the hub and the favourites category.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
public class VocabularyTestListenTest {

    private static final String KITCHEN = "cat_voc_kitchen";

    @Before
    public void openKitchen() {
        TestApp.firstStart();
        TestApp.prefs().edit().putString("VCB_CATEGORY", KITCHEN).putInt("VOC_CATEGORY_POSITION", 1).commit();
    }

    @Test
    public void answeringEverySoundShowsTheResultsAndTheRecordReachesTheHub() {
        // Launched through a controller so the test can later destroy the activity and check that
        // the players were released.
        ActivityController<VocabularyTestListen> screen = TestApp.launch(VocabularyTestListen.class);
        VocabularyTestListen a = screen.get();
        Vocabulary missed = played(a);
        // The player is captured before the replays to prove the same instance is kept. After
        // played's first tap at 1.0, the next taps give 0.6 and then 1.0 again.
        Object player = a.player;
        assertEquals(missed.getSound() + "@1.0", TestApp.played(a.player));
        a.findViewById(R.id.playButton).performClick();
        assertEquals(missed.getSound() + "@0.6", TestApp.played(a.player));
        a.findViewById(R.id.playButton).performClick();
        assertEquals(missed.getSound() + "@1.0", TestApp.played(a.player));
        assertSame(player, a.player);
        // Four distinct options are expected, one of them the English text of the word being
        // played.
        Set<String> options = new HashSet<>();
        for (TextView option : options(a)) {
            options.add(option.getText().toString());
        }
        assertEquals(4, options.size());
        assertTrue(options.contains(missed.getText("vocLanEn")));

        answer(a, false);
        assertEquals(1, a.progressBar.getProgress());
        assertEquals(0, a.progressBar.getSecondaryProgress());
        // After Next a different word is asked, and its first play runs at 1.0.
        Vocabulary second = played(a);
        assertEquals(second.getSound() + "@1.0", TestApp.played(a.player));
        assertNotEquals(missed.getSound(), second.getSound());
        answer(a, true);
        assertEquals(2, a.progressBar.getProgress());
        assertEquals(1, a.progressBar.getSecondaryProgress());
        for (int i = 2; i < 8; i++) {
            answer(a, true);
        }

        // After eight answers with one wrong, the test view is GONE and the results show 87 (7 of
        // 8, or 87.5 with the fraction dropped) with one missed row.
        assertEquals(View.GONE, a.testView.getVisibility());
        assertEquals(View.VISIBLE, a.resultsView.getVisibility());
        assertEquals(87, a.circleProgress.progress);
        assertEquals(1, a.resultsAdapter.getItemCount());
        ResultsAdapter.ResultViewHolder row =
                (ResultsAdapter.ResultViewHolder) a.resultsList.findViewHolderForAdapterPosition(0);
        assertEquals(missed.getText("vocLanEn"), row.nativeText.getText().toString());
        assertEquals(missed.getText("vocLanIs"), row.foreignText.getText().toString());
        row.nativeText.performClick();
        assertEquals(missed.getSound() + "@1.0", TestApp.played(a.resultsAdapter.player));
        // The results adapter keeps its own player, which is also reused across repeated taps.
        Object resultsPlayer = a.resultsAdapter.player;
        row.nativeText.performClick();
        assertEquals(missed.getSound() + "@0.6", TestApp.played(a.resultsAdapter.player));
        assertSame(resultsPlayer, a.resultsAdapter.player);

        // The listen score is the third field, and the other fields stay 0.
        assertEquals("0,0,7,0,0,", TestApp.prefs().getString(KITCHEN, null));
        Dialog record = ShadowDialog.getLatestDialog();
        assertTrue(record.isShowing());
        assertEquals(R.drawable.med_silver, TestApp.resId(((ImageView) record.findViewById(R.id.imageRecord)).getDrawable()));
        TestApp.idleFor(3000);
        assertFalse(record.isShowing());

        // Hub index 2 is the listen column, showing 7 of 8 with a small silver medal, while the
        // choose column has no medal.
        VocabularyCategoryActivity hub = TestApp.start(VocabularyCategoryActivity.class);
        assertEquals(8, hub.progressBars[2].getMax());
        assertEquals(7, hub.progressBars[2].getProgress());
        assertEquals(R.drawable.med_silver_small, TestApp.resId(hub.medalImages[2].getDrawable()));
        assertEquals(R.drawable.med_none_small, TestApp.resId(hub.medalImages[0].getDrawable()));

        // Destroying the screen is expected to release both the test player and the results player
        // captured above.
        screen.pause().stop().destroy();
        assertTrue(TestApp.released(player));
        assertTrue(TestApp.released(resultsPlayer));
    }

    @Test
    public void nextWithoutAnAnswerShowsTheToastAndStaysOnTheQuestion() {
        VocabularyTestListen a = TestApp.start(VocabularyTestListen.class);
        String toast = a.getResources().getStringArray(R.array.noAnswerSelectedText)[0];
        // played returns the current word, and after Next without an answer the same word is still
        // asked.
        Vocabulary first = played(a);
        a.nextButton.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.progressBar.getProgress());
        assertEquals(first.getSound(), played(a).getSound());

        answer(a, true);
        ShadowToast.reset();
        a.nextButton.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.progressBar.getProgress());
    }

    @Test
    public void onlyABetterScoreIsStoredAndTheDialogShowsTheMedalItReaches() {
        // The listen score starts at 3 in the third field, and only a higher score is stored. 4
        // wrong stores 4 with bronze. 5 wrong keeps 4, with medal 0. 2 wrong stores 6 with silver
        // and 0 wrong stores 8 with gold. An equal 8 gets medal 0.
        TestApp.prefs().edit().putString(KITCHEN, "1,2,3,3,4").commit();
        assertRun(4, "1,2,4,3,4,", R.drawable.med_bronz);
        assertRun(5, "1,2,4,3,4,", 0);
        assertRun(2, "1,2,6,3,4,", R.drawable.med_silver);
        assertRun(0, "1,2,8,3,4,", R.drawable.med_gold);
        assertRun(0, "1,2,8,3,4,", 0);
    }

    @Test
    public void theFramePickerStepsWithinItsBoundsAndOnlyApplyStoresTheFrame() {
        // Here the frame is expected on frameLayout.
        TestApp.assertFramePicker(VocabularyTestListen.class, a -> new View[] {a.frameLayout});
    }

    @Test
    public void theFavouritesCategoryAsksTheWordsMarkedFavourite() {
        VocabularyTestListen kitchen = TestApp.start(VocabularyTestListen.class);
        // Marks five words as favourites through loadWords and then switches to favourites. The
        // score then lands in the third field under cat_voc_favorites.
        Set<String> favourites = TestApp.markFavourite(kitchen.realm, kitchen.loadWords(), 5);
        TestApp.prefs().edit().putString("VCB_CATEGORY", "cat_voc_favorites").commit();

        VocabularyTestListen a = TestApp.start(VocabularyTestListen.class);
        Set<String> asked = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            asked.add(answer(a, true).getSound());
        }
        assertEquals(favourites, asked);
        assertEquals(View.VISIBLE, a.resultsView.getVisibility());
        assertEquals("0,0,5,0,0,", TestApp.prefs().getString("cat_voc_favorites", null));
    }

    private static void assertRun(int wrong, String stored, int medal) {
        TestApp.assertRun(VocabularyTestListen.class, VocabularyTestListenTest::answer, wrong, stored, medal);
    }

    /** Taps the play button and returns the word whose sound played. */
    private static Vocabulary played(VocabularyTestListen a) {
        // Matches the reported sound up to the "@" before the rate, so a sound name that is a
        // prefix of a longer one does not match. Fails if no loaded word plays that sound.
        a.findViewById(R.id.playButton).performClick();
        String sound = TestApp.played(a.player);
        for (Vocabulary word : a.loadWords()) {
            if (sound.startsWith(word.getSound() + "@")) {
                return word;
            }
        }
        fail("no word for " + sound);
        return null;
    }

    /** Plays the sound, taps the right option or a wrong one, then Next; returns the word asked. */
    private static Vocabulary answer(VocabularyTestListen a, boolean right) {
        // Each answer plays first, so the replay rate keeps alternating. An option is tapped when
        // its equality with the English text equals right.
        Vocabulary word = played(a);
        for (TextView option : options(a)) {
            if (option.getText().toString().equals(word.getText("vocLanEn")) == right) {
                option.performClick();
                a.nextButton.performClick();
                TestApp.idle();
                return word;
            }
        }
        fail("no option for " + word.getText("vocLanEn"));
        return null;
    }

    /**
     * The four options in display order.
     */
    private static TextView[] options(VocabularyTestListen a) {
        return new TextView[] {a.answerOption1, a.answerOption2, a.answerOption3, a.answerOption4};
    }
}
