/*
 * Runs a listening vocabulary quiz: the words of the chosen category, or all favorites, are read
 * from a bundled Realm database and put in a shuffled order. For each word the user plays its
 * audio and picks the matching native-language word out of four options. The shuffled index list
 * questionOrder and the 1-based questionNumber link the steps: showOptions fills the buttons,
 * selectOption records the choice, and the next button calls checkAnswer before moving on. After
 * the last question a results screen lists the missed words, the category's best score in
 * preferences is updated, and a medal dialog appears when a higher tier is reached. ExoPlayer
 * plays the asset sounds, while banner and interstitial ad requests follow a stored consent
 * choice.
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

import app.common.ads.util.AdUtils;
import app.listeners.ListenDialogDismisser;
import app.listeners.ListenDismissClickListener;
import app.listeners.ListenItemsProvider;
import app.listeners.ListenNextClickListener;
import app.listeners.ListenOkClickListener;
import app.listeners.ListenPreviousClickListener;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.TitleStrings;
import app.phrases.prefs.WordFormatter;
import app.phrases.ui.ResultsAdapter;
import app.data.realm.model.Vocabulary;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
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

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

/**
 * Acts as the click listener through onClick and keeps the whole quiz state in fields, so the
 * state lasts between clicks for the life of this activity instance.
 */
public class VocabularyTestListen extends AppCompatActivity implements View.OnClickListener {

    public Context context = this;
    public WordFormatter wordFormatter;
    public PreferenceStore preferences;
    public Toolbar toolbar;
    public TextView nextButton, testFinishedText, wrongAnswersText;
    public Realm realm;
    public TextView answerOption1, answerOption2, answerOption3, answerOption4;
    /**
     * Parallel lists filled only on wrong answers: the same position in each holds the native
     * word, the foreign word and the sound name of one missed word, and all three are handed to
     * ResultsAdapter.
     */
    public ArrayList<String> wrongNativeAnswers = new ArrayList<>();
    public ArrayList<String> wrongForeignAnswers = new ArrayList<>();
    public ArrayList<String> wrongPhrases = new ArrayList<>();
    public ProgressBar progressBar;
    public String category, nativeLanguage, foreignLanguage, selectedAnswer = "";
    /**
     * Shuffled permutation of 0..questionCount-1; position i is the i-th question asked, and its
     * value is an index into the results of loadWords.
     */
    public List<Integer> questionOrder;
    /**
     * questionNumber is 1-based and names the question on screen, so
     * questionOrder.get(questionNumber - 1) is its word; questionCount is the number of words
     * loaded in onCreate.
     */
    public int correctCount = 0, wrongCount = 0, questionCount, questionNumber = 1;
    /**
     * Set true when the first answer is submitted and never reset; it only picks the branch in the
     * play-button case.
     */
    public Boolean answered = FALSE;
    public InterstitialAd interstitialAd;
    public ExoPlayer player;
    /**
     * Question number of the last played sound; starting at -1 means the first play never matches,
     * so it runs at normal speed.
     */
    public int lastSoundIndex = -1;
    public Boolean isNormalSpeed = TRUE;
    public AdView adView;
    public ScrollView testView;
    public RelativeLayout resultsView;
    public RecyclerView resultsList;
    public CircleProgress circleProgress;
    public ResultsAdapter resultsAdapter;
    /**
     * Set once results appear; resultsAdapter is only assigned at that point, so onPause and
     * onDestroy test this before touching the adapter's player.
     */
    public boolean resultsShown = false;
    public boolean showNative = true;
    /**
     * Medal tier of the previous best score, one of GOLD, SILVER, BRONZE or ZERO, worked out on
     * the final screen.
     */
    public String medal = "";
    /**
     * categoryIndex picks which of the five comma-separated stored scores belongs to this test;
     * frameIndex is the frame shown in the frame dialog.
     */
    public int categoryIndex = 2, frameIndex = 0;
    public RelativeLayout frameLayout;
    public static final int ZERO = 0;
    /**
     * Drawable names resolved at run time with getIdentifier; any saved frame index must lie in
     * 0..5.
     */
    public String[] frameImageNames = {"imageframe0", "imageframe1", "imageframe2", "imageframe3", "imageframe4", "imageframe5"};

    @SuppressWarnings("all")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_test_listen);

        answerOption1 = (TextView) findViewById(R.id.answerOption1);
        answerOption2 = (TextView) findViewById(R.id.answerOption2);
        answerOption3 = (TextView) findViewById(R.id.answerOption3);
        answerOption4 = (TextView) findViewById(R.id.answerOption4);
        ImageView playButton = (ImageView) findViewById(R.id.playButton);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        adView = (AdView) findViewById(R.id.adView);
        testView = (ScrollView) findViewById(R.id.testView);
        resultsView = (RelativeLayout) findViewById(R.id.resultsView);
        resultsList = (RecyclerView) findViewById(R.id.rv);
        circleProgress = (CircleProgress) findViewById(R.id.circle_progress);
        nextButton = (TextView) findViewById(R.id.nextQuestion);
        testFinishedText = (TextView) findViewById(R.id.testFinished);
        wrongAnswersText = (TextView) findViewById(R.id.wrongAnswersText);
        frameLayout = (RelativeLayout) findViewById(R.id.frameLayout);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wordFormatter = new WordFormatter();

        preferences = new PreferenceStore();
        category = preferences.getString(getBaseContext(), "VCB_CATEGORY");
        nativeLanguage = preferences.getString(context, "NATIVE_LANGUAGE");
        foreignLanguage = preferences.getString(context, "FOREIGN_LANGUAGE");

        // Only the size is kept here; later steps call loadWords again whenever they need a word,
        // so the stored indices rely on each query returning the same words in the same order.
        questionCount = loadWords().size();

        List<Integer> questionOrderLocal = new ArrayList<>(questionCount);
        for (int i = 0; i < questionCount; i++) {
            // Each entry holds its own index position
            questionOrderLocal.add(i);
        }

        // shuffle them
        Collections.shuffle(questionOrderLocal);

        questionOrder = questionOrderLocal;

        // Fill the buttons for position 0 of questionOrder while questionNumber is still 1.
        showOptions(0);

        // Max is the number of questions; primary progress counts answered questions and secondary
        // progress counts correct ones, both updated in checkAnswer.
        progressBar.setMax(questionCount);
        progressBar.setSecondaryProgress(correctCount);
        progressBar.setProgress(0);

        // The saved frame index selects a drawable name, which is turned into a resource id for
        // the background.
        final int frameID = getResources().getIdentifier(frameImageNames[preferences.getFrameIndex(context)],"drawable",
                getPackageName());
        frameLayout.setBackgroundResource(frameID);

        TitleStrings titleStrings = new TitleStrings();

        getSupportActionBar().setTitle(titleStrings.getListenActivityTitle(context));
        nextButton.setText(titleStrings.getNextButtonTitle(context));
        testFinishedText.setText(titleStrings.getTestFinishedText(context));
        wrongAnswersText.setText(titleStrings.getWrongAnswersText(context));

        // Only the exact value NON_PERSONALIZED adds the npa=1 extra; any other value, including
        // the NULL default when nothing is stored, gives a standard request.
        SharedPreferences sharedPreferences = context.getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE);
        String adConsentStatus = sharedPreferences.getString("CONSENT_STATUS", "NULL");

        if (adConsentStatus.equals("NON_PERSONALIZED")) {
            Bundle extras = AdUtils.newBundle("npa", "1");

            AdRequest.Builder adRequestBuilder = AdUtils.requestBuilder(AdMobAdapter.class, extras);
            AdRequest adRequest = new AdRequest(adRequestBuilder);

            adView.loadAd(adRequest);

            // The interstitial is only loaded here; it is shown from onPause once the activity is
            // finishing.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.listen_int));
            AdUtils.loadAd(AdUtils.requestBuilder(AdMobAdapter.class, extras), interstitialAd);
        } else {

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(adRequestBuilder);

            adView.loadAd(adRequest);

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.listen_int));
            AdUtils.loadAd(new AdRequest.Builder(), interstitialAd);
        }

    }

    /**
     * Opens the bundled database and returns the words of the current category, or all favorites
     * for cat_voc_favorites. Realm.init runs on every call, but the Realm instance is reused while
     * open and closed in onDestroy. The query sits between beginTransaction and commitTransaction
     * with no writes in between. category must already be set, because it is read without a null
     * check.
     */
    public final RealmResults<Vocabulary> loadWords() {

        Context context = getBaseContext();
        Realm.init(context);
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        // The database comes from the complete.realm asset, opened with schema version 2 and the
        // bundled module.
        configBuilder.assetFile("complete.realm");
        configBuilder.schemaVersion(2L);
        configBuilder.modules(new BundledRealmModule());


        RealmConfiguration configuration = configBuilder.build();

        if (realm == null || realm.isClosed()) realm = Realm.getInstance(configuration);
        realm.beginTransaction();
        RealmQuery<Vocabulary> query;

        // Favorites match a boolean flag; any other category matches vocabularyCategory exactly,
        // letter case included.
        if (category.equals("cat_voc_favorites")) {
            realm.checkIfValid();
            query = new RealmQuery<>(realm, Vocabulary.class);
            query.equalTo("vocIsFavorite", TRUE);
        } else {
            realm.checkIfValid();
            query = new RealmQuery<>(realm, Vocabulary.class);
            query.equalTo("vocabularyCategory", category, Case.SENSITIVE);
        }

        RealmResults<Vocabulary> allWords = query.findAll();

        realm.commitTransaction();

        return allWords;
    }

    /**
     * Fills the four buttons for the question at 0-based position questionNumber. A copy of the
     * order without the correct entry is shuffled, so its first four items are distinct wrong
     * words, then one of those four slots, picked at random, is overwritten with the correct word.
     * Example: order [3,0,4,1,2], position 1 gives copy [3,4,1,2], shuffled to [1,2,4,3]; slot 2
     * then gives [1,2,0,3]. The copy must still reach index 3, so the category needs at least five
     * words.
     */
    public void showOptions(int questionNumber) {

        List<Integer> incorrectQuestionOptions = new ArrayList<>(questionOrder);
        // remove(int) removes by position, not by value, because the argument is a primitive int.
        incorrectQuestionOptions.remove(questionNumber);

        int correctAnswerPosition = new Random().nextInt(4);
        Collections.shuffle(incorrectQuestionOptions);

        incorrectQuestionOptions.set(correctAnswerPosition, questionOrder.get(questionNumber));

        answerOption1.setText(wordFormatter.getWord(loadWords().get(incorrectQuestionOptions.get(0)), nativeLanguage));
        answerOption2.setText(wordFormatter.getWord(loadWords().get(incorrectQuestionOptions.get(1)), nativeLanguage));
        answerOption3.setText(wordFormatter.getWord(loadWords().get(incorrectQuestionOptions.get(2)), nativeLanguage));
        answerOption4.setText(wordFormatter.getWord(loadWords().get(incorrectQuestionOptions.get(3)), nativeLanguage));

    }

    /**
     * Scores the question with 1-based number questionNumber by comparing the selected button text
     * with the expected word's text, so selectedAnswer must still hold the choice when this runs.
     * The bar advances to questionNumber answered. On a miss, the word's native text, foreign text
     * and sound name are appended together so the three result lists stay aligned.
     */
    public void checkAnswer(int questionNumber) {

        String word;

        if (showNative) {
            word = wordFormatter.getWord(loadWords().get(questionOrder.get(questionNumber - 1)), nativeLanguage);
        } else {
            word = wordFormatter.getWord(loadWords().get(questionOrder.get(questionNumber - 1)), foreignLanguage);
        }

        if (selectedAnswer.equals(word)) {
            progressBar.setSecondaryProgress(++correctCount);
            progressBar.setProgress(questionNumber);
        } else {
            wrongCount++;
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(questionNumber);
            wrongNativeAnswers.add(wordFormatter.getWord(loadWords().get(questionOrder.get(questionNumber - 1)), nativeLanguage));
            wrongForeignAnswers.add(wordFormatter.getWord(loadWords().get(questionOrder.get(questionNumber - 1)), foreignLanguage));
            wrongPhrases.add(loadWords().get(questionOrder.get(questionNumber-1)).getSoundName());
        }

    }
    
    /**
     * Marks the first view as chosen and resets the other three, then stores the chosen text;
     * onClick passes the tapped button first and the remaining three in any order.
     */
    public void selectOption(TextView a, TextView b, TextView c, TextView d) {

        a.setBackgroundResource(R.drawable.theme_all_button_selected_border);
        b.setBackgroundResource(R.drawable.theme_all_button_border);
        c.setBackgroundResource(R.drawable.theme_all_button_border);
        d.setBackgroundResource(R.drawable.theme_all_button_border);

        selectedAnswer = (a.getText().toString());
    }

    public void onClick(View v) {

        switch (v.getId()) {
            // Before the first answer questionNumber is still 1, so both branches play the first
            // shuffled word; after that the current question's sound plays. Passing questionNumber
            // lets playSound detect repeated plays of one question.
            case R.id.playButton:
                if (answered) {
                    playSound(loadWords().get(questionOrder.get(questionNumber-1)).getSoundName(), questionNumber);
                } else {
                    playSound(loadWords().get(questionOrder.get(0)).getSoundName(), questionNumber);
                }
                break;

            case R.id.answerOption1:
                selectOption(answerOption1, answerOption2, answerOption3, answerOption4);
                break;

            case R.id.answerOption2:
                selectOption(answerOption2, answerOption1, answerOption3, answerOption4);
                break;

            case R.id.answerOption3:
                selectOption(answerOption3, answerOption2, answerOption1, answerOption4);
                break;

            case R.id.answerOption4:
                selectOption(answerOption4, answerOption2, answerOption3, answerOption1);
                break;

            case R.id.nextQuestion:

                // On the last question the answer is scored at once, the sound stops and the quiz
                // view is swapped for the results list of missed words.
                if (questionNumber == questionCount) {

                    checkAnswer(questionNumber);

                    if (this.player != null) this.player.stop(FALSE);
                    testView.setVisibility(View.GONE);
                    resultsView.setVisibility(View.VISIBLE);
                    resultsAdapter = new ResultsAdapter(wrongNativeAnswers, wrongForeignAnswers, wrongPhrases, this);
                    resultsList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                    resultsList.setAdapter(resultsAdapter);
                    this.circleProgress.setMax(100);
                    // Integer percentage, truncated: 7 correct out of 9 gives 700 / 9 = 77.
                    this.circleProgress.setProgress(correctCount * 100 / questionCount);
                    resultsShown = true;

                    int[] categoryArray = new int[5];
                    // Stored scores are five comma-separated counts, and this test uses the one at
                    // categoryIndex; parsing throws unless five numeric tokens are present.
                    String categoryRecords = preferences.getScores(this, category);

                    StringTokenizer categoryTokens = new StringTokenizer(categoryRecords, ",");
                    StringBuilder categoryBuilder = new StringBuilder();

                    for (int i = 0; i < 5; i++) {
                        categoryArray[i] = Integer.parseInt(categoryTokens.nextToken());
                    }

                    // Medal already reached by the previous best score
                    medal = (categoryArray[categoryIndex] * 100 / questionCount >= 100)? "GOLD":
                            (categoryArray[categoryIndex] * 100 / questionCount >= 75)? "SILVER"
                                    : (categoryArray[categoryIndex] * 100 / questionCount >= 50)? "BRONZE": "ZERO";

                    // Only a new best is saved, rebuilt with the other four counts unchanged.
                    // Example: stored 3,0,5,0,0 and 8 correct give 3,0,8,0,0, with a trailing
                    // comma, which StringTokenizer skips when the string is read back.
                    if (categoryArray[categoryIndex] < correctCount) {
                        for (int i = 0; i < 5; i++) {
                            int item = (i == categoryIndex) ? correctCount : categoryArray[i];
                            categoryBuilder.append(item).append(",");
                        }
                        preferences.saveScores(this, category, categoryBuilder.toString());
                    }

                    // The dialog is always built, but it is shown only when the new score reaches
                    // a tier above the previous best's medal.
                    final Dialog recordDialog = new Dialog(this);
                    recordDialog.setContentView(R.layout.record_dialog);
                    recordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    ImageView recordImage = (ImageView) recordDialog.findViewById(R.id.imageRecord);

                    // Each case shows only tiers above the old medal, using the same 100, 75 and
                    // 50 thresholds; GOLD has no case, so nothing is shown. Example: an old best
                    // of 5 out of 10 is 50, BRONZE, and a new 8 out of 10 is 80, so the silver
                    // image appears. The old count is measured against the current questionCount.
                    switch (medal) {
                        case "ZERO":
                            if (correctCount * 100 / questionCount >= 100) {
                                recordImage.setImageResource(R.drawable.med_gold);
                                recordDialog.show();
                            } else if (correctCount * 100 / questionCount >= 75) {
                                recordImage.setImageResource(R.drawable.med_silver);
                                recordDialog.show();
                            } else if (correctCount * 100 / questionCount >= 50) {
                                recordImage.setImageResource(R.drawable.med_bronz);
                                recordDialog.show();
                            }
                            break;
                        case "BRONZE":
                            if (correctCount * 100 / questionCount >= 100) {
                                recordImage.setImageResource(R.drawable.med_gold);
                                recordDialog.show();
                            } else if (correctCount * 100 / questionCount >= 75) {
                                recordImage.setImageResource(R.drawable.med_silver);
                                recordDialog.show();
                            }
                            break;
                        case "SILVER":
                            if (correctCount * 100 / questionCount >= 100) {
                                recordImage.setImageResource(R.drawable.med_gold);
                                recordDialog.show();
                            }
                            break;
                    }
                    // ListenDialogDismisser is posted with the dialog to run three seconds later,
                    // whether or not the dialog was shown.
                    new Handler().postDelayed(new ListenDialogDismisser(this, recordDialog), 3000L);
                } else {
                    // An answer must be selected before moving on; otherwise a toast appears and
                    // nothing advances.
                    if (!selectedAnswer.equals("")) {
                        answered = true;
                        if (this.player != null) this.player.stop(FALSE);
                        // Clear the highlight so the next question starts with no option marked.
                        answerOption1.setBackgroundResource(R.drawable.theme_all_button_border);
                        answerOption2.setBackgroundResource(R.drawable.theme_all_button_border);
                        answerOption3.setBackgroundResource(R.drawable.theme_all_button_border);
                        answerOption4.setBackgroundResource(R.drawable.theme_all_button_border);
                        // Order matters here: checkAnswer reads questionNumber - 1, the question
                        // just answered, and showOptions uses the unchanged questionNumber as the
                        // 0-based position of the next question, so the increment has to come
                        // last.
                        checkAnswer(questionNumber);
                        showOptions(questionNumber);
                        // Clearing the choice forces a new selection before the next press can
                        // advance.
                        selectedAnswer = "";
                        questionNumber++;
                        showNative = true;
                    } else {
                        // The toast text is picked from a string array by the stored language
                        // index, which defaults to 0.
                        SharedPreferences spref = context.getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE);
                        int languageCode = spref.getInt("LANGUAGE_CODE_INDEX", 0);
                        Toast.makeText(VocabularyTestListen.this, context.getResources().getStringArray(R.array.noAnswerSelectedText)[languageCode],
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Plays sound/<word>.mp3 from the app assets through one reused player, after stopping any
     * current playback.
     */
    public final void playSound(String word, int questionNumber) {
        if (this.player != null) this.player.stop(FALSE);

        // Replaying the same question's sound alternates between slower and normal speed
        float speed;
        // Repeated plays of one question go 1.0, 0.6, 1.0, 0.6 and so on. A new question always
        // starts at normal speed.
        if (questionNumber == lastSoundIndex && this.isNormalSpeed) {
            this.isNormalSpeed = FALSE;
            speed = 0.6F;
        } else {
            this.isNormalSpeed = TRUE;
            speed = 1.0F;
        }

        lastSoundIndex = questionNumber;
        // The player is created on first use and reused; onPause stops it and onDestroy releases
        // it.
        if (this.player == null) this.player = new SimpleExoPlayer.Builder(this.context).build();
        DataSpec dataSpec = new DataSpec(Uri.parse("asset:///sound/" + word + ".mp3"),0);
        AssetDataSource dataSource = new AssetDataSource(this.context);
        // If the asset cannot be opened, the exception is only printed and the remaining playback
        // steps still run.
        try {
            dataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException e) {
            e.printStackTrace();
        }
        // The opened data source is handed to ListenItemsProvider and to a progressive source that
        // uses the default extractors, no DRM and the default load error policy.
        ListenItemsProvider factory = new ListenItemsProvider(dataSource);
        ProgressiveMediaSource mediaSource =
                new ProgressiveMediaSource(dataSource.getUri(), factory, new DefaultExtractorsFactory(), DrmSessionManager.DUMMY, new DefaultLoadErrorHandlingPolicy(), null, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES, null);
        this.player.prepare(mediaSource);
        // The speed chosen above is set after prepare and applies to the whole clip.
        PlaybackParameters playbackParameters = new PlaybackParameters(speed);
        this.player.setPlaybackParameters(playbackParameters);
        this.player.setPlayWhenReady(TRUE);
    }

    /**
     * Inflates the tests menu; the frame item is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tests_menu, menu);
        return true;
    }

    /**
     * Opens a dialog for choosing the background frame, starting from the saved frame. The four
     * buttons get listeners built with this activity and either the dialog or its image view.
     * Every item, the frame item included, is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menuVocFrame) {
            final Dialog frameDialog = new Dialog(this);
            frameDialog.setContentView(R.layout.frame_dialog);
            ImageView dialogFrameImage = (ImageView) frameDialog.findViewById(R.id.dialogFrameImage);
            ImageView dialogBackButton = (ImageView) frameDialog.findViewById(R.id.dialogFrameBack);
            ImageView dialogNextButton = (ImageView) frameDialog.findViewById(R.id.dialogFrameNext);
            ImageView dialogSelectButton = (ImageView) frameDialog.findViewById(R.id.dialogSelectFrame);
            ImageView dialogCloseButton = (ImageView) frameDialog.findViewById(R.id.dialogCloseFrame);

            // frameIndex is reloaded from preferences each time the dialog opens, so browsing
            // starts at the frame currently saved.
            frameIndex = preferences.getFrameIndex(context);

            final int frameID = getResources().getIdentifier(frameImageNames[frameIndex],"drawable",
                    getPackageName());
            dialogFrameImage.setImageResource(frameID);

            frameDialog.show();
            dialogSelectButton.setOnClickListener(new ListenOkClickListener(this, frameDialog));
            dialogBackButton.setOnClickListener(new ListenPreviousClickListener(this, dialogFrameImage));
            dialogNextButton.setOnClickListener(new ListenNextClickListener(this, dialogFrameImage));
            dialogCloseButton.setOnClickListener(new ListenDismissClickListener(this, frameDialog));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resumes the banner ad that onPause paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null)
            this.adView.resume();
    }

    /**
     * Closes the Realm instance kept by loadWords, then releases both players and the banner; the
     * results player exists only when resultsShown is true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
        if (this.player != null) this.player.release();
        if (this.resultsShown && resultsAdapter.player != null) this.resultsAdapter.player.release();
        if (this.adView != null) this.adView.destroy();
    }

    /**
     * Stops the sounds and pauses the banner whenever the screen leaves the foreground; the
     * interstitial is shown only when the activity is finishing and the ad has loaded.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.adView != null)
            this.adView.pause();
        if (this.player != null) this.player.stop(FALSE);
        if (this.resultsShown && resultsAdapter.player != null) this.resultsAdapter.player.stop(FALSE);
        if (this.isFinishing() && this.interstitialAd.isLoaded()) this.interstitialAd.show();
    }

}
