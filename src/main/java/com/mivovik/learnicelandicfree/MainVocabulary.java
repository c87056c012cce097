/*
 * Shows the vocabulary categories from the bundled Realm database in a three-column grid, with a
 * back arrow and a title chosen by the saved language index. The Realm instance is opened in
 * onCreate with the same configuration MainActivity builds and is closed in onDestroy, and the
 * adapter reads its live results while the screen is open.
 */
package com.mivovik.learnicelandicfree;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.phrases.ui.VocabularyCategoryAdapter;
import app.data.realm.model.VocabularyCategory;

import com.mivovik.learnicelandicfree.RealmObjects.BundledRealmModule;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class MainVocabulary extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy; the adapter's category results depend on it
     * staying open.
     */
    public Realm realm;
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_vocabulary);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Display back arrow

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        // Title in the native language
        ActionBar actionBar = getSupportActionBar();
        // A missing LANGUAGE_CODE_INDEX falls back to MainActivity.DEFAULT_INDEX, 0, the first
        // title in the array.
        actionBar.setTitle(context.getResources().getStringArray(R.array.vocabularyTitleText)[context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", MainActivity.DEFAULT_INDEX)]);

        // Create list with Realm base

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        Realm.init(getBaseContext());
        // Unlike MainActivity, this open has no "Permission denied" recovery, so any RealmError
        // propagates.
        realm = Realm.getInstance(new RealmConfiguration.Builder(BaseRealm.applicationContext).assetFile("complete.realm").schemaVersion(2).modules(new BundledRealmModule()).build());
        // An empty write transaction wraps the query, as in MainActivity; the live results go to
        // VocabularyCategoryAdapter.
        realm.beginTransaction();
        realm.checkIfValid();
        RealmResults categories = new RealmQuery(realm, VocabularyCategory.class).findAll();
        realm.commitTransaction();
        VocabularyCategoryAdapter adapter = new VocabularyCategoryAdapter(categories, this);
        recyclerView.setLayoutManager(new GridLayoutManager( getBaseContext(),3));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Realm close

        realm.close();
    }
}
