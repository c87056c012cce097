/*
 * Robolectric tests drive the vocabulary card screen through its own views and toolbar menu. They
 * check word cards, sound playback, favourites written to the stored data file, list mode,
 * auto-play and the hand-off to search. Each test resets the app with TestApp.firstStart, then
 * open writes the category to shared preferences before the activity starts. The private helpers
 * turn menu taps, list rows, swipes and the stored favourite flags into plain values that the
 * assertions compare. The kitchen category is expected to hold eight words, voc_1 to voc_8.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VocabularyActivityTest {

    /**
     * Drawable ids for the filled and the empty heart. icon compares them with the resource that a
     * view's current drawable was created from.
     */
    private static final int RED = R.drawable.theme_all_favorite_red;
    private static final int BLACK = R.drawable.theme_all_favorite_black;

    @Before
    public void setUp() {
        // Runs before each test, so every case starts from the same first-run state and data.
        TestApp.firstStart();
    }

    @Test
    public void cardsStepPlayAndShareWordsOnTheChosenFrame() {
        // The frame index must be committed before the activity starts. With 3, the foreign word
        // view is expected to use imageframe3 as its background.
        TestApp.prefs().edit().putInt("FRAME_INDEX", 3).commit();
        VocabularyActivity cards = open("cat_voc_kitchen", "Kitchen");
        assertEquals("Kitchen", cards.getSupportActionBar().getTitle());
        assertCard(cards, "knife", "hnífur");
        assertEquals(R.drawable.imageframe3, shadowOf(cards.foreignWordView.getBackground()).getCreatedFromResId());

        // The same word is tapped twice: the first play runs at rate 1.0 and the second at 0.6, so
        // repeated plays alternate to the slower rate.
        cards.playSoundButton.performClick();
        assertEquals("voc_1@1.0", TestApp.played(cards.player));
        cards.playSoundButton.performClick();
        assertEquals("voc_1@0.6", TestApp.played(cards.player));
        // Back on the first word stays put, so no new sound plays and the last report is still the
        // slow one.
        cards.wordBackButton.performClick();
        assertEquals("voc_1@0.6", TestApp.played(cards.player));

        // Next plays the new word at normal rate, and Back to knife plays at 1.0 again rather than
        // continuing the slow alternation.
        cards.wordNextButton.performClick();
        assertCard(cards, "fork", "gaffall");
        assertEquals("voc_2@1.0", TestApp.played(cards.player));
        cards.wordBackButton.performClick();
        assertCard(cards, "knife", "hnífur");
        assertEquals("voc_1@1.0", TestApp.played(cards.player));

        // From knife (word 1), eight taps would go past the eighth word, yet the card stays on
        // oven, voc_8. Stepping past the end therefore holds at the last word.
        for (int i = 0; i < 8; i++) {
            cards.wordNextButton.performClick();
        }
        assertCard(cards, "oven", "ofn");
        assertEquals("voc_8@1.0", TestApp.played(cards.player));

        // A rightward swipe (x from 100 to 300) steps back to pot, voc_7, and the reverse swipe
        // steps forward again.
        fling(cards.foreignWordView, 100, 300);
        assertCard(cards, "pot", "pottur");
        assertEquals("voc_7@1.0", TestApp.played(cards.player));
        fling(cards.foreignWordView, 300, 100);
        assertCard(cards, "oven", "ofn");

        // Share is expected to send the foreign word, a newline, then the native word.
        cards.shareButton.performClick();
        assertSent(cards, "ofn\noven");
    }

    @Test
    public void closingTheCardsReleasesThePlayer() {
        // Only the category key is set, because the lifecycle check needs no title.
        TestApp.prefs().edit().putString("VCB_CATEGORY", "cat_voc_kitchen").commit();
        ActivityController<VocabularyActivity> screen = TestApp.launch(VocabularyActivity.class);
        // Driving the controller through pause, stop and destroy is what leads to the release that
        // the assertion checks.
        screen.pause().stop().destroy();
        assertTrue(TestApp.released(screen.get().player));
    }

    @Test
    public void favouriteFlipsTheHeartAndUnmarkingLeavesFavourites() throws Exception {
        VocabularyActivity kitchen = open("cat_voc_kitchen", "Kitchen");
        // Marks the first three kitchen words, checking that the heart turns from black to red on
        // each before stepping on.
        for (int i = 0; i < 3; i++) {
            assertEquals(BLACK, icon(kitchen.favoriteImage));
            kitchen.favoriteImage.performClick();
            assertEquals(RED, icon(kitchen.favoriteImage));
            kitchen.wordNextButton.performClick();
        }
        // Two taps on the fourth word mark it and then unmark it, so only voc_1 to voc_3 stay
        // stored.
        kitchen.favoriteImage.performClick();
        kitchen.favoriteImage.performClick();
        assertEquals(BLACK, icon(kitchen.favoriteImage));
        assertEquals("[voc_1, voc_2, voc_3]", storedFavourites());

        // The favourites category lists the marked words from knife onward, each with a red heart.
        VocabularyActivity favourites = open("cat_voc_favorites", "Favorites");
        assertCard(favourites, "knife", "hnífur");
        assertEquals(RED, icon(favourites.favoriteImage));
        // Two Next taps reach voc_3. Unmarking it removes the card, and the screen shows fork,
        // voc_2, rather than staying on a removed word.
        favourites.wordNextButton.performClick();
        favourites.wordNextButton.performClick();
        favourites.favoriteImage.performClick();
        assertCard(favourites, "fork", "gaffall");
        assertEquals("[voc_1, voc_2]", storedFavourites());

        // In list mode, unmarking row 1 (fork) leaves one row. Idle lets the adapter update run
        // before the count is read.
        menu(favourites, R.id.menuVocList);
        row(favourites, 1).favoriteIcon.performClick();
        TestApp.idle();
        assertEquals(1, favourites.recyclerView.getAdapter().getItemCount());
        // Toggling the list menu again returns to cards, showing the only favourite left.
        menu(favourites, R.id.menuVocList);
        assertCard(favourites, "knife", "hnífur");

        // Unmarking the last favourite empties the category, and both card texts become empty
        // strings.
        favourites.favoriteImage.performClick();
        assertCard(favourites, "", "");
        assertEquals("[]", storedFavourites());
    }

    @Test
    public void listModeRowsPlayRevealFavouriteShareAndCopy() throws Exception {
        // With HIDE_FOREIGN_TEXT set, list rows start with empty foreign text until they are
        // revealed.
        TestApp.prefs().edit().putBoolean("HIDE_FOREIGN_TEXT", true).commit();
        VocabularyActivity cards = open("cat_voc_kitchen", "Kitchen");
        // Moving to fork before entering list mode lets the final check prove that the card
        // position survives a trip through the list.
        cards.wordNextButton.performClick();
        menu(cards, R.id.menuVocList);
        // List mode hides the card container as INVISIBLE rather than GONE, and shows the recycler
        // with all eight words.
        assertEquals(View.INVISIBLE, cards.imageContainer.getVisibility());
        assertEquals(View.VISIBLE, cards.recyclerView.getVisibility());
        assertEquals(8, cards.recyclerView.getAdapter().getItemCount());
        assertEquals("knife", row(cards, 0).nativeTextView.getText().toString());
        assertEquals("", row(cards, 0).foreignTextView.getText().toString());

        // Tapping a row plays its word, and a second tap on the same row plays it at 0.6, as on
        // the cards.
        row(cards, 2).itemView.performClick();
        assertEquals("voc_3@1.0", TestApp.played(cards.player));
        row(cards, 2).itemView.performClick();
        assertEquals("voc_3@0.6", TestApp.played(cards.player));
        // Tapping the native text plays voc_4 and also reveals its hidden foreign word.
        row(cards, 3).nativeTextView.performClick();
        assertEquals("voc_4@1.0", TestApp.played(cards.player));
        assertEquals("diskur", row(cards, 3).foreignTextView.getText().toString());

        // The row heart toggles the word's stored flag both ways: voc_5 is added and then removed.
        row(cards, 4).favoriteIcon.performClick();
        assertEquals(RED, icon(row(cards, 4).favoriteIcon));
        assertEquals("[voc_5]", storedFavourites());
        row(cards, 4).favoriteIcon.performClick();
        assertEquals(BLACK, icon(row(cards, 4).favoriteIcon));
        assertEquals("[]", storedFavourites());

        row(cards, 4).shareIcon.performClick();
        assertSent(cards, "bolli\ncup");
        // A long press on the foreign text copies it to the clipboard and shows a toast prefixed
        // with "Copied: ".
        row(cards, 5).foreignTextView.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) cards.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("glas", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied: glas", ShadowToast.getTextOfLatestToast());

        // Leaving list mode shows the card container again with fork, the card chosen earlier.
        menu(cards, R.id.menuVocList);
        assertEquals(View.VISIBLE, cards.imageContainer.getVisibility());
        assertCard(cards, "fork", "gaffall");
    }

    @Test
    public void autoPlayWalksCardsThenRowsToTheEndAndStops() {
        VocabularyActivity cards = open("cat_voc_kitchen", "Kitchen");
        // Starting auto-play swaps the menu icon to stop and plays voc_1 at once.
        menu(cards, R.id.autoPlay);
        assertEquals(R.drawable.theme_all_stop_auto_play, autoPlayIcon(cards));
        assertEquals("voc_1@1.0", TestApp.played(cards.player));
        // Idle runs every queued step, so auto-play reaches the last card, oven, and the icon
        // reverts when it ends.
        TestApp.idle();
        assertCard(cards, "oven", "ofn");
        assertEquals("voc_8@1.0", TestApp.played(cards.player));
        assertEquals(R.drawable.theme_all_auto_play, autoPlayIcon(cards));

        // A second pass, now in list mode, where auto-play moves through the rows on a timer.
        menu(cards, R.id.menuVocList);
        menu(cards, R.id.autoPlay);
        assertEquals(R.drawable.theme_all_stop_auto_play, autoPlayIcon(cards));
        // Each 1000 ms wait advances one row, so after the i-th wait voc_i is the last sound
        // played, for i from 1 to 8.
        for (int i = 1; i <= 8; i++) {
            TestApp.idleFor(1000);
            assertEquals("voc_" + i + "@1.0", TestApp.played(cards.player));
        }
        // After voc_8 the icon is back to play. Two more seconds produce no new sound, showing
        // that auto-play stopped at the end.
        assertEquals(R.drawable.theme_all_auto_play, autoPlayIcon(cards));
        TestApp.idleFor(2000);
        assertEquals("voc_8@1.0", TestApp.played(cards.player));
    }

    @Test
    public void searchSubmitOpensVocabularySearch() {
        VocabularyActivity cards = open("cat_voc_kitchen", "Kitchen");
        ((SearchView) cards.toolbar.getMenu().findItem(R.id.menuSearch).getActionView()).setQuery("Hund", true);
        Intent search = shadowOf(cards).getNextStartedActivity();
        assertEquals(VocabularySearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Hund", search.getStringExtra("SearchQuery"));
    }

    /**
     * Writes the category key and the action bar title, committing both before the activity is
     * started.
     */
    private static VocabularyActivity open(String category, String title) {
        TestApp.prefs().edit().putString("VCB_CATEGORY", category).putString("VOCABULARY_CATEGORY", title).commit();
        return TestApp.start(VocabularyActivity.class);
    }

    private static void assertCard(VocabularyActivity cards, String nativeWord, String foreignWord) {
        assertEquals(nativeWord, cards.nativeWordView.getText().toString());
        assertEquals(foreignWord, cards.foreignWordView.getText().toString());
    }

    /**
     * Takes the next started intent, so each call consumes one launch; the share must be the next
     * activity started.
     */
    private static void assertSent(VocabularyActivity cards, String text) {
        Intent sent = shadowOf(cards).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Runs a toolbar menu item as if it had been tapped, with flags 0.
     */
    private static void menu(VocabularyActivity cards, int id) {
        cards.toolbar.getMenu().performIdentifierAction(id, 0);
    }

    private static int autoPlayIcon(VocabularyActivity cards) {
        return shadowOf(cards.toolbar.getMenu().findItem(R.id.autoPlay).getIcon()).getCreatedFromResId();
    }

    /**
     * Reads, through the Robolectric shadow, the resource id that the view's current drawable was
     * created from.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Scrolls first and then idles so the recycler lays the row out.
     * findViewHolderForAdapterPosition returns null for rows that are not laid out.
     */
    private static app.phrases.ui.VocabularyAdapter.PhraseViewHolder row(VocabularyActivity cards, int position) {
        cards.recyclerView.scrollToPosition(position);
        TestApp.idle();
        return (app.phrases.ui.VocabularyAdapter.PhraseViewHolder) cards.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Synthesises a swipe at y 50: a down at fromX, a move halfway across and an up at toX, 20 ms
     * apart, all sharing down time t. For fling(view, 100, 300), the move lands at x 200.
     */
    private static void fling(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    /**
     * Parses complete.realm in the files directory as JSON and reads its Vocabulary array. It
     * returns, via List.toString, the vocSound of each entry whose vocIsFavorite is true, for
     * example "[voc_1, voc_2]", or "[]" when none are marked.
     */
    private static String storedFavourites() throws Exception {
        File store = new File(RuntimeEnvironment.getApplication().getFilesDir(), "complete.realm");
        JSONArray words = new JSONObject(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8))
                .getJSONArray("Vocabulary");
        List<String> sounds = new ArrayList<>();
        for (int i = 0; i < words.length(); i++) {
            if (words.getJSONObject(i).getBoolean("vocIsFavorite")) {
                sounds.add(words.getJSONObject(i).getString("vocSound"));
            }
        }
        return sounds.toString();
    }
}
