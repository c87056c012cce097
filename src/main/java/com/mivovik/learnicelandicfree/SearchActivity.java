package com.mivovik.learnicelandicfree;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.h;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import c.d.b.b.a.e;
import c.d.b.b.a.i;
import app.common.ads.util.AdUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import app.phrases.ui.PhraseAdapter2;
import com.mivovik.learnicelandicfree.RealmObjects.BundledRealmModule;
import app.data.realm.model.Phrasebook;
import app.phrases.prefs.PreferenceStore;
import com.mivovik.learnicelandicfree.Utils.SimpleTextView;

import d.a.o;
import d.a.s;
import d.a.z;

import io.realm.RealmQuery;
import io.realm.internal.TableQuery;

/**
 * Shows the phrases matching the query passed in the "SearchQuery" extra.
 */
public class SearchActivity extends h {

    public PhraseAdapter2 resultsAdapter;
    public o realm;
    public Context context = this;
    public PreferenceStore searchPreferences = new PreferenceStore();
    public ExoPlayer player;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        s(toolbar);
        o().m(true);

        // An IllegalArgumentException during setup shows a short toast instead of ending the
        // activity. The list is then left without an adapter.
        try {
            adView = findViewById(R.id.adView);
            // The saved language index selects the title from searchActivityTitleText. It defaults
            // to the first entry.
            int select = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
            o().o(context.getResources().getStringArray(R.array.searchActivityTitleText)[select]);
            loadAds();

            RecyclerView recyclerView = findViewById(R.id.rv);
            player = new SimpleExoPlayer.Builder(context).build();
            // There is no auto-play here, so adapter actions need no handling.
            resultsAdapter = new PhraseAdapter2(queryResults(), player, this, realm, new PhraseAdapter2.PhraseActionListener() {
                @Override
                public void onAction() {
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            recyclerView.setAdapter(resultsAdapter);

        } catch (IllegalArgumentException exception) {
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
        if (player != null) player.release();
        i viewController = adView;
        if (viewController != null) {
            viewController.a();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int savedSize = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 20);
        // A stored size of 0 is treated as unset and becomes 20, the same as in the phrasebook
        // screen.
        if (savedSize == 0) {
            savedSize = 20;
        } else {
            savedSize = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 20);
        }
        SimpleTextView.setGlobalSize(savedSize);
        i viewController = adView;
        if (viewController != null) {
            viewController.d();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        i viewController = adView;
        if (viewController != null) {
            viewController.c();
        }
        if (player != null) player.stop(false);
    }

    /**
     * Uses the same consent rule as the phrasebook screen. "NON_PERSONALIZED" adds "npa" = "1" to
     * the request.
     */
    public final void loadAds() {
        e request;
        String status = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getString("CONSENT_STATUS", "NULL");
        if (status.equals("NON_PERSONALIZED")) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            e.a_2 builder = AdUtils.requestBuilder(AdMobAdapter.class, extras);
            request = new e(builder);
            adView.b(request);
        } else {
            e.a_2 builder = new e.a_2();
            request = new e(builder);
            adView.b(request);
        }
    }

    /**
     * Both searched field names come from preferences, so the fields matched depend on the saved
     * search settings.
     */
    public final z<Phrasebook> queryResults() {
        String q = getIntent().getStringExtra("SearchQuery");
        String CATEGORY_SEARCH_PARAMETER = searchPreferences.getString(context, "SEARCH_PHRASEBOOK");
        String CATEGORY_LANGUAGE_SEARCH_PARAMETER = searchPreferences.getString(context, "SEARCH_PHRASEBOOK_FOREIGN");
        o.h(getBaseContext());
        s.a_2 builder = new s.a_2(d.a.a_2.b);
        // This must match the configuration in PhrasebookActivity: same file, version 2 and
        // module.
        builder.b("complete.realm");
        builder.e(2L);
        builder.d(new BundledRealmModule());
        s config = builder.c();
        realm = o.g(config);
        realm.a();
        z<Phrasebook> results;
        realm.b();
        RealmQuery<Phrasebook> query = new RealmQuery<>(realm, Phrasebook.class);
        query.a(CATEGORY_SEARCH_PARAMETER, q, 2);
        // match either the native or the foreign field
        query.b_4.b();
        TableQuery tableQuery = query.c;
        tableQuery.nativeOr(tableQuery.d);
        tableQuery.e = false;
        // The second condition targets the foreign-language field. Through the OR above, a phrase
        // matches when either field matches.
        query.a(CATEGORY_LANGUAGE_SEARCH_PARAMETER, q, 2);
        results = query.c();
        realm.c();
        return results;
    }

}
