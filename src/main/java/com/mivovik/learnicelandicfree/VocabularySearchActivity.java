package com.mivovik.learnicelandicfree;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.h;

import app.common.ads.util.AdUtils;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import c.d.b.b.a.e;
import app.data.realm.model.Vocabulary;

import app.phrases.ui.PhraseAdapter;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.mivovik.learnicelandicfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnicelandicfree.Utils.SimpleTextView;

import d.a.o;
import d.a.s;
import d.a.z;

import io.realm.RealmQuery;
import io.realm.internal.TableQuery;

/**
 * Lists the vocabulary entries whose native or foreign column matches the "SearchQuery" intent
 * extra, with an ad shown below the list.
 */
public class VocabularySearchActivity extends h {

    public Context context = this;
    public PhraseAdapter adapter; //Phrase adapter
    public ExoPlayer adManager;
    public AdView adView; //Ad view
    public o realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vocabulary_search);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        s(toolbar);
        o().m(true);

        // If anything in this block throws IllegalArgumentException, a toast is shown and the list
        // stays without an adapter.
        try {
            //Initialize ads and UI components
            adView = (AdView) findViewById(R.id.adView);
            o().o(context.getResources().getStringArray(R.array.searchActivityTitleText)[context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
            loadAd(); //Load ad
            RecyclerView rv = (RecyclerView) findViewById(R.id.rv);

            adManager = new SimpleExoPlayer.Builder(context).build();
            // Java evaluates arguments left to right, so queryResults() has already assigned realm
            // before it is passed here.
            adapter = new PhraseAdapter(queryResults(), adManager, this, realm, new PhraseAdapter.PhraseListener() {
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
            adView.c();
        }
        if (adManager != null)
            adManager.stop(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing size defaults to 20, and a stored 0 is also treated as 20.
        int textSize = getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE).getInt("TEXT_SIZE", 20) == 0 ? 20 : getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE).getInt("TEXT_SIZE", 20);
        SimpleTextView.setGlobalSize(textSize);

        if (adView != null) {
            adView.d();
        }

    }

    /**
     * Any consent value other than "NON_PERSONALIZED", including the "NULL" default when nothing
     * is stored, produces a request with no extras.
     */
    public final void loadAd() {

        //Build the ad request according to the stored consent status
        e adRequest;
        String consent = context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getString("CONSENT_STATUS", "NULL");
        if (consent.equals("NON_PERSONALIZED")) {

            // Make sure the app uses only non-personalized ads
            e.a_2 builder = AdUtils.requestBuilder(AdMobAdapter.class, AdUtils.newBundle("npa", "1"));
            adRequest = new e(builder);
        } else {
            e.a_2 builder = new e.a_2();
            adRequest = new e(builder);
        }

        //Load ad
        adView.b(adRequest);
    }

    /**
     * Both column names come from stored preferences and default to "ja".
     */
    public final z<Vocabulary> queryResults() {

        //Get search query from the intent and the columns to search from sharedPreferences
        String query = getIntent().getStringExtra("SearchQuery");
        String searchColumn = context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getString("SEARCH_VOCABULARY", "ja");
        String searchForeignColumn = context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getString("SEARCH_VOCABULARY_FOREIGN", "ja");

        //Query realm for words
        o.h(getBaseContext());
        s.a_2 config = new s.a_2(d.a.a_2.b);
        config.b("complete.realm");
        config.e(2L);
        config.d(new BundledRealmModule());
        realm = o.g(config.c());
        realm.a();
        o realm = this.realm;
        realm.b();
        RealmQuery<Vocabulary> query2 = new RealmQuery<Vocabulary>(realm, Vocabulary.class);
        query2.a(searchColumn, query, 2);
        //Match either the native or the foreign column
        query2.b_4.b();
        TableQuery tableQuery = query2.c;
        tableQuery.nativeOr(tableQuery.d);
        tableQuery.e = false;
        query2.a(searchForeignColumn, query, 2);
        z<Vocabulary> query3 = query2.c();
        this.realm.c();
        return query3;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
        if (adManager != null)
            adManager.release();
        if (adView != null) {
            adView.a();
        }
    }
}
