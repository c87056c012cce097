/*
 * Runs a timed multiple-choice vocabulary quiz over the words of one category, or over the
 * favorites, read from a bundled Realm database. onCreate loads the words, shuffles their
 * positions into questionOrder and shows the first question, but the countdown starts only once a
 * level button is tapped. Each tap on an answer option both selects and submits it: checkAnswer
 * scores the current question, adds or removes time and restarts the timer, and nextQuestion shows
 * the next word in a randomly chosen direction. After the last question, or when time runs out,
 * showResults lists the missed words and shows a percentage. A perfect run at a higher level than
 * before also stores and shows a medal.
 */
package com.mivovik.learnicelandicfree;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import app.phrases.ui.ResultsAdapter;
import app.listeners.SpeedDialogDismissTask;
import app.listeners.SpeedImageApplyListener;
import app.data.realm.model.Vocabulary;
import app.listeners.SpeedPreviousImageListener;
import app.listeners.SpeedNextImageListener;
import app.listeners.SpeedDismissListener;
import app.phrases.prefs.WordFormatter;
import app.phrases.prefs.PreferenceStore;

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
import java.util.Locale;
import java.util.Random;

public class VocabularyTestSpeed extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the activity itself; it is used wherever a Context is needed for preferences and
     * resources.
     */
    public Context appContext = this;
    /**
     * Set by showResults. onPause and onDestroy read resultsAdapter.player only when this is true,
     * since resultsAdapter stays null until then.
     */
    public boolean resultsShown = false;
    /**
     * Fallback position into the localized string arrays when no LANGUAGE_CODE_INDEX is stored.
     */
    public static final int defaultIndex = 0;

    public TextView foreignWordView;
    public TextView answerView1;
    public TextView answerView2;
    public TextView answerView3;
    public TextView answerView4;
    public TextView timeLeftView;
    public TextView testFinishedView;
    public TextView wrongAnswersView;
    public TextView chooseLevelView;
    public TextView beginnerButton;
    public TextView intermediateButton;
    public TextView advancedButton;
    public TextView speedInformationView;
    public TextView timeLeftLabel;

    public ProgressBar progressBar;
    public Toolbar toolbar;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public ScrollView testView;
    public RelativeLayout resultsView;
    public RelativeLayout levelLayout;
    public RecyclerView resultsList;
    public CircleProgress circleProgress;
    public ResultsAdapter resultsAdapter;

    public Realm realm;

    public WordFormatter wordFormatter;
    public CountDownTimer countDownTimer;
    public PreferenceStore settingsStore;

    public String nativeLanguage;
    public String foreignLanguage;
    public String category;
    /**
     * Text of the option last tapped. checkAnswer compares it as a string with the correct word's
     * text, so any option whose text equals the answer's counts as correct. It is reset to empty
     * after each question.
     */
    public String selectedAnswer = "";

    /**
     * Direction of the question on screen: true when the options are in the native language.
     * nextQuestion sets it only after checking the current answer, so checkAnswer reads the
     * direction the current question was shown in.
     */
    public boolean nativeAnswers = true;
    public int correctCount = 0;
    public int wrongCount = 0;

    /**
     * The three lists grow together on each wrong answer, so entry i of each refers to the same
     * word; ResultsAdapter receives them as parallel lists.
     */
    public ArrayList<String> wrongNativeWords = new ArrayList<>();
    public ArrayList<String> wrongForeignWords = new ArrayList<>();
    public ArrayList<String> wrongPronunciations = new ArrayList<>();

    /**
     * Number of words loaded. It is also the progress bar maximum and the divisor of the result
     * percentage.
     */
    public int questionCount;
    /**
     * 1-based number of the question on screen, so questionOrder.get(questionIndex - 1) is its
     * word. The first question is shown at position 0 while this is 1.
     */
    public int questionIndex = 1;
    /**
     * Updated by each timer tick, so it lags the real time left by up to one 1000 ms tick; bonuses
     * and penalties are applied to this value.
     */
    public long remainingMillis;
    public long correctBonusMillis;
    public long wrongPenaltyMillis;

    /**
     * Guards the cancel in onPause, since countDownTimer stays null until a level button starts
     * it.
     */
    public boolean timerStarted = false;
    /**
     * 1, 2 or 3 for beginner, intermediate or advanced; showResults compares it with the stored
     * medal number.
     */
    public int speedLevel;
    /**
     * Name of the medal stored before the current run, mapped from 0 to 3 in showResults.
     */
    public String medalLevel = "";

    /**
     * Shuffled positions into the results of loadVocabulary(); entry k is the vocabulary index of
     * question k+1.
     */
    public List<Integer> questionOrder;
    /**
     * Frame position used by the frame dialog, loaded from settings when the dialog opens; it
     * indexes frameDrawableNames.
     */
    public int frameIndex = 0;
    /**
     * Drawable names looked up with getIdentifier, so a stored frame index must lie in 0 to 5.
     */
    public String[] frameDrawableNames = {"imageframe0","imageframe1","imageframe2",
            "imageframe3","imageframe4","imageframe5"};

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.beginnerTest:
                levelLayout.setVisibility(View.GONE);
                testView.setVisibility(View.VISIBLE);
                // Each level sets the starting time, the bonus per correct answer and the penalty
                // per wrong one, in milliseconds; speedLevel is the value a perfect run saves as
                // its medal when it is above the stored one.
                remainingMillis = 30000;
                correctBonusMillis = 5000;
                wrongPenaltyMillis = 3000;
                speedLevel = 1;
                timerStarted = true;
                // Traced for beginner: the timer starts at 30 s. A right answer at a 24 s tick
                // restarts it at 29 s, and a wrong one restarts it at 21 s.
                startTimer(remainingMillis);
                break;

            case R.id.intermediateTest:
                levelLayout.setVisibility(View.GONE);
                testView.setVisibility(View.VISIBLE);
                remainingMillis = 20000;
                correctBonusMillis = 4000;
                wrongPenaltyMillis = 3000;
                speedLevel = 2;
                timerStarted = true;
                startTimer(remainingMillis);
                break;

            case R.id.advancedTest:
                levelLayout.setVisibility(View.GONE);
                testView.setVisibility(View.VISIBLE);
                remainingMillis = 10000;
                correctBonusMillis = 3000;
                wrongPenaltyMillis = 3000;
                speedLevel = 3;
                timerStarted = true;
                startTimer(remainingMillis);
                break;

            // Tapping an option both selects and submits it. On the last question the answer is
            // checked and then the timer is cancelled. The cancel must come after checkAnswer,
            // because checkAnswer restarts the timer, and a surviving timer would later call
            // showResults again.
            case R.id.answerOption1:
                highlightSelected(answerView1, answerView2, answerView3, answerView4);
                if (questionIndex == questionCount) {
                    checkAnswer(questionIndex);
                    countDownTimer.cancel();
                    showResults();
                } else if (!selectedAnswer.equals("")){
                    nextQuestion();
                } else {
                    // Reached only when the tapped option's text is empty, since highlightSelected
                    // has just copied that text into selectedAnswer. The message is picked from
                    // noAnswerSelectedText by the stored language index.
                    int languageCodeIndex =
                            appContext.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE)
                                    .getInt("LANGUAGE_CODE_INDEX", defaultIndex);
                    String nativeString = appContext.getResources()
                            .getStringArray(R.array.noAnswerSelectedText)[languageCodeIndex];

                    Toast.makeText(this, nativeString, Toast.LENGTH_LONG).show();
                }
                break;

            // Same handling as the first option; highlightSelected takes the tapped view first and
            // the other three after it.
            case R.id.answerOption2:
                highlightSelected(answerView2, answerView1, answerView3, answerView4);
                if (questionIndex == questionCount) {
                    checkAnswer(questionIndex);
                    countDownTimer.cancel();
                    showResults();
                } else if (!selectedAnswer.equals("")) {
                    nextQuestion();
                } else {
                    int languageCodeIndex =
                            appContext.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE)
                                    .getInt("LANGUAGE_CODE_INDEX", defaultIndex);
                    String nativeString = appContext.getResources()
                            .getStringArray(R.array.noAnswerSelectedText)[languageCodeIndex];

                    Toast.makeText(this, nativeString, Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.answerOption3:
                highlightSelected(answerView3, answerView2, answerView1, answerView4);
                if (questionIndex == questionCount) {
                    checkAnswer(questionIndex);
                    countDownTimer.cancel();
                    showResults();
                } else if (!selectedAnswer.equals("")) {
                    nextQuestion();
                } else {
                    int languageCodeIndex =
                            appContext.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE)
                                    .getInt("LANGUAGE_CODE_INDEX", defaultIndex);
                    String nativeString = appContext.getResources()
                            .getStringArray(R.array.noAnswerSelectedText)[languageCodeIndex];

                    Toast.makeText(this, nativeString, Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.answerOption4:
                highlightSelected(answerView4, answerView2, answerView3, answerView1);
                if (questionIndex == questionCount) {
                    checkAnswer(questionIndex);
                    countDownTimer.cancel();
                    showResults();
                } else if (!selectedAnswer.equals("")) {
                    nextQuestion();
                } else {
                    int languageCodeIndex =
                            appContext.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE)
                                    .getInt("LANGUAGE_CODE_INDEX", defaultIndex);
                    String nativeString = appContext.getResources()
                            .getStringArray(R.array.noAnswerSelectedText)[languageCodeIndex];

                    Toast.makeText(this, nativeString, Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_test_speed);

        foreignWordView = findViewById(R.id.foreignWord);
        answerView1 = findViewById(R.id.answerOption1);
        answerView2 = findViewById(R.id.answerOption2);
        answerView3 = findViewById(R.id.answerOption3);
        answerView4 = findViewById(R.id.answerOption4);
        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbar);
        adView = findViewById(R.id.adView);
        testView = findViewById(R.id.testView);
        resultsView = findViewById(R.id.resultsView);
        resultsList = findViewById(R.id.rv);
        circleProgress = findViewById(R.id.circle_progress);
        levelLayout = findViewById(R.id.speedTestLevelLayout);
        timeLeftView = findViewById(R.id.timeLeft);
        testFinishedView = findViewById(R.id.testFinished);
        wrongAnswersView = findViewById(R.id.wrongAnswersText);
        chooseLevelView = findViewById(R.id.chooseLevel);
        beginnerButton = findViewById(R.id.beginnerTest);
        intermediateButton = findViewById(R.id.intermediateTest);
        advancedButton = findViewById(R.id.advancedTest);
        speedInformationView = findViewById(R.id.speedInformationText);
        timeLeftLabel = findViewById(R.id.timeLeftText);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wordFormatter = new WordFormatter();
        settingsStore = new PreferenceStore();
        // Category key read from preferences. loadVocabulary filters on it, and cat_voc_favorites
        // selects favorites instead.
        category = settingsStore.getString(getBaseContext(), "VCB_CATEGORY");
        nativeLanguage = settingsStore.getString(appContext, "NATIVE_LANGUAGE");
        foreignLanguage = settingsStore.getString(appContext, "FOREIGN_LANGUAGE");

        // questionCount is fixed here from the first query, so later calls to loadVocabulary must
        // return the same number of words for the shuffled indices to stay valid.
        RealmResults<Vocabulary> words = loadVocabulary();
        questionCount = words.size();

        //shuffle the questions
        List<Integer> order = new ArrayList<>(questionCount);
        // Builds 0 to questionCount-1 and shuffles it, so each word is asked once, in random
        // order; for example, 5 words may give [3, 0, 4, 1, 2].
        for (int n = 0; n < questionCount; n++) {
            order.add(n);
        }
        Collections.shuffle(order);
        questionOrder = order;

        //set and shuffle answer options
        showQuestion(0);

        // Primary progress counts answered questions and secondary progress counts correct ones;
        // both start at zero.
        progressBar.setMax(questionCount);
        progressBar.setSecondaryProgress(correctCount);
        progressBar.setProgress(0);

        //set frame background
        int currentFrame = settingsStore.getFrameIndex(appContext);
        // The frame index from settings picks the drawable by name; an index outside 0 to 5 would
        // throw here.
        int frameId = getResources()
                .getIdentifier(frameDrawableNames[currentFrame],
                        "drawable", getPackageName());
        foreignWordView.setBackgroundResource(frameId);

        //set text labels
        int languageCodeIndex =
                appContext.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE)
                        .getInt("LANGUAGE_CODE_INDEX", defaultIndex);
        // Each label is the entry at the stored language index of its string array, so every array
        // needs an entry for every index that can be stored.
        getSupportActionBar().setTitle(appContext.getResources()
                .getStringArray(R.array.speedActivityTitle)[languageCodeIndex]);
        testFinishedView.setText(appContext.getResources()
                .getStringArray(R.array.testFinishedText)[languageCodeIndex]);
        wrongAnswersView.setText(appContext.getResources()
                .getStringArray(R.array.wrongAnswersText)[languageCodeIndex]);
        chooseLevelView.setText(appContext.getResources()
                .getStringArray(R.array.chooseLevelText)[languageCodeIndex]);
        beginnerButton.setText(appContext.getResources()
                .getStringArray(R.array.beginnerLevelText)[languageCodeIndex]);
        intermediateButton.setText(appContext.getResources()
                .getStringArray(R.array.intermediateLevelText)[languageCodeIndex]);
        advancedButton.setText(appContext.getResources()
                .getStringArray(R.array.advancedLevelText)[languageCodeIndex]);
        speedInformationView.setText(appContext.getResources()
                .getStringArray(R.array.speedInformationText)[languageCodeIndex]);
        timeLeftLabel.setText(appContext.getResources()
                .getStringArray(R.array.timeLeftText)[languageCodeIndex]);

        //check consent status, if non-personalized - request non-personalized ads
        String consentStatus =
                appContext.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE)
                        .getString("CONSENT_STATUS","NULL");

        // Any stored value other than NON_PERSONALIZED, including the NULL default used when
        // nothing is stored, leads to the personalized requests below.
        if(consentStatus.equals("NON_PERSONALIZED")){
            //request non-personalized banner ad
            Bundle extras = new Bundle();
            // npa=1 is the AdMob network extra that asks for non-personalized ads; the same bundle
            // is attached to both requests.
            extras.putString("npa","1");
            AdRequest adRequest = new AdRequest(new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras));
            adView.loadAd(adRequest);

            //request non-personalized interstitial ad
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.speed_int));
            AdRequest adRequest2 = new AdRequest(new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras));
            interstitialAd.loadAd(adRequest2);
        } else {
            //request consent personalized banner ad
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            adView.loadAd(adRequest);

            //request consent personalized interstitial ad
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.speed_int));
            AdRequest adRequest2 = new AdRequest(new AdRequest.Builder());
            interstitialAd.loadAd(adRequest2);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens a dialog to browse and apply a frame for the word view; the four listeners receive
        // this activity and either the dialog or the image view.
        if (id == R.id.menuVocFrame) {
            Dialog frameDialog = new Dialog(this);
            frameDialog.setContentView(R.layout.frame_dialog);

            ImageView frameToDisplay = frameDialog.findViewById(R.id.dialogFrameImage);
            ImageView frameBack = frameDialog.findViewById(R.id.dialogFrameBack);
            ImageView frameNext = frameDialog.findViewById(R.id.dialogFrameNext);
            ImageView frameApply = frameDialog.findViewById(R.id.dialogSelectFrame);
            ImageView frameClose = frameDialog.findViewById(R.id.dialogCloseFrame);

            // Reloaded from settings each time the dialog opens, so a value left in frameIndex by
            // an earlier dialog is replaced.
            frameIndex = settingsStore.getFrameIndex(appContext);
            int startFrame = getResources().getIdentifier(frameDrawableNames[frameIndex],
                    "drawable", getPackageName());
            frameToDisplay.setImageResource(startFrame);

            frameDialog.show();

            frameApply.setOnClickListener(new SpeedImageApplyListener(this, frameDialog));
            frameBack.setOnClickListener(new SpeedPreviousImageListener(this, frameToDisplay));
            frameNext.setOnClickListener(new SpeedNextImageListener(this, frameToDisplay));
            frameClose.setOnClickListener(new SpeedDismissListener(this, frameDialog));
        }

        // Every item, including the frame item and the home-as-up button enabled in onCreate, also
        // goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }

        //pause sound if playing, when results view is visible
        if (resultsShown) {
            // resultsAdapter exists only after showResults, hence the resultsShown check before
            // its player is read.
            if (resultsAdapter.player != null) {
                resultsAdapter.player.stop(false);
            }
        }

        // Runs only when the activity is finishing. The running countdown is cancelled so onFinish
        // cannot call showResults on a closing screen, and a loaded interstitial is shown.
        if (isFinishing()) {
            if (timerStarted) {
                countDownTimer.cancel();
            }

            if(interstitialAd.isLoaded()){
               interstitialAd.show();
            }
        }
    }

    /**
     * Marks the first view as selected, resets the other three to the normal border and copies the
     * first view's text into selectedAnswer, so callers pass the tapped view first.
     */
    public void highlightSelected(TextView selected, TextView option2,
                                  TextView option3, TextView option4) {
        selected.setBackgroundResource(R.drawable.theme_all_button_selected_border);
        option2.setBackgroundResource(R.drawable.theme_all_button_border);
        option3.setBackgroundResource(R.drawable.theme_all_button_border);
        option4.setBackgroundResource(R.drawable.theme_all_button_border);
        selectedAnswer = selected.getText().toString();
    }

    /**
     * Shows the word at position wordPosition of questionOrder in the foreign language, with four
     * native-language options from pickOptions, one of them its translation. Each text calls
     * loadVocabulary again, so the query runs five times per question.
     */
    public void showQuestion(int wordPosition) {
        List<Integer> options = pickOptions(wordPosition, questionOrder);

        //set the word to translate
        foreignWordView.setText(wordFormatter
                .getWord(loadVocabulary().get(questionOrder.get(wordPosition)), foreignLanguage));

        //set answer options
        answerView1.setText(wordFormatter
                .getWord(loadVocabulary().get(options.get(0)), nativeLanguage));
        answerView2.setText(wordFormatter
                .getWord(loadVocabulary().get(options.get(1)), nativeLanguage));
        answerView3.setText(wordFormatter
                .getWord(loadVocabulary().get(options.get(2)), nativeLanguage));
        answerView4.setText(wordFormatter
                .getWord(loadVocabulary().get(options.get(3)), nativeLanguage));
    }

    /**
     * Can be reached from the last answer or from the timer's onFinish. Questions not reached
     * before time runs out are neither counted correct nor added to the wrong lists.
     */
    public final void showResults() {
        testView.setVisibility(View.GONE);
        resultsView.setVisibility(View.VISIBLE);
        resultsAdapter = new ResultsAdapter(wrongNativeWords,
                wrongForeignWords, wrongPronunciations, this);
        resultsList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        resultsList.setAdapter(resultsAdapter);

        //set progress value
        circleProgress.setMax(100);
        // Integer percentage, truncated: 7 correct of 9 gives 700 / 9 = 77. questionCount must be
        // non-zero here.
        int result = 100 * correctCount / questionCount;
        circleProgress.setProgress(result);

        //results view is now visible
        resultsShown = true;

        //get the medal level previously achieved for the current category
        int medal = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE)
                .getInt(category + "Speed", 0);
        // Medal numbers 1 to 3 map to names, and 0 or any other value becomes ZERO. This is the
        // medal from before this run, read before the save below.
        medalLevel = medal == 1 ? "BRONZE" : medal == 2 ? "SILVER" : medal == 3 ? "GOLD" : "ZERO";

        //if all answers are correct, save the level of this test when it beats the stored one
        if (correctCount == questionCount && speedLevel > medal) {
            String speedString = "Speed";

            SharedPreferences.Editor editor =
                    getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit();
            // The key is the category plus Speed, the same key read above, so each category keeps
            // its own best level. For example, a perfect intermediate run with 1 stored saves 2,
            // while a perfect beginner run with 2 stored saves nothing.
            editor.putInt(category + speedString, speedLevel);
            editor.apply();
        }

        //show a medal dialog, if a better level than before was completed
        //create a dialog (using R.layout.record_dialog)
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.record_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //remove dialog background

        //set the image in the dialog
        ImageView recordImage = dialog.findViewById(R.id.imageRecord);

        // The switch uses the medal from before the save, so an image is shown only when a perfect
        // run's level is above it. For stored medals 0 to 3 the branches match the save condition
        // above, and GOLD never shows the dialog.
        switch (medalLevel) {
            case "ZERO":
                if (correctCount == questionCount && speedLevel == 3) {
                    //get a new Personal Best record (up to gold)
                    recordImage.setImageResource(R.drawable.med_gold);

                    //show the dialog
                    dialog.show();
                } else if (correctCount == questionCount && speedLevel == 2) {
                    //get a new Personal Best record (up to silver)
                    recordImage.setImageResource(R.drawable.med_silver);

                    //show the dialog
                    dialog.show();
                } else if (correctCount == questionCount && speedLevel == 1) {
                    //get a new Personal Best record (up to bronze)
                    recordImage.setImageResource(R.drawable.med_bronz);

                    //show the dialog
                    dialog.show();
                }
                break;

            case "BRONZE":
                if (correctCount == questionCount && speedLevel == 3) {
                    //get a new Personal Best record (up to gold)
                    recordImage.setImageResource(R.drawable.med_gold);

                    //show the dialog
                    dialog.show();
                } else if (correctCount == questionCount && speedLevel == 2) {
                    //get a new Personal Best record (up to silver)
                    recordImage.setImageResource(R.drawable.med_silver);

                    //show the dialog
                    dialog.show();
                }
                break;

            case "SILVER":
                if (correctCount == questionCount && speedLevel == 3) {
                    //get a new Personal Best record (up to gold)
                    recordImage.setImageResource(R.drawable.med_gold);

                    //show the dialog
                    dialog.show();
                }
                break;

            default:
                break;

        }

        //dismiss the dialog after given time
        Handler handler = new Handler();
        // SpeedDialogDismissTask is posted with the dialog to run 3000 ms later, whether or not
        // the dialog was shown; new Handler() binds to the calling thread's looper.
        Runnable r = new SpeedDialogDismissTask(this, dialog);
        handler.postDelayed(r, 3000);
    }

    /**
     * Checks the current answer, then shows the question at questionIndex, which is the next one
     * because questionIndex is 1-based. nextInt(2) picks the direction: 0 asks the foreign word
     * with native options, 1 the reverse. checkAnswer must run before nativeAnswers and
     * questionIndex change, because both decide which word and language it compares against.
     */
    public final void nextQuestion() {
        int rand = new Random().nextInt(2);

        switch (rand) {
            case 0:
                //Question: Foreign, Answers - Native
                answerView1.setBackgroundResource(R.drawable.theme_all_button_border);
                answerView2.setBackgroundResource(R.drawable.theme_all_button_border);
                answerView3.setBackgroundResource(R.drawable.theme_all_button_border);
                answerView4.setBackgroundResource(R.drawable.theme_all_button_border);

                checkAnswer(questionIndex);
                showQuestion(questionIndex);
                selectedAnswer = "";
                questionIndex++;
                nativeAnswers = true;
                break;

            case 1:
                //Question: Native, Answers - Foreign
                answerView1.setBackgroundResource(R.drawable.theme_all_button_border);
                answerView2.setBackgroundResource(R.drawable.theme_all_button_border);
                answerView3.setBackgroundResource(R.drawable.theme_all_button_border);
                answerView4.setBackgroundResource(R.drawable.theme_all_button_border);

                checkAnswer(questionIndex);
                // Same option picking as showQuestion with the languages swapped, since
                // showQuestion covers only the foreign-to-native direction.
                List<Integer> options = pickOptions(questionIndex, questionOrder);

                //set the word to translate
                foreignWordView.setText(wordFormatter
                        .getWord(loadVocabulary().get(questionOrder.get(questionIndex)), nativeLanguage));

                //set answer options
                answerView1.setText(wordFormatter
                        .getWord(loadVocabulary().get(options.get(0)), foreignLanguage));
                answerView2.setText(wordFormatter
                        .getWord(loadVocabulary().get(options.get(1)), foreignLanguage));
                answerView3.setText(wordFormatter
                        .getWord(loadVocabulary().get(options.get(2)), foreignLanguage));
                answerView4.setText(wordFormatter
                        .getWord(loadVocabulary().get(options.get(3)), foreignLanguage));

                selectedAnswer = "";
                // After the increment, questionIndex again names the question now on screen,
                // 1-based.
                questionIndex++;
                nativeAnswers = false;
                break;

            default:
                break;

        }
    }

    /**
     * Replaces countDownTimer with a new instance. Callers cancel the old timer first, because it
     * is no longer referenced after this.
     */
    public final void startTimer(long millisUntilFinish) {
        countDownTimer = new CountDownTimer(millisUntilFinish, 1000) {
            @Override
            public void onTick(long milliseconds) {
                // Stored so that checkAnswer can restart the timer from the time left when an
                // answer is given.
                remainingMillis = milliseconds;
                // The cast binds to milliseconds before the division; for example, 65000 ms gives
                // 65 s, shown as 01:05.
                String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                        ((int) milliseconds / 1000) / 60, ((int) milliseconds / 1000) % 60);
                timeLeftView.setText(timeLeft);
            }

            @Override
            public void onFinish() {
                // Time has run out, so the results show whatever has been answered so far.
                showResults();
            }
        }.start();
    }

    /**
     * Scores question number wordPosition (1-based) by comparing selectedAnswer with that word's
     * text in the options' language. It then updates the counts and the progress bar and restarts
     * the timer with the bonus or penalty applied.
     */
    public void checkAnswer(int wordPosition) {
        String correctAnswer;

        if (nativeAnswers) {
            correctAnswer = wordFormatter
                    .getWord(loadVocabulary().get(questionOrder.get(wordPosition - 1)),
                            nativeLanguage);
        } else {
            correctAnswer = wordFormatter
                    .getWord(loadVocabulary().get(questionOrder.get(wordPosition - 1)),
                            foreignLanguage);
        }

        if (selectedAnswer.equals(correctAnswer)) {
            correctCount++;
            countDownTimer.cancel();
            //add time for correct, restart the countdown timer
            remainingMillis += correctBonusMillis;
            startTimer(remainingMillis);
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(wordPosition);
        } else {
            wrongCount++;
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(wordPosition);
            countDownTimer.cancel();
            //subtract time for wrong, restart the countdown timer
            remainingMillis -= wrongPenaltyMillis;
            startTimer(remainingMillis);

            //get answer for a wrong answer list
            wrongNativeWords.add(wordFormatter
                    .getWord(loadVocabulary().get(questionOrder.get(wordPosition - 1)), nativeLanguage));
            // Both languages and the pronunciation are stored for each miss, whichever direction
            // the question was asked in.
            wrongForeignWords.add(wordFormatter
                    .getWord(loadVocabulary().get(questionOrder.get(wordPosition - 1)), foreignLanguage));
            wrongPronunciations.add(loadVocabulary().get(questionOrder.get(wordPosition - 1)).getPronunciation());
        }
    }

    public List<Integer> pickOptions(int answerPosition, List<Integer> pickFrom) {
        //Given the position of the answer in the list,
        //pick four options from the list, including the answer
        ArrayList<Integer> options = new ArrayList<>(pickFrom);
        // answerPosition is an int, so remove(int) drops the entry at that position and the answer
        // cannot appear twice among the options.
        options.remove(answerPosition);

        // The rest is shuffled, and the slot chosen by nextInt(4) is overwritten with the answer,
        // so only the first four entries are used and pickFrom needs at least five entries. For
        // example, with [3,0,4,1,2] and position 1, remove gives [3,4,1,2]; a shuffle may give
        // [2,1,3,4], and slot 2 then gives [2,1,0,4].
        int pickPosition = new Random().nextInt(4);
        Collections.shuffle(options);
        options.set(pickPosition, pickFrom.get(answerPosition));
        return options;
    }

    /**
     * Each call runs the query again on realm, which the first call opens. Positions in
     * questionOrder index into this result, so every call must return the same words in the same
     * order.
     */
    public final RealmResults<Vocabulary> loadVocabulary() {
        //load the realm
        Realm.init(getBaseContext());
        // Relies on the Realm.init call just above having set BaseRealm.applicationContext, so the
        // init must come first.
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        // Opens the bundled asset database complete.realm with schema version 2 and the classes of
        // BundledRealmModule.
        builder.assetFile("complete.realm");
        builder.schemaVersion(2L);
        builder.modules(new BundledRealmModule());
        // The same instance is kept across calls and is opened again only if it was never opened
        // or has been closed.
        if (realm == null || realm.isClosed()) realm = Realm.getInstance(builder.build());
        realm.beginTransaction();

        //query the vocabulary
        RealmQuery<Vocabulary> query;
        // cat_voc_favorites selects every word flagged vocIsFavorite; any other category must
        // match vocabularyCategory exactly, case-sensitively.
        if (category.equals("cat_voc_favorites")) {
            //get all favorite words
            realm.checkIfValid();
            query = new RealmQuery<>(realm, Vocabulary.class);
            query.equalTo("vocIsFavorite", Boolean.TRUE);
        } else {
            //get words from the current category
            realm.checkIfValid();
            query = new RealmQuery<>(realm, Vocabulary.class);
            query.equalTo("vocabularyCategory", category, Case.SENSITIVE);
        }
        // findAll runs inside the transaction begun above. The results stay bound to realm, so
        // they can be read only while it is open.
        RealmResults<Vocabulary> results = query.findAll();

        realm.commitTransaction();

        //make results accessible outside of the method
        return results;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //inflate a menu to be displayed in the toolbar
        getMenuInflater().inflate(R.menu.tests_menu, menu);
        // Returning true shows the menu, whose frame item onOptionsItemSelected handles.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the instance that loadVocabulary opened; RealmResults obtained from it can no
        // longer be read afterwards.
        realm.close();

        // resultsAdapter exists only once resultsShown is true, so checking resultsShown first
        // keeps a null adapter from being read.
        if (resultsShown && resultsAdapter.player != null) {
            resultsAdapter.player.release();
        }

        if (adView != null) {
            adView.destroy();
        }
    }
}
