/*
 * Shows one vocabulary category: its translated title and a header phrase, labels in the chosen
 * interface language, a progress bar and medal for each of five tests plus a speed medal, and
 * back/forward stepping through the category list. The category is tracked two ways: the position
 * field indexes the VocabularyCategory results, and the category key is read from and written back
 * to preferences. onCreate and onClick both finish by calling getCategoryPhrase and
 * updateProgress, and onResume repeats updateProgress. The three query methods share one realm
 * instance, which onDestroy closes.
 */
package com.mivovik.learnicelandicfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.TitleStrings;
import app.phrases.prefs.WordFormatter;

import app.data.realm.model.VocabularyHeader;
import app.data.realm.model.Vocabulary;
import app.data.realm.model.VocabularyCategory;

import com.mivovik.learnicelandicfree.RealmObjects.BundledRealmModule;

import io.realm.BaseRealm;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.StringTokenizer;

public class VocabularyCategoryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned when the activity object is constructed, so every method sees the activity itself
     * as its Context.
     */
    public Context context = this;
    public WordFormatter textFormatter;
    public PreferenceStore preferences;
    public String category;
    /**
     * Index into the results of queryVocabulary; it drives the title and which category the back
     * and forward buttons select next.
     */
    public int position;
    public Toolbar toolbar;
    public String nativeLanguage;
    public TextView vocabularyView, chooseTestView, writeTestView, testListenView, testMixedView, testMatchView, testSpeedView;
    public TextView chooseAchievementView, writeAchievementView, listenAchievementView, mixedAchievementView, matchAchievementView, speedAchievementView;
    /**
     * Slots 0 to 4 are choose, write, listen, mixed and match, in the same order as the five
     * comma-separated scores parsed in updateProgress.
     */
    public ProgressBar[] progressBars;
    public ProgressBar speedProgressBar;
    public ImageView[] medalImages;
    public ImageView speedMedal;
    public Realm realm;
    public TextView titleView;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vocabulary_category);

        titleView = findViewById(R.id.categoryTitle);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Both arrays must be filled before updateProgress runs, because it indexes them from 0 to
        // 4 without null checks.
        progressBars = new ProgressBar[5];
        medalImages = new ImageView[5];
        progressBars[0] = (ProgressBar) findViewById(R.id.chooseProgressBar);
        progressBars[1] = (ProgressBar) findViewById(R.id.writeProgressBar);
        progressBars[2] = (ProgressBar) findViewById(R.id.listenProgressBar);
        progressBars[3] = (ProgressBar) findViewById(R.id.mixedProgressBar);
        progressBars[4] = (ProgressBar) findViewById(R.id.matchProgressBar);
        medalImages[0] = (ImageView) findViewById(R.id.chooseMedal);
        medalImages[1] = (ImageView) findViewById(R.id.writeMedal);
        medalImages[2] = (ImageView) findViewById(R.id.listenMedal);
        medalImages[3] = (ImageView) findViewById(R.id.mixedMedal);
        medalImages[4] = (ImageView) findViewById(R.id.matchMedal);
        speedMedal = (ImageView) findViewById(R.id.speedMedal);
        speedProgressBar = (ProgressBar) findViewById(R.id.speedProgressBar);
        toolbar = findViewById(R.id.toolbar);
        final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        vocabularyView = (TextView) findViewById(R.id.vocabulary);
        chooseTestView = (TextView) findViewById(R.id.testChoose);
        writeTestView = (TextView) findViewById(R.id.testWrite);
        testListenView = (TextView) findViewById(R.id.testListen);
        testMixedView = (TextView) findViewById(R.id.testMixed);
        testMatchView = (TextView) findViewById(R.id.testMatch);
        testSpeedView = (TextView) findViewById(R.id.testSpeed);
        chooseAchievementView = (TextView) findViewById(R.id.chooseAchievement);
        writeAchievementView = (TextView) findViewById(R.id.writeAchievement);
        listenAchievementView = (TextView) findViewById(R.id.listenAchievement);
        mixedAchievementView = (TextView) findViewById(R.id.mixedAchievement);
        matchAchievementView = (TextView) findViewById(R.id.matchAchievement);
        speedAchievementView = (TextView) findViewById(R.id.speedAchievement);

        //Use our toolbar as the action bar
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // and the up arrow shows on it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Load vocabulary formatter
        textFormatter = new WordFormatter();
        preferences = new PreferenceStore();
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE);
            // Falls back to 0 when the key has never been written.
            position = sharedPreferences.getInt("VOC_CATEGORY_POSITION", 0);
        } catch (Exception e) {
            // If reading the preference throws, position is set to 1, not to the 0 used when the
            // key is merely absent.
            position = 1;
        }
        // Read before getCategoryPhrase, which passes nativeLanguage to the formatter.
        nativeLanguage = preferences.getString(getBaseContext(), "NATIVE_LANGUAGE");
        // The category key chooses the header phrase in getCategoryPhrase and the score and speed
        // keys in updateProgress.
        category = preferences.getString(getBaseContext(), "VCB_CATEGORY");

        //Display category phrase, progress info and category title
        getSupportActionBar().setTitle(getCategoryPhrase());
        // Runs after every view lookup above, since it writes straight into the bars and medal
        // images.
        updateProgress(category);
        // get(position) throws if the stored position is at or beyond the number of categories.
        titleView.setText(textFormatter.translateVocabularyCategory(queryVocabulary().get(position), nativeLanguage));

        TitleStrings titleStrings = new TitleStrings();
        // LANGUAGE_CODE_INDEX picks the entry from each localized string array, defaulting to 0.
        // Every array must have an entry at that index or the lookup throws.
        vocabularyView.setText(context.getResources().getStringArray(R.array.vocabularyTitleText)[context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
        chooseTestView.setText(context.getResources().getStringArray(R.array.chooseWordText)[context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
        writeTestView.setText(context.getResources().getStringArray(R.array.writeWordText)[context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
        testListenView.setText(context.getResources().getStringArray(R.array.listenWordText)[context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
        testMixedView.setText(context.getResources().getStringArray(R.array.mixedWordText)[context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
        testMatchView.setText(context.getResources().getStringArray(R.array.matchWordText)[context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
        testSpeedView.setText(context.getResources().getStringArray(R.array.speedWordText)[context.getSharedPreferences("PHRASEBOOK_APP", context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
        chooseAchievementView.setText(titleStrings.getChooseActivityTitle(context));
        writeAchievementView.setText(titleStrings.getWriteActivityTitle(context));
        listenAchievementView.setText(titleStrings.getListenActivityTitle(context));
        mixedAchievementView.setText(titleStrings.getMixedActivityTitle(context));
        matchAchievementView.setText(titleStrings.getMatchActivityTitle(context));
        speedAchievementView.setText(titleStrings.getSpeedActivityTitle(context));
    }

    /**
     * categoryName picks the score string and the speed key, but the bar maximum comes from
     * queryWordsInCategory, which reads VCB_CATEGORY from preferences. The two must name the same
     * category for the bars to be right.
     */
    public final void updateProgress(String categoryName) {

        String progressString = preferences.getScores(this, categoryName);
        // The key is the category name plus "Speed", for example "cat_voc_animalsSpeed". It
        // defaults to 0, meaning no speed medal.
        int speedLevel = getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt(categoryName + "Speed", 0);

        StringTokenizer strings = new StringTokenizer(progressString, ",");

        int[] progress = new int[5];
        for (int i = 0; i < 5; i++) {
            // Expects at least five integer tokens. Fewer throws NoSuchElementException, and a
            // non-numeric token throws NumberFormatException.
            progress[i] = Integer.parseInt(strings.nextToken()); //progress count of each test
        }

        // An empty category skips the bars, which prevents division by zero below. The bars and
        // medals then keep whatever they showed before.
        if (queryWordsInCategory().size() != 0) {
            for (int v = 0; v < 5; v++) {
                // Each call to queryWordsInCategory runs a fresh query, and this loop makes
                // several of them for every test.
                progressBars[v].setMax(queryWordsInCategory().size());
                progressBars[v].setProgress(progress[v]);
                // Integer percent of words passed. With 20 words: 20 gives 100 and gold, 15 gives
                // 75 and silver, 10 gives 50 and bronze, and 9 gives 45 and no medal.
                if (progress[v] * 100 / queryWordsInCategory().size() >= 100) { //Set medal rating according to progress
                    medalImages[v].setImageResource(R.drawable.med_gold_small);
                } else if (progress[v] * 100 / queryWordsInCategory().size() >= 75) {
                    medalImages[v].setImageResource(R.drawable.med_silver_small);
                } else if (progress[v] * 100 / queryWordsInCategory().size() >= 50) {
                    medalImages[v].setImageResource(R.drawable.med_bronz_small);
                } else {
                    medalImages[v].setImageResource(R.drawable.med_none_small);
                }
            }
        }

        // Level 0 shows no medal, 1 bronze and 2 silver. Every other value, including 3 or
        // anything higher or negative, shows gold.
        if (speedLevel == 0) {
            speedMedal.setImageResource(R.drawable.med_none_small);
        } else if (speedLevel == 1) {
            speedMedal.setImageResource(R.drawable.med_bronz_small);
        } else if (speedLevel == 2) {
            speedMedal.setImageResource(R.drawable.med_silver_small);
        } else {
            speedMedal.setImageResource(R.drawable.med_gold_small);
        }

        // The maximum of 3 matches the top level, so level 3 fills the bar.
        speedProgressBar.setMax(3);
        speedProgressBar.setProgress(speedLevel);


    }

    /**
     * Every query method builds the same configuration: the file "complete.realm", the value 2 and
     * BundledRealmModule. They must stay identical across all three methods. They share the
     * realm field, opened by the first call.
     */
    public final RealmResults<VocabularyCategory> queryVocabulary() {

        // Re-runs Realm initialisation on every call before the shared configuration is built.
        Realm.init(getBaseContext());
        RealmConfiguration.Builder config = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        config.assetFile("complete.realm");
        config.schemaVersion(2L);
        config.modules(new BundledRealmModule());
        // A new instance is opened only when none exists or the previous one was closed. Otherwise
        // later queries reuse the same instance.
        if (realm == null || realm.isClosed()) realm = Realm.getInstance(config.build());
        // The read is wrapped in a write transaction that is committed straight away.
        realm.beginTransaction();
        realm.checkIfValid();
        // The returned results are live and tied to realm, so they become unusable once onDestroy
        // closes it.
        RealmResults<VocabularyCategory> queryWords = new RealmQuery<>(realm, VocabularyCategory.class).findAll();
        realm.commitTransaction();
        return queryWords;
    }

    public final RealmResults<VocabularyHeader> queryPhrases() {
        Realm.init(getBaseContext());
        RealmConfiguration.Builder config = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        config.assetFile("complete.realm");
        config.schemaVersion(2L);
        config.modules(new BundledRealmModule());
        if (realm == null || realm.isClosed()) realm = Realm.getInstance(config.build());
        realm.beginTransaction();
        realm.checkIfValid();
        RealmResults<VocabularyHeader> queryWords = new RealmQuery<>(realm, VocabularyHeader.class).findAll();
        realm.commitTransaction();
        return queryWords;
    }

    /**
     * Filters by the category key stored in preferences, not by the category field, so callers
     * must save the key first.
     */
    public final RealmResults<Vocabulary> queryWordsInCategory() {

        // When VCB_CATEGORY has never been written, "phrs_greetings" is used.
        String category = getBaseContext().getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getString("VCB_CATEGORY", "phrs_greetings");

        Realm.init(getBaseContext());
        RealmConfiguration.Builder config = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        config.assetFile("complete.realm");
        config.schemaVersion(2L);
        config.modules(new BundledRealmModule());
        if (realm == null || realm.isClosed()) realm = Realm.getInstance(config.build());
        realm.beginTransaction();
        realm.checkIfValid();
        RealmQuery<Vocabulary> query = new RealmQuery(realm, Vocabulary.class);
        // Exact, case-sensitive match on the vocabularyCategory field, so a key differing only in
        // letter case matches no words.
        query.equalTo("vocabularyCategory", category, Case.SENSITIVE);
        RealmResults<Vocabulary> results = query.findAll();
        realm.commitTransaction();
        return results;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Invalidates every RealmResults returned by the query methods.
        realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes bars and medals from stored scores each time the screen comes back to the
        // foreground. An empty category skips the speed medal as well.
        if (queryWordsInCategory().size() != 0) {
            updateProgress(category);
        }
    }

    /**
     * Maps groups of category keys to fixed indices 0 to 4 of the phrase results, so it depends on
     * the stored order of VocabularyHeader rows. An unknown key yields an empty string.
     */
    public final String getCategoryPhrase() {
        VocabularyHeader phrase;
        // A null category makes this switch throw NullPointerException.
        switch (category) {
            case "cat_voc_kitchen":
            case "cat_voc_bedroom":
            case "cat_voc_house":
            case "cat_voc_living":
            case "cat_voc_backyard":
            case "cat_voc_bathroom":
                phrase = queryPhrases().get(4);
                break;
            case "cat_voc_body":
            case "cat_voc_adjectives":
            case "cat_voc_traits":
            case "cat_voc_emotions":
            case "cat_voc_family":
            case "cat_voc_pronouns":
                phrase = queryPhrases().get(0);
                break;
            case "cat_voc_technology":
            case "cat_voc_commerce":
            case "cat_voc_health":
            case "cat_voc_education":
            case "cat_voc_market":
            case "cat_voc_office":
            case "cat_voc_law":
            case "cat_voc_restaurant":
            case "cat_voc_astronomy":
            case "cat_voc_agriculture":
            case "cat_voc_military":
                phrase = queryPhrases().get(1);
                break;
            case "cat_voc_arts":
            case "cat_voc_sport":
            case "cat_voc_travel":
            case "cat_voc_driving":
            case "cat_voc_entertainment":
                phrase = queryPhrases().get(2);
                break;
            case "cat_voc_animals":
            case "cat_voc_reptiles":
            case "cat_voc_mythical":
            case "cat_voc_birds":
            case "cat_voc_fishes":
            case "cat_voc_nature":
            case "cat_voc_weather":
            case "cat_voc_insects":
                phrase = queryPhrases().get(3);
                break;
            default:
                return "";
        }
        // Only the five listed groups reach here. Each group takes a fixed row index from the
        // phrase results.
        return textFormatter.formatPhrase(phrase, nativeLanguage);
    }

    @Override
    public void onClick(View view) {
        String vocCategory;
        VocabularyCategory vocabularyCategory;
        // Navigation cases fall through to the refresh after the switch. Every launch case returns
        // before it.
        switch (view.getId()) {

            case R.id.backButton:
                // Back stops at index 1, so index 0 is never reached with this button and only
                // appears through the stored position.
                if (position > 1) { //Previous
                    position = position - 1;
                    // Translates the newly selected row for the title. The next line fetches the
                    // same row to read its key.
                    vocCategory = textFormatter.translateVocabularyCategory(queryVocabulary().get(position), nativeLanguage);
                    vocabularyCategory = queryVocabulary().get(position);
                } else return;
                break;
            case R.id.forwardButton:
                // Forward stops at the last index, size() - 1. For 40 categories, position 38
                // moves to 39, and position 39 does nothing.
                if (position < queryVocabulary().size() - 1) { //Next
                    position = position + 1;
                    vocCategory = textFormatter.translateVocabularyCategory(queryVocabulary().get(position), nativeLanguage);
                    vocabularyCategory = queryVocabulary().get(position);
                } else return;
                break;
            case R.id.vocabulary: //Start vocabulary activity
                // The vocabulary list and test screens are started with no extras, so they depend
                // on the category saved in preferences.
                Intent intent = new Intent(context, VocabularyActivity.class);
                startActivity(intent);
                return;
            case R.id.testChoose:
                Intent chooseIntent = new Intent(context, VocabularyTestChoose.class);
                startActivity(chooseIntent);
                return;
            case R.id.testWrite:
                Intent writeIntent = new Intent(context, VocabularyTestWrite.class);
                startActivity(writeIntent);
                return;
            case R.id.testListen:
                Intent listenIntent = new Intent(context, VocabularyTestListen.class);
                startActivity(listenIntent);
                return;
            case R.id.testMixed:
                Intent mixedIntent = new Intent(context, VocabularyTestMixed.class);
                startActivity(mixedIntent);
                return;
            case R.id.testMatch:
                Intent matchIntent = new Intent(context, VocabularyTestMatch.class);
                startActivity(matchIntent);
                return;
            case R.id.testSpeed:
                Intent readIntent = new Intent(context, VocabularyTestSpeed.class);
                startActivity(readIntent);
                return;
            default:
                return;
        }

        // The key from the selected row replaces the category field before it is saved and used by
        // getCategoryPhrase and updateProgress.
        category = vocabularyCategory.getCategoryKey();
        titleView.setText(vocCategory);
        // Saving before updateProgress keeps the stored VCB_CATEGORY, which queryWordsInCategory
        // reads, in step with the category field, and the stored position with the title.
        preferences.putString(context, "VCB_CATEGORY", category); //Save category in preferences
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads of VOC_CATEGORY_POSITION see the new position.
        context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit().putInt("VOC_CATEGORY_POSITION", position).apply();
        // Stores the translated category name under a separate key from the category key.
        preferences.putString(context, "VOCABULARY_CATEGORY", vocCategory);
        getSupportActionBar().setTitle(getCategoryPhrase());
        updateProgress(category);
    }
}
