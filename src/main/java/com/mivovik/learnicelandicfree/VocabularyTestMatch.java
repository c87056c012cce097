/*
 * Runs a matching test over the words of one stored category: a native-language column and a
 * foreign-language column of seven tiles each show words from the same shuffled set, and the user
 * pairs them by tapping one tile in each column. onCreate reads the category and languages from
 * preferences, queries the bundled Realm store, builds the display orders and fills the tiles.
 * onClick hands each tap to onNativeSelected or onForeignSelected, which share the
 * pending-selection fields and either record a miss or remove the pair and refill the tiles.
 * Removing the last pair calls showResults, which scores the run against the stored best.
 */
package com.mivovik.learnicelandicfree;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ads.util.AdUtils;

import app.listeners.MatchDialogDismisser;
import app.listeners.MatchDismissClickListener;
import app.listeners.MatchNextClickListener;
import app.listeners.MatchOkClickListener;
import app.listeners.MatchPreviousClickListener;
import app.data.realm.model.Vocabulary;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.WordFormatter;
import app.phrases.ui.ResultsAdapter;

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
import java.util.StringTokenizer;

public class VocabularyTestMatch extends AppCompatActivity implements View.OnClickListener {

    public Context context = this;
    public PreferenceStore prefs;
    public WordFormatter wordTextProvider;
    public Realm realm;
    public ResultsAdapter resultsAdapter;
    public AdView adView;
    public InterstitialAd interstitialAd;

    public String category;
    public String nativeLanguage;
    public String foreignLanguage;

    public TextView wrongAnswersView;
    public TextView testFinishedView;
    public LinearLayout testView;
    public RelativeLayout resultsView;
    public CircleProgress circleProgress;
    public RecyclerView recyclerView;

    /**
     * Three parallel lists, always appended together for the same missed word, so entry k of each
     * describes one word and can be handed to ResultsAdapter as rows.
     */
    public ArrayList<String> wrongNativeWords =new ArrayList<>();
    public ArrayList<String> wrongForeignWords =new ArrayList<>();
    public ArrayList<String> wrongWordNotes = new ArrayList<>();

    public Animation fadeAnimation;
    public Toolbar toolbar;

    /**
     * wrongCount counts distinct missed words, not wrong taps, so wordCount - wrongCount is never
     * negative.
     */
    public int correctCount =0, wrongCount =0, wordCount;
    public int batchNumber = 1;
    public boolean resultsShown =false;

    /**
     * The texts hold what the tapped tiles showed at tap time, and both are reset to empty once a
     * pair attempt is judged.
     */
    public String selectedNativeText = "", selectedForeignText = "";
    /**
     * At most one flag is ever true: a flag is set only while the other is false, and both are
     * cleared after each attempt.
     */
    public boolean nativeSelectedPending = false, foreignSelectedPending = false;
    public int selectedNativeIndex, selectedForeignIndex;
    /**
     * Maps a position 0..wordCount-1 to an index into queryWords(); every word lookup goes through
     * it, so tile order is independent of query order.
     */
    public List<Integer> shuffledOrder;

    /**
     * Scratch lists used only while onCreate builds the display orders.
     */
    public ArrayList<Integer> nativeBatch =new ArrayList<>();
    public ArrayList<Integer> foreignBatch =new ArrayList<>();
    /**
     * Remaining positions in display order; slot i of each column shows entry i, and a matched
     * pair is removed from both, so the two lists always have the same length.
     */
    public ArrayList<Integer> nativeOrder =new ArrayList<>();
    public ArrayList<Integer> foreignOrder =new ArrayList<>();
    /**
     * Holds query indexes of words already counted as missed, so a word repeatedly mismatched is
     * recorded only once.
     */
    public ArrayList<Integer> wrongWordIndexes =new ArrayList<>();

    /**
     * Row 0 is the native column and row 1 the foreign column, seven tiles each; slot numbers 0..6
     * are the indexes used by the selection and refresh methods.
     */
    public TextView[][] matchTexts;
    public String scoreLevel = "";
    /**
     * Selects the fifth of the five comma-separated values in the stored score string for this
     * category.
     */
    public int scoreIndex = 4;
    public int frameIndex = 0;
    /**
     * Looked up by name as drawables through frameIndex in the frame dialog, so the array index
     * must stay within these six entries.
     */
    public String[] frameDrawableNames = {"imageframe0", "imageframe1", "imageframe2", "imageframe3",
            "imageframe4", "imageframe5"};


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_test_match);
        toolbar = findViewById(R.id.toolbar);

        // Every tile must be found before refreshMatchTexts runs below, since it writes into all
        // fourteen.
        matchTexts = new TextView[2][7];
        matchTexts[0][0] = findViewById(R.id.matchNativeText1);
        matchTexts[0][1] = findViewById(R.id.matchNativeText2);
        matchTexts[0][2] = findViewById(R.id.matchNativeText3);
        matchTexts[0][3] = findViewById(R.id.matchNativeText4);
        matchTexts[0][4] = findViewById(R.id.matchNativeText5);
        matchTexts[0][5] = findViewById(R.id.matchNativeText6);
        matchTexts[0][6] = findViewById(R.id.matchNativeText7);
        matchTexts[1][0] = findViewById(R.id.matchForeignText1);
        matchTexts[1][1] = findViewById(R.id.matchForeignText2);
        matchTexts[1][2] = findViewById(R.id.matchForeignText3);
        matchTexts[1][3] = findViewById(R.id.matchForeignText4);
        matchTexts[1][4] = findViewById(R.id.matchForeignText5);
        matchTexts[1][5] = findViewById(R.id.matchForeignText6);
        matchTexts[1][6] = findViewById(R.id.matchForeignText7);

        adView = findViewById(R.id.adView);
        resultsView = findViewById(R.id.resultsView);
        testView = findViewById(R.id.testView);
        recyclerView =  findViewById(R.id.rv);
        circleProgress =  findViewById(R.id.circle_progress);
        testFinishedView = findViewById(R.id.testFinished);
        wrongAnswersView = findViewById(R.id.wrongAnswersText);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        wordTextProvider = new WordFormatter();
        prefs = new PreferenceStore();
        // The category and both languages must be read before queryWords and refreshMatchTexts,
        // which use them for the query and for picking each word's text.
        category = prefs.getString(getBaseContext(),"VCB_CATEGORY");
        nativeLanguage = prefs.getString(context, "NATIVE_LANGUAGE");
        foreignLanguage = prefs.getString(context, "FOREIGN_LANGUAGE");

        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        fadeAnimation.reset();

        // Only the size is kept here; later lookups rerun the query and rely on the same
        // positions.
        wordCount = queryWords().size();

        // Builds a random permutation of 0..wordCount-1; with zero words it stays empty and no
        // tile gets text.
        ArrayList<Integer> order = new ArrayList<>(wordCount);
        for(int i = 0; i < wordCount; i++) {order.add(i);}
        Collections.shuffle(order);
        shuffledOrder = order;

        // Both columns are shuffled in batches of ten so that matching pairs appear close together
        for(int i = 0; i < wordCount; i++) {
            nativeBatch.add(i);
            foreignBatch.add(i);

            // Closes a full batch of ten. With 25 words, positions 0-9 flush at i = 9 and 10-19 at
            // i = 19, each batch shuffled separately for each column.
            if(i == ((batchNumber *10)-1)) {
                Collections.shuffle(nativeBatch);
                Collections.shuffle(foreignBatch);
                nativeOrder.addAll(nativeBatch);
                foreignOrder.addAll(foreignBatch);
                batchNumber++;
                nativeBatch.clear();
                foreignBatch.clear();
            }
            // Flushes the remainder at the last position. With 25 words, batchNumber is 3 by then,
            // 25 - 30 < 10 holds at i = 24, and positions 20-24 are appended; with exactly 20
            // words it flushes an empty batch, which adds nothing.
            if(wordCount - (batchNumber *10) < 10 && i == wordCount -1) {
                Collections.shuffle(nativeBatch);
                Collections.shuffle(foreignBatch);
                nativeOrder.addAll(nativeBatch);
                foreignOrder.addAll(foreignBatch);
                nativeBatch.clear();
                foreignBatch.clear();
            }
        }
        // Shows the first seven entries of each order and hides slots beyond the word count.
        refreshMatchTexts();

        // LANGUAGE_CODE_INDEX, defaulting to 0, picks the entry of each localized string array for
        // the title, finished text and wrong-answers heading.
        getSupportActionBar().setTitle(getResources().getStringArray(R.array.matchActivityTitle)
                [getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);

        testFinishedView.setText(getResources().getStringArray(R.array.testFinishedText)
                [getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);

        wrongAnswersView.setText(getResources().getStringArray(R.array.wrongAnswersText)
                [getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);

        // Only a stored status equal to NON_PERSONALIZED sends the banner and interstitial
        // requests with the npa extra through AdMobAdapter; when no status is stored the default
        // string fails this test and the plain requests below are used.
        if(context.getSharedPreferences(
                "PHRASEBOOK_APP", Context.MODE_PRIVATE).getString("CONSENT_STATUS","NULL").equals("NON_PERSONALIZED")) {
            Bundle extras = AdUtils.newBundle("npa", "1");
            AdRequest adViewRequest =
                    new AdRequest(AdUtils.requestBuilder(AdMobAdapter.class, extras));
            adView.loadAd(adViewRequest);

            interstitialAd= new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.match_int));
            AdUtils.loadAd(AdUtils.requestBuilder(AdMobAdapter.class, extras), interstitialAd);

        }else {
            AdRequest adViewRequest =
                    new AdRequest(new AdRequest.Builder());
            adView.loadAd(adViewRequest);

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.match_int));
            AdUtils.loadAd(new AdRequest.Builder(), interstitialAd);

        }

    }


    // Opens the bundled database and loads the words of the selected category
    public final RealmResults<Vocabulary> queryWords() {

        // Every call reruns the query on the one open store, and it is called for each word lookup.
        // Result positions must stay the same between calls, or the index lists would point at
        // other words.
        Realm.init(getBaseContext());
        // Realm is initialised and the configuration rebuilt on each call, but an instance is
        // opened only when none is open, so repeated calls reuse the one kept in the realm field.
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        builder.assetFile("complete.realm");
        builder.schemaVersion(2L);
        builder.modules(new BundledRealmModule());
        if (realm == null || realm.isClosed()) realm = Realm.getInstance(builder.build());
        realm.beginTransaction();
        RealmQuery<Vocabulary> query;

        // The favorites category is selected by the favorite flag instead of by category name;
        // every other category matches vocabularyCategory exactly, case-sensitively.
        if (category.equals("cat_voc_favorites")) {
            realm.checkIfValid();
            query = new RealmQuery<>(realm, Vocabulary.class);
            query.equalTo("vocIsFavorite", Boolean.TRUE);
        } else {
            realm.checkIfValid();
            query = new RealmQuery<>(realm, Vocabulary.class);
            query.equalTo("vocabularyCategory", category, Case.SENSITIVE);
        }

        // The query runs between beginTransaction and commitTransaction, so the transaction is
        // closed again before the results are returned.
        RealmResults<Vocabulary> results = query.findAll();
        realm.commitTransaction();
        return results;
    }


    /**
     * Maps each tile's view id to its column and slot, storing the shown text before the selection
     * handler runs, since both handlers compare against these texts; taps on other views do
     * nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.matchNativeText1: selectedNativeText = matchTexts[0][0].
                    getText().toString(); onNativeSelected(0); break;
            case R.id.matchNativeText2: selectedNativeText = matchTexts[0][1].
                    getText().toString(); onNativeSelected(1);  break;
            case R.id.matchNativeText3: selectedNativeText = matchTexts[0][2].
                    getText().toString(); onNativeSelected(2); break;
            case R.id.matchNativeText4: selectedNativeText = matchTexts[0][3].
                    getText().toString(); onNativeSelected(3); break;
            case R.id.matchNativeText5: selectedNativeText = matchTexts[0][4].
                    getText().toString();  onNativeSelected(4); break;
            case R.id.matchNativeText6: selectedNativeText = matchTexts[0][5].
                    getText().toString();  onNativeSelected(5); break;
            case R.id.matchNativeText7: selectedNativeText = matchTexts[0][6].
                    getText().toString(); onNativeSelected(6); break;
            case R.id.matchForeignText1: selectedForeignText = matchTexts[1][0].
                    getText().toString(); onForeignSelected(0);  break;
            case R.id.matchForeignText2: selectedForeignText = matchTexts[1][1].
                    getText().toString(); onForeignSelected(1); break;
            case R.id.matchForeignText3: selectedForeignText = matchTexts[1][2].
                    getText().toString(); onForeignSelected(2);  break;
            case R.id.matchForeignText4: selectedForeignText = matchTexts[1][3].
                    getText().toString(); onForeignSelected(3);  break;
            case R.id.matchForeignText5: selectedForeignText = matchTexts[1][4].
                    getText().toString(); onForeignSelected(4);  break;
            case R.id.matchForeignText6: selectedForeignText = matchTexts[1][5].
                    getText().toString(); onForeignSelected(5);  break;
            case R.id.matchForeignText7: selectedForeignText = matchTexts[1][6].
                    getText().toString(); onForeignSelected(6);  break;
            default: break;
        }
    }


    /**
     * With no foreign tile pending, only remembers and highlights this native tile, replacing any
     * earlier native choice; with one pending, judges the pair and clears both selections either
     * way.
     */
    public final void onNativeSelected(final int index) {
        if (foreignSelectedPending) {

            // Native-language text of the word behind the pending foreign tile, compared below
            // with the tapped native text.
            final String selectedNativeDBtext = wordTextProvider.getWord(queryWords().get(
                    shuffledOrder.get(foreignOrder.get(selectedForeignIndex))), nativeLanguage);

            final int wordInt = index;

            // The pair counts as a match if either text comparison succeeds, so two different
            // words with identical text also match. Example: the native tile holds word A and the
            // foreign tile word B; the pair is accepted when foreign(A) equals the shown foreign
            // text or native(B) equals the shown native text.
            if(!wordTextProvider.getWord(queryWords().get(shuffledOrder.get(nativeOrder.get(index))),
                    foreignLanguage).equals(selectedForeignText)
                    && !selectedNativeDBtext.equals(selectedNativeText)) {
                // With deselect true the index is ignored and all fourteen tiles return to the
                // plain border.
                updateNativeButtons(index, true);
                updateForeignButtons(index, true);

                // The miss is charged to the word behind the tapped native tile, not the foreign
                // one.
                if(!wrongWordIndexes.contains(shuffledOrder.get(nativeOrder.get(index)))) {
                    wrongWordIndexes.add(shuffledOrder.get(nativeOrder.get(index)));
                    wrongCount++;
                    wrongNativeWords.add(wordTextProvider.getWord(queryWords().
                            get(shuffledOrder.get(nativeOrder.get(index))),nativeLanguage));
                    wrongForeignWords.add(wordTextProvider.getWord(queryWords().
                            get(shuffledOrder.get(nativeOrder.get(index))),foreignLanguage));
                    wrongWordNotes.add(queryWords().
                            get(shuffledOrder.get(nativeOrder.get(index))).getNote());
                }

                // Both tiles flash the wrong background and get the plain border back after 500
                // ms; the slot numbers are copied into final locals because the fields may change
                // before the runnable runs.
                Handler handler = new Handler();
                final int foreignInt = this.selectedForeignIndex;
                matchTexts[1][this.selectedForeignIndex].
                        setBackgroundResource(R.drawable.theme_all_button_wrong);
                matchTexts[0][wordInt].
                        setBackgroundResource(R.drawable.theme_all_button_wrong);

                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        matchTexts[1][foreignInt].
                                setBackgroundResource(R.drawable.theme_all_button_border);
                        matchTexts[0][wordInt].
                                setBackgroundResource(R.drawable.theme_all_button_border);
                    }
                }, 500L);
            }else {
                // The fade plays only while more than seven words remain, which is when the freed
                // slots will be refilled with new words; the second test always holds then, since
                // slots are below seven.
                fadeAnimation.reset();

                if(foreignOrder.size() >7 && foreignOrder.size() - selectedForeignIndex > 0) {
                    matchTexts[1][selectedForeignIndex].startAnimation(fadeAnimation);
                }
                if(foreignOrder.size() >7 && foreignOrder.size() - index > 0) {
                    matchTexts[0][index].startAnimation(fadeAnimation);
                }

                updateNativeButtons(index, true);
                updateForeignButtons(index, true);
                // remove with an int argument removes by position, dropping the tapped slot's
                // entry, so later entries shift up one slot.
                nativeOrder.remove(index);
                foreignOrder.remove(selectedForeignIndex);

                // Refilling after the removal moves each later word into the slot before it and
                // hides slots once fewer than seven pairs remain.
                refreshMatchTexts();

                if(nativeOrder.isEmpty()) {
                    showResults();
                }
            }
            // Cleared on both outcomes, so after a miss the user has to choose both tiles again.
            foreignSelectedPending = false;
            nativeSelectedPending = false;
            selectedNativeText = "";
            selectedForeignText = "";

        } else {
            nativeSelectedPending = true;
            selectedNativeIndex = index;
            updateNativeButtons(index, false);

        }
    }


    /**
     * Mirror of onNativeSelected with the columns swapped: a tap with no native tile pending only
     * selects this foreign tile, otherwise the pair is judged and both selections cleared.
     */
    public final void onForeignSelected(final int index) {
        if (nativeSelectedPending) {

            // Native-language text of the word behind the tapped foreign tile.
            final String selectedForeignDBtext = wordTextProvider.getWord(queryWords().get(
                    shuffledOrder.get(foreignOrder.get(index))), nativeLanguage);

            final int wordInt = index;

            // Same either-way comparison as in onNativeSelected, here with the pending native slot
            // and the tapped foreign slot.
            if(!wordTextProvider.getWord(queryWords().get(shuffledOrder.get(nativeOrder.get(selectedNativeIndex))),
                    foreignLanguage).equals(selectedForeignText)
                    && !selectedForeignDBtext.equals(selectedNativeText)) {
                updateNativeButtons(selectedNativeIndex, true);
                updateForeignButtons(selectedNativeIndex, true);

                // Here the miss is charged to the word behind the pending native tile.
                if(!wrongWordIndexes.contains(shuffledOrder.get(nativeOrder.get(selectedNativeIndex)))) {
                    wrongWordIndexes.add(shuffledOrder.get(nativeOrder.get(selectedNativeIndex)));
                    wrongCount++;
                    wrongNativeWords.add(wordTextProvider.getWord(queryWords().
                            get(shuffledOrder.get(nativeOrder.get(selectedNativeIndex))),nativeLanguage));
                    wrongForeignWords.add(wordTextProvider.getWord(queryWords().
                            get(shuffledOrder.get(nativeOrder.get(selectedNativeIndex))),foreignLanguage));
                    wrongWordNotes.add(queryWords().
                            get(shuffledOrder.get(nativeOrder.get(selectedNativeIndex))).getNote());
                }
                Handler handler = new Handler();
                final int nativeInt = this.selectedNativeIndex;
                matchTexts[0][this.selectedNativeIndex].
                        setBackgroundResource(R.drawable.theme_all_button_wrong);
                matchTexts[1][wordInt].
                        setBackgroundResource(R.drawable.theme_all_button_wrong);

                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        matchTexts[0][nativeInt].
                                setBackgroundResource(R.drawable.theme_all_button_border);
                        matchTexts[1][wordInt].
                                setBackgroundResource(R.drawable.theme_all_button_border);
                    }
                }, 500L);

            }else {
                fadeAnimation.reset();

                // The more-than-seven test uses nativeOrder, which has the same length as
                // foreignOrder.
                if(nativeOrder.size() >7 && nativeOrder.size() - selectedNativeIndex > 0) {
                    matchTexts[0][selectedNativeIndex].startAnimation(fadeAnimation);
                }
                if(nativeOrder.size() >7 && nativeOrder.size() - index > 0) {
                    matchTexts[1][index].startAnimation(fadeAnimation);
                }

                updateNativeButtons(selectedNativeIndex, true);
                updateForeignButtons(selectedNativeIndex, true);
                // Both removals are by position, as in onNativeSelected.
                nativeOrder.remove(selectedNativeIndex);
                foreignOrder.remove(index);

                refreshMatchTexts();

                if(foreignOrder.isEmpty()) {
                    showResults();
                }
            }
            foreignSelectedPending = false;
            nativeSelectedPending = false;
            selectedNativeText = "";
            selectedForeignText = "";
        } else {
            foreignSelectedPending = true;
            selectedForeignIndex = index;
            updateForeignButtons(index, false);
        }
    }


    /**
     * Reached only after a pair is removed, so wordCount is at least one and the divisions below
     * are defined.
     */
    public final void showResults() {

        testView.setVisibility(View.GONE);
        resultsView.setVisibility(View.VISIBLE);
        Dialog scoreDialog;

        resultsAdapter = new ResultsAdapter(wrongNativeWords, wrongForeignWords,
                wrongWordNotes, VocabularyTestMatch.this);
        // Example: 10 words with 3 distinct misses give 7 correct, and the circle below shows 70;
        // integer division truncates, so 2 of 3 shows 66.
        correctCount = wordCount - wrongCount;

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(resultsAdapter);

        circleProgress.setMax(100);
        circleProgress.setProgress(correctCount * 100 / wordCount);
        // Set after resultsAdapter is assigned, which lets onPause and onDestroy use the adapter's
        // player whenever this flag is true.
        this.resultsShown = true;

        // The stored string must hold at least five comma-separated integers, since five tokens
        // are read and parsed.
        String template = prefs.getScores(
                VocabularyTestMatch.this, category);
        StringTokenizer st = new StringTokenizer(template, ",");
        StringBuilder sb = new StringBuilder();
        int[] convertedScores = new int[5];

        for (int index = 0; index < 5; index++) {
            convertedScores[index] = (Integer.parseInt(st.nextToken()));
        }
        // Grades the previous best as a percentage of the current word count: 100 or more is GOLD,
        // 75 SILVER, 50 BRONZE, else ZERO. Example: a best of 9 with 12 words gives 900 / 12 = 75,
        // so SILVER.
        String scoreOutcome = convertedScores[scoreIndex] *100  / wordCount >= 100 ?
                "GOLD" : convertedScores[scoreIndex] *100 / wordCount >= 75 ?
                "SILVER": convertedScores[scoreIndex] *100 / wordCount >= 50 ?
                "BRONZE": "ZERO";

        scoreLevel = scoreOutcome;

        // Only a strictly better result is saved; the rewritten string copies the other four
        // values, replaces the fifth, and ends with a comma, which StringTokenizer skips on the
        // next read.
        if(convertedScores[scoreIndex] < correctCount) {

            for(int i = 0; i<5; i++) {
                sb.append((i == scoreIndex ? correctCount:convertedScores[i]));
                sb.append(",");
            }
            prefs.saveScores(VocabularyTestMatch.this, category, sb.toString());
        }

        scoreDialog = new Dialog(this);
        scoreDialog.setContentView(R.layout.record_dialog);
        scoreDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView imageRecord = scoreDialog.findViewById(R.id.imageRecord);

        // A medal is only shown when the new result beats the previous best level
        switch(scoreLevel) {
            // The switch tests the old level against the new percentage. Example: an old best of
            // BRONZE and 8 of 10 now gives 80, at least 75, so the silver medal is shown; an old
            // GOLD falls to default and shows nothing.
            case "SILVER":
                if (correctCount *100/wordCount >= 100) {
                    imageRecord.setImageResource(R.drawable.med_gold);
                    scoreDialog.show();
                }
                break;
            case "BRONZE":
                if (correctCount *100/wordCount >= 100) {
                    imageRecord.setImageResource(R.drawable.med_gold);
                    scoreDialog.show();
                } else if (correctCount *100/wordCount >= 75) {
                    imageRecord.setImageResource(R.drawable.med_silver);
                    scoreDialog.show();
                }
                break;
            case "ZERO":
                if (correctCount *100/wordCount >= 100) {
                    imageRecord.setImageResource(R.drawable.med_gold);
                    scoreDialog.show();
                } else if (correctCount *100/wordCount >= 75) {
                    imageRecord.setImageResource(R.drawable.med_silver);
                    scoreDialog.show();
                } else if (correctCount *100/wordCount >= 50) {
                    imageRecord.setImageResource(R.drawable.med_bronz);
                    scoreDialog.show();
                }
                break;
            default:
        }

        // Scheduled on every run, whether or not the dialog was shown.
        new Handler().postDelayed(new MatchDialogDismisser(
                this, scoreDialog), 3000L);
    }


    /**
     * With deselect true, every foreign tile gets the plain border, since both branches of the
     * choice are the same; with false, only the tile at index is highlighted, so at most one
     * foreign tile is highlighted.
     */
    public final void updateForeignButtons(final int index, boolean deselect) {
        for(int i=0; i<7; i++) {
            if(deselect) {
                matchTexts[1][i].
                        setBackgroundResource(i != index ? R.drawable.theme_all_button_border :
                                R.drawable.theme_all_button_border);
            } else {
                matchTexts[1][i].
                        setBackgroundResource(i != index ? R.drawable.theme_all_button_border :
                                R.drawable.theme_all_button_selected_border);
            }
        }
    }


    /**
     * Native-column twin of updateForeignButtons with the same deselect rule.
     */
    public final void updateNativeButtons(final int index, boolean deselect) {
        for(int i=0; i<7; i++) {
            if(deselect) {
                matchTexts[0][i].
                        setBackgroundResource(i != index ? R.drawable.theme_all_button_border :
                                R.drawable.theme_all_button_border);
            } else {
                matchTexts[0][i].
                        setBackgroundResource(i != index ? R.drawable.theme_all_button_border :
                                R.drawable.theme_all_button_selected_border);
            }
        }
    }


    /**
     * Each shown text comes from a fresh queryWords call, so a refresh reruns the query up to
     * fourteen times.
     */
    public final void refreshMatchTexts() {
        for(int i = 0; i <7; i++) {
            // foreignOrder's size bounds both columns, which works because the two order lists
            // always have equal length.
            if(foreignOrder.size() - i > 0) {
                matchTexts[0][i].setText(wordTextProvider.getWord(queryWords().get(shuffledOrder.get(nativeOrder.get(i))),
                        nativeLanguage));
                matchTexts[1][i].setText(wordTextProvider.getWord(queryWords().get(shuffledOrder.get(foreignOrder.get(i))),
                        foreignLanguage));
            }else {
                // Once hidden, a slot stays hidden, since the order lists only shrink after
                // onCreate.
                matchTexts[0][i].setVisibility(View.INVISIBLE);
                matchTexts[1][i].setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Pauses the banner, stops any playback in the results list, and shows the loaded interstitial
     * only when the activity is finishing, so it appears as the user leaves the test.
     */
    @Override
    public void onPause() {
        super.onPause();

        if(adView != null) {
            adView.pause();
        }
        if(this.resultsShown) {
            if (resultsAdapter.player != null) {
                resultsAdapter.player.stop(false);
            }
        }
        if (isFinishing() && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    /**
     * Closes the Realm instance that queryWords opened and releases the results player only if the
     * results were built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
        if(this.resultsShown && resultsAdapter.player != null) {
            resultsAdapter.player.release();
        }
        if(adView != null) {
            adView.destroy();
        }
    }


    /**
     * Resumes the banner paused in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(adView != null) {
            adView.resume();
        }
    }


    /**
     * The frame menu item handled in onOptionsItemSelected comes from this menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tests_menu, menu);
        return true;
    }


    /**
     * Opens the frame picker for the frame menu item and then also passes every item, including
     * that one, to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemSelected = item.getItemId();
        if (itemSelected == R.id.menuVocFrame) {
            Dialog selectFrameDialog = new Dialog(this);
            selectFrameDialog.setContentView(R.layout.frame_dialog);
            ImageView frameImage = selectFrameDialog.findViewById(R.id.dialogFrameImage);
            ImageView frameBack = selectFrameDialog.findViewById(R.id.dialogFrameBack);
            ImageView frameNext = selectFrameDialog.findViewById(R.id.dialogFrameNext);
            ImageView selectFrame = selectFrameDialog.findViewById(R.id.dialogSelectFrame);
            ImageView closeFrame = selectFrameDialog.findViewById(R.id.dialogCloseFrame);
            // The stored frame index picks the starting image; the back, next, select and close
            // icons each get a listener built with this activity and the image or dialog it works
            // on.
            frameIndex = prefs.getFrameIndex(context);
            frameImage.setImageResource(getResources().
                    getIdentifier(frameDrawableNames[frameIndex], "drawable", getPackageName()));
            selectFrameDialog.show();

            selectFrame.setOnClickListener(
                    new MatchOkClickListener(this, selectFrameDialog));
            frameBack.setOnClickListener(
                    new MatchPreviousClickListener(this, frameImage));
            frameNext.setOnClickListener(
                    new MatchNextClickListener(this, frameImage));
            closeFrame.setOnClickListener(
                    new MatchDismissClickListener(this, selectFrameDialog));
        }
        return super.onOptionsItemSelected(item);
    }

}
