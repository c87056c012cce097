/*
 * Shows the phrases of one category from a bundled Realm database in a RecyclerView, with a banner
 * ad, an interstitial ad and one ExoPlayer that the adapter also uses. loadPhrases() opens the
 * Realm if needed and queries it. onCreate calls it before handing realm to the adapter, and the
 * playback listener calls it again after each clip to get the current list size. Auto-play runs as
 * a loop: the toolbar button or a finished clip posts a PhrasebookAutoOpenTask one second later,
 * and each STATE_ENDED event either posts the next step or ends the loop through setAutoPlay().
 * Pausing, searching and the adapter's action callback all turn auto-play off.
 */
package com.mivovik.learnicelandicfree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ads.util.AdUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import app.listeners.PhrasebookAutoOpenTask;
import app.phrases.ui.PhrasebookAdapter;
import com.mivovik.learnicelandicfree.RealmObjects.BundledRealmModule;
import app.data.realm.model.Phrasebook;
import com.mivovik.learnicelandicfree.Utils.SimpleTextView;

import io.realm.BaseRealm;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * Lists the phrases of the saved category and can auto-play them one after another. The adapter's
 * isAutoPlay field is the auto-play flag.
 */
public class PhrasebookActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public PhrasebookAdapter phraseAdapter;
    /**
     * Assigned when the object is constructed, before onCreate, so it can already read shared
     * preferences there.
     */
    public Context context = this;
    public SearchView searchView;
    public MenuItem autoPlayItem;
    public ExoPlayer player;
    public Realm realm;
    public AdView adView;

    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrasebook);

        adView = findViewById(R.id.adView);
        // The category string, default "phrs_greetings", is shown unchanged as the toolbar title.
        String selectedPhraseCategory = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getString("PHRASE_CATEGORY", "phrs_greetings");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //set text on the top of the screen here
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(selectedPhraseCategory);

        String status = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getString("CONSENT_STATUS", "NULL");
        // Only the exact value "NON_PERSONALIZED" adds npa=1 to both the banner and the
        // interstitial requests. Any other value, including the default "NULL", gets plain
        // requests. Both branches create interstitialAd, so onPause can use it without a null
        // check.
        if (status.equals("NON_PERSONALIZED")) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder request = AdUtils.requestBuilder(AdMobAdapter.class, extras);
            AdRequest adRequest = new AdRequest(request);
            adView.loadAd(adRequest);
            // Prepare an interstitial ad.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.phrasebook_interstitial));
            AdUtils.loadAd(AdUtils.requestBuilder(AdMobAdapter.class, extras), interstitialAd);
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);
            adView.loadAd(adRequest);
            // Prepare an interstitial ad.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.phrasebook_interstitial));
            AdUtils.loadAd(new AdRequest.Builder(), interstitialAd);
        }

        recyclerView = findViewById(R.id.rv);
        // This one player is shared with the adapter and the listener, and is released in
        // onDestroy.
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(new PlaybackListener());

        // Java evaluates arguments left to right, so loadPhrases() opens realm before the realm
        // argument is read, and the adapter receives the open instance rather than null. Any
        // adapter action stops auto-play.
        phraseAdapter = new PhrasebookAdapter(loadPhrases(), player, this, realm, new PhrasebookAdapter.PhraseActionListener() {
            @Override
            public void onAction() {
                setAutoPlay(false);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(phraseAdapter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing realm here means any later loadPhrases() call would open a new instance.
        realm.close();
        player.release();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Drives auto-play. Only onPlayerStateChanged() acts; the other callbacks are empty or pass
     * through.
     */
    public class PlaybackListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Player.STATE_ENDED: playback ended
            if (phraseAdapter.isAutoPlay && playbackState == Player.STATE_ENDED) {
                // Phrases remain while nextPosition is below the list size, so the list scrolls
                // there and the next step is posted. The return skips the stop check below.
                if (phraseAdapter.nextPosition < loadPhrases().size()) {
                    recyclerView.scrollToPosition(phraseAdapter.nextPosition);
                    // new Handler() binds to this thread's looper, so the task runs here one
                    // second later, which leaves a pause between phrases. It receives this
                    // activity.
                    new Handler().postDelayed(new PhrasebookAutoOpenTask(PhrasebookActivity.this), 1000);
                    return;
                }
            }
            // Once the last phrase has played, auto-play turns off. For example, with 10 phrases
            // this happens when nextPosition is 10.
            if (phraseAdapter.isAutoPlay && playbackState == Player.STATE_ENDED && phraseAdapter.nextPosition == loadPhrases().size()) {
                setAutoPlay(false);
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Player.EventListener.super.onIsPlayingChanged(isPlaying);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Player.EventListener.super.onRepeatModeChanged(repeatMode);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Player.EventListener.super.onTimelineChanged(timeline, reason);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onSeekProcessed() {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelections) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing key gives 20, and a stored 0 is also replaced by 20. Any other stored value is
        // used as is, so a saved 24 gives 24.
        int savedSize = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 20);
        if (savedSize == 0) {
            savedSize = 20;
        } else {
            savedSize = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 20);
        }
        SimpleTextView.setGlobalSize(savedSize);
        // onPause clears the flag without touching the icon, so the icon is reset here to match.
        if (autoPlayItem != null) autoPlayItem.setIcon(R.drawable.theme_all_auto_play);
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

        // stop(false) halts the clip without resetting the player. Clearing the flag directly
        // skips setAutoPlay(), so the icon is left for onResume to reset.
        if (player != null) player.stop(false);
        if (phraseAdapter.isAutoPlay) {
            phraseAdapter.isAutoPlay = false;
        }

        // The interstitial shows only when the activity is closing and the ad has finished
        // loading. Going to the background or a configuration change does not show it.
        if (isFinishing() && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps items from doubling if the menu is built again. autoPlayItem is
        // kept so setAutoPlay() can swap its icon.
        menu.clear();
        getMenuInflater().inflate(R.menu.search_menu, menu);
        autoPlayItem = menu.findItem(R.id.autoPlay);
        MenuItem item = menu.findItem(R.id.menuSearch);
        searchView = (SearchView) item.getActionView();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.autoPlay) {
            // The button toggles: when off, auto-play resumes from nextPosition; when on, it
            // stops.
            if (!phraseAdapter.isAutoPlay) {
                setAutoPlay(true);

                // Scrolling happens before the first step is posted, so the phrase about to play
                // is brought into view.
                recyclerView.scrollToPosition(phraseAdapter.nextPosition);
                // If nextPosition is already at the end, nothing is left to play and the flag goes
                // straight back off.
                if (phraseAdapter.nextPosition < loadPhrases().size()){
                    final Handler handler = new Handler();
                    handler.postDelayed(new PhrasebookAutoOpenTask(this), 1000);
                } else {
                    setAutoPlay(false);
                }
            } else {
                setAutoPlay(false);
            }
        } else if (i == R.id.menuSearch) {
            // Each time the search item is selected, a new listener replaces the previous one on
            // searchView.
            if (phraseAdapter.isAutoPlay) setAutoPlay(false);
            // Only onQueryTextSubmit() starts a search. Auto-play is stopped first so it does not continue behind
            // SearchActivity.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String queryText) {
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String queryText) {
                    if (phraseAdapter.isAutoPlay) setAutoPlay(false);
                    Intent intent = new Intent(PhrasebookActivity.this, SearchActivity.class);
                    intent.putExtra("SearchQuery", queryText);
                    startActivity(intent);
                    // Returning false leaves the SearchView's own submit handling in place after
                    // SearchActivity is started.
                    return false;
                }
            });
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Opens the bundled "complete.realm" into realm on the first call, and again only once it is
     * closed. Returns either the favorites or the phrases of the saved category.
     */
    public final RealmResults<Phrasebook> loadPhrases() {
        RealmResults<Phrasebook> phraseRealmResults;
        // The key "PHR_CATEGORY" chooses the query. The value "phrs_favorites" selects favorites
        // from every category. Any other value must match phrasebookCategory exactly, with case,
        // so the default "phrs_greetings" selects only that category.
        String selectedCategory = getBaseContext().getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getString("PHR_CATEGORY", "phrs_greetings");
        // The configuration is rebuilt on every call from the asset file, schema version 2 and the
        // bundled module. It is only used when no open instance exists.
        Realm.init(getBaseContext());
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        builder.assetFile("complete.realm");
        builder.schemaVersion(2L);
        builder.modules(new BundledRealmModule());
        RealmConfiguration config = builder.build();
        // The open instance is reused, so the repeated calls from the playback listener do not
        // open new Realms.
        if (realm == null || realm.isClosed()) realm = Realm.getInstance(config);
        // The queries run inside a write transaction that is committed before returning. The
        // RealmResults stay usable while realm stays open.
        realm.beginTransaction();
        if (selectedCategory.equals("phrs_favorites")) {
            realm.checkIfValid();
            RealmQuery<Phrasebook> query = new RealmQuery<>(realm, Phrasebook.class);
            query.equalTo("isFavorite", Boolean.TRUE);
            phraseRealmResults = query.findAll();
        } else {
            realm.checkIfValid();
            RealmQuery<Phrasebook> query = new RealmQuery<>(realm, Phrasebook.class);
            query.equalTo("phrasebookCategory", selectedCategory, Case.SENSITIVE);
            phraseRealmResults = query.findAll();
        }
        realm.commitTransaction();
        return phraseRealmResults;
    }

    /**
     * The current clip stops both when auto-play turns on and when it turns off, so starting
     * auto-play cuts off a phrase that is playing. The icon swap relies on autoPlayItem, which
     * onCreateOptionsMenu sets.
     */
    public void setAutoPlay(boolean value) {
        phraseAdapter.isAutoPlay = value;
        if (player != null) player.stop(false);

        if (value) {
            autoPlayItem.setIcon(R.drawable.theme_all_stop_auto_play);
        } else {
            autoPlayItem.setIcon(R.drawable.theme_all_auto_play);

        }
    }

}
