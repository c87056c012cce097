/*
 * Runs a spelling test in which the learner rebuilds each vocabulary word in the foreign language
 * by tapping letter tiles, while the native-language word is shown as the prompt. The activity
 * loads the category's words from a bundled Realm file and asks them in a shuffled order. For each
 * word, prepareQuestion builds a blank template and fills the twelve tiles with the word's letters
 * plus random padding letters. onLetterPressed checks each tap against the next expected
 * character, and the next button advances once the word is complete. After the last word it shows
 * a results list and a percentage, stores a better score in preferences, and may show a medal
 * dialog.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.WriteDismissListener;
import app.listeners.WriteDismissTask;
import app.listeners.WriteImageApplyListener;
import app.listeners.WriteItemsProvider;
import app.listeners.WriteNextImageListener;
import app.listeners.WritePreviousImageListener;
import app.data.realm.model.Vocabulary;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.TitleStrings;
import app.phrases.prefs.WordFormatter;
import app.phrases.ui.ResultsAdapter;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * Holds all test state in fields that onClick, onLetterPressed and prepareQuestion share, so a
 * question's per-word fields must be reset before prepareQuestion runs again.
 */
public class VocabularyTestWrite extends AppCompatActivity implements View.OnClickListener {

    public ExoPlayer player;
    public int wordCount;
    /**
     * Names of drawables; one is looked up with getIdentifier by the frame index stored in
     * preferences and used as the background of the frame layout.
     */
    public String[] frameDrawables = {"imageframe0", "imageframe1", "imageframe2", "imageframe3", "imageframe4", "imageframe5"};
    /**
     * The 32 letters that supply the padding tiles; because alphabetList wraps this array through
     * Arrays.asList, each shuffle also reorders this static array.
     */
    public static final String[] alphabet = {"a", "á", "b", "d", "ð", "e", "é", "f", "g", "h", "i", "í", "j", "k", "l", "m", "n", "o", "ó", "p", "r", "s", "t", "u", "ú", "v", "x", "y", "ý", "þ", "æ", "ö"};
    public CircleProgress circleProgress;
    public WordFormatter wordHelper;
    /**
     * Per-question text state: blanks is the "_ " template still to be filled, typedSoFar is the
     * correct prefix entered, and the three block strings hold the word split into runs of twelve
     * letters.
     */
    public String category, foreignLanguage, nativeLanguage, currentWord, wordNoSpaces = "", medal = "", expectedChar = "", typedSoFar = "",
            thirdBlockTyped = "", secondBlockTyped = "", blanks = "", firstBlockTyped = "";
    public boolean resultsShown = false;
    /**
     * Exactly one of these is true for a word of more than 12 letters, and both are false for
     * shorter words; onLetterPressed uses them to decide when to show the next block of tiles.
     */
    public Boolean twoBlocks = false, threeBlocks = false;
    public Context context = this;
    public Toolbar toolbar;
    public InterstitialAd interstitialAd;
    public TextView nextQuestion, typedText, testFinished, wrongAnswersText, foreignWord;
    public ScrollView testView;
    public RelativeLayout resultsView;
    public RecyclerView recyclerView;
    public ResultsAdapter resultsAdapter;
    public List<String> alphabetList;
    public AdView adView;
    public List<Integer> questionOrder;
    public char[] shuffledWord, firstBlock, secondBlock, thirdBlock;
    public LinearLayout frameLayout;

    public ProgressBar progressBar;
    /**
     * A 2 by 6 grid of tile views, filled in onCreate and written by showLetters; onClick maps
     * each tile id to its cell here.
     */
    public TextView[][] letterViews;

    /**
     * typedIndex is the position in currentWord to match next, counting spaces and slashes, while
     * matchCount counts only letter taps. scoreSlot picks one of the five stored scores, and
     * lastIndex starts at -1 so the first sound press never counts as a repeat.
     */
    public int typedIndex = 0, correctCount = 0, wrongCount = 0, matchCount = 0, scoreSlot = 1, frameIndex = 0, questionIndex = 0, lastIndex = -1;
    /**
     * Parallel lists that get one entry per wrongly answered question, with the native word, the
     * foreign word and its sound name, and are handed to the results adapter.
     */
    public ArrayList<String> nativeWords = new ArrayList<>(), foreignWords = new ArrayList<>(), wrongSounds = new ArrayList<>();

    public Realm realm;

    public PreferenceStore preferences;
    public Boolean isNormalSpeed = true;


    /**
     * Set by the first wrong tap of a question so that the word is recorded once and is not
     * counted as correct; cleared when the next question starts.
     */
    public Boolean answeredWrong = false;

    @Override
    public void onClick(View view) {

        // Each tile case hands its view to onLetterPressed; the other cases play the word's sound
        // or advance the test.
        TextView letter = null;

        switch (view.getId()) {

            case R.id.letter00:
                letter = letterViews[0][0];
                onLetterPressed(letter);
                break;
            case R.id.letter01:
                letter = letterViews[0][1];
                onLetterPressed(letter);
                break;
            case R.id.letter02:
                letter = letterViews[0][2];
                onLetterPressed(letter);
                break;
            case R.id.letter03:
                letter = letterViews[0][3];
                onLetterPressed(letter);
                break;

            case R.id.letter04:
                letter = letterViews[0][4];
                onLetterPressed(letter);
                break;

            case R.id.letter05:
                letter = letterViews[0][5];
                onLetterPressed(letter);
                break;
            case R.id.letter10:
                letter = letterViews[1][0];
                onLetterPressed(letter);
                break;
            case R.id.letter11:
                letter = letterViews[1][1];
                onLetterPressed(letter);
                break;
            case R.id.letter12:
                letter = letterViews[1][2];
                onLetterPressed(letter);
                break;
            case R.id.letter13:
                letter = letterViews[1][3];
                onLetterPressed(letter);
                break;
            case R.id.letter14:
                letter = letterViews[1][4];
                onLetterPressed(letter);
                break;
            case R.id.letter15:
                letter = letterViews[1][5];
                onLetterPressed(letter);
                break;

            case R.id.playButton:
                // Loads the words again and picks the current one through the shuffled order, so
                // the sound always matches the question on screen.
                Vocabulary currentContent = loadWords().get(questionOrder.get(questionIndex));
                String sound = currentContent.getSound();
                int soundIndex = questionIndex;

                if(player != null){
                    // Stops any sound that is still playing before the player is prepared with the
                    // new source.
                    player.stop(false);
                }

                // Speed alternates on repeated presses for the same question: the first press
                // plays at 1.0, the second at 0.6, the third at 1.0, and so on. Moving to another
                // question starts again at normal speed.
                float pSpeed = 1;
                // check if the same word's sound is played again
                if (soundIndex == lastIndex) {
                    // every second press in a row plays the sound slower
                    if (isNormalSpeed == true) {
                        isNormalSpeed = false;
                        pSpeed = 0.6F;
                    } else {
                        isNormalSpeed = true;
                    }
                } else {
                    // another word: play at normal speed
                    isNormalSpeed = true;
                }

                // remember the index so the next press can be compared with it
                lastIndex = soundIndex;
                // The first press builds the player; later presses reuse it after the stop above.
                if (player == null) player = new SimpleExoPlayer.Builder(context).build();
                // The sound name is read as a file under the assets sound folder with an mp3
                // extension.
                DataSpec dataSpec = new DataSpec(Uri.parse("asset:///sound/" + sound + ".mp3"), 0);
                AssetDataSource mDataSource = new AssetDataSource(context);
                try {
                    // The asset source is opened so its URI can be read for the media source; if
                    // opening fails, the exception is printed and the code goes on.
                    mDataSource.open(dataSpec);
                } catch (AssetDataSource.AssetDataSourceException e) {
                    e.printStackTrace();
                }

                // Builds a progressive source from the asset URI, with the default extractors and
                // no DRM, using the asset source created above.
                ProgressiveMediaSource audioSource = new ProgressiveMediaSource(mDataSource.getUri(), new WriteItemsProvider(mDataSource), new DefaultExtractorsFactory(), DrmSessionManager.DUMMY, new DefaultLoadErrorHandlingPolicy(), null, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES, null);
                player.prepare(audioSource);
                player.setPlaybackParameters(new PlaybackParameters(pSpeed));
                player.setPlayWhenReady(true);
                break;
            case R.id.nextQuestion:
                // On the last question, pressing next only does something once the whole word has
                // been typed; the toast in the other branch is not shown here.
                if (questionIndex == wordCount - 1) {

                    if (typedIndex == currentWord.length()) {

                        // A word counts as correct only if no wrong tile was tapped while
                        // answering it.
                        if (answeredWrong == false) {
                            correctCount++;
                        }

                        // The secondary progress shows the correct answers and the primary
                        // progress shows the questions done, both on the scale of wordCount.
                        progressBar.setSecondaryProgress(correctCount);
                        progressBar.setProgress(questionIndex + 1);

                        if(player != null){
                            player.stop(false);
                        }

                        if(player != null){
                            player.stop(false);
                        }

                        // Swaps the test screen for the results screen; the adapter plays the
                        // sounds of the words that were missed.
                        testView.setVisibility(View.GONE);
                        resultsView.setVisibility(View.VISIBLE);

                        resultsAdapter = new ResultsAdapter(nativeWords, foreignWords, wrongSounds, this);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        recyclerView.setAdapter(resultsAdapter);

                        circleProgress.setMax(100);
                        // Integer percentage, for example 7 correct of 9 words gives 700 / 9 = 77.
                        circleProgress.setProgress((correctCount * 100) / wordCount);

                        // Marks that resultsAdapter exists, so onPause and onDestroy only touch
                        // its player after this point.
                        resultsShown = true;

                        // save the result

                        StringBuilder newResult = new StringBuilder();
                        // The stored scores are five comma-separated integers, and this code
                        // parses exactly five tokens; the slot at scoreSlot holds the best count
                        // of correct words for this category.
                        String oldResult = preferences.getScores(this, category);

                        StringTokenizer st1 = new StringTokenizer(oldResult, ",");

                        int[] oldScores = new int[5];
                        for (int i = 0; i < 5; i++) {
                            oldScores[i] = Integer.parseInt(st1.nextToken());
                        }


                        // The medal of the previous best is computed before the new score is
                        // saved: 100% or more gives GOLD, 75% SILVER, 50% BRONZE, below that ZERO.
                        // For example, a previous best of 6 out of 8 is 75%, which gives SILVER.
                        if ((oldScores[scoreSlot] * 100) / wordCount >= 100) {
                            medal = "GOLD";
                        } else if ((oldScores[scoreSlot] * 100) / wordCount >= 75) {
                            medal = "SILVER";
                        } else if ((oldScores[scoreSlot] * 100) / wordCount >= 50) {
                            medal = "BRONZE";
                        } else {
                            medal = "ZERO";
                        }

                        // Only a strictly higher result is written; every other slot is copied
                        // unchanged, and each value is followed by a comma, trailing one included.
                        if (oldScores[scoreSlot] < correctCount) {

                            for (int i = 0; i < 5; i++) {
                                int newScore = 0;

                                if (i == scoreSlot) {
                                    // put in the score just finished

                                    newScore = correctCount;

                                } else {
                                    // put in the same score as before

                                    newScore = oldScores[i];
                                }

                                // put slot value and comma
                                newResult.append(newScore);
                                newResult.append(",");

                            }

                            preferences.saveScores(this, category, newResult.toString());

                        }

                        final Dialog dialog = new Dialog(this);
                        dialog.setContentView(R.layout.record_dialog);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        final ImageView awardImage = (ImageView) dialog.findViewById(R.id.imageRecord);

                        // setup medals
                        switch (medal) {

                            case "ZERO":
                                if ((correctCount * 100) / wordCount >= 100) {

                                    awardImage.setImageResource(R.drawable.med_gold);
                                    dialog.show();

                                } else if ((correctCount * 100) / wordCount >= 75) {
                                    awardImage.setImageResource(R.drawable.med_silver);
                                    dialog.show();
                                } else if ((correctCount * 100) / wordCount >= 50) {
                                    awardImage.setImageResource(R.drawable.med_bronz);
                                    dialog.show();
                                }
                                break;

                            case "BRONZE":

                                if ((correctCount * 100) / wordCount >= 100) {

                                    awardImage.setImageResource(R.drawable.med_gold);
                                    dialog.show();
                                } else if ((correctCount * 100) / wordCount >= 75) {
                                    awardImage.setImageResource(R.drawable.med_silver);
                                    dialog.show();
                                }

                                break;

                            case "SILVER":

                                if ((correctCount * 100) / wordCount >= 100) {

                                    awardImage.setImageResource(R.drawable.med_gold);
                                    dialog.show();

                                }

                                break;
                        }

                        // A task built from this activity and the dialog is posted to run 3000 ms
                        // later on the main thread's handler.
                        final Handler handler = new Handler();
                        final Runnable runnable = new WriteDismissTask(this, dialog);
                        handler.postDelayed(runnable, 3000);
                    }
                }

                else {
                    // For every question but the last, next advances only after the whole word has
                    // been typed; otherwise a reminder toast is shown.
                    if (typedIndex == currentWord.length()) {

                        if(player != null){
                            player.stop(false);
                        }

                        if (answeredWrong == false) {
                            correctCount++;
                        }

                        progressBar.setSecondaryProgress(correctCount);
                        progressBar.setProgress(questionIndex + 1);

                        if(player != null){
                            player.stop(false);
                        }

                        // Every per-word field has to be cleared here because prepareQuestion
                        // appends to blanks and to the block strings rather than replacing them.
                        currentWord = "";
                        firstBlockTyped = "";
                        secondBlockTyped = "";
                        thirdBlockTyped = "";
                        blanks = "";
                        wordNoSpaces = "";

                        typedIndex = 0;

                        typedSoFar = "";
                        matchCount = 0;
                        answeredWrong = false;
                        questionIndex++;


                        // Shows the prompt of the next question in the native language before its
                        // tiles are built.
                        foreignWord.setText(wordHelper.getWord(loadWords().get(questionOrder.get(questionIndex)), nativeLanguage));

                        prepareQuestion();

                        typedText.setText(blanks);
                    }


                    else {
                        // The language index stored in the app's preferences picks the matching
                        // entry of the localized finish-word texts, and defaults to the first.
                        SharedPreferences settings = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
                        int index = settings.getInt("LANGUAGE_CODE_INDEX", 0);

                        String[] finishWordTexts = context.getResources().getStringArray(R.array.finishWordText);


                        Toast.makeText(this, finishWordTexts[index], Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up order matters: the views, the preference values and the shuffled question order
        // must all exist before prepareQuestion first runs.
        setContentView(R.layout.activity_vocabulary_test_write);


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        adView = (AdView) findViewById(R.id.adView);
        testView = (ScrollView) findViewById(R.id.testView);
        resultsView = (RelativeLayout) findViewById(R.id.resultsView);
        recyclerView = (RecyclerView) findViewById(R.id.rv);

        circleProgress = (CircleProgress) findViewById(R.id.circle_progress);

        typedText = findViewById(R.id.typedText);
        letterViews = new TextView[2][6];

        frameLayout = findViewById(R.id.frameLayout);
        foreignWord = findViewById(R.id.foreignWord);

        letterViews[0][0] = findViewById(R.id.letter00);
        letterViews[0][1] = findViewById(R.id.letter01);
        letterViews[0][2] = findViewById(R.id.letter02);
        letterViews[0][3] = findViewById(R.id.letter03);
        letterViews[0][4] = findViewById(R.id.letter04);
        letterViews[0][5] = findViewById(R.id.letter05);
        letterViews[1][0] = findViewById(R.id.letter10);
        letterViews[1][1] = findViewById(R.id.letter11);
        letterViews[1][2] = findViewById(R.id.letter12);
        letterViews[1][3] = findViewById(R.id.letter13);
        letterViews[1][4] = findViewById(R.id.letter14);
        letterViews[1][5] = findViewById(R.id.letter15);

        nextQuestion = findViewById(R.id.nextQuestion);
        testFinished = findViewById(R.id.testFinished);
        wrongAnswersText = findViewById(R.id.wrongAnswersText);
        ImageView playButton = (ImageView) findViewById(R.id.playButton);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wordHelper = new WordFormatter();

        // get category
        preferences = new PreferenceStore();
        // The category is read before loadWords is called, because the query filters on it.
        category = preferences.getString(getBaseContext(), "VCB_CATEGORY");
        nativeLanguage = preferences.getString(context, "NATIVE_LANGUAGE");
        foreignLanguage = preferences.getString(context, "FOREIGN_LANGUAGE");


        // get the number of words

        wordCount = loadWords().size();

        // create the array list and add the indexes

        ArrayList<Integer> list = new ArrayList<>(wordCount);

        for (int i = 0; i < wordCount; i++) {
            list.add(i);
        }

        // Shuffling a list of indexes gives each test a random question order without copying the
        // Realm objects themselves.
        Collections.shuffle(list);
        questionOrder = list;

        foreignWord.setText(wordHelper.getWord(loadWords().get(questionOrder.get(0)), nativeLanguage));

        // Arrays.asList is backed by the static alphabet array, so shuffling it here and in
        // prepareQuestion reorders that shared array in place.
        List<String> alphabetList = Arrays.asList(alphabet);
        Collections.shuffle(alphabetList);

        this.alphabetList = alphabetList;

        prepareQuestion();

        progressBar.setMax(wordCount);
        progressBar.setSecondaryProgress(correctCount);
        progressBar.setProgress(0);

        // Applies the saved frame choice by resolving the drawable name at runtime.
        int imageId = getResources().getIdentifier(frameDrawables[preferences.getFrameIndex(context)], "drawable", getPackageName());
        frameLayout.setBackgroundResource(imageId);

        TitleStrings titles = new TitleStrings();
        getSupportActionBar().setTitle(titles.getWriteActivityTitle(context));

        nextQuestion.setText(titles.getNextButtonTitle(context));
        testFinished.setText(titles.getTestFinishedText(context));
        wrongAnswersText.setText(titles.getWrongAnswersText(context));


        // if consent for Ads is non-personalized
        SharedPreferences mPrefs = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
        // When no consent has been stored, the default is "NULL", which falls into the
        // personalized branch below.
        String consent = mPrefs.getString("CONSENT_STATUS", "NULL");

        if (consent.equals("NON_PERSONALIZED")) {

            // To load ads build the AdRequest.
            Bundle extras = new Bundle();
            // The "npa" extra set to "1" asks AdMob for non-personalized ads, for both the banner
            // and the interstitial request.
            extras.putString("npa", "1");

            AdRequest adRequest = new AdRequest(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras));

            adView.loadAd(adRequest);

            // Prepare the InterstitialAd.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.write_int));

            AdRequest intRequest = new AdRequest(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras));

            interstitialAd.loadAd(intRequest);

        } else {
            // otherwise request personalized ads
            // Banner Ads

            AdRequest adRequest = new AdRequest(new AdRequest.Builder());

            adView.loadAd(adRequest);

            // Interstitial ads
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.write_int));
            interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tests_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens a dialog that previews the stored frame image; its back, next, select and close
        // buttons are wired to listeners that are given this activity and the dialog or image
        // view.
        if (item.getItemId() == (R.id.menuVocFrame)) {
            //Dialog window for frame images
            final Dialog frameDialog = new Dialog(this);
            frameDialog.setContentView(R.layout.frame_dialog);
            final ImageView frameImage = (ImageView) frameDialog.findViewById(R.id.dialogFrameImage);
            final ImageView imageBack = (ImageView) frameDialog.findViewById(R.id.dialogFrameBack);
            final ImageView imageNext = (ImageView) frameDialog.findViewById(R.id.dialogFrameNext);
            final ImageView selectFrame = (ImageView) frameDialog.findViewById(R.id.dialogSelectFrame);
            final ImageView closeFrameScreen = (ImageView) frameDialog.findViewById(R.id.dialogCloseFrame);
            // The preview starts from the saved frame index, which the back and next listeners are
            // expected to move through frameDrawables.
            frameIndex = preferences.getFrameIndex(context);
            int imageId = getResources().getIdentifier(frameDrawables[frameIndex], "drawable", getPackageName());
            frameImage.setImageResource(imageId);
            frameDialog.show();

            selectFrame.setOnClickListener(new WriteImageApplyListener(this, frameDialog));

            imageBack.setOnClickListener(new WritePreviousImageListener(this, frameImage));

            imageNext.setOnClickListener(new WriteNextImageListener(this, frameImage));

            closeFrameScreen.setOnClickListener(new WriteDismissListener(this, frameDialog));
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();

        if (adView != null) {
            adView.pause();
        }

        // Stops the word sound and any sound from the results list when the activity leaves the
        // foreground.
        if(player != null){
            player.stop(false);
        }

        if (resultsShown == true) {

            if(resultsAdapter.player != null){
                resultsAdapter.player.stop(false);
            }

        }

        // The interstitial is shown only when the activity is finishing and the ad has already
        // loaded.
        if (isFinishing() && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the Realm instance that loadWords opened during onCreate, then releases the
        // players that were created.
        realm.close();

        if(player != null){
            player.release();
        }
        if (resultsShown == true && resultsAdapter.player != null) {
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

    // Method to generate a random char array
    public static char[] shuffleChars(Random rnd, String word) {

        // toCharArray returns a new array, so the word string itself is left unchanged.
        char[] charArray = word.toCharArray();

        for (int iFirst = 0; iFirst < charArray.length; iFirst++) {
            int iSecond = rnd.nextInt(charArray.length);
            char charFirst = charArray[iFirst];
            charArray[iFirst] = charArray[iSecond];
            charArray[iSecond] = charFirst;
        }

        return charArray;
    }

    public final void onLetterPressed(TextView letter) {

        // Taps after the word is complete are ignored, since typedIndex then equals the length.
        if (typedIndex < currentWord.length()) {

            expectedChar = String.valueOf(currentWord.charAt(typedIndex));

            // The tile text is compared with the expected character as a one-character string.
            if (letter.getText().equals(expectedChar)) {

                // update typed letters
                typedSoFar += expectedChar;

                // increase match count
                matchCount++;

                // check if there is space in the original word and skip if true

                if (typedIndex < currentWord.length() - 1) {

                    if (String.valueOf(currentWord.charAt(typedIndex + 1)).equals(" ")) {

                        typedSoFar += " ";
                        typedIndex++;

                        StringBuilder sb = new StringBuilder(blanks);
                        // Deleting index 1 and then index 0 removes the first two characters, that
                        // is one cell of the blank template.
                        sb.deleteCharAt(1);
                        sb.deleteCharAt(0);

                        blanks = sb.toString();
                    }
                }

                // check if there is a slash in the original word and skip if true

                if (typedIndex < currentWord.length() - 1) {

                    if (String.valueOf(currentWord.charAt(typedIndex + 1)).equals("/")) {

                        typedSoFar += "/";
                        typedIndex++;

                        StringBuilder sb = new StringBuilder(blanks);
                        sb.deleteCharAt(1);
                        sb.deleteCharAt(0);

                        blanks = sb.toString();
                    }
                }

                // change the letter views to the next block of letters if needed
                if (matchCount == 12 && (twoBlocks == true || threeBlocks == true)) {
                    showLetters(secondBlock);
                }

                if (matchCount == 24 && threeBlocks == true) {
                    showLetters(thirdBlock);
                }

                // Removes the cell of the letter just typed, so typedSoFar plus blanks keeps the
                // full width of the word. For "ab c" after typing a, this gives "a" + "_   _ ".
                StringBuilder sb = new StringBuilder(blanks);
                sb.deleteCharAt(1);
                sb.deleteCharAt(0);

                blanks = sb.toString();

                String displayedText = typedSoFar + blanks;
                typedText.setText(displayedText);
                typedIndex++;

            } else {
                // Only the first wrong tap of a question counts: it records the word once in the
                // results lists, and later wrong taps change nothing.
                if (answeredWrong == false) {
                    answeredWrong = true;
                    wrongCount++;


                    nativeWords.add(wordHelper.getWord(loadWords().get(questionOrder.get(questionIndex)), nativeLanguage));
                    foreignWords.add(wordHelper.getWord(loadWords().get(questionOrder.get(questionIndex)), foreignLanguage));
                    wrongSounds.add(loadWords().get(questionOrder.get(questionIndex)).getSound());

                }
            }
        }
    }

    /**
     * Expects blanks and the three block strings to be empty when it is called, since it appends
     * to them; onCreate and the next-question branch of onClick meet this.
     */
    public final void prepareQuestion() {

        currentWord = wordHelper.getWord(loadWords().get(questionOrder.get(questionIndex)), foreignLanguage);

        // build the blanks: "_ " for every letter, two spaces for a space and "/ " for a slash

        for (int i = 0; i < currentWord.length(); i++) {

            if (String.valueOf(currentWord.charAt(i)).equals(" ")) {
                blanks = blanks + "  ";

            } else if (String.valueOf(currentWord.charAt(i)).equals("/")) {
                blanks = blanks + "/ ";

            } else {
                blanks = blanks + "_ ";
            }

        }

        // remove spaces and slashes from currentWord

        wordNoSpaces = currentWord;
        // The tiles hold only letters, so spaces and slashes are removed before the letters are
        // counted and split.
        wordNoSpaces = wordNoSpaces.replace(" ", "");
        wordNoSpaces = wordNoSpaces.replace("/", "");

        typedText.setText(blanks);

        // determine if the word is short (up to 12 letters), medium (13 to 24 letters) or large (more than 24 letters)

        String size;

        // Twelve letters fill one grid of tiles: up to 12 letters need one block, up to 24 need
        // two and more than 24 need three.
        if (wordNoSpaces.length() <= 12) {
            size = "short";

        } else if (wordNoSpaces.length() <= 24) {
            size = "medium";
            twoBlocks = true;

        } else {
            size = "large";
        }

        switch (size) {

            case "short":

                twoBlocks = false;
                threeBlocks = false;

                // random generator for shuffling

                Random rnd = new Random();

                // shuffle the alphabet used for padding
                Collections.shuffle(alphabetList);

                // add missing letters to the word

                wordNoSpaces = padWithAlphabet(wordNoSpaces, alphabetList);

                shuffledWord = shuffleChars(rnd, wordNoSpaces);

                // show the letters

                showLetters(shuffledWord);

                break;

            case "medium":

                threeBlocks = false;
                twoBlocks = true;


                // split word into 2 Strings for every block

                for (int i = 0; i < wordNoSpaces.length(); i++) {

                    // The first twelve letters always fill the first block, and the remainder goes
                    // to the second block, which is then padded to twelve.
                    if (i < 12) {
                        firstBlockTyped = firstBlockTyped + wordNoSpaces.charAt(i);
                    } else {
                        secondBlockTyped = secondBlockTyped + wordNoSpaces.charAt(i);
                    }
                }

                Random rnd2 = new Random();

                // add misssing letters to the word
                secondBlockTyped = padWithAlphabet(secondBlockTyped, alphabetList);


                // shuffle chars to different blocks

                firstBlock = shuffleChars(rnd2, firstBlockTyped);
                secondBlock = shuffleChars(rnd2, secondBlockTyped);

                // show the letters of the first block

                showLetters(firstBlock);

                break;

            case "large":

                twoBlocks = false;
                threeBlocks = true;

                // split word into 3 Strings for first, second and third block

                for (int i = 0; i < wordNoSpaces.length(); i++) {

                    // Splits the letters into runs of twelve: indexes 0 to 11, 12 to 23, and 24
                    // onward.
                    if (i < 12) {
                        firstBlockTyped = firstBlockTyped + wordNoSpaces.charAt(i);
                    } else if (i < 24) {
                        secondBlockTyped = secondBlockTyped + wordNoSpaces.charAt(i);
                    } else {
                        thirdBlockTyped = thirdBlockTyped + wordNoSpaces.charAt(i);
                    }
                }

                Random rnd3 = new Random();

                // add misssing letters to the word
                thirdBlockTyped = padWithAlphabet(thirdBlockTyped, alphabetList);


                // shuffle chars to different blocks

                firstBlock = shuffleChars(rnd3, firstBlockTyped);
                secondBlock = shuffleChars(rnd3, secondBlockTyped);
                thirdBlock = shuffleChars(rnd3, thirdBlockTyped);

                // show the letters of the first block

                showLetters(firstBlock);

                break;
        }

    }



    /**
     * Called on every question, sound press and wrong answer. Each call rebuilds the configuration;
     * the realm field is opened only by the first.
     */
    public final RealmResults<Vocabulary> loadWords() {

        // Initializes Realm and builds the configuration on every call: the bundled
        // "complete.realm" asset, schema version 2 and the bundled module.
        Realm.init(getBaseContext());
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        configBuilder.assetFile("complete.realm");
        configBuilder.schemaVersion(2L);
        configBuilder.modules(new BundledRealmModule());

        // Opens an instance only when none is open yet, so later calls reuse the instance that
        // onDestroy closes.
        if (realm == null || realm.isClosed()) realm = Realm.getInstance(configBuilder.build());
        realm.beginTransaction();

        RealmResults<Vocabulary> allWords;

        // The favorites category is matched by the favorite flag; any other category is matched by
        // exact, case-sensitive equality with the category field.
        if (category.equals("cat_voc_favorites")) {
            realm.checkIfValid();
            RealmQuery<Vocabulary> results = new RealmQuery<>(realm, Vocabulary.class);
            results.equalTo("vocIsFavorite", Boolean.TRUE);
            allWords = results.findAll();

        } else {
            realm.checkIfValid();
            RealmQuery<Vocabulary> results = new RealmQuery<>(realm, Vocabulary.class);
            results.equalTo("vocabularyCategory", category, Case.SENSITIVE);
            allWords = results.findAll();
        }

        realm.commitTransaction();

        return allWords;
    }

    /**
     * Appends alphabetList entries at the positions from the word's length up to 11. For example,
     * a 9-letter word gains entries 9, 10 and 11, while a word of 12 or more letters is returned
     * unchanged.
     */
    public final String padWithAlphabet(String word, List<String> alphabetList) {

        StringBuilder sb = new StringBuilder(word);

        for (int i = word.length(); i < 12; i++) {
            // Padding letters are not checked against the word, so a decoy can repeat a letter the
            // word already has.
            sb.append(alphabetList.get(i));
        }

        return sb.toString();

    }

    // show twelve shuffled letters in the two rows of letter views
    public void showLetters(char[] letters) {

        // Needs at least twelve characters: positions 0 to 5 go to the top row and 6 to 11 to the
        // bottom row.
        for (int i = 0; i < 12; i++) {

            if (i < 6) {
                letterViews[0][i].setText(String.valueOf(letters[i]));
            } else {
                letterViews[1][i - 6].setText(String.valueOf(letters[i]));
            }

        }
    }
}
