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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.h;
import b.b.c.j;

import c.d.b.b.b.k.d_2;
import c.d.b.b.e.a.c0;
import c.d.b.b.e.a.cn2;
import c.d.b.b.e.a.dn2;
import c.d.b.b.e.a.en2;
import c.d.b.b.e.a.fn2;
import c.d.b.b.e.a.ka;
import c.d.b.b.e.a.ok2;
import c.d.b.b.e.a.qa;
import c.d.b.b.e.a.yj;
import c.d.b.d.a.e.c_2;
import c.d.b.d.a.e.e;
import c.d.b.d.a.e.g;
import c.d.b.d.a.g.n;
import c.d.b.d.a.g.r;
import app.phrases.ui.PhrasebookCategoryAdapter;
import app.listeners.ConsentFormHandler;
import app.listeners.FlagReadListener;
import app.listeners.OpenVocabularyClickListener;
import app.listeners.MoreAppsClickListener;
import app.listeners.ReviewFlowListener;
import app.listeners.ConsentListener;
import app.phrases.prefs.PreferenceStore;
import app.data.realm.model.PhrasebookCategory;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivovik.learnicelandicfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnicelandicfree.Utils.SimpleTextView;

import d.a.o;
import d.a.s;
import d.a.z;

import io.realm.RealmQuery;
import io.realm.exceptions.RealmError;
import io.realm.internal.OsObjectStore;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Home screen showing the phrasebook categories in a three-column grid. Its settings live in the
 * "PHRASEBOOK_APP" preferences, and the review prompt, ads and consent are started from here.
 */
public class MainActivity extends h {

    public static final int DEFAULT_INDEX = 0;
    public o realm;
    public PhrasebookCategoryAdapter adapter;
    public final Context context = this;
    public PreferenceStore prefs;
    public ConsentForm consentForm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        s(toolbar);

        // Request an in-app review once the saved rate time has passed

        Calendar calendar = Calendar.getInstance();
        // RATE_TIME defaults to 0, which every real time exceeds. So the review request also runs
        // on the very first launch, because onResume stores the 48-hour mark only after onCreate.
        long now = (long) calendar.getTimeInMillis();
        long saved = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getLong("RATE_TIME", 0);

        if (now > saved) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Context context = this;
                c.d.b.c.a_2.m(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.DONT_KILL_APP);
                Context applicationContext = context.getApplicationContext();
                // Falls back to the activity itself when no application context is returned.
                Context targetContext = applicationContext != null ? applicationContext : context;
                g reviewManager = new g(targetContext);
                c_2 manager = new c_2(reviewManager);
                g service = manager.a;
                g.a.b(4, "requestInAppReview (%s)", new Object[]{service.c_4});
                n taskSource = new n();
                service.b.a(new e(service, taskSource, taskSource));
                r task = taskSource.a;
                ReviewFlowListener reviewFlowListener = new ReviewFlowListener(this, manager);
                task.getClass();
                Executor executor = c.d.b.d.a.g.e.a;
                task.b.a(new c.d.b.d.a.g.g<>(executor, reviewFlowListener));
                task.c();
            }

        }

        // Initialize the Mobile Ads SDK

        prefs = new PreferenceStore();
        FlagReadListener listener = FlagReadListener.instance;
        dn2 instance = dn2.e();
        // There are three cases under this lock. If e_3 is set, the listener is only queued in b.
        // If f is set, it is called at once with instance.a(). Otherwise this call starts the
        // setup.
        synchronized (instance.c_4) {
            if (instance.e_3) {
                dn2.e().b.add(listener);
            } else if (instance.f) {
                listener.a(instance.a());
            } else {
                // Set before any setup step, so a call arriving meanwhile only queues its listener
                // instead of starting a second setup.
                instance.e_3 = true;
                dn2.e().b.add(listener);
                try {
                    if (ka.a == null) {
                        ka.a = new ka();
                    }
                    ka.a.a(this, null);
                    instance.d(this);
                    instance.d.o1(instance.new a_2(null));
                    instance.d.A3(new qa());
                    instance.d.t0();
                    instance.d.G6(null, new c.d.b.b.c.b_2(new cn2(instance, this)));
                    c0.a(this);
                    if (!((Boolean) ok2.a.g.a(c0.M2)).booleanValue() && !instance.b().endsWith("0")) {
                        d_2.r1("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        instance.i = new en2(instance);
                        yj.a.post(new fn2(instance, listener));
                    }
                } catch (RemoteException e) {
                    d_2.h1("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        dn2 instance2 = dn2.e();
        instance2.getClass();
        synchronized (instance2.c_4) {
            // Setting the volume needs d to be non-null, which the setup above provides.
            Assertions.checkState(instance2.d != null, "MobileAds.initialize() must be called prior to setting the app volume.");
            try {
                // Half volume, on the 0 to 1 scale.
                instance2.d.I3(0.5f);
            } catch (RemoteException e2) {
                d_2.d1("Unable to set app volume.", e2);
            }
        }

        // Open vocabulary button

        TextView tv = (TextView) this.findViewById(R.id.vocabularyTextView);
        tv.setOnClickListener(new OpenVocabularyClickListener(this));

        // Apply the saved font size, 20 when none is saved

        float size = prefs.getFontSize(this);

        // A stored 0 counts as no saved size.
        if (size == 0) {
            SimpleTextView.setGlobalSize((float) 20.0);
        } else {
            SimpleTextView.setGlobalSize(prefs.getFontSize(this));
        }

        // Create list with realm base

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        o.h(getBaseContext());
        // This configuration must stay identical to the one in MainVocabulary, since both open
        // complete.realm.
        s config = new s.a_2(d.a.a_2.b).b("complete.realm").e(2).d(new BundledRealmModule()).c();
        try {
            realm = o.g(config);
        } catch (RealmError error) {
            // Only a "Permission denied" failure is recovered. Any other RealmError propagates.
            if (!error.getMessage().contains("Permission denied")) {
                throw error;
            }
            // Delete the unreadable realm file and open it again
            AtomicBoolean deleted = new AtomicBoolean(true);
            d.a.c_2 deleteCallback = new d.a.c_2(config, deleted);
            // A false result means the file is held by an open instance. That is reported, not
            // retried.
            if (!OsObjectStore.nativeCallWithLock(config.e, deleteCallback)) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: "
                        + config.e);
            }
            deleted.get();
            // A second failure here is not caught.
            realm = o.g(config);
        }
        realm.a();
        o realmInstance = realm;
        realmInstance.b();
        z categories = new RealmQuery(realmInstance, PhrasebookCategory.class).c();
        realm.c();
        // Kept in a field because onResume refreshes this adapter on every resume.
        adapter = new PhrasebookCategoryAdapter(categories, this);
        recyclerView.setLayoutManager(new GridLayoutManager( getBaseContext(),3));
        recyclerView.setAdapter(adapter);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new MoreAppsClickListener(this));
    }

    /**
     * Runs after onCreate, so adapter and prefs are already set.
     */
    @Override
    public void onResume() {
        super.onResume();

        prefs.putString(context, "FOREIGN_LANGUAGE", "is");

        // Set nightmode or daymode

        if (prefs.getThemeName(context).equals("light")) {
            // Only the exact name "light" selects 1. Any other value, including an unknown one,
            // selects 2.
            j.y(1);
        } else {
            j.y(2);
        }

        // First start setup

        SharedPreferences sharedPreferences = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
        // A missing key counts as a first start.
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
            // The position in this list is stored as LANGUAGE_CODE_INDEX and indexes the
            // vocabularyTitleText and appName arrays. The order must match those arrays, and new
            // codes go in all three at the same index. For example, "de" is index 19.
            List languageList = Arrays.asList(availableLanguage);

        // Set default device language

            int position = DEFAULT_INDEX;
            // An unlisted device language keeps index 0, which is "en".
            if(languageList.contains(Locale.getDefault().getLanguage())) {
                position = languageList.indexOf(Locale.getDefault().getLanguage());
            }

        // Android reports legacy codes for Hebrew and Indonesian

            if ( Locale.getDefault().getLanguage().equals("iw")) {
                // The legacy code "iw" gives 22 and "in" gives 26.
                position = languageList.indexOf("he");
            }
            if ( Locale.getDefault().getLanguage().equals("in")) {
                position = languageList.indexOf("id");
            }

            // Written before the title lookups below. apply() updates the in-memory values at
            // once, so those reads already see it.
            getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit().putInt("LANGUAGE_CODE_INDEX", position).apply();

        // Specify saved/default index of language-data

            String language = availableLanguage[position];

        // Save parameters

            getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit().putString ("NATIVE_LANGUAGE", language).apply();
            getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit().putBoolean("FIRST_START", false).apply();
            Calendar calendar = Calendar.getInstance();
            // The review is then requested in the first onCreate after now plus 48 hours.
            calendar.add(Calendar.HOUR,48);
            saveRateTime(context, calendar.getTimeInMillis());
            sharedPreferences.edit().putString("SEARCH_PHRASEBOOK_FOREIGN", "lanIs").apply();
            sharedPreferences.edit().putString("SEARCH_PHRASEBOOK_FOREIGN_ROM", "lanIs").apply();
            sharedPreferences.edit().putString("SEARCH_VOCABULARY_FOREIGN", "vocLanIs").apply();
            sharedPreferences.edit().putString("SEARCH_VOCABULARY_FOREIGN_ROM", "vocLanIs").apply();
            // First start ends in Settings. The consent branch runs only on later resumes.
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        } else {

        // Consent handling for ads

            // Request an update of the consent information
            ConsentInformation consentInformation = ConsentInformation.d(context);
            String[] publisherIds = {"pub-0000000000000000"};
            ConsentListener consentListener = new ConsentListener(this);
            String TAG = "ConsentInformation";
            if (consentInformation.g()) {
                String message = "This request is sent from a test device.";
                Log.i(TAG, message);
            } else {
                String deviceId = consentInformation.c();
                String prefix = "Use ConsentInformation.getInstance(context).addTestDevice(\"";
                String id = deviceId;
                String suffix = "\") to get test ads on this device.";
                String message = prefix + id + suffix;
                Log.i(TAG, message);
            }
            new ConsentInformation.ConsentInfoUpdateTask(
                    "https://adservice.google.com/getconfig/pubvendors",
                    consentInformation,
                    Arrays.asList(publisherIds),
                    consentListener).execute();
            // Show the consent form while no consent status is saved
            if (ConsentInformation.d(context).f()) {
                SharedPreferences prefs2 = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
                // "NULL" is the marker for no saved status, so the form is shown only until a
                // status is stored.
                String selectConsent = prefs2.getString("CONSENT_STATUS", "NULL");
                if (selectConsent.equals("NULL")) {
                    URL privacyUrl = null;
                    try {
                        privacyUrl = new URL("http://privacy.example/privacy-policy/");
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    ConsentForm.Builder consentFormBuilder = new ConsentForm.Builder(context, privacyUrl);
                    consentFormBuilder.h(new ConsentFormHandler(this)).j().i().g();
                    consentForm = new ConsentForm(consentFormBuilder, null);
                    consentForm.g();
                }
            }
        }

        // Refresh data

        adapter.notifyDataSetChanged();

        // Vocabulary text selecting method

        TextView tv = (TextView) this.findViewById(R.id.vocabularyTextView);
        // Defaults to 0 when nothing is saved. It must lie within the vocabularyTitleText array.
        int numberCode = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", DEFAULT_INDEX);
        tv.setText(getResources().getStringArray(R.array.vocabularyTitleText)[numberCode]);

        // App title change

        b.b.c.a_2 actionBar = o();
        actionBar.getClass();
        // The same index chooses the title from appName, so it must also lie within that array.
        int appNameNumberCode = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", DEFAULT_INDEX);
        actionBar.o(getResources().getStringArray(R.array.appName)[appNameNumberCode]);

        String lang = prefs.getString(context,"NATIVE_LANGUAGE");
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // From API 17, setLocale is used with the lower-cased code. Older versions set the locale
        // field directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(new Locale(lang.toLowerCase()));
        }else{
            config.locale = locale;
        }
        // Changes only this Resources object. It runs on every resume so a changed NATIVE_LANGUAGE
        // takes effect.
        resources.updateConfiguration(config, dm);

    }

    // Call the menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the instance opened in onCreate.
        realm.close();
    }

    // Menu items selecting conditions

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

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
        // The chosen activity is started, and the item is still passed to super.
        return super.onOptionsItemSelected(item);
    }

    // Save the time after which a review is requested

    public void saveRateTime(Context c, long cal) {

        // Milliseconds since the epoch, compared with Calendar time in onCreate.
        c.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit().putLong("RATE_TIME", cal).apply();

    }

    // Back presses are delegated instead of finishing the activity

    @Override
    public void onBackPressed() {
        BackPressHandler.handle(this);
    }
}
