/*
 * Shows the phrases that match the text passed in the "SearchQuery" intent extra, using the same
 * bundled Realm database and PhrasebookAdapter as the phrasebook list. onCreate sets a title
 * chosen by the saved language index, loads a banner ad, runs queryResults() and hands the
 * results, a new player and the opened realm to the adapter. queryResults() joins two
 * case-insensitive exact matches with OR, over field names read from PreferenceStore. Playback
 * stops on pause, and the realm, player and ad view are released in onDestroy.
 */
package com.mivovik.learnicelandicfree;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ads.util.AdUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import app.phrases.ui.PhrasebookAdapter;
import com.mivovik.learnicelandicfree.RealmObjects.BundledRealmModule;
import app.data.realm.model.Phrasebook;
import app.phrases.prefs.PreferenceStore;
import com.mivovik.learnicelandicfree.Utils.SimpleTextView;

import io.realm.BaseRealm;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.TableQuery;

public class SearchActivity extends AppCompatActivity {

    public PhrasebookAdapter resultsAdapter;
    public Realm realm;
    public Context context = this;
    public PreferenceStore searchPreferences = new PreferenceStore();
    public ExoPlayer player;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            adView = findViewById(R.id.adView);
            // The saved index, default 0, picks the title from the searchActivityTitleText string
            // array.
            int select = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
            getSupportActionBar().setTitle(context.getResources().getStringArray(R.array.searchActivityTitleText)[select]);
            loadAds();

            RecyclerView recyclerView = findViewById(R.id.rv);
            player = new SimpleExoPlayer.Builder(context).build();
            // queryResults() runs first and sets realm before the realm argument is read. The
            // empty callback means adapter actions trigger nothing here, since this screen has no
            // auto-play.
            resultsAdapter = new PhrasebookAdapter(queryResults(), player, this, realm, new PhrasebookAdapter.PhraseActionListener() {
                @Override
                public void onAction() {
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            recyclerView.setAdapter(resultsAdapter);

        } catch (IllegalArgumentException exception) {
            // If any step above throws IllegalArgumentException, the steps after it are skipped,
            // so for example the adapter may never be attached, and only a short "Error" toast
            // appears.
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
        if (player != null) player.release();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int savedSize = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 20);
        if (savedSize == 0) {
            savedSize = 20;
        } else {
            savedSize = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 20);
        }
        SimpleTextView.setGlobalSize(savedSize);
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        if (player != null) player.stop(false);
    }

    public final void loadAds() {
        AdRequest request;
        String status = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getString("CONSENT_STATUS", "NULL");
        // Uses the same consent rule as the phrasebook list, but here only for the banner. No
        // interstitial is loaded.
        if (status.equals("NON_PERSONALIZED")) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder builder = AdUtils.requestBuilder(AdMobAdapter.class, extras);
            request = new AdRequest(builder);
            adView.loadAd(request);
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            request = new AdRequest(builder);
            adView.loadAd(request);
        }
    }

    public final RealmResults<Phrasebook> queryResults() {
        String q = getIntent().getStringExtra("SearchQuery");
        // These two preference values are field names, not search text. They choose which
        // Phrasebook fields the query compares.
        String CATEGORY_SEARCH_PARAMETER = searchPreferences.getString(context, "SEARCH_PHRASEBOOK");
        String CATEGORY_LANGUAGE_SEARCH_PARAMETER = searchPreferences.getString(context, "SEARCH_PHRASEBOOK_FOREIGN");
        Realm.init(getBaseContext());
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        builder.assetFile("complete.realm");
        builder.schemaVersion(2L);
        builder.modules(new BundledRealmModule());
        RealmConfiguration config = builder.build();
        // A new instance is opened on each call, with no check for one already open. onDestroy
        // closes it.
        realm = Realm.getInstance(config);
        realm.beginTransaction();
        RealmResults<Phrasebook> results;
        realm.checkIfValid();
        RealmQuery<Phrasebook> query = new RealmQuery<>(realm, Phrasebook.class);
        // equalTo matches whole field values, ignoring case, not substrings. A query "takk"
        // matches a field holding "Takk" but not "Takk fyrir".
        query.equalTo(CATEGORY_SEARCH_PARAMETER, q, Case.INSENSITIVE);
        // match either the native or the foreign field
        query.realm.checkIfValid();
        TableQuery tableQuery = query.query;
        // nativeOr on the underlying TableQuery puts an OR between the first condition and the
        // next. A row therefore matches if either field equals the query. Setting queryValidated
        // to false makes Realm check the query again before findAll.
        tableQuery.nativeOr(tableQuery.nativePtr);
        tableQuery.queryValidated = false;
        query.equalTo(CATEGORY_LANGUAGE_SEARCH_PARAMETER, q, Case.INSENSITIVE);
        results = query.findAll();
        realm.commitTransaction();
        return results;
    }

}
