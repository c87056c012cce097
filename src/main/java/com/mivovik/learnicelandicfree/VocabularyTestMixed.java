/*
 * Runs a multiple-choice vocabulary quiz over one category, or the favorites, read from a bundled
 * Realm database. Questions come in shuffled order and mix three styles: foreign word with native
 * options, native word with foreign options, and audio with foreign options. onCreate shuffles row
 * positions into questionOrder and shows the first question. Each next click scores the current
 * answer with recordAnswer, then loads the next question through loadNativeQuestion or
 * loadForeignQuestion, which take their four options from pickOptions. All row lookups go through
 * queryVocabulary, which shares one Realm instance in realm until onDestroy closes it. After the
 * last question the activity lists the missed words, shows the percentage, saves a better best
 * score and may show a medal dialog.
 */
package com.mivovik.learnicelandicfree;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import app.listeners.MixedDismissListener;
import app.listeners.MixedItemsProvider;
import app.listeners.MixedNextClickListener;
import app.listeners.MixedOkClickListener;
import app.listeners.MixedPreviousClickListener;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.TitleStrings;
import app.phrases.prefs.WordFormatter;
import app.phrases.ui.ResultsAdapter;
import app.data.realm.model.Vocabulary;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mivovik.learnicelandicfree.RealmObjects.BundledRealmModule;

import io.realm.BaseRealm;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * Quiz state lives in fields shared by onCreate, the click handler and the loaders, so the order
 * in which they are updated matters.
 */
public class VocabularyTestMixed extends AppCompatActivity implements View.OnClickListener {
    /**
     * Opened lazily by queryVocabulary and closed in onDestroy; every row read during the test
     * comes from this instance.
     */
    public Realm realm;
    public WordFormatter phraseFormatter;
    public PreferenceStore preferences;
    public boolean resultsShown = false;
    /**
     * Set to false after a slow replay, so the next press of the play button on the same question
     * goes back to normal speed.
     */
    public Boolean normalSpeed = Boolean.TRUE;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public String category;
    public Context context = this;
    /**
     * One-based number of the question on screen; its row is questionOrder.get(questionNumber -
     * 1), and the next question uses position questionNumber.
     */
    public int questionNumber = 1;
    /**
     * Question number at the last audio play, or -1 before any play, so the first play of each
     * question is at normal speed.
     */
    public int lastQuestionNumber = -1;
    public String nativeLanguage;
    public String foreignLanguage;
    /**
     * Number of rows the query returned; it is both the test length and the denominator of every
     * percentage.
     */
    public int questionCount;
    /**
     * Shuffled positions 0..questionCount-1 into the query result; entry i is the row asked as
     * question i+1.
     */
    public List<Integer> questionOrder;
    public TextView foreignWordView;
    public TextView answerView1;
    public TextView answerView2;
    public TextView answerView3;
    public TextView answerView4;
    public TextView nextQuestionView;
    public TextView finishedView;
    public TextView wrongAnswersView;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    /**
     * Text of the highlighted option, compared as a string with the correct word; empty means
     * nothing is chosen, which blocks advancing except on the last question.
     */
    public String selectedAnswer = "";
    /**
     * True when the current question expects a native-language answer; recordAnswer reads it, so
     * it must change only after the answer is scored.
     */
    public boolean askNative = true;
    public int correctCount = 0;
    public int wrongCount = 0;
    public ScrollView testLayout;
    public RelativeLayout resultsLayout;
    public ResultsAdapter resultsAdapter;
    public RecyclerView resultsList;
    public CircleProgress scoreProgress;
    public RelativeLayout playLayout;
    /**
     * These three lists grow together in recordAnswer, so the same position in each describes one
     * missed word for ResultsAdapter.
     */
    public ArrayList<String> wrongNativeWords = new ArrayList<>();
    public ArrayList<String> wrongForeignWords = new ArrayList<>();
    public ArrayList<String> wrongSoundNames = new ArrayList<>();
    public ExoPlayer player;
    /**
     * Medal band of the stored best score before this run; it decides whether the new score earns
     * a medal dialog.
     */
    public String medal = "";
    /**
     * Slot, among the five comma-separated scores stored for the category, that this test reads
     * and overwrites.
     */
    public int scoreIndex = 3;
    public static final int NONE = 0;
    /**
     * Frame position shown in the frame dialog, loaded from preferences each time the dialog
     * opens.
     */
    public int frameIndex = 0;
    /**
     * Looked up by the saved frame index, so that index must lie in 0..5.
     */
    public String[] frameImageNames = {"imageframe0", "imageframe1", "imageframe2", "imageframe3", "imageframe4", "imageframe5"};

    /**
     * Binds the views, reads the category and languages, builds the shuffled order and shows
     * question 1, then applies the saved frame, the localized titles and the ads. category must be
     * read before queryVocabulary runs, because the query filters on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_test_mixed);
        foreignWordView = (TextView) findViewById(R.id.foreignWord);
        answerView1 = (TextView) findViewById(R.id.answerOption1);
        answerView2 = (TextView) findViewById(R.id.answerOption2);
        answerView3 = (TextView) findViewById(R.id.answerOption3);
        answerView4 = (TextView) findViewById(R.id.answerOption4);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        adView = (AdView) findViewById(R.id.adView);
        testLayout = (ScrollView) findViewById(R.id.testView);
        resultsLayout = (RelativeLayout) findViewById(R.id.resultsView);
        resultsList = (RecyclerView) findViewById(R.id.rv);
        scoreProgress = (CircleProgress) findViewById(R.id.circle_progress);
        playLayout = (RelativeLayout) findViewById(R.id.playLayout);
        nextQuestionView = (TextView) findViewById(R.id.nextQuestion);
        finishedView = (TextView) findViewById(R.id.testFinished);
        wrongAnswersView = (TextView) findViewById(R.id.wrongAnswersText);
        ImageView playButton = (ImageView) findViewById(R.id.playButton);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        phraseFormatter = new WordFormatter();
        preferences = new PreferenceStore();

        category = preferences.getString(getBaseContext(),"VCB_CATEGORY");
        nativeLanguage = preferences.getString(context, "NATIVE_LANGUAGE");
        foreignLanguage = preferences.getString(context, "FOREIGN_LANGUAGE");

        // This first call to queryVocabulary opens realm, and the row count fixes the test length.
        questionCount = queryVocabulary().size();
        List<Integer> questionIndexes = new ArrayList<Integer>(questionCount);
        for (int i = 0; i < questionCount; i++) {
            questionIndexes.add(i);
        }

        // Example: five rows give [0,1,2,3,4], shuffled to e.g. [3,0,4,1,2], so question 1 asks
        // row 3.
        Collections.shuffle(questionIndexes);
        questionOrder = questionIndexes;
        // Question 1 is a native-answer question, which matches the initial true value of
        // askNative.
        loadNativeQuestion(0);

        // The primary progress counts answered questions and the secondary progress counts correct
        // ones; both start at zero.
        progressBar.setMax(questionCount);
        progressBar.setSecondaryProgress(correctCount);
        progressBar.setProgress(0);

        // getIdentifier resolves the frame's drawable name at run time, and the same background
        // goes on the word box and on the audio box.
        int imageFrameIndex = preferences.getFrameIndex(context);
        String imageName = frameImageNames[imageFrameIndex];
        int picId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        foreignWordView.setBackgroundResource(picId);
        playLayout.setBackgroundResource(picId);

        TitleStrings phraseTitle = new TitleStrings();
        getSupportActionBar().setTitle(phraseTitle.getMixedActivityTitle(context));
        nextQuestionView.setText(phraseTitle.getNextButtonTitle(context));
        finishedView.setText(phraseTitle.getTestFinishedText(context));
        wrongAnswersView.setText(phraseTitle.getWrongAnswersText(context));
        // An unset consent status reads as the string "NULL", which falls into the plain-request
        // branch below.
        SharedPreferences sharedPrefs = context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE);
        String consentStatus = sharedPrefs.getString("CONSENT_STATUS", "NULL");

        // With non-personalized consent, both the banner and interstitial requests carry the AdMob
        // "npa" extra set to "1".
        if (consentStatus.equals("NON_PERSONALIZED")) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            AdRequest adRequest = new AdRequest
                    .Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            adView.loadAd(adRequest);
            // The interstitial is only loaded here; onPause shows it once the activity is
            // finishing.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.mixed_int));
            AdRequest adRequestInt = new AdRequest
                    .Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            interstitialAd.loadAd(adRequestInt);

        } else {

            // Any other status, including the "NULL" default, sends plain requests with no extras.
            AdRequest adRequest = new AdRequest
                    .Builder()
                    .build();

            adView.loadAd(adRequest);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.mixed_int));
            AdRequest adRequestInt = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequestInt);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tests_menu, menu);
        return true;
    }

    /**
     * The frame item opens a dialog that previews the saved frame. Its buttons get listeners built
     * from this activity plus either the dialog or the preview image. Every item is then passed on
     * to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menuVocFrame) {
            final Dialog vocFrameDialog = new Dialog(this);
            vocFrameDialog.setContentView(R.layout.frame_dialog);
            final ImageView frameImage = (ImageView) vocFrameDialog.findViewById(R.id.dialogFrameImage);
            ImageView backFrame = (ImageView) vocFrameDialog.findViewById(R.id.dialogFrameBack);
            ImageView nextFrame = (ImageView) vocFrameDialog.findViewById(R.id.dialogFrameNext);
            ImageView okButton = (ImageView) vocFrameDialog.findViewById(R.id.dialogSelectFrame);
            ImageView closeButton = (ImageView) vocFrameDialog.findViewById(R.id.dialogCloseFrame);
            // Reloaded from preferences each time, so the dialog opens on the frame in use.
            frameIndex = preferences.getFrameIndex(context);
            int picId = getResources().getIdentifier(frameImageNames[frameIndex], "drawable", getPackageName());
            frameImage.setImageResource(picId);
            vocFrameDialog.show();
            okButton.setOnClickListener(new MixedOkClickListener(this, vocFrameDialog));
            backFrame.setOnClickListener(new MixedPreviousClickListener(this, frameImage));
            nextFrame.setOnClickListener(new MixedNextClickListener(this, frameImage));
            closeButton.setOnClickListener(new MixedDismissListener(this, vocFrameDialog));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clicks are dispatched by view id. An option click only marks a choice, next scores the
     * answer and then advances or ends the test, and play speaks the current word.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answerOption1:
                // The clicked view goes first; the other three follow in any order, because they
                // are only reset.
                selectAnswer(answerView1, answerView2, answerView3, answerView4);
                break;
            case R.id.answerOption2:
                selectAnswer(answerView2, answerView1, answerView3, answerView4);
                break;
            case R.id.answerOption3:
                selectAnswer(answerView3, answerView2, answerView1, answerView4);
                break;
            case R.id.answerOption4:
                selectAnswer(answerView4, answerView2, answerView3, answerView1);
                break;
            case R.id.nextQuestion:
                // On the last question the test ends even with no option chosen, and recordAnswer
                // scores that empty selection.
                if (questionNumber == questionCount) {
                    boolean askNativeLang = askNative;
                    // Must run before the results adapter is built, so that a missed last word is
                    // already in the lists.
                    recordAnswer(questionNumber);
                    if (player != null) {
                        player.stop(false);
                    }
                    testLayout.setVisibility(View.GONE);
                    resultsLayout.setVisibility(View.VISIBLE);
                    resultsAdapter = new ResultsAdapter(wrongNativeWords, wrongForeignWords, wrongSoundNames, this);
                    resultsList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                    resultsList.setAdapter(resultsAdapter);
                    scoreProgress.setMax(100);
                    // Integer percentage: 13 correct out of 20 gives 1300 / 20 = 65.
                    scoreProgress.setProgress((correctCount * 100) / questionCount);
                    resultsShown = true;
                    // The stored value must hold at least five comma-separated integers, or
                    // nextToken or parseInt throws.
                    String vocScoresString = preferences.getScores(this, category);
                    StringTokenizer st = new StringTokenizer(vocScoresString, ",");
                    StringBuilder vocabularyNewScores = new StringBuilder();
                    int[] scores = new int[5];
                    for (int i=0; i<5; i++) {
                        scores[i] = Integer.parseInt(st.nextToken());
                    }

                    // Computed from the stored best, not from this run: a best of 15 with 20
                    // questions gives 1500 / 20 = 75, so SILVER.
                    medal = (scores[scoreIndex] * 100)/questionCount >= 100 ? "GOLD"
                            : (scores[scoreIndex] * 100) / questionCount >= 75 ? "SILVER"
                            : (scores[scoreIndex] * 100) / questionCount >= 50 ? "BRONZE" : "ZERO";

                    // Only a strictly higher count is saved. For example "4,0,7,12,3" with 15
                    // correct becomes "4,0,7,15,3,", and StringTokenizer skips the trailing comma
                    // on the next read.
                    if (scores[scoreIndex]  < correctCount) {
                        for (int i = 0; i<5; i++) {
                            if (i != scoreIndex) {
                                vocabularyNewScores.append(scores[i]);
                                vocabularyNewScores.append(",");
                            } else {
                                vocabularyNewScores.append(correctCount);
                                vocabularyNewScores.append(",");
                            }
                        }
                            preferences.putString(this, category, vocabularyNewScores.toString());
                        }

                        // Built after every finished test but shown only when this run reaches a
                        // higher medal band than the stored best; with a stored GOLD no case
                        // matches and the dialog stays hidden.
                        final Dialog recordDialog = new Dialog(this);
                        recordDialog.setContentView(R.layout.record_dialog);
                        recordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        ImageView imageView = (ImageView) recordDialog.findViewById(R.id.imageRecord);

                        switch (medal) {
                            case "SILVER":
                                // From SILVER, only a full score is an upgrade.
                                if (correctCount * 100 / questionCount >= 100) {
                                    imageView.setImageResource(R.drawable.med_gold);
                                    recordDialog.show();
                                }
                                break;
                            case "ZERO":
                                // From ZERO, any band at 50% or above shows its medal, checked
                                // from the highest band down.
                                if (correctCount * 100 / questionCount >= 100) {
                                    imageView.setImageResource(R.drawable.med_gold);
                                    recordDialog.show();
                                } else if (correctCount * 100 / questionCount >= 75) {
                                    imageView.setImageResource(R.drawable.med_silver);
                                    recordDialog.show();
                                } else if (correctCount * 100 / questionCount >= 50) {
                                    imageView.setImageResource(R.drawable.med_bronz);
                                    recordDialog.show();
                                }
                                break;
                            case "BRONZE":
                                if (correctCount * 100 / questionCount >= 100) {
                                    imageView.setImageResource(R.drawable.med_gold);
                                    recordDialog.show();
                                } else if (correctCount * 100 / questionCount >= 75) {
                                    imageView.setImageResource(R.drawable.med_silver);
                                    recordDialog.show();
                                }
                                break;
                        }
                        // Hide after some seconds
                        final Handler handler  = new Handler();
                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (recordDialog.isShowing())
                                    recordDialog.dismiss();
                            }
                        };

                        // The isShowing check skips dismiss when the dialog is not showing, for
                        // instance when the medal case never showed it.
                        handler.postDelayed(runnable, 3000);
                    } else if (!selectedAnswer.equals("")) {
                    // Mid-test, advancing needs a chosen option; otherwise the else branch below
                    // shows a toast.
                    if (player != null) {
                        player.stop(false);
                    }
                    // Each following question picks one of three styles with equal chance. Style 0
                    // shows the foreign word with native options, style 1 the native word with
                    // foreign options, and style 2 hides the word and shows the audio box with
                    // foreign options.
                    Random rand = new Random();
                    int choice = rand.nextInt(3);
                    switch (choice) {
                        case 0:
                            foreignWordView.setVisibility(View.VISIBLE);
                            playLayout.setVisibility(View.GONE);
                            resetAnswerBackgrounds();
                            boolean askNativeLangFirst = askNative;
                            // Order matters: the answer is scored with the current askNative and
                            // questionNumber before either changes. Then
                            // loadNativeQuestion(questionNumber) loads the next question, because
                            // the one-based current number equals the zero-based next position.
                            recordAnswer(questionNumber);
                            loadNativeQuestion(questionNumber);
                            selectedAnswer = "";
                            questionNumber++;
                            askNative = true;
                            break;
                        case 1:
                            foreignWordView.setVisibility(View.VISIBLE);
                            playLayout.setVisibility(View.GONE);
                            resetAnswerBackgrounds();
                            boolean askNativeLang = askNative;
                            recordAnswer(questionNumber);
                            loadForeignQuestion(questionNumber);
                            selectedAnswer = "";
                            questionNumber++;
                            askNative = false;
                            break;
                        case 2:
                            // loadForeignQuestion still fills the hidden word view. The answer is
                            // in the foreign language, so askNative becomes false, as in style 1.
                            foreignWordView.setVisibility(View.GONE);
                            playLayout.setVisibility(View.VISIBLE);
                            resetAnswerBackgrounds();
                            boolean askNativeLangNoFrame = askNative;
                            recordAnswer(questionNumber);
                            loadForeignQuestion(questionNumber);
                            selectedAnswer = "";
                            questionNumber++;
                            askNative = false;
                            break;
                    }
                } else {
                    // LANGUAGE_CODE_INDEX, which defaults to 0, selects the message from the
                    // noAnswerSelectedText array.
                    int langNum = context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
                    Toast.makeText(this, context.getResources().getStringArray(R.array.noAnswerSelectedText)[langNum], Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.playButton:
                // Sound name of the current question's row, questionOrder.get(questionNumber - 1).
                String soundName = queryVocabulary().get(questionOrder.get(questionNumber - 1)).getSoundName();
                // Playing the same word again alternates between slow and normal speed
                if (questionNumber == lastQuestionNumber && normalSpeed == true) {
                    normalSpeed = false;

                    if (player != null) {
                        player.stop(false);
                    }

                    // A single player is created on first use and reused; each play stops it first
                    // and prepares a new source.
                    if (player == null) player = new SimpleExoPlayer.Builder(context).build();
                    DataSpec dataSpec = new DataSpec(Uri.parse("asset:///sound/" + soundName + ".mp3"), 0);

                    AssetDataSource assetDataSource = new AssetDataSource(context);
                    try {
                        // The source is opened so that its getUri below returns the asset URI; if
                        // opening fails, the error is only printed.
                        assetDataSource.open(dataSpec);
                    } catch (AssetDataSource.AssetDataSourceException e) {
                        e.printStackTrace();
                    }
                    MixedItemsProvider dataSourceFactory = new MixedItemsProvider(assetDataSource);

                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    DrmSessionManager<ExoMediaCrypto> drmSessionManager = DrmSessionManager.DUMMY;
                    DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                    // The progressive source reads that URI through the factory built around the
                    // opened source, using the default extractors, the dummy DRM manager and the
                    // default load-error policy.
                    ProgressiveMediaSource audioSource = new ProgressiveMediaSource(assetDataSource.getUri(), dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorHandlingPolicy, null, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES, null);
                    player.prepare(audioSource);

                    // Slow replay plays the same asset at 0.6 speed.
                    PlaybackParameters playbackParameters = new PlaybackParameters(0.6f);
                    player.setPlaybackParameters(playbackParameters);

                    player.setPlayWhenReady(true);
                } else {

                    if (player != null) {
                        player.stop(false);
                    }

                    normalSpeed = true;
                    if (player == null) player = new SimpleExoPlayer.Builder(context).build();
                    DataSpec dataSpec = new DataSpec(Uri.parse("asset:///sound/" + soundName + ".mp3"), 0);

                    AssetDataSource assetDataSource = new AssetDataSource(context);
                    try {
                        assetDataSource.open(dataSpec);
                    } catch (AssetDataSource.AssetDataSourceException e) {
                        e.printStackTrace();
                    }
                    MixedItemsProvider dataSourceFactory = new MixedItemsProvider(assetDataSource);

                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    DrmSessionManager<ExoMediaCrypto> drmSessionManager = DrmSessionManager.DUMMY;
                    DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                    ProgressiveMediaSource audioSource = new ProgressiveMediaSource(assetDataSource.getUri(), dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorHandlingPolicy, null, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES, null);
                    player.prepare(audioSource);
                    PlaybackParameters playbackParameters = new PlaybackParameters(1.0f);
                    player.setPlaybackParameters(playbackParameters);
                    player.setPlayWhenReady(true);
                }
                // Remembered so that the next press on the same question can switch speed.
                lastQuestionNumber = questionNumber;
        }
    }

    /**
     * Scores the question with one-based number questionNumber against selectedAnswer. The
     * expected word is in the native language when askNative is true, and in the foreign language
     * otherwise. A miss adds the row's native word, foreign word and sound name to the three wrong
     * lists. Either way the progress bar moves to questionNumber and its secondary bar to the
     * correct count.
     */
    public void recordAnswer(int questionNumber) {
        String correctAnswer = "";
        if (askNative == true) {
            correctAnswer = phraseFormatter.getWord(queryVocabulary().get(questionOrder.get(questionNumber-1)), nativeLanguage);
        } else {
            correctAnswer = phraseFormatter.getWord(queryVocabulary().get(questionOrder.get(questionNumber-1)), foreignLanguage);
        }

        // Exact string equality; option texts and the expected word both come from
        // phraseFormatter.getWord, so a correct choice matches character for character.
        if (selectedAnswer.equals(correctAnswer)) {
            correctCount++;
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(questionNumber);
        } else {
            wrongCount++;
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(questionNumber);
            wrongNativeWords.add(phraseFormatter.getWord(queryVocabulary().get(questionOrder.get(questionNumber-1)), nativeLanguage));
            wrongForeignWords.add(phraseFormatter.getWord(queryVocabulary().get(questionOrder.get(questionNumber-1)), foreignLanguage));
            wrongSoundNames.add(queryVocabulary().get(questionOrder.get(questionNumber-1)).getSoundName());
        }
    }

    /**
     * Returns all Vocabulary rows in the category, or the favorite rows when category is
     * "cat_voc_favorites", rebuilding the configuration and rerunning the query on each call.
     * questionOrder stores positions into this result, so lookups across calls depend on the query
     * returning the same rows in the same order.
     */
    public final RealmResults<Vocabulary> queryVocabulary() {

        Realm.init(getBaseContext());
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        // The first call opens the bundled "complete.realm" with schema version 2 into realm;
        // later calls reuse that instance.
        configBuilder.assetFile("complete.realm");
        configBuilder.schemaVersion(2L);
        configBuilder.modules(new BundledRealmModule());

        // Opens a new instance only when none is open, so repeated calls share one.
        if (realm == null || realm.isClosed()) realm = Realm.getInstance(configBuilder.build());

        // The query runs inside a write transaction that is committed right away; the returned
        // results stay readable while realm remains open.
        realm.beginTransaction();
            RealmQuery query;
            if (category.equals("cat_voc_favorites")) {
                realm.checkIfValid();
                query = new RealmQuery<>(realm, Vocabulary.class);
                query.equalTo("vocIsFavorite", Boolean.TRUE);
            } else {
                realm.checkIfValid();
                query = new RealmQuery<>(realm, Vocabulary.class);
                // Case.SENSITIVE means the category must match the stored value exactly, including
                // letter case.
                query.equalTo("vocabularyCategory", category, Case.SENSITIVE);
            }
            RealmResults<Vocabulary> allVocabulary = query.findAll();
        realm.commitTransaction();
        return allVocabulary;
    }

    /**
     * Pauses the banner and stops audio from both the quiz and the results list. resultsAdapter
     * exists only after results are shown, hence the resultsShown check. A finishing activity also
     * shows the interstitial if it has loaded.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        if (player != null) {
            player.stop(false);
        }
        if (resultsShown) {
            if (resultsAdapter.player != null) {
                resultsAdapter.player.stop(false);
            }
        }
        if (isFinishing()) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Releases the quiz player and, once results exist, the results list's player, then destroys
     * the banner.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance that queryVocabulary() opened.
        realm.close();
        if (player != null) {
            player.release();
        }
        if (resultsShown && resultsAdapter.player != null) {
            resultsAdapter.player.release();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Restores the plain border on all four options before a new question.
     */
    public void resetAnswerBackgrounds() {
        answerView1.setBackgroundResource(R.drawable.theme_all_button_border);
        answerView2.setBackgroundResource(R.drawable.theme_all_button_border);
        answerView3.setBackgroundResource(R.drawable.theme_all_button_border);
        answerView4.setBackgroundResource(R.drawable.theme_all_button_border);
    }

    /**
     * Highlights view1, clears the other three, and records view1's text as the chosen answer.
     */
    public void selectAnswer(TextView view1, TextView view2, TextView view3, TextView view4) {
        view1.setBackgroundResource(R.drawable.theme_all_button_selected_border);
        view2.setBackgroundResource(R.drawable.theme_all_button_border);
        view3.setBackgroundResource(R.drawable.theme_all_button_border);
        view4.setBackgroundResource(R.drawable.theme_all_button_border);
        selectedAnswer = view1.getText().toString();
    }

    // Load Native Question

    public void loadNativeQuestion(int questionNumber) {
        // Shows the foreign word of the question at zero-based position questionNumber, with
        // native translations of the four options; the correct word sits in whichever slot
        // pickOptions chose.
        List<Integer> options = pickOptions(questionNumber, questionOrder);
        foreignWordView.setText(phraseFormatter.getWord(queryVocabulary().get(questionOrder.get(questionNumber)), foreignLanguage));
        answerView1.setText(phraseFormatter.getWord(queryVocabulary().get(options.get(0)), nativeLanguage));
        answerView2.setText(phraseFormatter.getWord(queryVocabulary().get(options.get(1)), nativeLanguage));
        answerView3.setText(phraseFormatter.getWord(queryVocabulary().get(options.get(2)), nativeLanguage));
        answerView4.setText(phraseFormatter.getWord(queryVocabulary().get(options.get(3)), nativeLanguage));
    }

    // Load Foreign Question

    public void loadForeignQuestion(int questionNumber) {
        // Mirror of loadNativeQuestion: the native word is shown and the options are foreign
        // words.
        List<Integer> options = pickOptions(questionNumber, questionOrder);
        foreignWordView.setText(phraseFormatter.getWord(queryVocabulary().get(questionOrder.get(questionNumber)), nativeLanguage));
        answerView1.setText(phraseFormatter.getWord(queryVocabulary().get(options.get(0)), foreignLanguage));
        answerView2.setText(phraseFormatter.getWord(queryVocabulary().get(options.get(1)), foreignLanguage));
        answerView3.setText(phraseFormatter.getWord(queryVocabulary().get(options.get(2)), foreignLanguage));
        answerView4.setText(phraseFormatter.getWord(queryVocabulary().get(options.get(3)), foreignLanguage));
    }

    /**
     * Copies questionOrder, removes the entry at position questionNumber (the int overload removes
     * by index), shuffles the rest, then writes the correct row into a random slot 0 to 3. The
     * correct row replaces a distractor, so it appears exactly once among the first four. At least
     * five rows are needed, because slot 3 must exist after the removal. Example: [3,0,4,1,2] with
     * questionNumber 1 becomes [3,4,1,2], shuffled to [1,3,2,4], and with slot 2 gives [1,3,0,4].
     */
    public List<Integer> pickOptions(int questionNumber, List<Integer> questionOrder) {
        List<Integer> answerOptions = new ArrayList<Integer>(questionOrder);
        answerOptions.remove(questionNumber);
        Random rand = new Random();
        int correctAnswerPosition = rand.nextInt(4);
        Collections.shuffle(answerOptions);
        answerOptions.set(correctAnswerPosition, questionOrder.get(questionNumber));
        return answerOptions;
    }
}
