/*
 * Shows the vocabulary rows that match a search text passed in the launching intent, in a
 * RecyclerView driven by VocabularyAdapter, with a banner ad above. queryResults opens the realm
 * and runs a case-insensitive match of the text against either of two columns whose names come
 * from preferences. The adapter gets the live results, a shared ExoPlayer and the realm. The
 * lifecycle methods pause and stop the ad and player in onPause, resume them in onResume, and
 * close the realm and free the player and ad in onDestroy.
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
import app.data.realm.model.Vocabulary;

import app.phrases.ui.VocabularyAdapter;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mivovik.learnicelandicfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnicelandicfree.Utils.SimpleTextView;

import io.realm.BaseRealm;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.TableQuery;

public class VocabularySearchActivity extends AppCompatActivity {

    public Context context = this;
    public VocabularyAdapter adapter; //Word adapter
    public ExoPlayer player;
    public AdView adView; //Ad view
    /**
     * Assigned inside queryResults and closed in onDestroy.
     */
    public Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vocabulary_search);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Realm's equalTo throws IllegalArgumentException for a field name it does not know, for
        // example a bad stored search column. That case ends here with an "Error" toast and no
        // list.
        try {
            //Initialize ads and UI components
            adView = (AdView) findViewById(R.id.adView);
            getSupportActionBar().setTitle(context.getResources().getStringArray(R.array.searchActivityTitleText)[context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
            loadAd(); //Load ad
            RecyclerView rv = (RecyclerView) findViewById(R.id.rv);

            // Built before the adapter because the adapter receives it as an argument.
            player = new SimpleExoPlayer.Builder(context).build();
            // Java evaluates arguments left to right, so queryResults() runs first and assigns the
            // realm field. The realm argument is therefore the instance just opened.
            adapter = new VocabularyAdapter(queryResults(), player, this, realm, new VocabularyAdapter.PhraseListener() {
                @Override
                public void onUpdate() {

                }
            });

            LinearLayoutManager llm = new LinearLayoutManager(getBaseContext());
            rv.setLayoutManager(llm);
            rv.setAdapter(adapter);

        } catch (IllegalArgumentException e) {
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adView != null) {
            adView.pause();
        }
        // Stops playback without resetting the player, so it can still be used after the activity
        // resumes.
        if (player != null)
            player.stop(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored size of 0 and a missing key both give 20. A stored 24 gives 24.
        int textSize = getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE).getInt("TEXT_SIZE", 20) == 0 ? 20 : getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE).getInt("TEXT_SIZE", 20);
        SimpleTextView.setGlobalSize(textSize);

        if (adView != null) {
            adView.resume();
        }

    }

    public final void loadAd() {

        //Build the ad request according to the stored consent status
        AdRequest adRequest;
        // The default "NULL" string is used when no consent has been stored. Only an exact
        // "NON_PERSONALIZED" selects the restricted request.
        String consent = context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getString("CONSENT_STATUS", "NULL");
        if (consent.equals("NON_PERSONALIZED")) {

            // Make sure the app uses only non-personalized ads
            AdRequest.Builder builder = AdUtils.requestBuilder(AdMobAdapter.class, AdUtils.newBundle("npa", "1"));
            adRequest = new AdRequest(builder);
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            adRequest = new AdRequest(builder);
        }

        //Load ad
        adView.loadAd(adRequest);
    }

    public final RealmResults<Vocabulary> queryResults() {

        //Get search query from the intent and the columns to search from sharedPreferences
        String query = getIntent().getStringExtra("SearchQuery");
        // Both column preferences share the same default, so when neither is set, the two OR
        // branches test one column.
        String searchColumn = context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getString("SEARCH_VOCABULARY", "ja");
        String searchForeignColumn = context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getString("SEARCH_VOCABULARY_FOREIGN", "ja");

        //Query realm for words
        Realm.init(getBaseContext());
        RealmConfiguration.Builder config = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        config.assetFile("complete.realm");
        config.schemaVersion(2L);
        config.modules(new BundledRealmModule());
        // Opens a new instance on every call, with no null or closed check.
        realm = Realm.getInstance(config.build());
        realm.beginTransaction();
        realm.checkIfValid();
        RealmQuery<Vocabulary> query2 = new RealmQuery<Vocabulary>(realm, Vocabulary.class);
        query2.equalTo(searchColumn, query, Case.INSENSITIVE);
        //Match either the native or the foreign column
        query2.realm.checkIfValid();
        // Reaches into Realm's internal TableQuery to insert an OR between the condition above and
        // the one added next. Clearing queryValidated makes the query validate again before
        // findAll.
        TableQuery tableQuery = query2.query;
        tableQuery.nativeOr(tableQuery.nativePtr);
        tableQuery.queryValidated = false;
        // A row matches when either column equals the query ignoring case, so "dog" matches a row
        // holding "Dog" in either column.
        query2.equalTo(searchForeignColumn, query, Case.INSENSITIVE);
        RealmResults<Vocabulary> query3 = query2.findAll();
        realm.commitTransaction();
        // The results stay live after the commit and depend on realm remaining open until
        // onDestroy.
        return query3;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
        if (player != null)
            player.release();
        if (adView != null) {
            adView.destroy();
        }
    }
}
