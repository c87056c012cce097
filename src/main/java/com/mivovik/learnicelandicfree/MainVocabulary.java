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

import d.a.o;
import d.a.s;
import d.a.z;

import io.realm.RealmQuery;

/**
 * Grid of vocabulary categories read from complete.realm. Unlike MainActivity, a failure to open
 * the file is not handled here.
 */
public class MainVocabulary extends AppCompatActivity {

    public o realm;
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
        // The index defaults to 0 and must lie within the vocabularyTitleText array.
        actionBar.setTitle(context.getResources().getStringArray(R.array.vocabularyTitleText)[context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", MainActivity.DEFAULT_INDEX)]);

        // Create list with Realm base

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        o.h(getBaseContext());
        // Must match the configuration in MainActivity, since both open the same file.
        realm = o.g(new s.a_2(d.a.a_2.b).b("complete.realm").e(2).d(new BundledRealmModule()).c());
        realm.a();
        o realmInstance = realm;
        realmInstance.b();
        z categories = new RealmQuery(realmInstance, VocabularyCategory.class).c();
        realm.c();
        VocabularyCategoryAdapter adapter = new VocabularyCategoryAdapter(categories, this);
        recyclerView.setLayoutManager(new GridLayoutManager( getBaseContext(),3));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        // Each onCreate opens its own instance, and it is released here.
        super.onDestroy();

        // Realm close

        realm.close();
    }
}
