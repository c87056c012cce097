/*
 * Tests a phrasebook category screen opened through the home grid: listing and playback speed,
 * player release, favourites persisted to the data file, sharing and copying, hidden foreign text,
 * timed auto-play and how a manual tap stops it, and search. Helpers scroll rows into view, read
 * the toolbar menu and icon, and step the main looper until the played sound changes.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.phrases.prefs.PreferenceStore;
import app.phrases.ui.PhrasebookAdapter;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class PhrasebookActivityTest {

    @Before
    public void setUp() {
        // Every test starts from the same first-start state.
        TestApp.firstStart();
    }

    @Test
    public void listsCategoryAndPlaysRowSlowerOnSecondTap() {
        PhrasebookActivity activity = openCategory("Greetings");
        assertEquals("Greetings", activity.getSupportActionBar().getTitle().toString());
        assertEquals(5, activity.recyclerView.getAdapter().getItemCount());
        PhrasebookAdapter.PhraseViewHolder row = row(activity, 1);
        assertEquals("Good morning", row.nativeText.getText().toString());
        assertEquals("Góðan daginn", row.foreignText.getText().toString());

        // Trace for row 1: the first tap plays phr_2 at 1.0, the second at 0.6, the third back at
        // 1.0; tapping row 0 in between means the next tap on row 1 plays at 1.0 again.
        row.itemView.performClick();
        assertEquals("phr_2@1.0", TestApp.played(activity.player));
        row.itemView.performClick();
        assertEquals("phr_2@0.6", TestApp.played(activity.player));
        row.itemView.performClick();
        assertEquals("phr_2@1.0", TestApp.played(activity.player));
        row(activity, 0).itemView.performClick();
        row(activity, 1).itemView.performClick();
        assertEquals("phr_2@1.0", TestApp.played(activity.player));
    }

    @Test
    public void closingTheScreenReleasesItsPlayer() {
        ActivityController<PhrasebookActivity> screen = TestApp.launch(PhrasebookActivity.class);
        screen.pause().stop().destroy();
        assertTrue(TestApp.released(screen.get().player));
    }

    @Test
    public void favouriteShowsInFavouritesAndIsStoredUntilUnmarked() throws Exception {
        PhrasebookActivity greetings = openCategory("Greetings");
        ImageView heart = row(greetings, 0).favoriteImage;
        heart.performClick();
        // The heart turns red and the phrase is stored as a favourite at once.
        assertEquals(R.drawable.theme_all_favorite_red, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(true, storedFavourite("phr_1"));

        PhrasebookActivity favourites = openCategory("Favorites");
        assertEquals(1, favourites.recyclerView.getAdapter().getItemCount());
        PhrasebookAdapter.PhraseViewHolder row = row(favourites, 0);
        assertEquals("Hello", row.nativeText.getText().toString());
        assertEquals(R.drawable.theme_all_favorite_red, shadowOf(row.favoriteImage.getDrawable()).getCreatedFromResId());

        // Unmarking in the favourites list empties it after idling, clears the stored flag, and a
        // freshly opened favourites screen is empty too.
        row.favoriteImage.performClick();
        TestApp.idle();
        assertEquals(0, favourites.recyclerView.getAdapter().getItemCount());
        assertEquals(false, storedFavourite("phr_1"));
        assertEquals(0, openCategory("Favorites").recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void sharesAndCopiesTheRow() {
        PhrasebookActivity activity = openCategory("Greetings");
        row(activity, 0).shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Shared text is the foreign line, then the native line.
        assertEquals("Halló\nHello", share.getStringExtra(Intent.EXTRA_TEXT));

        // Long-pressing the native text of row 3 copies its foreign text, here Bless.
        row(activity, 3).nativeText.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Bless", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void hiddenForeignTextShowsOnTap() {
        // The hide setting is stored before the screen opens, so rows bind with the foreign text
        // empty.
        new PreferenceStore().setForeignTextHidden(RuntimeEnvironment.getApplication(), true);
        PhrasebookActivity activity = openCategory("Greetings");
        PhrasebookAdapter.PhraseViewHolder row = row(activity, 2);
        assertEquals("Good evening", row.nativeText.getText().toString());
        assertEquals("", row.foreignText.getText().toString());
        row.nativeText.performClick();
        assertEquals("Gott kvöld", row.foreignText.getText().toString());
        assertEquals("phr_3@1.0", TestApp.played(activity.player));
    }

    @Test
    public void autoPlayWalksToTheEndAndStops() {
        PhrasebookActivity activity = openCategory("Greetings");
        // Starting auto-play swaps the menu icon to the stop icon.
        menu(activity).performIdentifierAction(R.id.autoPlay, 0);
        assertEquals(R.drawable.theme_all_stop_auto_play, icon(activity));
        for (int i = 1; i <= 5; i++) {
            long waited = untilNextSound(activity);
            assertEquals("phr_" + i + "@1.0", TestApp.played(activity.player));
            // Each step, the first included, comes 1000 to 1099 ms after the one before, and
            // sounds run phr_1 to phr_5 at full speed.
            assertTrue(waited >= 1000 && waited < 1100);
        }
        TestApp.idle();
        assertEquals(R.drawable.theme_all_auto_play, icon(activity));
        // After the last row, 5000 ms more plays nothing new and the flag is off.
        TestApp.idleFor(5000);
        assertEquals("phr_5@1.0", TestApp.played(activity.player));
        assertEquals(false, activity.phraseAdapter.isAutoPlay);
    }

    @Test
    public void manualTapStopsAutoPlay() {
        PhrasebookActivity activity = openCategory("Greetings");
        PhrasebookAdapter.PhraseViewHolder row = row(activity, 2);
        menu(activity).performIdentifierAction(R.id.autoPlay, 0);
        untilNextSound(activity);
        assertEquals("phr_1@1.0", TestApp.played(activity.player));
        // A manual tap on row 2 stops auto-play, restores the play icon and plays phr_3; nothing
        // plays after it.
        row.foreignText.performClick();
        assertEquals(R.drawable.theme_all_auto_play, icon(activity));
        assertEquals("phr_3@1.0", TestApp.played(activity.player));
        TestApp.idleFor(5000);
        assertEquals("phr_3@1.0", TestApp.played(activity.player));
    }

    @Test
    public void searchSubmitOpensSearchWithTheQuery() {
        PhrasebookActivity activity = openCategory("Greetings");
        Menu menu = menu(activity);
        menu.performIdentifierAction(R.id.menuSearch, 0);
        ((SearchView) menu.findItem(R.id.menuSearch).getActionView()).setQuery("hello", true);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("hello", search.getStringExtra("SearchQuery"));
    }

    /**
     * Scans only the laid-out cells of the home grid for a matching label, clicks it and starts
     * the activity it opened; no match throws AssertionError.
     */
    private static PhrasebookActivity openCategory(String name) {
        MainActivity home = TestApp.start(MainActivity.class);
        RecyclerView categories = home.findViewById(R.id.rv);
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView text = categories.getChildAt(i).findViewById(R.id.phrasebookCategoryText);
            if (text.getText().toString().equals(name)) {
                text.performClick();
                return TestApp.start(shadowOf(home).getNextStartedActivity());
            }
        }
        throw new AssertionError("no category " + name);
    }

    /**
     * Scrolling and idling lay out the row first, since findViewHolderForAdapterPosition gives
     * null for rows that are not laid out.
     */
    private static PhrasebookAdapter.PhraseViewHolder row(PhrasebookActivity activity, int position) {
        activity.recyclerView.scrollToPosition(position);
        TestApp.idle();
        return (PhrasebookAdapter.PhraseViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static Menu menu(PhrasebookActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * Resource id the auto-play item's current icon was created from.
     */
    private static int icon(PhrasebookActivity activity) {
        return shadowOf(activity.autoPlayItem.getIcon()).getCreatedFromResId();
    }

    /**
     * Runs queued main-thread tasks one at a time until the played sound string changes, at most
     * 100 tasks, and returns the uptime that passed. Each task moves the clock to its scheduled
     * time, so the result is the delay before the sound changed; if it never changes, the loop
     * ends at the cap.
     */
    private static long untilNextSound(PhrasebookActivity activity) {
        long start = SystemClock.uptimeMillis();
        String sound = playedOrNull(activity);
        for (int task = 0; task < 100 && Objects.equals(sound, playedOrNull(activity)); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return SystemClock.uptimeMillis() - start;
    }

    /**
     * Gives null while the player's source field is still unset, so the first sound counts as a
     * change.
     */
    private static String playedOrNull(PhrasebookActivity activity) {
        return ((SimpleExoPlayer) activity.player).source == null ? null : TestApp.played(activity.player);
    }

    /**
     * Reads complete.realm from the app's files directory as UTF-8 JSON and returns isFavorite of
     * the Phrasebook entry whose sound matches; no match throws AssertionError.
     */
    private static boolean storedFavourite(String sound) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "complete.realm");
        JSONArray phrases = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")).getJSONArray("Phrasebook");
        for (int i = 0; i < phrases.length(); i++) {
            if (phrases.getJSONObject(i).getString("sound").equals(sound)) {
                return phrases.getJSONObject(i).getBoolean("isFavorite");
            }
        }
        throw new AssertionError("no phrase " + sound);
    }
}
