/*
 * Drives SettingsActivity under Robolectric and checks each setting through the shared preferences
 * it writes and the screens started after it. The language spinner stores a language code, its
 * index and two search keys, and it relabels the screen. The text-size bar, the theme switch and
 * the hide-Icelandic switch change the night mode or the phrase and word rows of screens opened
 * later. Each link or button must start the expected intent, and the consent row appears for EEA
 * users and stores their answer. Most tests first run TestApp.firstStart, so Settings has been
 * opened once, as it is on a real first launch.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.ConsentInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Read afresh for each test instance; this is the same "PHRASEBOOK_APP" file the app writes.
     */
    private final SharedPreferences prefs = TestApp.prefs();

    @Test
    public void chosenLanguageIsStoredAndRelabelsTheScreen() {
        TestApp.firstStart();
        SettingsActivity settings = TestApp.start(SettingsActivity.class);
        // Position 19 stores "de" with the German search keys, and the action bar and the rate row
        // switch to German text.
        select(settings, 19);
        assertStored("de", 19, "lanDe", "vocLanDe");
        assertEquals("Einstellungen", settings.getSupportActionBar().getTitle());
        assertEquals("App bewerten", settings.rateApp.getText().toString());

        select(settings, 3);
        // Amharic gets its own phrasebook key, but the vocabulary key falls back to the English
        // one.
        assertStored("am", 3, "lanAm", "vocLanEn");

        // Only the code and index are written here; reopening Settings must restore the spinner
        // position from the index and write both search keys itself.
        prefs.edit().putString("NATIVE_LANGUAGE", "bn").putInt("LANGUAGE_CODE_INDEX", 8).commit();
        SettingsActivity reopened = TestApp.start(SettingsActivity.class);
        assertEquals(8, reopened.spinner.getSelectedItemPosition());
        assertStored("bn", 8, "lanBn", "vocLanEn");
    }

    @Test
    public void textSizeBarSetsThePhraseRowSize() {
        TestApp.firstStart();
        SettingsActivity settings = TestApp.start(SettingsActivity.class);
        assertEquals(10, settings.textSeekBar.getProgress());
        settings.textSeekBar.setProgress(12);
        // The stored value is the text size in sp, 27 for progress 12, not the raw progress.
        assertEquals(27, prefs.getInt("TEXT_SIZE", 0));

        TestApp.start(MainActivity.class);
        TextView row = firstRow(TestApp.start(PhrasebookActivity.class), R.id.nativeTextView);
        // getTextSize returns pixels, so 27 sp is converted with the row's display metrics before
        // comparing.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 27, row.getResources().getDisplayMetrics());
        assertEquals(px, row.getTextSize(), 0.01);
        // Reopening maps the stored 27 back to progress 12.
        assertEquals(12, TestApp.start(SettingsActivity.class).textSeekBar.getProgress());
    }

    @Test
    public void themeSwitchStoresAndAppliesNightMode() throws Exception {
        // Must run before the switch; otherwise activities from earlier tests would be recreated
        // by the night-mode change.
        forgetActivitiesOfEarlierTests();
        TestApp.firstStart();
        SettingsActivity settings = TestApp.start(SettingsActivity.class);
        assertFalse(settings.dayNightSwitch.isNight);
        settings.dayNightSwitch.performClick();
        // Lets the work the click posted run before the stored theme and the default night mode
        // are checked.
        TestApp.idle();
        assertEquals("dark", prefs.getString("APP_THEME", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        TestApp.start(MainActivity.class);
        // Starting the home screen must keep the stored dark theme in force.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        SettingsActivity reopened = TestApp.start(SettingsActivity.class);
        assertTrue(reopened.dayNightSwitch.isNight);
        reopened.dayNightSwitch.performClick();
        TestApp.idle();
        assertEquals("light", prefs.getString("APP_THEME", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void hideForeignTextSwitchHidesIcelandicInPhraseAndVocabularyRows() {
        TestApp.firstStart();
        SettingsActivity settings = TestApp.start(SettingsActivity.class);
        assertFalse(settings.hideForeignTextSwitch.isChecked());
        // Uses a real touch pair rather than performClick; see tap.
        tap(settings.hideForeignTextSwitch);
        SettingsActivity reopened = TestApp.start(SettingsActivity.class);
        assertTrue(reopened.hideForeignTextSwitch.isChecked());

        PhrasebookActivity phrases = TestApp.start(PhrasebookActivity.class);
        assertEquals("Hello", firstRow(phrases, R.id.nativeTextView).getText().toString());
        assertEquals("", firstRow(phrases, R.id.foreignTextView).getText().toString());
        // Picks the kitchen category, so the first vocabulary row is a known word.
        prefs.edit().putString("VCB_CATEGORY", "cat_voc_kitchen").commit();
        VocabularyActivity words = TestApp.start(VocabularyActivity.class);
        assertEquals("knife", firstRow(words, R.id.nativeTextView).getText().toString());
        assertEquals("", firstRow(words, R.id.foreignTextView).getText().toString());

        // Turning the switch off again brings Icelandic back in screens started afterwards.
        tap(reopened.hideForeignTextSwitch);
        assertEquals("Halló", firstRow(TestApp.start(PhrasebookActivity.class), R.id.foreignTextView).getText().toString());
        assertEquals("hnífur", firstRow(TestApp.start(VocabularyActivity.class), R.id.foreignTextView).getText().toString());
    }

    @Test
    public void eachLinkStartsItsIntent() {
        TestApp.firstStart();
        SettingsActivity settings = TestApp.start(SettingsActivity.class);
        // Each call clicks one row and returns the data of the ACTION_VIEW intent it started; with
        // no matching apps installed, these are the store and web addresses.
        assertEquals("market://details?id=com.mivovik.learnicelandicfree", view(settings, R.id.rateApp));
        assertEquals("market://search?q=pub:\"ExamplePublisher\"", view(settings, R.id.moreApp));
        assertEquals("https://www.facebook.com/examplepage", view(settings, R.id.facebookApp));
        assertEquals("https://twitter.com/example_account", view(settings, R.id.twitterApp));

        // Sharing and mail go through a chooser with the given title; chosen returns the
        // ACTION_SEND intent inside it.
        Intent share = chosen(settings, R.id.shareApp, "Share with");
        assertEquals("text/plain", share.getType());
        assertEquals("Learn Icelandic with this free app: http://play.google.com/store/apps/details?id=com.mivovik.learnicelandicfree",
                share.getStringExtra(Intent.EXTRA_TEXT));
        Intent mail = chosen(settings, R.id.contactApp, "Send mail");
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // The buy dialog's buy button opens the store page of the package without "free", and the
        // don't-buy button dismisses the dialog.
        settings.buyPro.performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals("The Pro version has no ads. Would you like to buy it?",
                ((TextView) buy.findViewById(R.id.buyText)).getText().toString());
        assertEquals("https://play.google.com/store/apps/details?id=com.mivovik.learnicelandic", view(settings, buy.findViewById(R.id.dialogBuy)));
        buy.findViewById(R.id.dialogDontBuy).performClick();
        assertFalse(buy.isShowing());
    }

    @Test
    public void linksPreferInstalledAppsAndFallBackToTheWeb() {
        TestApp.firstStart();
        SettingsActivity settings = TestApp.start(SettingsActivity.class);
        ShadowPackageManager packages = shadowOf(settings.getPackageManager());
        // Installing the same package again replaces its version code, so these two calls show
        // that the address format changes between codes 3002849 and 3002850.
        packages.installPackage(packageInfo("com.facebook.katana", 3002850));
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/examplepage", view(settings, R.id.facebookApp));
        packages.installPackage(packageInfo("com.facebook.katana", 3002849));
        assertEquals("fb://page/examplepage", view(settings, R.id.facebookApp));
        packages.installPackage(packageInfo("com.twitter.android", 1));
        assertEquals("twitter://user?screen_name=example_account", view(settings, R.id.twitterApp));

        // The browser resolves only the web address; with checkActivities on, starting the market
        // intent fails, and the rate row must fall back to this address.
        String web = "http://play.google.com/store/apps/details?id=com.mivovik.learnicelandicfree";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, view(settings, R.id.rateApp));
    }

    @Test
    public void consentRowShowsOnlyInTheEeaAndStoresTheAnswer() {
        TestApp.firstStart();
        // The consent SDK's location flag is off by default, so the row is gone.
        assertEquals(View.GONE, TestApp.start(SettingsActivity.class).consentGDPR.getVisibility());
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setRequestLocationInEeaOrUnknown(true);
        SettingsActivity settings = TestApp.start(SettingsActivity.class);
        assertEquals(View.VISIBLE, settings.consentGDPR.getVisibility());

        answerConsent(settings, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("NON_PERSONALIZED", prefs.getString("CONSENT_STATUS", null));
        answerConsent(settings, DialogInterface.BUTTON_POSITIVE);
        assertEquals("PERSONALIZED", prefs.getString("CONSENT_STATUS", null));
        // Removing the key makes the next check show what the neutral button itself writes.
        prefs.edit().remove("CONSENT_STATUS").commit();
        answerConsent(settings, DialogInterface.BUTTON_NEUTRAL);
        // The neutral answer also stores non-personalized and opens the same store page as the buy
        // dialog.
        assertEquals("NON_PERSONALIZED", prefs.getString("CONSENT_STATUS", null));
        assertEquals("https://play.google.com/store/apps/details?id=com.mivovik.learnicelandic",
                shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void newSettingsMarkerShowsOnlyOnce() {
        // Without a first start, the home screen opens Settings itself, and only that first
        // Settings screen shows the marker.
        MainActivity home = TestApp.start(MainActivity.class);
        SettingsActivity first = TestApp.start(shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, first.newSettingsView.getVisibility());
        assertEquals(View.GONE, TestApp.start(SettingsActivity.class).newSettingsView.getVisibility());
    }

    private void assertStored(String language, int index, String phrasebook, String vocabulary) {
        assertEquals(language, prefs.getString("NATIVE_LANGUAGE", null));
        assertEquals(index, prefs.getInt("LANGUAGE_CODE_INDEX", -1));
        assertEquals(phrasebook, prefs.getString("SEARCH_PHRASEBOOK", null));
        assertEquals(vocabulary, prefs.getString("SEARCH_VOCABULARY", null));
    }

    /** androidx keeps its started activities in a static set that outlives a Robolectric test; a night-mode switch would recreate them. */
    private static void forgetActivitiesOfEarlierTests() throws Exception {
        Field started = AppCompatDelegate.class.getDeclaredField("sActiveDelegates");
        started.setAccessible(true);
        ((Collection<?>) started.get(null)).clear();
    }

    private static void select(SettingsActivity settings, int position) {
        settings.spinner.setSelection(position);
        // Moves the looper clock on by 100 ms, so the spinner's selection callback, which does not
        // run inside setSelection, has fired.
        TestApp.idleFor(100);
    }

    private static void tap(View view) {
        // A down and an up event 50 ms apart at the view's centre, sharing one down time, then a
        // second of looper time for any delayed work the touch posted.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.idleFor(1000);
    }

    private static String view(SettingsActivity settings, int id) {
        return view(settings, settings.findViewById(id));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the intent its
     * own click started.
     */
    private static String view(SettingsActivity settings, View link) {
        link.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static Intent chosen(SettingsActivity settings, int id, String title) {
        settings.findViewById(id).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent chosen = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, chosen.getAction());
        return chosen;
    }

    /**
     * Idles after the click so the dialog is shown, and after the button so the answer is stored
     * before the caller reads it.
     */
    private static void answerConsent(SettingsActivity settings, int button) {
        settings.consentGDPR.performClick();
        TestApp.idle();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        form.getButton(button).performClick();
        TestApp.idle();
    }

    /**
     * Only the name and the version code are set, which is all the link checks look at.
     */
    private static PackageInfo packageInfo(String name, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = versionCode;
        return info;
    }

    /**
     * Needs a view holder at position 0, which exists only once the list has been laid out; launch
     * idles for that.
     */
    private static TextView firstRow(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.rv);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }
}
