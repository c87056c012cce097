/*
 * Runs a multiple-choice vocabulary test for one category. onCreate reads the category and both
 * languages from PreferenceStore, loads the matching Vocabulary rows through loadQuestions,
 * shuffles their positions into shuffledOrder and shows the first question. Each answer tap goes
 * through selectAnswer, which stores the chosen text. Each press of the next button calls
 * recordAnswer, which scores that text against the current question, and then loads the next
 * question with a random question direction. After the last question the activity shows a results
 * list and a percentage circle, updates the stored best score for the category and may show a
 * medal dialog.
 */
package com.mivovik.learnicelandicfree;

import android.app.Dialog;
import android.content.Context;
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
import app.phrases.ui.ResultsAdapter;
import app.data.realm.model.Vocabulary;
import app.listeners.ChooseDismissTask;
import app.listeners.ChooseImageApplyListener;
import app.listeners.ChooseNextImageListener;
import app.listeners.ChooseDismissListener;
import app.listeners.ChoosePreviousImageListener;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.TitleStrings;
import app.phrases.prefs.WordFormatter;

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
 * The activity is its own click listener for the next button and the four answer views, so all
 * test flow is dispatched from onClick by view id.
 */
public class VocabularyTestChoose extends AppCompatActivity implements View.OnClickListener {

    /**
     * Opened lazily by loadQuestions and closed only in onDestroy; the same instance is reused by
     * every later query.
     */
    public Realm realm;

    public PreferenceStore preferences;
    public WordFormatter questionFormatter;

    public Toolbar toolbar;
    public AdView adView;
    public TextView foreignWordView;
    public TextView answerOption1View, answerOption2View, answerOption3View, answerOption4View;
    public ProgressBar progressBar;
    public TextView nextQuestionButton;
    public TextView testFinishedView;
    public ScrollView testScrollView;
    public TextView wrongAnswersView;
    public RelativeLayout resultsLayout;
    public RecyclerView answersRecyclerView;
    public CircleProgress circleProgress;
    public ResultsAdapter resultsAdapter;

    public String foreignLanguage;
    public String nativeLanguage;
    public String vocabularyCategory;
    /**
     * A permutation of 0..questionCount-1; each value is a position in the results of
     * loadQuestions, and question n (1-based) uses the value at index n-1.
     */
    public List<Integer> shuffledOrder;
    /**
     * Set only after the results adapter is built, so onPause and onDestroy can read
     * resultsAdapter.player only when this is true.
     */
    public boolean testFinished = false;
    public int questionCount;
    public Context appContext = this;
    /**
     * Holds the text of the tapped option; the empty string means nothing is chosen yet, and the
     * field is cleared after each recorded answer.
     */
    public String selectedAnswer = "";

    /**
     * True while the options are shown in the native language and the question in the foreign one.
     * recordAnswer reads it to choose the language of the correct answer, so it must still
     * describe the current question when that call runs.
     */
    public boolean questionInNative = true;
    public int correctCount = 0;
    public int wrongCount = 0;
    /**
     * The three lists below grow together, one entry per wrong answer, and are handed to
     * ResultsAdapter as parallel columns.
     */
    public ArrayList<String> wrongNativeAnswers = new ArrayList<>();
    public ArrayList<String> wrongNativeWords = new ArrayList<>();
    public ArrayList<String> wrongTranslations= new ArrayList<>();
    public int questionNumber = 1; // 1st question = element with index 0
    /**
     * Tier of the stored best score, computed only after the last question and used to decide
     * whether the new score earns a higher medal.
     */
    public String scoreLevel = "";

    /**
     * Index into frameDrawableNames, seeded from the stored preference when the frame dialog
     * opens; the frame listeners receive this activity as a parameter.
     */
    public int frameIndex = 0;
    public String[] frameDrawableNames = {
            "imageframe0",
            "imageframe1",
            "imageframe2",
            "imageframe3",
            "imageframe4",
            "imageframe5"};
    public InterstitialAd interstitialAd;

    @Override
    public void onClick(View view) {
        TextView tempAnswer;
        TextView tempWrong1;
        TextView tempWrong2;
        TextView tempWrong3;
        // Every answer case passes the tapped view first and the other three after it, so
        // selectAnswer can highlight one view and reset the rest.
        switch (view.getId()) {
            case R.id.nextQuestion:
                // questionNumber is 1-based, so it equals questionCount only while the last
                // question is on screen, and that answer is scored here before the results replace
                // the test view.
                if (questionNumber == questionCount) {
                    //Process the answer of the last question
                    recordAnswer(questionNumber);

                    //Makes the vocabulary test view disappear
                    testScrollView.setVisibility(View.GONE);
                    //Makes the results view appear
                    resultsLayout.setVisibility(View.VISIBLE);

                    //Connect the data to the Adapter
                    resultsAdapter = new ResultsAdapter(
                            wrongNativeAnswers,
                            wrongNativeWords,
                            wrongTranslations,
                            VocabularyTestChoose.this);
                    //Connect the Adapter to the Recycler View
                    answersRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                    // The wrong-answer lists are complete at this point because the last answer
                    // was recorded above.
                    answersRecyclerView.setAdapter(resultsAdapter);
                    //Set the max value of the circle
                    circleProgress.setMax(100);
                    //Calculate the percentage of the correct answers and set the progress of the circle
                    int currentProgress = (correctCount*100)/questionCount;
                    // Integer division rounds down. For example, 7 correct out of 9 gives 700/9 =
                    // 77.
                    circleProgress.setProgress(currentProgress);

                    // Set before the medal logic so the lifecycle methods treat resultsAdapter as
                    // built from here on.
                    testFinished = true;

                    //Get the stored record for the category at the beginning of the test
                    String recordString =
                            preferences.getScores(
                                    VocabularyTestChoose.this,
                                    vocabularyCategory);
                    // The stored record must hold at least five comma-separated integers; the
                    // first is the best correct count for this category. With fewer tokens
                    // nextToken throws, and with a non-numeric token parseInt throws.
                    StringTokenizer scoreNumbers = new StringTokenizer(recordString, ",");
                    StringBuilder updatedRecordString = new StringBuilder();
                    //Insert the scoreNumbers into an array
                    int[] records = new int[5];
                    for (int i = 0; i < 5; i++) {
                        records[i] = Integer.parseInt(scoreNumbers.nextToken());
                    }
                    //Level of the stored record
                    if ((records[0]*100)/questionCount >= 100) {
                        scoreLevel = "GOLD";
                    } else if ((records[0]*100)/questionCount >= 75) {
                        scoreLevel = "SILVER";
                    } else if ((records[0]*100)/questionCount >= 50) {
                        scoreLevel = "BRONZE";
                    } else {
                        scoreLevel = "ZERO";
                    }
                    // Only a strictly higher correct count replaces the record; an equal score
                    // leaves the stored string as it was.
                    if (records[0]<correctCount) {
                        for (int i = 0; i < 5; i++) {
                            if (i==0) {
                                // Only the first slot is replaced, and the other four values are
                                // written back unchanged. A record of 5,2,0,4,1 with 7 correct
                                // becomes "7,2,0,4,1,"; the trailing comma gives no empty token
                                // when the string is read back with StringTokenizer.
                                updatedRecordString.append(String.valueOf(correctCount));
                            } else {
                                updatedRecordString.append(String.valueOf(records[i]));
                            }
                            updatedRecordString.append(",");
                        }
                        preferences.saveScores(
                                VocabularyTestChoose.this,
                                vocabularyCategory,
                                updatedRecordString.toString());
                    }
                    //Show a dialog to celebrate the record
                    final Dialog dialog = new Dialog(this);
                    // The dialog is created for every finished test, but it is shown only when the
                    // switch below finds a higher tier. The dismiss task is posted 3 seconds later
                    // in either case.
                    dialog.setContentView(R.layout.record_dialog);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                    ImageView imageRecord;
                    imageRecord = (ImageView) dialog.findViewById(R.id.imageRecord);
                    // A dialog appears only when the new percentage reaches a tier above the
                    // stored one. A GOLD record has no case, so it never shows a medal. For
                    // example, with a BRONZE record and 7 of 8 correct (87), the silver medal is
                    // shown.
                    switch (scoreLevel) {
                        case "SILVER":
                            if ((correctCount*100)/questionCount >= 100) {
                                imageRecord.setImageResource(R.drawable.med_gold);
                                dialog.show();
                            }
                            break;
                        case "BRONZE":
                            if ((correctCount*100)/questionCount >= 100) {
                                imageRecord.setImageResource(R.drawable.med_gold);
                                dialog.show();
                            } else if ((correctCount*100)/questionCount >= 75) {
                                imageRecord.setImageResource(R.drawable.med_silver);
                                dialog.show();
                            }
                            break;
                        case "ZERO":
                            if ((correctCount*100)/questionCount >= 100) {
                                imageRecord.setImageResource(R.drawable.med_gold);
                                dialog.show();
                            } else if ((correctCount*100)/questionCount >= 75) {
                                imageRecord.setImageResource(R.drawable.med_silver);
                                dialog.show();
                            } else if ((correctCount*100)/questionCount >= 50) {
                                imageRecord.setImageResource(R.drawable.med_bronz);
                                dialog.show();
                            }
                            break;
                    }
                    //Start the runnable that will dismiss the result dialog in 3 seconds
                    new Handler().postDelayed(
                            new ChooseDismissTask(
                                    VocabularyTestChoose.this,
                                    dialog),
                            3000L);
                } else {
                    // The next question is loaded only after an answer has been tapped; otherwise
                    // a localized toast is shown and nothing advances.
                    if (!selectedAnswer.equals("")) {
                        //Only randomize between NATIVE and FOREIGN questions
                        Random rand = new Random();
                        // Gives 0 or 1 with equal chance and picks the direction of the next
                        // question, not the one being scored.
                        int questionLanguageSelector = rand.nextInt(2);
                        switch (questionLanguageSelector) {
                            case 0: //Answers in NATIVE language next
                                //Empty the styling of the previous question
                                answerOption1View.setBackgroundResource(
                                        R.drawable.theme_all_button_border);
                                answerOption2View.setBackgroundResource(
                                        R.drawable.theme_all_button_border);
                                answerOption3View.setBackgroundResource(
                                        R.drawable.theme_all_button_border);
                                answerOption4View.setBackgroundResource(
                                        R.drawable.theme_all_button_border);
                                //Record the answer and prepare the next question
                                recordAnswer(questionNumber);
                                // Because questionNumber is 1-based and still points at the
                                // answered question, it is also the 0-based index of the next
                                // question in shuffledOrder.
                                loadQuestion(questionNumber);
                                selectedAnswer = "";
                                questionNumber++;
                                // Updated only after recordAnswer has used the old value for the
                                // question just answered.
                                questionInNative = true;
                                break;
                            case 1: //Answers in FOREIGN language next
                                //Empty the styling of the previous question
                                answerOption1View.setBackgroundResource(
                                        R.drawable.theme_all_button_border);
                                answerOption2View.setBackgroundResource(
                                        R.drawable.theme_all_button_border);
                                answerOption3View.setBackgroundResource(
                                        R.drawable.theme_all_button_border);
                                answerOption4View.setBackgroundResource(
                                        R.drawable.theme_all_button_border);
                                //Record the answer and prepare the next question
                                recordAnswer(questionNumber);
                                // Same steps as loadQuestion but with the languages swapped: the
                                // native word is the question and the options are in the foreign
                                // language.
                                List<Integer> options = pickOptions(questionNumber, shuffledOrder);
                                foreignWordView.setText(
                                        questionFormatter.getWord(
                                                loadQuestions()
                                                        .get(shuffledOrder.get(questionNumber)),
                                                nativeLanguage));
                                answerOption1View.setText(
                                        questionFormatter.getWord(
                                                loadQuestions().get(options.get(0)),
                                                foreignLanguage));
                                answerOption2View.setText(
                                        questionFormatter.getWord(
                                                loadQuestions().get(options.get(1)),
                                                foreignLanguage));
                                answerOption3View.setText(
                                        questionFormatter.getWord(
                                                loadQuestions().get(options.get(2)),
                                                foreignLanguage));
                                answerOption4View.setText(
                                        questionFormatter.getWord(
                                                loadQuestions().get(options.get(3)),
                                                foreignLanguage));
                                selectedAnswer = "";
                                questionNumber++;
                                // The next recordAnswer will compare the selection with the
                                // foreign form of this question.
                                questionInNative = false;
                                break;
                        }
                    } else {
                        // The index selects this language's entry from the noAnswerSelectedText
                        // string array and defaults to the first entry.
                        int languageCodeIndex = appContext
                                .getSharedPreferences("PHRASEBOOK_APP",Context.MODE_PRIVATE)
                                .getInt("LANGUAGE_CODE_INDEX",0);
                        Toast.makeText(
                                VocabularyTestChoose.this,
                                appContext.getResources()
                                        .getStringArray(R.array.noAnswerSelectedText)[languageCodeIndex],
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Options 3 and 4 list the other views in a different order, which only changes which
            // views are reset first.
            case R.id.answerOption1:
                tempAnswer = answerOption1View;
                tempWrong1 = answerOption2View;
                tempWrong2 = answerOption3View;
                tempWrong3 = answerOption4View;
                selectAnswer(tempAnswer, tempWrong1, tempWrong2, tempWrong3);
                break;
            case R.id.answerOption2:
                tempAnswer = answerOption2View;
                tempWrong1 = answerOption1View;
                tempWrong2 = answerOption3View;
                tempWrong3 = answerOption4View;
                selectAnswer(tempAnswer, tempWrong1, tempWrong2, tempWrong3);
                break;
            case R.id.answerOption3:
                tempAnswer = answerOption3View;
                tempWrong1 = answerOption2View;
                tempWrong2 = answerOption1View;
                tempWrong3 = answerOption4View;
                selectAnswer(tempAnswer, tempWrong1, tempWrong2, tempWrong3);
                break;
            case R.id.answerOption4:
                tempAnswer = answerOption4View;
                tempWrong1 = answerOption2View;
                tempWrong2 = answerOption3View;
                tempWrong3 = answerOption1View;
                selectAnswer(tempAnswer, tempWrong1, tempWrong2, tempWrong3);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_test_choose);

        foreignWordView = (TextView) findViewById(R.id.foreignWord);
        answerOption1View = (TextView) findViewById(R.id.answerOption1);
        answerOption2View = (TextView) findViewById(R.id.answerOption2);
        answerOption3View = (TextView) findViewById(R.id.answerOption3);
        answerOption4View = (TextView) findViewById(R.id.answerOption4);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        adView = (AdView) findViewById(R.id.adView);
        testScrollView = (ScrollView) findViewById(R.id.testView);
        resultsLayout = (RelativeLayout) findViewById(R.id.resultsView);
        answersRecyclerView = (RecyclerView) findViewById(R.id.rv);
        circleProgress = (CircleProgress) findViewById(R.id.circle_progress);
        nextQuestionButton = (TextView) findViewById(R.id.nextQuestion);
        testFinishedView = (TextView) findViewById(R.id.testFinished);
        wrongAnswersView = (TextView) findViewById(R.id.wrongAnswersText);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        questionFormatter = new WordFormatter();
        preferences = new PreferenceStore();
        // The category drives both the question query and the key under which the best score is
        // stored.
        vocabularyCategory = preferences.getString(getBaseContext(), "VCB_CATEGORY");
        nativeLanguage = preferences.getString(appContext,"NATIVE_LANGUAGE");
        foreignLanguage = preferences.getString(appContext,"FOREIGN_LANGUAGE");

        // This first loadQuestions call also opens the realm that onDestroy closes.
        questionCount = loadQuestions().size();
        // Builds the identity list 0..questionCount-1 and shuffles it, so each row is asked
        // exactly once in a random order.
        shuffledOrder = new ArrayList<>(questionCount);
        for (int i = 0; i < questionCount; i++) {
            shuffledOrder.add(i, i);
        }
        Collections.shuffle(shuffledOrder);
        // The first question always shows the foreign word with native options, which matches the
        // initial value of questionInNative.
        loadQuestion(0);

        progressBar.setMax(questionCount);
        // The secondary progress counts correct answers and the primary progress counts answered
        // questions, so both start at zero on a bar whose maximum is questionCount.
        progressBar.setSecondaryProgress(correctCount);
        progressBar.setProgress(0);

        // The stored frame index must be 0 to 5 to address frameDrawableNames; the name is
        // resolved to a drawable id at runtime.
        int imageResource =
                this.getResources().getIdentifier(
                        frameDrawableNames[preferences.getFrameIndex(appContext)],
                        "drawable",
                        this.getPackageName());
        foreignWordView.setBackgroundResource(imageResource);

        TitleStrings titles = new TitleStrings();
        getSupportActionBar().setTitle(titles.getChooseActivityTitle(appContext));
        nextQuestionButton.setText(titles.getNextButtonTitle(appContext));
        testFinishedView.setText(titles.getTestFinishedText(appContext));
        wrongAnswersView.setText(titles.getWrongAnswersText(appContext));

        //AdMob ads
        //Get the consent status from the shared preferences
        String consentStatus =
                appContext.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE)
                        .getString("CONSENT_STATUS","NULL");
        //If consent status is set to "NON_PERSONALIZED" set this in the ad request
        if (consentStatus.equals("NON_PERSONALIZED")) {
            //Load the banner ad
            Bundle extras = new Bundle();
            // The npa extra asks AdMob for non-personalized ads; the same extras are used for the
            // banner and the interstitial.
            extras.putString("npa", "1");
            AdRequest request = new AdRequest(AdUtils.requestBuilder(AdMobAdapter.class, extras));
            adView.loadAd(request);

            //Load the interstitial ad
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(
                    (R.string.choose_int)));
            AdRequest.Builder intRequestBuilder = AdUtils.requestBuilder(AdMobAdapter.class, extras);
            AdUtils.loadAd(intRequestBuilder, interstitialAd);
        //Otherwise set a normal ad request
        } else {
            // Load the banner ad.
            AdRequest request = new AdRequest(new AdRequest.Builder());
            // Any other stored consent value, including the "NULL" default, leads to a plain
            // request.
            adView.loadAd(request);

            //Load the interstitial ad
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(
                    (R.string.choose_int)));
            AdRequest.Builder intRequestBuilder = new AdRequest.Builder();
            AdUtils.loadAd(intRequestBuilder, interstitialAd);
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
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.menuVocFrame) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.frame_dialog);

            ImageView frameImage;
            ImageView leftArrow;
            ImageView rightArrow;
            ImageView selectButton;
            ImageView exitButton;
            frameImage = (ImageView) dialog.findViewById(R.id.dialogFrameImage);
            leftArrow = (ImageView) dialog.findViewById(R.id.dialogFrameBack);
            rightArrow = (ImageView) dialog.findViewById(R.id.dialogFrameNext);
            selectButton = (ImageView) dialog.findViewById(R.id.dialogSelectFrame);
            exitButton = (ImageView) dialog.findViewById(R.id.dialogCloseFrame);

            // Reloads the index on each opening so the preview starts at the stored frame rather
            // than one from an earlier dialog.
            frameIndex = preferences.getFrameIndex(appContext);
            frameImage
                    .setImageResource(
                            this.getResources().getIdentifier(
                                    frameDrawableNames[frameIndex],
                                    "drawable",
                                    this.getPackageName()));

            dialog.show();

            // Each listener gets this activity, and two of them also get the preview image or the
            // dialog they act on.
            selectButton.setOnClickListener(new ChooseImageApplyListener(
                    VocabularyTestChoose.this,
                    dialog));
            leftArrow.setOnClickListener(new ChoosePreviousImageListener(
                    VocabularyTestChoose.this,
                    frameImage));
            rightArrow.setOnClickListener(new ChooseNextImageListener(
                    VocabularyTestChoose.this,
                    frameImage));
            exitButton.setOnClickListener(new ChooseDismissListener(
                    VocabularyTestChoose.this,
                    dialog));
        }

        // The frame item is handled above but still falls through to the default handling, which
        // also covers the up button.
        return super.onOptionsItemSelected(item);
    }

    /* Called whenever the current activity is being placed in the background. */
    @Override
    public void onPause() {
        super.onPause();
        //Pause the banner ad
        if (adView != null) {
            adView.pause();
        }
        //Pause the player of the results list
        if (testFinished) {
            // resultsAdapter exists only after the results are built, so the testFinished check
            // prevents a null dereference.
            if (resultsAdapter.player != null) {
                resultsAdapter.player.stop(false);
            }
        }
        //Display the interstitial ad if it is loaded
        boolean displayAd = isFinishing();
        //Display an interstitial ad if we are exiting the app
        if (displayAd) {
            // isFinishing() is true only when the activity is closing for good, so the
            // interstitial is not shown on a plain trip to the background.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // The realm opened by loadQuestions is closed here, after which any further loadQuestions
        // call would open a new instance.
        super.onDestroy();
        //Close the realm
        realm.close();
        //Release the player of the results list
        if (testFinished && resultsAdapter.player != null) {
            // Release follows the stop in onPause and uses the same testFinished guard because the
            // adapter exists only after the results are shown.
            resultsAdapter.player.release();
        }
        //Destroy the banner ad
        if (adView != null) {
            adView.destroy();
        }
    }

    //Logic for selecting answers
    public void selectAnswer(
            TextView selected,
            TextView unselected1,
            TextView unselected2,
            TextView unselected3) {
        // The stored answer is the displayed text, so scoring later compares formatted strings
        // rather than row identities.
        selected.setBackgroundResource(R.drawable.theme_all_button_selected_border);
        unselected1.setBackgroundResource(R.drawable.theme_all_button_border);
        unselected2.setBackgroundResource(R.drawable.theme_all_button_border);
        unselected3.setBackgroundResource(R.drawable.theme_all_button_border);
        selectedAnswer = selected.getText().toString();
    }

    //Select the ith question from the shuffled list, formatter and show it
    public void loadQuestion(int ith) {
        // The question word and the four options are formatted separately from the same results,
        // so the correct option reads exactly like the text recordAnswer expects.
        List<Integer> options = pickOptions(ith, shuffledOrder);
        foreignWordView.setText(
                questionFormatter.getWord(
                        loadQuestions().get(shuffledOrder.get(ith)),
                        foreignLanguage));
        answerOption1View.setText(
                questionFormatter.getWord(
                        loadQuestions().get(options.get(0)),
                        nativeLanguage));
        answerOption2View.setText(
                questionFormatter.getWord(
                        loadQuestions().get(options.get(1)),
                        nativeLanguage));
        answerOption3View.setText(
                questionFormatter.getWord(
                        loadQuestions().get(options.get(2)),
                        nativeLanguage));
        answerOption4View.setText(
                questionFormatter.getWord(
                        loadQuestions().get(options.get(3)),
                        nativeLanguage));
    }

    //Returns a list of 4 integers which represent the index of the possible answers
    //in the question list. One of these is the actual correct answer.
    //1. Copy the shuffled order and remove the current question index
    //2. Choose a random correct answer position from 1 to 4
    //3. Shuffle the copied list which now contains all the wrong answer indexes
    //4. Replace the correct answer index to the randomly chosen position
    //5. Return the completed list
    public List<Integer> pickOptions(int ith, List<Integer> shuffledOrder) {
        // The copy has questionCount entries, and removing one leaves questionCount-1, so at least
        // five questions are needed for index 3 to exist.
        List<Integer> answerOptions = new ArrayList<>(shuffledOrder);
        // An int argument selects List.remove(int index), so this drops the entry at position ith,
        // which is the correct row, and leaves only wrong rows.
        answerOptions.remove(ith);
        Random random = new Random();
        // Gives 0 to 3, which is the position of the correct row among the first four entries.
        int correctIndex = random.nextInt(4);
        Collections.shuffle(answerOptions);
        // Overwrites one wrong row with the correct row. The correct row was removed above, so it
        // appears exactly once. For example, with order [3,0,5,1,4,2] and ith 2, the copy
        // [3,0,1,4,2] might shuffle to [4,1,2,3,0]; with correctIndex 2 it becomes [4,1,5,3,0].
        answerOptions.set(correctIndex, shuffledOrder.get(ith));
        // The list is longer than four entries, and callers read only its first four.
        return answerOptions;
    }

    //Evaluate the final answer and record the result in variables
    public void recordAnswer(int questionNumber) {
        String correctAnswer;
        // The correct text is the same row at shuffledOrder[questionNumber-1], formatted in the
        // language the options were shown in.
        if (questionInNative) {
            correctAnswer =
                    questionFormatter
                            .getWord(loadQuestions()
                                            .get(shuffledOrder
                                                    .get(questionNumber-1)),
                                    nativeLanguage);
        } else {
            correctAnswer =
                    questionFormatter
                            .getWord(loadQuestions()
                                            .get(shuffledOrder
                                                    .get(questionNumber-1)),
                                    foreignLanguage);
        }
        if (selectedAnswer.equals(correctAnswer)) {
            correctCount++;
            // Both progress values are updated whatever the outcome, so the bar advances one step
            // per answered question.
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(questionNumber);
        } else {
            wrongCount++;
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(questionNumber);
            // The row is stored in native form, foreign form and translation, whatever direction
            // the question was asked in.
            wrongNativeAnswers.add(
                    questionFormatter
                            .getWord(loadQuestions()
                                            .get(shuffledOrder
                                                    .get(questionNumber-1)),
                                    nativeLanguage));
            wrongNativeWords.add(
                    questionFormatter
                            .getWord(loadQuestions()
                                            .get(shuffledOrder
                                                    .get(questionNumber-1)),
                                    foreignLanguage));
            wrongTranslations.add(
                    loadQuestions()
                            .get(shuffledOrder
                                    .get(questionNumber-1))
                            .getTranslation());
        }
    }

    //Launch a Realm query based on the category and return the results
    public final RealmResults<Vocabulary> loadQuestions() {
        //Initialise Realm
        Realm.init(getBaseContext());

        //Open pre-populated Realm file
        RealmConfiguration.Builder builder =
                new RealmConfiguration.Builder(BaseRealm.applicationContext);
        // The realm is copied from the bundled asset file and uses a fixed schema version and
        // module.
        builder.assetFile("complete.realm");
        builder.schemaVersion(2L);
        builder.modules(new BundledRealmModule());
        RealmConfiguration config = builder.build();
        // The first call opens realm; later calls reuse it, and onDestroy closes it.
        if (realm == null || realm.isClosed()) realm = Realm.getInstance(config);
        // The query runs inside a write transaction that is committed without changes.
        realm.beginTransaction();

        //Load data from realm based on the selected category
        RealmResults<Vocabulary> results;
        // This category key is special: it selects every favorite row across all categories
        // instead of matching the category field.
        if (vocabularyCategory.equals("cat_voc_favorites")) {
            realm.checkIfValid();
            RealmQuery<Vocabulary> query = new RealmQuery<>(realm, Vocabulary.class);
            query.equalTo("vocIsFavorite", Boolean.TRUE);
            results = query.findAll();
        } else {
            realm.checkIfValid();
            RealmQuery<Vocabulary> query = new RealmQuery<>(realm, Vocabulary.class);
            // The match is exact and case-sensitive. Positions in shuffledOrder refer to this
            // result, so every call must return the same rows in the same order for questions and
            // options to line up.
            query.equalTo("vocabularyCategory", vocabularyCategory, Case.SENSITIVE);
            results = query.findAll();
        }

        realm.commitTransaction();
        // The results are returned live from the shared realm, which stays open until onDestroy.
        return results;
    }

}
