/*
 * Robolectric tests of the vocabulary category hub, which shows one category's title, its section
 * labels, a progress bar and medal per test, and a speed level. Scores are set in shared
 * preferences before the hub starts. The category key holds five comma-separated counts, and the
 * key plus "Speed" holds the speed level. The tests also step between categories with back and
 * forward, check that the chosen category and its title are written back to preferences, and check
 * that each label starts its own activity.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VocabularyCategoryActivityTest {

    /**
     * Small medal drawables, compared with the resource that each medal image was created from.
     */
    private static final int GOLD = R.drawable.med_gold_small;
    private static final int SILVER = R.drawable.med_silver_small;
    private static final int BRONZE = R.drawable.med_bronz_small;
    private static final int NONE = R.drawable.med_none_small;

    @Before
    public void setUp() {
        TestApp.firstStart();
    }

    @Test
    public void hubShowsCategoryLabelsProgressAndMedals() {
        // For eight kitchen words, the scores 8,6,4,3,0 are expected to give gold, silver, bronze,
        // none, none, and speed 2 is expected to give silver.
        TestApp.prefs().edit().putString("cat_voc_kitchen", "8,6,4,3,0").putInt("cat_voc_kitchenSpeed", 2).commit();
        // Position 1 with cat_voc_kitchen selects the kitchen entry, whose header is "House and
        // home".
        VocabularyCategoryActivity hub = open(1, "cat_voc_kitchen");

        assertEquals("Kitchen", text(hub, R.id.categoryTitle));
        assertEquals("House and home", hub.getSupportActionBar().getTitle());
        assertEquals("Vocabulary", text(hub, R.id.vocabulary));
        assertEquals("Choose the right word", text(hub, R.id.testChoose));
        assertEquals("Beat the clock", text(hub, R.id.testSpeed));
        assertEquals("Choice test", text(hub, R.id.chooseAchievement));
        assertEquals("Speed test", text(hub, R.id.speedAchievement));
        assertProgress(hub, 8, new int[]{8, 6, 4, 3, 0}, new int[]{GOLD, SILVER, BRONZE, NONE, NONE});
        assertSpeed(hub, 2, SILVER);
    }

    @Test
    public void backAndForwardStepThroughCategoriesWithinBounds() {
        // Body starts with speed 1 (bronze), and animals has twelve words with scores set, to
        // check that bar maximums and medals follow the category size.
        TestApp.prefs().edit().putInt("cat_voc_bodySpeed", 1)
                .putString("cat_voc_animals", "12,9,8,6,5").putInt("cat_voc_animalsSpeed", 3).commit();
        VocabularyCategoryActivity hub = open(2, "cat_voc_body");
        assertEquals("People", hub.getSupportActionBar().getTitle());
        assertSpeed(hub, 1, BRONZE);

        // Back from body reaches kitchen, which has no stored scores, so all bars read 0 with no
        // medals. A second Back leaves kitchen shown, which is the lower bound.
        hub.findViewById(R.id.backButton).performClick();
        assertShows(hub, "Kitchen", "House and home", "cat_voc_kitchen");
        assertProgress(hub, 8, new int[]{0, 0, 0, 0, 0}, new int[]{NONE, NONE, NONE, NONE, NONE});
        assertSpeed(hub, 0, NONE);
        hub.findViewById(R.id.backButton).performClick();
        assertShows(hub, "Kitchen", "House and home", "cat_voc_kitchen");

        // Two forward taps from kitchen reach sport and two more reach animals. There, 12,9,8,6,5
        // of 12 give gold, silver, bronze, bronze, none, and speed 3 gives gold.
        hub.findViewById(R.id.forwardButton).performClick();
        hub.findViewById(R.id.forwardButton).performClick();
        assertShows(hub, "Sport", "Leisure and travel", "cat_voc_sport");
        hub.findViewById(R.id.forwardButton).performClick();
        hub.findViewById(R.id.forwardButton).performClick();
        assertShows(hub, "Animals", "Animals and nature", "cat_voc_animals");
        assertProgress(hub, 12, new int[]{12, 9, 8, 6, 5}, new int[]{GOLD, SILVER, BRONZE, BRONZE, NONE});
        assertSpeed(hub, 3, GOLD);

        hub.findViewById(R.id.backButton).performClick();
        // A freshly started hub reopens on sport, showing that the stepped category is kept in
        // preferences.
        assertShows(TestApp.start(VocabularyCategoryActivity.class), "Sport", "Leisure and travel", "cat_voc_sport");
    }

    @Test
    public void labelsStartTheirActivities() {
        VocabularyCategoryActivity hub = open(1, "cat_voc_kitchen");
        // Labels and expected activities pair up by index, and each click must start the matching
        // class as the next started activity.
        int[] labels = {R.id.vocabulary, R.id.testChoose, R.id.testWrite, R.id.testListen, R.id.testMixed,
                R.id.testMatch, R.id.testSpeed};
        Class<?>[] started = {VocabularyActivity.class, VocabularyTestChoose.class, VocabularyTestWrite.class,
                VocabularyTestListen.class, VocabularyTestMixed.class, VocabularyTestMatch.class,
                VocabularyTestSpeed.class};
        for (int i = 0; i < labels.length; i++) {
            hub.findViewById(labels[i]).performClick();
            assertEquals(started[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Commits the list position and category key before starting the hub.
     */
    private static VocabularyCategoryActivity open(int position, String category) {
        TestApp.prefs().edit().putInt("VOC_CATEGORY_POSITION", position).putString("VCB_CATEGORY", category).commit();
        return TestApp.start(VocabularyCategoryActivity.class);
    }

    private static String text(VocabularyCategoryActivity hub, int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    /**
     * Checks the screen and both preference keys: VCB_CATEGORY must hold the category key and
     * VOCABULARY_CATEGORY its title.
     */
    private static void assertShows(VocabularyCategoryActivity hub, String title, String header, String category) {
        assertEquals(title, text(hub, R.id.categoryTitle));
        assertEquals(header, hub.getSupportActionBar().getTitle());
        assertEquals(category, TestApp.prefs().getString("VCB_CATEGORY", null));
        assertEquals(title, TestApp.prefs().getString("VOCABULARY_CATEGORY", null));
    }

    /**
     * The five test kinds come in the fixed order choose, write, listen, mixed, match. Each bar's
     * maximum is the category's word count, and the medal index goes into the failure message.
     */
    private static void assertProgress(VocabularyCategoryActivity hub, int max, int[] progress, int[] medals) {
        int[] bars = {R.id.chooseProgressBar, R.id.writeProgressBar, R.id.listenProgressBar, R.id.mixedProgressBar,
                R.id.matchProgressBar};
        int[] images = {R.id.chooseMedal, R.id.writeMedal, R.id.listenMedal, R.id.mixedMedal, R.id.matchMedal};
        for (int i = 0; i < 5; i++) {
            ProgressBar bar = hub.findViewById(bars[i]);
            assertEquals(max, bar.getMax());
            assertEquals(progress[i], bar.getProgress());
            assertEquals("medal " + i, medals[i], medal(hub, images[i]));
        }
    }

    /**
     * The speed bar's maximum is 3 in both kitchen and animals, whatever the word count.
     */
    private static void assertSpeed(VocabularyCategoryActivity hub, int level, int medal) {
        ProgressBar bar = hub.findViewById(R.id.speedProgressBar);
        assertEquals(3, bar.getMax());
        assertEquals(level, bar.getProgress());
        assertEquals(medal, medal(hub, R.id.speedMedal));
    }

    private static int medal(VocabularyCategoryActivity hub, int id) {
        return shadowOf(((ImageView) hub.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
