/*
 * Builds the phrasebook home screen. onCreate may ask Play for an in-app review, starts the Mobile
 * Ads setup and sets the ad volume, applies the saved font size, and opens the bundled Realm
 * database to show its phrasebook categories in a three-column grid. On the first resume, onResume
 * seeds the PHRASEBOOK_APP preferences from the device language and opens SettingsActivity; on
 * later resumes it refreshes ad consent and may load a consent form. Every resume then uses the
 * saved LANGUAGE_CODE_INDEX to pick the vocabulary label and the toolbar title, and uses
 * NATIVE_LANGUAGE to set the resource locale. onResume uses the adapter and prefs created in
 * onCreate, and the realm opened in onCreate is closed in onDestroy.
 */
package com.mivovik.learnicelandicfree;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.phrases.ui.PhrasebookCategoryAdapter;
import app.listeners.ConsentFormHandler;
import app.listeners.AdsInitializationListener;
import app.listeners.OpenVocabularyClickListener;
import app.listeners.MoreAppsClickListener;
import app.listeners.ReviewFlowListener;
import app.listeners.ConsentListener;
import app.phrases.prefs.PreferenceStore;
import app.data.realm.model.PhrasebookCategory;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdapterRegistry;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.ClientSingletons;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.MainThread;
import com.google.android.gms.internal.ads.MobileAdsSingleton;
import com.google.android.gms.internal.ads.SetupStep;
import com.google.android.gms.internal.ads.SetupUnavailableStatus;
import com.google.android.gms.internal.ads.SetupUnavailableTask;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewRequest;
import com.google.android.play.core.review.ReviewService;
import com.google.android.play.core.tasks.ExecutorCompletionListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;
import com.mivovik.learnicelandicfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnicelandicfree.Utils.SimpleTextView;

import io.realm.BaseRealm;
import io.realm.DeleteRealmFileCallback;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.exceptions.RealmError;
import io.realm.internal.OsObjectStore;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {

    /**
     * Shared fallback index into the language list and the parallel string arrays; position 0 is
     * "en", so an unsupported device language or a missing LANGUAGE_CODE_INDEX resolves to English
     * entries.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Opened in onCreate and closed in onDestroy; the category results shown by the adapter are
     * read from it, so it stays open for the activity's lifetime.
     */
    public Realm realm;
    /**
     * Created in onCreate and refreshed on every onResume, which therefore depends on onCreate
     * having run first.
     */
    public PhrasebookCategoryAdapter adapter;
    public final Context context = this;
    /**
     * Created in onCreate; onResume uses it to write the foreign language, read the theme name and
     * read the native language.
     */
    public PreferenceStore prefs;
    /**
     * Assigned only in onResume, when an EEA-or-unknown user has no saved consent status;
     * otherwise it stays null.
     */
    public ConsentForm consentForm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Request an in-app review once the saved rate time has passed

        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        // RATE_TIME defaults to 0 when unset, so on the very first launch now is always greater
        // and a review is requested; the first resume then stores a time 48 hours ahead.
        long saved = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getLong("RATE_TIME", 0);

        if (now > saved) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // Enables the Play Core dialog wrapper activity before the review request is sent;
                // DONT_KILL_APP keeps the app process running while the component state changes.
                context.getPackageManager().setComponentEnabledSetting(new ComponentName(context.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                Context applicationContext = context.getApplicationContext();
                // Prefers the application context so the review service is not tied to this
                // activity, falling back to the activity only when that is null.
                Context targetContext = applicationContext != null ? applicationContext : context;
                ReviewService reviewService = new ReviewService(targetContext);
                ReviewManager manager = new ReviewManager(reviewService);
                ReviewService.logger.log(Log.INFO, "requestInAppReview (%s)", new Object[]{manager.reviewService.packageName});
                TaskCompletionSource taskSource = new TaskCompletionSource();
                // The same completion source is passed for both roles of the request; its task is
                // the one the listener below waits on.
                manager.reviewService.connection.send(new ReviewRequest(manager.reviewService, taskSource, taskSource));
                Task task = taskSource.task;
                ReviewFlowListener reviewFlowListener = new ReviewFlowListener(this, manager);
                // ReviewFlowListener, holding this activity and the manager, is run on the main
                // thread when the review request's task completes.
                task.listeners.add(new ExecutorCompletionListener<>(TaskExecutors.MAIN_THREAD, reviewFlowListener));
                task.flushListeners();
            }

        }

        // Initialize the Mobile Ads SDK

        prefs = new PreferenceStore();
        // One shared listener instance is used, so repeated calls register the same object.
        AdsInitializationListener listener = AdsInitializationListener.instance;
        MobileAdsSingleton instance = MobileAdsSingleton.getInstance();
        // There are three cases under this lock. If initializing is set, the listener is only
        // queued in waitingListeners. If initialized is set, it is called at once with
        // instance.getInitializationStatus(). Otherwise this call starts the setup.
        synchronized (instance.lock) {
            if (instance.initializing) {
                MobileAdsSingleton.getInstance().waitingListeners.add(listener);
            } else if (instance.initialized) {
                listener.onInitializationComplete(instance.getInitializationStatus());
            } else {
                // Set before any setup work, so a second call arriving during setup takes the
                // first branch and only queues its listener.
                instance.initializing = true;
                MobileAdsSingleton.getInstance().waitingListeners.add(listener);
                try {
                    // The adapter registry is created lazily on first use and reused afterwards.
                    if (AdapterRegistry.instance == null) {
                        AdapterRegistry.instance = new AdapterRegistry();
                    }
                    AdapterRegistry.instance.prepareAdapters(this, null);
                    instance.createSettingManager(this);
                    instance.settingManager.setSetupCompleteListener(instance.new SetupCompleteListener(null));
                    instance.settingManager.setAdapterCreator(new AdapterCreator());
                    instance.settingManager.initialize();
                    instance.settingManager.runSetupStep(null, new ObjectWrapper(new SetupStep(instance, this)));
                    Flags.load(this);
                    // When the init flag reads false and the SDK version string does not end in
                    // "0", setup is marked unavailable: a status object is stored and
                    // SetupUnavailableTask is posted to the main thread with the listener.
                    if (!ClientSingletons.instance.flagReader.read(Flags.INIT_ENABLED) && !instance.getVersionString().endsWith("0")) {
                        AdsLog.warn("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        instance.unavailableStatus = new SetupUnavailableStatus(instance);
                        MainThread.handler.post(new SetupUnavailableTask(instance, listener));
                    }
                } catch (RemoteException e) {
                    // The failure is only logged; initializing stays true, so later calls in this
                    // process only queue their listeners.
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        MobileAdsSingleton instance2 = MobileAdsSingleton.getInstance();
        synchronized (instance2.lock) {
            // Setting the volume needs settingManager to be non-null, which the setup above
            // provides.
            Assertions.checkState(instance2.settingManager != null, "MobileAds.initialize() must be called prior to setting the app volume.");
            try {
                // Halves ad audio relative to the app's volume; the accepted range is 0 to 1.
                instance2.settingManager.setAppVolume(0.5f);
            } catch (RemoteException e2) {
                AdsLog.error("Unable to set app volume.", e2);
            }
        }

        // Open vocabulary button

        TextView tv = (TextView) this.findViewById(R.id.vocabularyTextView);
        // Tapping the vocabulary label hands control to OpenVocabularyClickListener, which
        // receives this activity.
        tv.setOnClickListener(new OpenVocabularyClickListener(this));

        // Apply the saved font size, 20 when none is saved

        float size = prefs.getTextSize(this);

        // A stored size of 0 is treated as unset; any other value is read again from prefs and
        // applied globally.
        if (size == 0) {
            SimpleTextView.setGlobalSize(20);
        } else {
            SimpleTextView.setGlobalSize(prefs.getTextSize(this));
        }

        // Create list with realm base

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        // Realm.init must come first, because the builder below reads
        // BaseRealm.applicationContext.
        Realm.init(getBaseContext());
        // The database is seeded from the bundled asset complete.realm at schema version 2 and
        // restricted to the classes of BundledRealmModule.
        RealmConfiguration config = new RealmConfiguration.Builder(BaseRealm.applicationContext).assetFile("complete.realm").schemaVersion(2).modules(new BundledRealmModule()).build();
        try {
            realm = Realm.getInstance(config);
        } catch (RealmError error) {
            // Only errors whose message contains "Permission denied" are recovered; any other
            // RealmError is rethrown and ends onCreate.
            if (!error.getMessage().contains("Permission denied")) {
                throw error;
            }
            // Delete the unreadable realm file and open it again
            AtomicBoolean deleted = new AtomicBoolean(true);
            DeleteRealmFileCallback deleteCallback = new DeleteRealmFileCallback(config, deleted);
            // The file is deleted under its lock; a false result means another instance still
            // holds it open, and onCreate then fails with an IllegalStateException.
            if (!OsObjectStore.nativeCallWithLock(config.getPath(), deleteCallback)) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: "
                        + config.getPath());
            }
            deleted.get();
            // The second open recreates the file from the asset; a failure here is not caught.
            realm = Realm.getInstance(config);
        }
        // The query runs inside a write transaction that writes nothing; findAll returns live
        // results, so the adapter reflects the Realm contents.
        realm.beginTransaction();
        realm.checkIfValid();
        RealmResults categories = new RealmQuery(realm, PhrasebookCategory.class).findAll();
        realm.commitTransaction();
        adapter = new PhrasebookCategoryAdapter(categories, this);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager( getBaseContext(),3));
        recyclerView.setAdapter(adapter);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The floating button hands control to MoreAppsClickListener with this activity.
        fab.setOnClickListener(new MoreAppsClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Overwrites the foreign language with "is" on every resume, so any other stored value is
        // replaced.
        prefs.putString(context, "FOREIGN_LANGUAGE", "is");

        // Set nightmode or daymode

        if (prefs.getThemeName(context).equals("light")) {
            // Only the exact name "light" selects MODE_NIGHT_NO. Any other value, including an
            // unknown one, selects MODE_NIGHT_YES.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        // First start setup

        SharedPreferences sharedPreferences = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
        // A missing FIRST_START counts as true, so the block below runs on the first resume and
        // then stores false.
        Boolean firstStart = sharedPreferences.getBoolean("FIRST_START", true);
        if (firstStart) {

        // Supported native languages

            String[] availableLanguage = new String[] {
                        "en", "af", "ar", "am", "hy", "az", "be", "bg", "bn", "yua", "zh", "hr",
                        "cs", "da", "nl", "et", "fil", "fi", "fr", "de", "ka", "el", "he", "hi",
                        "hu", "is", "id", "it", "ja", "kk", "km", "ko", "lv", "lo", "lt", "ms",
                        "nb", "fa", "pl", "pt", "ro", "ru", "sr", "sk", "sl", "es", "sv",
                        "th", "tr", "uk", "vi"
            };
            // The order here must match the vocabularyTitleText and appName arrays, because
            // LANGUAGE_CODE_INDEX indexes all three.
            List languageList = Arrays.asList(availableLanguage);

        // Set default device language

            int position = DEFAULT_INDEX;
            // Example: device language "de" gives index 19; an unlisted code such as "sw" keeps
            // index 0, "en".
            if(languageList.contains(Locale.getDefault().getLanguage())) {
                position = languageList.indexOf(Locale.getDefault().getLanguage());
            }

        // Android reports legacy codes for Hebrew and Indonesian

            if ( Locale.getDefault().getLanguage().equals("iw")) {
                // Example: "iw" maps to "he" at index 22.
                position = languageList.indexOf("he");
            }
            if ( Locale.getDefault().getLanguage().equals("in")) {
                // Example: "in" maps to "id" at index 26.
                position = languageList.indexOf("id");
            }

            getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit().putInt("LANGUAGE_CODE_INDEX", position).apply();

        // Specify saved/default index of language-data

            String language = availableLanguage[position];

        // Save parameters

            getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit().putString ("NATIVE_LANGUAGE", language).apply();
            // Stored last among these writes so this setup block runs only once.
            getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit().putBoolean("FIRST_START", false).apply();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.HOUR,48);
            // The first review request waits until 48 hours after the first start; onCreate
            // compares the current time against this value.
            saveRateTime(context, calendar.getTimeInMillis());
            // Search keys for the foreign-language phrasebook and vocabulary columns, with the
            // same value for plain and romanized search.
            sharedPreferences.edit().putString("SEARCH_PHRASEBOOK_FOREIGN", "lanIs").apply();
            sharedPreferences.edit().putString("SEARCH_PHRASEBOOK_FOREIGN_ROM", "lanIs").apply();
            sharedPreferences.edit().putString("SEARCH_VOCABULARY_FOREIGN", "vocLanIs").apply();
            sharedPreferences.edit().putString("SEARCH_VOCABULARY_FOREIGN_ROM", "vocLanIs").apply();
            Intent intent = new Intent(this, SettingsActivity.class);
            // SettingsActivity opens right after the defaults are saved; consent handling is
            // skipped on this resume and runs on later ones.
            startActivity(intent);
        } else {

        // Consent handling for ads

            // Request an update of the consent information
            ConsentInformation consentInformation = ConsentInformation.getInstance(context);
            String[] publisherIds = {"pub-0000000000000000"};
            ConsentListener consentListener = new ConsentListener(this);
            String TAG = "ConsentInformation";
            // Only logs; the test-device check does not change the request that follows.
            if (consentInformation.isTestDevice()) {
                String message = "This request is sent from a test device.";
                Log.i(TAG, message);
            } else {
                String deviceId = consentInformation.getAndroidId();
                String prefix = "Use ConsentInformation.getInstance(context).addTestDevice(\"";
                String suffix = "\") to get test ads on this device.";
                String message = prefix + deviceId + suffix;
                Log.i(TAG, message);
            }
            // The consent update's result goes to ConsentListener, which holds this activity.
            new ConsentInformation.ConsentInfoUpdateTask(
                    "https://adservice.google.com/getconfig/pubvendors",
                    consentInformation,
                    Arrays.asList(publisherIds),
                    consentListener).execute();
            // Show the consent form while no consent status is saved
            if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
                // CONSENT_STATUS defaults to the string "NULL", so the form is built only while
                // that default is still in place.
                SharedPreferences prefs2 = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
                String selectConsent = prefs2.getString("CONSENT_STATUS", "NULL");
                if (selectConsent.equals("NULL")) {
                    URL privacyUrl = null;
                    try {
                        privacyUrl = new URL("http://privacy.example/privacy-policy/");
                    } catch (MalformedURLException e) {
                        // A parse failure is only printed; privacyUrl then stays null and the form
                        // is still built with it.
                        e.printStackTrace();
                    }
                    ConsentForm.Builder consentFormBuilder = new ConsentForm.Builder(context, privacyUrl);
                    // Offers personalized ads, non-personalized ads and an ad-free choice;
                    // ConsentFormHandler receives the form's callbacks.
                    consentFormBuilder.withListener(new ConsentFormHandler(this)).withPersonalizedAdsOption().withNonPersonalizedAdsOption().withAdFreeOption();
                    consentForm = new ConsentForm(consentFormBuilder, null);
                    consentForm.load();
                }
            }
        }

        // Refresh data

        adapter.notifyDataSetChanged();

        // Vocabulary text selecting method

        TextView tv = (TextView) this.findViewById(R.id.vocabularyTextView);
        // Example: index 19 selects element 19 of vocabularyTitleText, the same position as "de"
        // in the language list.
        int numberCode = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", DEFAULT_INDEX);
        tv.setText(getResources().getStringArray(R.array.vocabularyTitleText)[numberCode]);

        // App title change

        ActionBar actionBar = getSupportActionBar();
        int appNameNumberCode = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", DEFAULT_INDEX);
        actionBar.setTitle(getResources().getStringArray(R.array.appName)[appNameNumberCode]);

        // On the first start this is the code chosen above, for example "de".
        String lang = prefs.getString(context,"NATIVE_LANGUAGE");
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // From API 17 the lower-cased code is set through setLocale; older versions assign the
        // locale field with the code as stored.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(new Locale(lang.toLowerCase()));
        }else{
            config.locale = locale;
        }
        // The new locale applies to resources read after this call; the label text and title above
        // were read before it.
        resources.updateConfiguration(config, dm);

    }

    // Call the menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the instance opened in onCreate; the adapter's results cannot be read after
        // this.
        realm.close();
    }

    // Menu items selecting conditions

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Unlisted item IDs fall through to the superclass without starting any activity.
        switch (item.getItemId()) {

            case R.id.menuSettings:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;

            case R.id.menuAlphabet:

                Intent intent3 = new Intent(this, AlphabetActivity.class);
                startActivity(intent3);
                break;
        }
        // Handled items also return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

    // Save the time after which a review is requested

    public void saveRateTime(Context c, long cal) {

        // apply writes asynchronously; the value is read back by onCreate to decide whether to
        // request a review.
        c.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit().putLong("RATE_TIME", cal).apply();

    }

    // Back presses are delegated instead of finishing the activity

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the activity closes depends entirely on
        // BackPressHandler.
        BackPressHandler.handle(this);
    }
}
