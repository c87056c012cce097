/*
 * Shows letters from a string-array resource in a five-column grid, with a toolbar title picked by
 * the stored language index, and stops or releases the grid adapter's player as the activity
 * pauses or ends. onCreate builds the adapter from parallel letter and sound arrays. onPause stops
 * playback and onDestroy releases the player, each only when adapter.player is non-null.
 */
package com.mivovik.learnicelandicfree;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.phrases.ui.AlphabetAdapter;

public class AlphabetActivity extends AppCompatActivity {

    public Context context = this;
    public AlphabetAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet);
        Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Same lookup as in TitleStrings: the default index 0 picks the first title, and an index
        // past the array's end throws.
        int languageCode = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
        getSupportActionBar().setTitle(context.getResources().getStringArray(R.array.alphabetActivityTitleText)[languageCode]);

        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);

        String[] letters = getResources().getStringArray(R.array.alphabetListText);
        String[] sounds = getResources().getStringArray(R.array.alphabetSoundList);

        adapter = new AlphabetAdapter(letters, sounds, this);
        rv.setLayoutManager(new GridLayoutManager(getBaseContext(), 5));
        rv.setAdapter(adapter);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // adapter is assigned in onCreate, so this callback relies on onCreate having finished.
        if (adapter.player != null) {
            adapter.player.stop(false);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Release happens only here, so a paused activity keeps its player ready for the next tap.
        if (adapter.player != null) {
            adapter.player.release();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
