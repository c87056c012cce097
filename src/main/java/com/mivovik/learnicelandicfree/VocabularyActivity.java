/*
 * Shows the vocabulary words of one category from a bundled Realm database, either one card at a
 * time or as a scrolling list, plays each word's bundled MP3 through ExoPlayer, and loads banner
 * and interstitial ads. loadWords queries the category again on every call and opens the shared
 * realm field. onCreate builds the adapter from that result. The buttons, swipes and player
 * listener all move the shared currentIndex and then call showWord and playWord. Auto-play state
 * lives in adapter.isAutoPlay and is switched through setAutoPlay. The player's end-of-playback
 * event either advances to the next card or, in list mode, schedules VocabularyAutoOpenTask.
 */
package com.mivovik.learnicelandicfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ads.util.AdUtils;
import app.phrases.ui.VocabularyAdapter;
import app.data.realm.model.Vocabulary;
import app.listeners.ActivityItemsProvider;
import app.listeners.VocabularyAutoOpenTask;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.WordFormatter;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mivovik.learnicelandicfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnicelandicfree.Utils.SimpleTextView;

import io.realm.BaseRealm;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class VocabularyActivity extends AppCompatActivity {

    /**
     * False shows the single-word card in imageContainer and true shows the RecyclerView; the flag
     * picks which auto-play path onOptionsItemSelected and the player listener take.
     */
    public boolean listMode = false;

    public ImageView wordBackButton;
    public ImageView wordNextButton;
    public TextView nativeWordView;
    public TextView foreignWordView;
    public PreferenceStore preferences;
    public Context context = this;
    public WordFormatter wordFormatter = new WordFormatter();
    /**
     * Position of the card word, shared by the buttons, swipes, favorites and auto play; each of
     * them bound-checks it against the word count before moving it.
     */
    public int currentIndex = 0;
    public ImageView playSoundButton;
    public Toolbar toolbar;
    public RelativeLayout imageContainer;
    public ExoPlayer player;
    public RecyclerView recyclerView;
    public VocabularyAdapter adapter;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public ImageView favoriteImage;
    public RelativeLayout swipeLayout;
    public ImageView shareButton;
    /**
     * Starts at -1, so the first playWord call never counts as a repeat and always plays at normal
     * speed.
     */
    public int lastIndex = -1;
    /**
     * Records whether the last play of lastIndex ran at normal speed; playWord reads it to
     * alternate speeds.
     */
    public Boolean normalSpeed = true;
    /**
     * Drawable names for the frame behind the foreign word; onCreate picks one by the stored frame
     * index, which must lie from 0 to 5.
     */
    public String[] imageFrames = new String[]{
            "imageframe0",
            "imageframe1",
            "imageframe2",
            "imageframe3",
            "imageframe4",
            "imageframe5"
    };
    /**
     * Assigned only in onCreateOptionsMenu, which is why onResume checks it for null.
     */
    public MenuItem autoPlayMenuItem;
    /**
     * Opened lazily by loadWords and closed in onDestroy.
     */
    public Realm realm;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary);
        preferences = new PreferenceStore();
        recyclerView = findViewById(R.id.rv);
        wordBackButton = findViewById(R.id.wordBack);
        wordNextButton = findViewById(R.id.wordNext);
        imageContainer = findViewById(R.id.imageView);
        nativeWordView = findViewById(R.id.nativeWord);
        foreignWordView = findViewById(R.id.foreignWord);
        toolbar = findViewById(R.id.toolbar);
        playSoundButton = findViewById(R.id.playSound);
        adView = findViewById(R.id.adView);
        favoriteImage = findViewById(R.id.favoriteImage);
        swipeLayout = findViewById(R.id.swipeLayout);
        shareButton = findViewById(R.id.shareButton);

        SharedPreferences sharedPreferences = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);

        // When no status is stored the default string "NULL" is returned, and that takes the
        // personalized branch below.
        String adConsent = sharedPreferences.getString("CONSENT_STATUS", "NULL");

        if (adConsent.equals("NON_PERSONALIZED")) {
            // Request non-personalized ads only
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest adRequest = new AdRequest(AdUtils.requestBuilder(AdMobAdapter.class, extras));
            adView.loadAd(adRequest);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.vocabulary_int));
            AdUtils.loadAd(AdUtils.requestBuilder(AdMobAdapter.class, extras), interstitialAd);
        } else {
            // Plain builder without extras; both branches load the banner and set up the same
            // interstitial unit.
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            adView.loadAd(adRequest);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.vocabulary_int));
            AdUtils.loadAd(new AdRequest.Builder(), interstitialAd);
        }
        String category = preferences.getString(context, "VOCABULARY_CATEGORY");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(category);
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(new VocabularyActivity.PlayerEventListener());
        // Java evaluates arguments left to right, so loadWords() runs first and opens realm before
        // the realm field is passed in. The listener turns auto play off whenever the adapter
        // reports an update.
        adapter = new VocabularyAdapter(loadWords(), player, this, realm, new VocabularyAdapter.PhraseListener() {
            @Override
            public void onUpdate() {
                setAutoPlay(false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(adapter);
        wordBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back pre-decrements and then plays. For example, index 2 shows and plays index
                // 1, and at index 0 the tap does nothing.
                if (currentIndex > 0) {
                    if (adapter.isAutoPlay) {
                        setAutoPlay(false);
                    }
                    showWord(--currentIndex);
                    playWord(loadWords().get(currentIndex).getSound(), currentIndex);
                }
            }
        });
        wordNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next moves only when a later word exists; with 5 words, the tap does nothing at
                // index 4.
                if (currentIndex < loadWords().size() - 1) {
                    if (adapter.isAutoPlay) {
                        setAutoPlay(false);
                    }
                    showWord(++currentIndex);
                    playWord(loadWords().get(currentIndex).getSound(), currentIndex);
                }
            }
        });
        playSoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptiness is checked on adapter.words, but the sound comes from a fresh
                // loadWords result at the same index.
                if (adapter.words.size() > 0) {
                    if (adapter.isAutoPlay) {
                        setAutoPlay(false);
                    }
                    playWord(loadWords().get(currentIndex).getSound(), currentIndex);
                }
            }
        });
        // An empty category leaves both text views blank instead of calling showWord(0) on an
        // empty list.
        if (loadWords().size() > 0) {
            showWord(0);
        } else {
            clearWords();
        }
        // The frame drawable is resolved by name at runtime and used as the foreign word's
        // background.
        int resId = getResources().getIdentifier(imageFrames[preferences.getFrameIndex(context)], "drawable", getPackageName());
        foreignWordView.setBackgroundResource(resId);
        final GestureDetector gestureDetector = new GestureDetector(new SwipeGestureListener());
        View.OnTouchListener gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true consumes every touch, so the detector receives the full down,
                // move and up sequence it needs to report a fling.
                return true;
            }
        };
        foreignWordView.setOnTouchListener(gestureListener);
        swipeLayout.setOnTouchListener(gestureListener);
        favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (preferences.getString(getBaseContext(), "VCB_CATEGORY").equals("cat_voc_favorites")) {
                    // Trace: at index 2 the card steps back to index 1; at index 0 with words left
                    // it stays at 0 and shows the new first word; with no words left it falls
                    // through to clearWords.
                    if (adapter.words.size() > 0) {
                        realm.beginTransaction();
                        adapter.words.get(currentIndex).setFavorite(!adapter.words.get(currentIndex).isFavorite());
                        realm.commitTransaction();
                        // The word leaves the favorites list, so step back to the previous one
                        if (currentIndex != 0 || adapter.words.size() != 0) {
                            if (currentIndex != 0) {
                                currentIndex--;
                            }
                            showWord(currentIndex);
                            return;
                        }
                    }
                    clearWords();
                } else {
                    // Outside favorites the word stays in the list, so only the heart icon is
                    // swapped to match the new state, inside the same transaction.
                    realm.beginTransaction();
                    adapter.words.get(currentIndex).setFavorite(!adapter.words.get(currentIndex).isFavorite());
                    if (adapter.words.get(currentIndex).isFavorite()) {
                        favoriteImage.setImageResource(R.drawable.theme_all_favorite_red);
                    } else {
                        favoriteImage.setImageResource(R.drawable.theme_all_favorite_black);
                    }
                    realm.commitTransaction();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isAutoPlay) {
                    setAutoPlay(false);
                }
                // Shares the visible text, foreign word on the first line and native word on the
                // second, with any app that handles a plain-text ACTION_SEND.
                String shareData = foreignWordView.getText().toString() +
                        "\n" + nativeWordView.getText().toString();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareData);
                sendIntent.setType("text/plain");
                context.startActivity(sendIntent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vocabulary_menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.menuSearch);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        autoPlayMenuItem = menu.findItem(R.id.autoPlay);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing; a search runs only on submit.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting stops auto play and hands the query to VocabularySearchActivity under
                // the "SearchQuery" extra. Returning false leaves the SearchView's default
                // handling in place.
                setAutoPlay(false);
                Intent intent = new Intent(VocabularyActivity.this, VocabularySearchActivity.class);
                intent.putExtra("SearchQuery", query);
                startActivity(intent);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.autoPlay:
                if (listMode) {
                    // List mode resumes from adapter.nextPosition, scrolls it into view and opens
                    // it after 1000 ms. Once nextPosition has reached the word count, the item
                    // only turns auto play off.
                    if (!adapter.isAutoPlay && adapter.nextPosition < loadWords().size()) {
                        setAutoPlay(true);
                        recyclerView.scrollToPosition(adapter.nextPosition);
                        new Handler().postDelayed(new VocabularyAutoOpenTask(this), 1000);
                    } else {
                        setAutoPlay(false);
                    }
                } else {
                    if (!adapter.isAutoPlay) {
                        // Card mode starts only before the last word; with 5 words, nothing
                        // happens at index 4. It plays the current word, and PlayerEventListener
                        // advances after each sound ends.
                        if (currentIndex < loadWords().size() - 1) {
                            setAutoPlay(true);
                            playWord(loadWords().get(currentIndex).getSound(), currentIndex);
                        }
                    } else {
                        setAutoPlay(false);
                    }
                }
                break;
            case R.id.menuVocList:
                if (adapter.isAutoPlay) {
                    setAutoPlay(false);
                }
                // Going back to the card clamps currentIndex because the list may have shrunk. For
                // example, 3 words left and index 5 gives index 2.
                if (listMode) {
                    imageContainer.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                    if (adapter.words.size() == 0) {
                        clearWords();
                    } else {
                        if (currentIndex > adapter.words.size() - 1) {
                            currentIndex = adapter.words.size() - 1;
                        }
                        showWord(currentIndex);
                    }
                    listMode = false;
                } else {
                    imageContainer.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    listMode = true;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        if (adapter.isAutoPlay) {
            // Cleared directly, so the icon is not touched here; onResume resets the icon.
            adapter.isAutoPlay = false;
        }
        if (player != null) {
            player.stop(false);
        }
        if(isFinishing()) {
            // The interstitial shows only when the activity is finishing and an ad has already
            // loaded.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoPlayMenuItem != null) {
            autoPlayMenuItem.setIcon(R.drawable.theme_all_auto_play);
        }
        int textSize;
        // A stored size of 0, or no stored size, gives 20.
        if (context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 20) == 0) {
            textSize = 20;
        } else {
            textSize = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 20);
        }
        SimpleTextView.setGlobalSize(textSize);
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * word is the sound name, resolved to the asset sound/<word>.mp3; index is used only to decide
     * the speed alternation.
     */
    public final void playWord(String word, int index) {
        if (player != null) {
            player.stop(false);
        }
        // Trace: the first play of index 3 runs at 1.0; a second play of index 3 runs at 0.6; a
        // third runs at 1.0 again. Any other index resets to 1.0.
        float playbackSpeed = 1;
        // Playing the same word again alternates between slow and normal speed
        if (index == lastIndex && normalSpeed) {
            playbackSpeed = 0.6f;
            normalSpeed = false;
        } else {
            normalSpeed = true;
        }
        lastIndex = index;
        DataSpec dataSpec = new DataSpec(Uri.parse("asset:///sound/" + word + ".mp3"), 0);
        final AssetDataSource dataSource = new AssetDataSource(context);
        try {
            // A failure to open is only printed, and preparation continues with the same data
            // source.
            dataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException e) {
            e.printStackTrace();
        }
        ActivityItemsProvider activityItemsProvider = new ActivityItemsProvider(dataSource);
        // DrmSessionManager.DUMMY applies no DRM to the local MP3 assets.
        DrmSessionManager<ExoMediaCrypto> drmSessionManager = DrmSessionManager.DUMMY;
        ProgressiveMediaSource audioSource = new ProgressiveMediaSource(dataSource.getUri(), activityItemsProvider, new DefaultExtractorsFactory(), drmSessionManager, new DefaultLoadErrorHandlingPolicy(), null, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES, null);
        // Preparing and setting playWhenReady starts playback once buffered; the later STATE_ENDED
        // reaches PlayerEventListener, which drives auto play.
        adapter.player.prepare(audioSource);
        PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
        adapter.player.setPlaybackParameters(playbackParameters);
        adapter.player.setPlayWhenReady(true);
    }

    public void setAutoPlay(boolean setting) {
        // adapter.isAutoPlay holds the auto-play state: this method is its only writer here
        // apart from onPause, and every manual navigation handler clears it through here. This
        // method expects the menu to exist already, because autoPlayMenuItem is assigned only in
        // onCreateOptionsMenu.
        adapter.isAutoPlay = setting;
        // Stops the current sound on both enable and disable; callers that enable auto play in
        // card mode start playback themselves afterwards.
        if (player != null) {
            player.stop(false);
        }
        if (!setting) {
            autoPlayMenuItem.setIcon(R.drawable.theme_all_auto_play);
        } else {
            autoPlayMenuItem.setIcon(R.drawable.theme_all_stop_auto_play);
        }
    }

    /**
     * Only onPlayerStateChanged holds logic; every other callback is empty or defers to the
     * interface default.
     */
    public class PlayerEventListener implements Player.EventListener {

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Player.EventListener.super.onTimelineChanged(timeline, reason);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Player.EventListener.super.onIsPlayingChanged(isPlaying);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Player.STATE_ENDED means the current sound has finished playing
            if (adapter.isAutoPlay && listMode) {
                // In list mode the next page is scrolled into view and opened after 1000 ms. When
                // nextPosition has reached the word count, auto play stops.
                if (playbackState == Player.STATE_ENDED && adapter.nextPosition < loadWords().size()) {
                    recyclerView.scrollToPosition(adapter.nextPosition);
                    new Handler().postDelayed(new VocabularyAutoOpenTask(VocabularyActivity.this), 1000);
                } else if (playbackState == Player.STATE_ENDED && adapter.nextPosition == loadWords().size()) {
                    setAutoPlay(false);
                }
            } else if (adapter.isAutoPlay && playbackState == Player.STATE_ENDED && currentIndex < loadWords().size() - 1
            ) {
                showWord(++currentIndex);
                playWord(loadWords().get(currentIndex).getSound(), currentIndex);
            } else if (adapter.isAutoPlay && playbackState == Player.STATE_ENDED && currentIndex == loadWords().size() - 1) {
                setAutoPlay(false);
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Player.EventListener.super.onRepeatModeChanged(repeatMode);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(
                TrackGroupArray trackGroups,
                TrackSelectionArray trackSelections) {
        }
    }

    /**
     * index must be valid in adapter.words. Language codes are read on every call, so a changed
     * setting shows on the next word displayed.
     */
    public final void showWord(int index) {
        String nativeLang = preferences.getString(context, "NATIVE_LANGUAGE");
        String foreignLang = preferences.getString(context, "FOREIGN_LANGUAGE");
        nativeWordView.setText(wordFormatter.getWord(adapter.words.get(index), nativeLang));
        foreignWordView.setText(wordFormatter.getWord(adapter.words.get(index), foreignLang));
        if (adapter.words.get(index).isFavorite()) {
            favoriteImage.setImageResource(R.drawable.theme_all_favorite_red);
        } else {
            favoriteImage.setImageResource(R.drawable.theme_all_favorite_black);
        }
    }

    /**
     * Every call reads the category again; only the first opens the realm field. The result must
     * match adapter.phrases in order and size, because callers bound-check and play sounds with this
     * list but display words from adapter.phrases using the same currentIndex.
     */
    public final RealmResults<Vocabulary> loadWords() {

            // Falls back to "phrs_greetings" when no category is stored.
            String category = getBaseContext().getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getString("VCB_CATEGORY", "phrs_greetings");
            // Realm.init and the configuration run on every call, though the configuration is used
            // only when realm is absent or closed.
            Realm.init(getBaseContext());
            RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
            // The database comes from the bundled asset complete.realm at schema version 2,
            // limited to the BundledRealmModule classes.
            configBuilder.assetFile("complete.realm");
            configBuilder.schemaVersion(2L);
            configBuilder.modules(new BundledRealmModule());
            if (realm == null || realm.isClosed()) realm = Realm.getInstance(configBuilder.build());
            RealmResults<Vocabulary> words = null;
            // The read queries run inside a transaction that commits without writing anything.
            realm.beginTransaction();
            if (category.equals("cat_voc_favorites")) {
                realm.checkIfValid();
                RealmQuery<Vocabulary> query = new RealmQuery<>(realm, Vocabulary.class);
                query.equalTo("vocIsFavorite", Boolean.TRUE);
                words = query.findAll();
            } else {
                realm.checkIfValid();
                RealmQuery<Vocabulary> query = new RealmQuery<>(realm, Vocabulary.class);
                // The category must match exactly, with case taken into account.
                query.equalTo("vocabularyCategory", category, Case.SENSITIVE);
                words = query.findAll();
            }
            realm.commitTransaction();
            return words;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the realm that loadWords opened, then frees the player and the banner.
        realm.close();
        if (player != null) {
            player.release();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A leftward fling moves to the next word: the start X minus the end X must exceed 120
            // pixels and the horizontal speed must exceed 200 pixels per second.
            if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                if (currentIndex < loadWords().size() - 1) {
                    if (adapter.isAutoPlay) {
                        setAutoPlay(false);
                    }
                    showWord(++currentIndex);
                    playWord(loadWords().get(currentIndex).getSound(), currentIndex);
                }
                return false;
            } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                if (adapter.isAutoPlay) {
                    setAutoPlay(false);
                }
                if (currentIndex > 0) {
                    showWord(--currentIndex);
                    playWord(loadWords().get(currentIndex).getSound(), currentIndex);
                }
                return false;
            }
            // Every path returns false.
            return false;
        }
    }

    /**
     * Clears the text only; the favorite icon keeps its last state.
     */
    public void clearWords() {
        nativeWordView.setText("");
        foreignWordView.setText("");
    }
}
