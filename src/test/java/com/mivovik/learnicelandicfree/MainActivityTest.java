/*
 * Drives the home screen through its first start, device-language detection, opening categories,
 * vocabulary and menu screens, the review reminder time, the consent form, Back, and the more-apps
 * dialog. Each test starts the activity through TestApp and reads results from shared preferences,
 * started intents and shown dialogs. Helpers answer the consent form, open the more-apps dialog
 * and read category and phrase texts from the grids.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ConsentFormHandler;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 3600_000L;
    private final SharedPreferences prefs = TestApp.prefs();

    @Test
    public void firstStartShowsTheGridAndOpensSettingsOnce() {
        // This test does not call TestApp.firstStart, and it checks that the screen opens settings
        // and stores English with language index 0.
        MainActivity home = TestApp.start(MainActivity.class);
        assertEquals("Learn Icelandic", home.getSupportActionBar().getTitle());
        assertEquals("Vocabulary", ((TextView) home.findViewById(R.id.vocabularyTextView)).getText().toString());
        assertEquals(Arrays.asList("Favorites", "Greetings", "Directions", "Eating"), categoryNames(home));
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("en", prefs.getString("NATIVE_LANGUAGE", null));
        assertEquals(0, prefs.getInt("LANGUAGE_CODE_INDEX", -1));

        // A second start with the same preferences opens nothing and shows no dialog.
        MainActivity later = TestApp.start(MainActivity.class);
        assertNull(shadowOf(later).getNextStartedActivity());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void firstStartTakesTheDeviceLanguageIncludingLegacyCodes() {
        // Each case is the device language code, the stored native language and its index: legacy
        // iw becomes he at 22, legacy in becomes id at 26, unsupported ga falls back to en at 0,
        // and de stays de at 19.
        String[][] cases = {{"iw", "he", "22"}, {"in", "id", "26"}, {"ga", "en", "0"}, {"de", "de", "19"}};
        Locale device = Locale.getDefault();
        MainActivity home = null;
        try {
            for (String[] c : cases) {
                // Preferences are cleared before each case so every start behaves as a first
                // start.
                prefs.edit().clear().commit();
                Locale.setDefault(new Locale(c[0]));
                home = TestApp.start(MainActivity.class);
                assertEquals(c[0], c[1], prefs.getString("NATIVE_LANGUAGE", null));
                assertEquals(c[0], Integer.parseInt(c[2]), prefs.getInt("LANGUAGE_CODE_INDEX", -1));
            }
        } finally {
            // The default locale is restored in finally so a failed case cannot leak its language
            // into later tests.
            Locale.setDefault(device);
        }
        // home is the activity from the last case, German, so its title and labels are in German.
        assertEquals("Isländisch lernen", home.getSupportActionBar().getTitle());
        assertEquals("Wortschatz", ((TextView) home.findViewById(R.id.vocabularyTextView)).getText().toString());
        assertEquals("Begrüßungen", categoryNames(home).get(1));
    }

    @Test
    public void categoryIconAndNameOpenThatCategory() {
        TestApp.firstStart();
        MainActivity home = TestApp.start(MainActivity.class);
        RecyclerView grid = home.findViewById(R.id.rv);

        // Position 1 is opened through its image and position 2 through its text, so both views of
        // a category cell open it.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.phrasebookCategoryImage).performClick();
        PhrasebookActivity phrases = TestApp.start(shadowOf(home).getNextStartedActivity());
        assertEquals("Greetings", phrases.getSupportActionBar().getTitle());
        assertEquals("Hello", firstPhrase(phrases));

        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.phrasebookCategoryText).performClick();
        phrases = TestApp.start(shadowOf(home).getNextStartedActivity());
        assertEquals("Directions", phrases.getSupportActionBar().getTitle());
        assertEquals("Where is the hotel?", firstPhrase(phrases));
    }

    @Test
    public void vocabularyLabelAndMenuOpenTheirScreens() {
        TestApp.firstStart();
        MainActivity home = TestApp.start(MainActivity.class);
        home.findViewById(R.id.vocabularyTextView).performClick();
        assertEquals(MainVocabulary.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.menuSettings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.menuAlphabet);
        assertEquals(AlphabetActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedReviewRequestMovesTheReminderADayAhead() {
        long before = System.currentTimeMillis();
        TestApp.start(MainActivity.class);
        long after = System.currentTimeMillis();
        long rateTime = prefs.getLong("RATE_TIME", 0);
        // before and after bracket the start, so the stored reminder must fall one day after some
        // moment inside that window.
        assertTrue(rateTime >= before + DAY && rateTime <= after + DAY);

        // A reminder set one hour after the window is not yet due, and a second start leaves it
        // unchanged.
        long ahead = after + 3600_000L;
        prefs.edit().putLong("RATE_TIME", ahead).commit();
        TestApp.start(MainActivity.class);
        assertEquals(ahead, prefs.getLong("RATE_TIME", 0));
    }

    @Test
    public void consentFormAnswersAreStoredUntilOneIsSaved() {
        TestApp.firstStart();
        // Marking the device as inside the EEA or of unknown location makes the consent form
        // appear on start.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setRequestLocationInEeaOrUnknown(true);

        answerConsent(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("NON_PERSONALIZED", prefs.getString("CONSENT_STATUS", null));
        int shown = ShadowDialog.getShownDialogs().size();
        // Once an answer is stored, a new start opens nothing and shows no further dialog.
        assertNull(shadowOf(TestApp.start(MainActivity.class)).getNextStartedActivity());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        prefs.edit().remove("CONSENT_STATUS").commit();
        answerConsent(DialogInterface.BUTTON_POSITIVE);
        assertEquals("PERSONALIZED", prefs.getString("CONSENT_STATUS", null));

        prefs.edit().remove("CONSENT_STATUS").commit();
        // The neutral button stores NON_PERSONALIZED and also opens a store page through an
        // ACTION_VIEW intent.
        MainActivity home = answerConsent(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("NON_PERSONALIZED", prefs.getString("CONSENT_STATUS", null));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.mivovik.learnicelandic", store.getDataString());

        prefs.edit().putString("CONSENT_STATUS", "PERSONALIZED").commit();
        // Closing the form with UNKNOWN and false overwrites the stored PERSONALIZED with
        // NON_PERSONALIZED and starts no activity.
        new ConsentFormHandler(home).onConsentFormClosed(ConsentStatus.UNKNOWN, false);
        assertEquals("NON_PERSONALIZED", prefs.getString("CONSENT_STATUS", null));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backLeavesTheHomeScreenAliveInTheBackground() {
        TestApp.firstStart();
        MainActivity home = TestApp.start(MainActivity.class);
        // Back moves the task to the background; the activity does not finish and its lifecycle
        // stays RESUMED.
        home.onBackPressed();
        TestApp.idle();
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
        assertEquals(Lifecycle.State.RESUMED, home.getLifecycle().getCurrentState());
    }

    @Test
    public void moreAppsEntriesOpenTheirStorePages() {
        TestApp.firstStart();
        MainActivity home = TestApp.start(MainActivity.class);
        int[] entries = {R.id.moreAppTitle, R.id.moreAppTitle2, R.id.moreAppTitle3};
        String[] names = {"Learn Norwegian", "Learn Danish", "Learn Swedish"};
        for (int i = 0; i < entries.length; i++) {
            TextView entry = openMoreApps(home).findViewById(entries[i]);
            assertEquals(names[i], entry.getText().toString());
            entry.performClick();
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // Entry i opens the store page of app i + 1, so the three entries map to app1, app2
            // and app3.
            assertEquals("market://details?id=com.examplepublisher.app" + (i + 1), store.getDataString());
        }
        Dialog dialog = openMoreApps(home);
        dialog.findViewById(R.id.closeButton).performClick();
        TestApp.idle();
        assertFalse(dialog.isShowing());

        String web = "http://play.google.com/store/apps/details?id=com.examplepublisher.app2";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With a browser registered only for the web address and checkActivities on, the
        // store-scheme intent no longer resolves, and the click falls back to the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openMoreApps(home).findViewById(R.id.moreAppTitle2).performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    /**
     * Starts the screen, clicks the given button on the latest alert dialog, idles so posted work
     * runs, and returns the activity so the caller can inspect started intents.
     */
    private MainActivity answerConsent(int button) {
        MainActivity home = TestApp.start(MainActivity.class);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        form.getButton(button).performClick();
        TestApp.idle();
        return home;
    }

    /**
     * The floating action button opens the dialog, and idling lets it show before it is checked.
     */
    private static Dialog openMoreApps(MainActivity home) {
        home.findViewById(R.id.fab).performClick();
        TestApp.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Reads every adapter position, so it works only while all categories are laid out, because
     * findViewHolderForAdapterPosition gives null for rows that are not.
     */
    private static List<String> categoryNames(MainActivity home) {
        RecyclerView grid = home.findViewById(R.id.rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            TextView name = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.phrasebookCategoryText);
            names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * Native text of the first phrase row.
     */
    private static String firstPhrase(PhrasebookActivity phrases) {
        RecyclerView list = phrases.findViewById(R.id.rv);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nativeTextView)).getText().toString();
    }
}
