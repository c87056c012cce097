/*
 * Runs the settings screen: the user picks the interface language from a flag spinner, the text
 * size from a seek bar, the day or night theme, and whether foreign text is hidden, and can open
 * store, share, social, mail, purchase and ad-consent actions. Settings live in the
 * "PHRASEBOOK_APP" shared preferences, which the code reads both directly and through
 * PreferenceStore. The stored spinner position LANGUAGE_CODE_INDEX picks the entry from every
 * localized string array used for labels and dialogs. onCreate binds the views, sets the action
 * bar, localizes the labels and restores each control's saved state before its handler can act, so
 * restoring values does not re-run the handlers. The five language arrays are parallel: one
 * position selects a display name, a flag, a locale code and two search keys, so they must keep
 * the same order.
 */
package com.mivovik.learnicelandicfree;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import app.listeners.SettingsThemeListener;
import app.phrases.prefs.PreferenceStore;
import app.phrases.ui.ImageSpinnerAdapter;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.mahfa.dnswitch.DayNightSwitch;
import com.mivovik.learnicelandicfree.Utils.SimpleTextView;
import com.suke.widget.SwitchButton;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Serves as the spinner's item-selected listener, as a click handler that switches on the clicked
 * view's id, and as a touch listener that never consumes events.
 */
public class SettingsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnTouchListener, View.OnClickListener {
    public PreferenceStore prefManager;
    /**
     * The activity itself, used as the Context for preferences, resources, toasts and dialogs
     * throughout, including inside the anonymous listeners.
     */
    public Context context = this;
    public Toolbar toolbar;
    public DayNightSwitch dayNightSwitch;
    public Spinner spinner;
    public SwitchButton hideForeignTextSwitch;
    public SeekBar textSeekBar;
    public TextView buyPro, contactApp, rateApp, shareApp, moreApp, facebookApp, twitterApp, settingsText, selectLanguageText, settingsSelectTheme,
            textSizeText, informationText, consentGDPR, hideForeignTextView;
    /**
     * True until the first onItemSelected callback, so the callback for the selection set in
     * onCreate is skipped and only later user choices change the language.
     */
    public Boolean mSpinnerInitialized = true;
    /**
     * Held in a field so that onConsentFormLoaded, which runs after load() returns, can show the
     * same form instance.
     */
    public ConsentForm form;
    public ImageView newSettingsView;
    /**
     * Position of the saved NATIVE_LANGUAGE code in mISOQuotesCodeArray, found in onCreate and
     * used as the spinner's starting selection.
     */
    public int mSelectedIndex = -1;
    /**
     * Display names shown in the spinner; a position in this array is the value saved as
     * LANGUAGE_CODE_INDEX and used as the index into every localized resource string array.
     */
    public String[] mLanguageArray = new String[]{"English", "Afrikaans", "\u0639\u0631\u0628\u064a\u0629", "\u12a0\u121b\u122d\u129b",
            "\u0540\u0561\u0575\u0565\u0580\u0565\u0576", "Az\u0259rbaycan",
            "\u0411\u0435\u043b\u0430\u0440\u0443\u0441\u043a\u0430\u044f",
            "\u0411\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438", "\u09ac\u09be\u0982\u09b2\u09be",
            "\u5ee3\u5e9c\u8a71", "\u6c49\u8bed", "Hrvatski", "\u010ce\u0161tina", "Dansk", "Nederlands", "Eesti",
            "Filipino", "Suomen", "Fran\u00e7ais", "Deutsche", "\u10e5\u10d0\u10e0\u10d7\u10e3\u10da\u10d8",
            "\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ae", "\u05e2\u05d1\u05e8\u05d9\u05ea",
            "\u0939\u093f\u0928\u094d\u0926\u0940", "Magyar", "\u00cdslenska", "Indonesia", "Italiana",
            "\u65e5\u672c\u8a9e", "\u049a\u0430\u0437\u0430\u049b",
            "\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a", "\ud55c\uad6d\uc5b4", "Latvie\u0161u",
            "\u0e9b\u0eb0\u0ec0\u0e97\u0e94\u0ea5\u0eb2\u0ea7", "Lietuvi\u0173", "Melayu", "Norsk",
            "\u0641\u0627\u0631\u0633\u06cc", "Polski", "Portuguesa", "Rom\u00e2n\u0103",
            "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "Srpski", "Sloven\u010dina", "Sloven\u0161\u010dina",
            "Espa\u00f1ol", "Svenska", "\u0e20\u0e32\u0e29\u0e32\u0e44\u0e17\u0e22", "T\u00fcrk\u00e7e",
            "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430", "Ti\u1ebfng Vi\u1ec7t"};
    /**
     * Locale codes by position; the selected entry builds the Locale in onItemSelected and is
     * stored as NATIVE_LANGUAGE, and onCreate matches the stored value against this array.
     */
    public String[] mISOQuotesCodeArray = new String[]{"en", "af", "ar", "am", "hy", "az", "be", "bg", "bn", "yua", "zh", "hr", "cs", "da", "nl",
            "et", "fil", "fi", "fr", "de", "ka", "el", "he", "hi", "hu", "is", "id", "it", "ja", "kk", "km", "ko", "lv",
            "lo", "lt", "ms", "nb", "fa", "pl", "pt", "ro", "ru", "sr", "sk", "sl", "es", "sv", "th", "tr", "uk", "vi"};
    /**
     * Drawable names handed to ImageSpinnerAdapter together with mLanguageArray, so position i
     * shows flag i beside name i.
     */
    public String[] mFlagImageNames = new String[]{"flagenglish", "flagafrikaans", "flagarabic", "flagamharic", "flagarmenian", "flagazeri",
            "flagbelarussian", "flagbulgarian", "flagbengali", "flagcantonese", "flagchinese", "flagcroatian",
            "flagczech", "flagdanish", "flagdutch", "flagestonian", "flagfilipine", "flagfinnish", "flagfrench",
            "flaggerman", "flaggeorgian", "flaggreek", "flaghebrew", "flaghindi", "flaghungarian", "flagicelandic",
            "flagindonesian", "flagitalian", "flagjapanese", "flagkazach", "flagkhmer", "flagkorean", "flaglatvian",
            "flaglaos", "flaglithuanian", "flagmalay", "flagnorwegian", "flagpersian", "flagpolish", "flagportuguese",
            "flagromanian", "flagrussian", "flagserbian", "flagslovak", "flagslovenian", "flagspanish", "flagswedish",
            "flagthai", "flagturkish", "flagukrainian", "flagvietnamese"};
    /**
     * Value stored as SEARCH_PHRASEBOOK for each position, e.g. position 3 gives "lanAm".
     */
    public String[] mISOLanguageCodes = new String[]{"lanEn", "lanAf", "lanAr", "lanAm", "lanHy", "lanAz", "lanBe", "lanBg", "lanBn", "lanYua",
            "lanZh", "lanHr", "lanCs", "lanDa", "lanNl", "lanEt", "lanFil", "lanFi", "lanFr", "lanDe", "lanKa", "lanEl",
            "lanHe", "lanHi", "lanHu", "lanIs", "lanId", "lanIt", "lanJa", "lanKk", "lanKm", "lanKo", "lanLv", "lanLo",
            "lanLt", "lanMs", "lanNb", "lanFa", "lanPl", "lanPt", "lanRo", "lanRu", "lanSr", "lanSk", "lanSl", "lanEs",
            "lanSv", "lanTh", "lanTr", "lanUk", "lanVi"};
    /**
     * Value stored as SEARCH_VOCABULARY for each position; a "none" entry, as at positions 3 and
     * 8, makes both onCreate and onItemSelected store "vocLanEn" instead.
     */
    public String[] mISOVocabularyCodes = new String[]{"vocLanEn", "vocLanAf", "vocLanAr", "none", "vocLanHy", "vocLanAz", "vocLanBe", "vocLanBg",
            "none", "vocLanYua", "vocLanZh", "vocLanHr", "vocLanCs", "vocLanDa", "vocLanNl", "vocLanEt", "vocLanFil",
            "vocLanFi", "vocLanFr", "vocLanDe", "vocLanKa", "vocLanEl", "vocLanHe", "vocLanHi", "vocLanHu", "vocLanIs",
            "vocLanId", "vocLanIt", "vocLanJa", "vocLanKk", "vocLanKm", "vocLanKo", "vocLanLv", "none", "vocLanLt",
            "vocLanMs", "vocLanNb", "vocLanFa", "vocLanPl", "vocLanPt", "vocLanRo", "vocLanRu", "vocLanSr", "vocLanSk",
            "vocLanSl", "vocLanEs", "vocLanSv", "vocLanTh", "vocLanTr", "vocLanUk", "vocLanVi"};

    @Override
    public void onClick(View v) {
        String uriString1;
        Intent intent1;
        // Every case opens its target inside try/catch on ActivityNotFoundException, so a device
        // with no app for an intent shows a toast or logs a stack trace rather than crashing.
        switch (v.getId()) {

        case R.id.rateApp: {
            // The market scheme opens an installed store app; when nothing handles it, the catch
            // below retries with the web store URL for the same package.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store activity out of the back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as a separate task in the recents list.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
            break;
        }

        case R.id.moreApp: {
            // Searches the store by publisher through the market scheme; the fallback opens the
            // publisher's developer page on the web store.
            Uri uri1 = Uri.parse("market://search?q=pub:\"ExamplePublisher\"");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri1);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                try {
                    intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExamplePublisher"));
                    startActivity(intent1);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
            break;
        }

        case R.id.shareApp: {
            // Mode 0 is MODE_PRIVATE; the saved language position picks the localized share
            // sentence, which gets the web store link for this package appended.
            int currentLanguageCodeIndex1 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
            String[] shareArray =  context.getResources().getStringArray(R.array.shareTextMessage);
            String link =  shareArray[currentLanguageCodeIndex1]+" http://play.google.com/store/apps/details?id="+context.getPackageName();
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, link);
            try {
                // The same saved position picks the chooser title, so the shareTextMessage and
                // shareTextTitle arrays must each hold an entry for every spinner position.
                int currentLanguageCodeIndex = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
                String[] shareTextTitleArray =  context.getResources().getStringArray(R.array.shareTextTitle);
                startActivity(Intent.createChooser(sendIntent, shareTextTitleArray[currentLanguageCodeIndex]));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        case R.id.twitterApp: {
            try {
                PackageManager packageManager = context.getPackageManager();
                // getPackageInfo throws NameNotFoundException when the Twitter app is absent; the
                // broad catch then builds the web profile intent instead.
                packageManager.getPackageInfo("com.twitter.android", 0);
                intent1 = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("twitter://user?screen_name=example_account"));
                // Only the app deep link gets FLAG_ACTIVITY_NEW_TASK; the web fallback intent is
                // started without extra flags.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Exception e) {
                intent1 = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://twitter.com/example_account"));
            }
            try {
                // Starts whichever intent the previous block produced, the app link or the web
                // page.
                startActivity(intent1);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
            break;
        }

        case R.id.facebookApp: {
            intent1 = new Intent(Intent.ACTION_VIEW);
            String facebookUrl = "https://www.facebook.com/examplepage";
            PackageManager packageManager = context.getPackageManager();
            try {
                // The installed Facebook app's version code decides which deep-link form to use; a
                // missing app throws NameNotFoundException and leaves the plain web URL.
                int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
                if (versionCode >= 3002850) {
                    uriString1 = "fb://facewebmodal/f?href=" + facebookUrl;
                } else {
                    uriString1 = "fb://page/examplepage";
                }
            } catch (PackageManager.NameNotFoundException e) {
                uriString1 = facebookUrl;
            }
            // The chosen string becomes the intent data, so an installed Facebook app or a browser
            // receives it depending on its scheme.
            intent1.setData(Uri.parse(uriString1));
            try {
                startActivity(intent1);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
            break;
        }

        case R.id.contactApp: {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // set the type to 'email'
            emailIntent.setType("message/rfc822");
            // The app name from resources becomes the mail subject, and the recipient goes in
            // EXTRA_EMAIL as a one-element array as that extra requires.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT,  getResources().getString(R.string.app_name));
            String emailAddress = "support@mail.example";
            String[] to = {emailAddress};
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
            try {
                // Wrapping the intent in a chooser lets the user pick a mail app; with none
                // installed the catch shows a toast.
                startActivity(Intent.createChooser(emailIntent, "Send mail"));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast toast2 = Toast.makeText(SettingsActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT);
                toast2.show();
            }
            break;
        }
        case R.id.buyPro: {
            // Declared final so the anonymous button listeners below can dismiss this dialog.
            final Dialog buyDialog = new Dialog(context);
            buyDialog.setContentView(R.layout.buy_dialog);
            ImageView cancelButton = buyDialog.findViewById(R.id.dialogDontBuy);
            ImageView buyButton = buyDialog.findViewById(R.id.dialogBuy);
            TextView buyText = buyDialog.findViewById(R.id.buyText);
            // The dialog body and title are taken from buyProMessageText and buyProTextTitle at
            // the saved language position, the same index scheme as the labels in updateTexts.
            int currentLanguageCodeIndex = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
            String[] buyTextMessageArray =  context.getResources().getStringArray(R.array.buyProMessageText);
            buyText.setText(buyTextMessageArray[currentLanguageCodeIndex]);
            int currentLanguageCodeIndex2 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
            String[] buyTextTitleArray =  context.getResources().getStringArray(R.array.buyProTextTitle);
            buyDialog.setTitle(buyTextTitleArray[currentLanguageCodeIndex2]);
            buyDialog.show();
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyDialog.dismiss();
                }
            });
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store page of the package named in the URL, with the same flags as
                    // the rate action.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.mivovik.learnicelandic");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // Retries with a plain intent for the same URL, without the task flags, if
                        // the flagged intent found no handler.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mivovik.learnicelandic"));
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
            break;
        }
        case R.id.consentGDPR: {
            // If the literal fails to parse, the exception is only printed and privacyUrl stays
            // null when handed to the builder.
            URL privacyUrl = null;
            try {
                privacyUrl = new URL("http://www.privacy.example/privacy-policy/");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // The builder needs the activity, not just a Context, because the form is shown on top
            // of this screen.
            ConsentForm.Builder builder = new ConsentForm.Builder(SettingsActivity.this, privacyUrl);
            builder.withListener(new ConsentFormListener() {
                @Override
                public void onConsentFormOpened() {
                }

                @Override
                public void onConsentFormError(String error) {
                    // String concatenation turns a null error into the text "null" instead of
                    // failing in makeText.
                    Toast.makeText(context, "" + error, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onConsentFormLoaded() {
                    // Show the form unless the activity is closing
                    if (!isFinishing()) {
                        form.show();
                    }
                }

                @Override
                public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                    // No choice, or the ad-free option: no consent to personalized ads. Only the
                    // ad-free option opens the store page.
                    if (consentStatus == ConsentStatus.UNKNOWN) {
                        // An UNKNOWN status after closing is saved as "NON_PERSONALIZED", the same
                        // value the explicit non-personalized choice saves.
                        SharedPreferences.Editor editor = context.getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE).edit();
                        editor.putString("CONSENT_STATUS", "NON_PERSONALIZED");
                        editor.apply();
                        // Returns right after saving when the ad-free option was not chosen, so
                        // only the ad-free choice reaches the store intent below.
                        if (!userPrefersAdFree) return;
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.mivovik.learnicelandic");
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                        try {
                            // The same store page and flags as the buy dialog, with a retry
                            // without flags if no handler is found.
                            startActivity(goToMarket);

                        } catch (ActivityNotFoundException e) {
                            try {
                                Intent intent4 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mivovik.learnicelandic"));
                                startActivity(intent4);
                            } catch (ActivityNotFoundException ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE).edit();
                        editor.putString("CONSENT_STATUS", "NON_PERSONALIZED");
                        editor.apply();
                    } else {
                        SharedPreferences.Editor editor = context.getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE).edit();
                        editor.putString("CONSENT_STATUS", "PERSONALIZED");
                        editor.apply();
                    }
                }
            });
            // The form offers three choices: personalized ads, non-personalized ads and the
            // ad-free option reported to onConsentFormClosed.
            builder.withPersonalizedAdsOption();
            builder.withNonPersonalizedAdsOption();
            builder.withAdFreeOption();
            // The field is assigned before load() so that onConsentFormLoaded, which reads form,
            // finds this instance and not one from an earlier click.
            form = new ConsentForm(builder, null);
            // Loading runs asynchronously; the form appears only when the listener's
            // onConsentFormLoaded fires and the activity is not finishing.
            form.load();
            break;
        }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup would
        // return null.
        setContentView(R.layout.activity_settings);
        toolbar = findViewById(R.id.toolbar);
        spinner=(Spinner)findViewById(R.id.simpleSpinner);
        textSeekBar = findViewById(R.id.textSeekbar);
        buyPro = findViewById(R.id.buyPro);
        contactApp = findViewById(R.id.contactApp);
        rateApp = findViewById(R.id.rateApp);
        shareApp = findViewById(R.id.shareApp);
        moreApp = findViewById(R.id.moreApp);
        facebookApp = findViewById(R.id.facebookApp);
        twitterApp = findViewById(R.id.twitterApp);
        settingsText = findViewById(R.id.settingsText);
        selectLanguageText = findViewById(R.id.selectLanguage);
        settingsSelectTheme = findViewById(R.id.settingsSelectTheme);
        textSizeText = findViewById(R.id.textSize);
        informationText = findViewById(R.id.informationText);
        consentGDPR = findViewById(R.id.consentGDPR);
        hideForeignTextView = findViewById(R.id.hideForeignTextView);
        hideForeignTextSwitch = findViewById(R.id.hideForeignTextSwitch);
        newSettingsView = findViewById(R.id.newSettingsAlert);
        dayNightSwitch = findViewById(R.id.day_night_switch);

        // The consent entry is hidden when isRequestLocationInEeaOrUnknown() returns false and stays
        // visible otherwise.
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        if (!consentInformation.isRequestLocationInEeaOrUnknown())
        {
            consentGDPR.setVisibility(View.GONE);
        }
        // The toolbar must be the support action bar before updateTexts runs, since updateTexts
        // sets its title through getSupportActionBar().
        setSupportActionBar(toolbar);
        // Shows the up arrow in the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Labels are localized from the saved LANGUAGE_CODE_INDEX (default 0) before any user
        // interaction.
        updateTexts();

        prefManager = new PreferenceStore();
        // Show the new-settings marker only until the settings screen has been opened once
        if (!context.getSharedPreferences("PHRASEBOOK_APP",MODE_PRIVATE).getBoolean("NEW_SETTINGS_VIEWED", false)) {
            newSettingsView.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = context.getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE).edit();
            editor.putBoolean("NEW_SETTINGS_VIEWED", true);
            editor.apply();
        }

        // Restores the switch from PreferenceStore before the listener is attached, so this
        // restore does not write the preference back.
        if (prefManager.isForeignTextHidden(context)) {
            hideForeignTextSwitch.setChecked(true);


        } else {
            hideForeignTextSwitch.setChecked(false);
           }

        // From here on every toggle writes the foreign-text flag straight through PreferenceStore.
        hideForeignTextSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                prefManager.setForeignTextHidden(context, isChecked);
            }
        });

        // Looks up the stored NATIVE_LANGUAGE code by position; e.g. a stored "am" stops the loop
        // at index 3.
        for (int i = 0; i < mISOQuotesCodeArray.length; i++) {
            if (mISOQuotesCodeArray[i].equals(prefManager.getString(SettingsActivity.this, "NATIVE_LANGUAGE"))) {
                mSelectedIndex = i;
                break;
            }

        }

        // Rewrites both search keys from the matched position on every start; continuing the
        // example, index 3 stores "lanAm" and, because its vocabulary entry is "none", "vocLanEn".
        prefManager.putString(context,"SEARCH_PHRASEBOOK", mISOLanguageCodes[mSelectedIndex]);
        if (mISOVocabularyCodes[mSelectedIndex].equals("none")) {
            prefManager.putString(context,"SEARCH_VOCABULARY", "vocLanEn");
        } else {
            prefManager.putString(context,"SEARCH_VOCABULARY", mISOVocabularyCodes[mSelectedIndex]);
        }

        SettingsActivity customAdapter = new SettingsActivity();
        spinner.setOnTouchListener(customAdapter);

        // This activity handles selections; the listener is set before setSelection, and
        // mSpinnerInitialized makes the resulting first callback a no-op.
        spinner.setOnItemSelectedListener(this);

        // The adapter gets the application context and the flag and name arrays, which share
        // positions with the code arrays above.
        ImageSpinnerAdapter imageSpinnerAdapter = new ImageSpinnerAdapter(getApplicationContext(),mFlagImageNames ,  mLanguageArray);
        spinner.setAdapter(imageSpinnerAdapter);
        // Shows the saved language as the spinner's starting entry.
        spinner.setSelection(mSelectedIndex);
        //Set value of text size
        textSeekBar.setProgress(prefManager.getTextSize(this)-15);
        // A stored size of 0 means no size was saved; the thumb starts at 10, which stands for
        // size 25.
        if(prefManager.getTextSize(this)==0) {
            textSeekBar.setProgress(10);
        }
        // Attached only after the initial progress is set, so positioning the bar does not write
        // TEXT_SIZE.
        textSeekBar.setOnSeekBarChangeListener(textSizeListener);
        dayNightSwitch.setDuration(0);
        // Only the theme name "light" turns night mode off; any other stored name turns it on.
        if (prefManager.getThemeName(context).equals("light")) {
            dayNightSwitch.setIsNight(false);
            // night mode off
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        else {

            dayNightSwitch.setIsNight(true);
            // night mode on
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // The theme listener is attached after the switch shows the saved theme, so setting the
        // initial state does not reach it.
        dayNightSwitch.setListener(new SettingsThemeListener(this));
    }

    /**
     * Maps progress to size by adding 15, e.g. progress 0 gives 15 and progress 10 gives 25, and
     * saves it as TEXT_SIZE on every change, whether or not the user moved the bar.
     */
    public SeekBar.OnSeekBarChangeListener textSizeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int textSize = progress+15;
            SharedPreferences.Editor editor = context.getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE).edit();
            editor.putInt("TEXT_SIZE", textSize);
            editor.apply();
            // Reads the size back through PreferenceStore and passes it to
            // SimpleTextView.setGlobalSize; apply() updates the in-memory preferences at once, so
            // the read sees the new value.
            SimpleTextView.setGlobalSize(prefManager.getTextSize(context));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Skipped only for the first callback; after that, each selection applies the language at
        // the chosen position.
        if (!mSpinnerInitialized) {
            int position2 = position;
            String langCode = mISOQuotesCodeArray[position2];
            // Built from the code at the chosen position, e.g. position 25 gives "is".
            Locale locale = new Locale(langCode);
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration conf = resources.getConfiguration();

            // Configuration.setLocale exists from API 17 on; older releases assign the public
            // locale field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                conf.setLocale(new Locale(langCode.toLowerCase()));
            } else {
                conf.locale = locale;
            }

            prefManager.putString(context,"NATIVE_LANGUAGE", langCode);
            // Applies the new locale to this activity's resources, so later resource lookups
            // resolve for that locale.
            resources.updateConfiguration(conf, dm);
            SharedPreferences.Editor editor = context.getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE).edit();
            editor.putInt("LANGUAGE_CODE_INDEX", position);
            // The new position must be saved before updateTexts, which reads LANGUAGE_CODE_INDEX
            // back; apply() makes the value visible in memory immediately.
            editor.apply();

            updateTexts();

            // Store the chosen language and the matching search keys
            prefManager.putString(this,"NATIVE_LANGUAGE", mISOQuotesCodeArray[position]);
            prefManager.putString(context,"SEARCH_PHRASEBOOK", mISOLanguageCodes[position]);
            // Positions whose vocabulary entry is "none" fall back to "vocLanEn", the same rule
            // onCreate uses.
            if (mISOVocabularyCodes[position].equals("none")) {
                prefManager.putString(context,"SEARCH_VOCABULARY", "vocLanEn");
            } else {
                prefManager.putString(context,"SEARCH_VOCABULARY", mISOVocabularyCodes[position]);
            }
        }
        // Set initialized value to false after the first call
        mSpinnerInitialized =  false;
    }

    /**
     * Sets each label from its resource string array at the saved LANGUAGE_CODE_INDEX (default 0),
     * so every array needs an entry for each spinner position; it needs the views bound and the
     * action bar set, as onCreate and onItemSelected arrange.
     */
    public final void updateTexts() {
        ActionBar actionBar = getSupportActionBar();
        int currentLanguageCodeIndex = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
        String[] settingsTextArray = context.getResources().getStringArray(R.array.settingsText);
        // The action bar title and the settingsText label below use the same settingsText array.
        actionBar.setTitle(settingsTextArray[currentLanguageCodeIndex]);

        int currentLanguageCodeIndex3 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
        String[] buyTextTitleArray =  context.getResources().getStringArray(R.array.buyProTextTitle);
        buyPro.setText(buyTextTitleArray[currentLanguageCodeIndex3]);

        int currentLanguageCodeIndex4 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
        String[] contactTextArray =  context.getResources().getStringArray(R.array.contactText);
        contactApp.setText(contactTextArray[currentLanguageCodeIndex4]);

        int currentLanguageCodeIndex5 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
        String[] rateTextArray =  context.getResources().getStringArray(R.array.rateText);
        rateApp.setText(rateTextArray[currentLanguageCodeIndex5]);

        int currentLanguageCodeIndex6 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
        String[] shareTextArray =  context.getResources().getStringArray(R.array.shareText);
        shareApp.setText(shareTextArray[currentLanguageCodeIndex6]);

        int currentLanguageCodeIndex7 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
        String[] moreTextArray =  context.getResources().getStringArray(R.array.moreText);
        moreApp.setText(moreTextArray[currentLanguageCodeIndex7]);

        int currentLanguageCodeIndex8 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
        String[] facebookTextArray =  context.getResources().getStringArray(R.array.facebookText);
        facebookApp.setText(facebookTextArray[currentLanguageCodeIndex8]);

        int currentLanguageCodeIndex9 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
        String[] twitterTextArray =  context.getResources().getStringArray(R.array.twitterText);
        twitterApp.setText(twitterTextArray[currentLanguageCodeIndex9]);

        int currentLanguageCodeIndex11 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
        String[] settingsTextArray2 =  context.getResources().getStringArray(R.array.settingsText);
        settingsText.setText(settingsTextArray2[currentLanguageCodeIndex11]);

        int currentLanguageCodeIndex12 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
        String[] selectLangTextArray =  context.getResources().getStringArray(R.array.selectLanguageText);
        selectLanguageText.setText(selectLangTextArray[currentLanguageCodeIndex12]);

        int currentLanguageCodeIndex14 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
        String[] selectTheme =  context.getResources().getStringArray(R.array.settingsSelectTheme);
        settingsSelectTheme.setText(selectTheme[currentLanguageCodeIndex14]);

        int currentLanguageCodeIndex15 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
        String[] textSizeTextArray =  context.getResources().getStringArray(R.array.textSizeText);
        textSizeText.setText(textSizeTextArray[currentLanguageCodeIndex15]);

        int currentLanguageCodeIndex16 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
        String[] informationTextArray =  context.getResources().getStringArray(R.array.informationText);
        informationText.setText(informationTextArray[currentLanguageCodeIndex16]);

        int currentLanguageCodeIndex13 = context.getSharedPreferences("PHRASEBOOK_APP",0).getInt("LANGUAGE_CODE_INDEX",0);
        String[] hideForeignTextArray =  context.getResources().getStringArray(R.array.hideForeignText);
        // The foreign-text switch label is localized like the others, from the hideForeignText
        // array.
        hideForeignTextView.setText(hideForeignTextArray[currentLanguageCodeIndex13]);
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the spinner still opens and scrolls
        // normally.
        return false;
    }
}
