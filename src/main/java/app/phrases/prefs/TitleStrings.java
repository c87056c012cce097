/*
 * Maps a language index kept in shared preferences to localized strings for screen titles, a next
 * button and result texts. Every getter repeats the same three steps: it loads one string-array
 * resource through the given Context, reads the stored index, and returns the entry at that index.
 * The getters share no state with each other or across calls. Each call sees the index as it is
 * stored at that moment, so a changed preference shows up on the next call.
 */
package app.phrases.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivovik.learnicelandicfree.R;

/**
 * Each getter picks one entry of a string-array resource by the LANGUAGE_CODE_INDEX stored in the
 * PHRASEBOOK_APP preferences, opened in private mode. All these arrays must list languages
 * in the same order and hold at least index + 1 entries. A stored index of 3 with a three-entry
 * array throws ArrayIndexOutOfBoundsException.
 */
public class TitleStrings {

    /**
     * Resources and preferences are read afresh on every call. With arrays in the same order, a
     * stored index of 1 makes this getter and every other one return the second entry of its
     * array.
     */
    public String getChooseActivityTitle(Context context) {
        String[] titleText;
        int languageCode;
        titleText = context.getResources().getStringArray(R.array.chooseActivityTitle);
        SharedPreferences successPreferences = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
        // If LANGUAGE_CODE_INDEX has never been written, getInt falls back to 0, so the first
        // entry of each array is the default language. A value stored under this key with a
        // non-int type makes getInt throw ClassCastException.
        languageCode = successPreferences.getInt("LANGUAGE_CODE_INDEX", 0);
        // A negative stored index fails the same way as an index past the end.
        return titleText[languageCode];
    }

    public String getListenActivityTitle(Context context) {
        String[] titleText;
        int languageCode;
        titleText = context.getResources().getStringArray(R.array.listenActivityTitle);
        SharedPreferences successPreferences = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
        languageCode = successPreferences.getInt("LANGUAGE_CODE_INDEX", 0);
        return titleText[languageCode];
    }

    public String getMatchActivityTitle(Context context) {
        String[] titleText;
        int languageCode;
        titleText = context.getResources().getStringArray(R.array.matchActivityTitle);
        SharedPreferences successPreferences = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
        languageCode = successPreferences.getInt("LANGUAGE_CODE_INDEX", 0);
        return titleText[languageCode];
    }

    public String getMixedActivityTitle(Context context) {
        String[] titleText;
        int languageCode;
        titleText = context.getResources().getStringArray(R.array.mixedActivityTitle);
        SharedPreferences successPreferences = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
        languageCode = successPreferences.getInt("LANGUAGE_CODE_INDEX", 0);
        return titleText[languageCode];
    }

    /**
     * Same lookup as the title getters, with nextButtonTitle as the array.
     */
    public String getNextButtonTitle(Context context) {
        String[] titleText;
        int languageCode;
        titleText = context.getResources().getStringArray(R.array.nextButtonTitle);
        SharedPreferences successPreferences = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
        languageCode = successPreferences.getInt("LANGUAGE_CODE_INDEX", 0);
        return titleText[languageCode];
    }

    public String getSpeedActivityTitle(Context context) {
        String[] titleText;
        int languageCode;
        titleText = context.getResources().getStringArray(R.array.speedActivityTitle);
        SharedPreferences successPreferences = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
        languageCode = successPreferences.getInt("LANGUAGE_CODE_INDEX", 0);
        return titleText[languageCode];
    }

    public String getTestFinishedText(Context context) {
        String[] titleText;
        int languageCode;
        titleText = context.getResources().getStringArray(R.array.testFinishedText);
        SharedPreferences successPreferences = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
        languageCode = successPreferences.getInt("LANGUAGE_CODE_INDEX", 0);

        return titleText[languageCode];
    }

    public String getWriteActivityTitle(Context context) {
        String[] titleText;
        int languageCode;
        titleText = context.getResources().getStringArray(R.array.writeActivityTitle);
        SharedPreferences successPreferences = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
        languageCode = successPreferences.getInt("LANGUAGE_CODE_INDEX", 0);
        return titleText[languageCode];
    }

    /**
     * As with every getter here, a Context whose resources lack this array makes getStringArray
     * throw Resources.NotFoundException.
     */
    public String getWrongAnswersText(Context context) {
        String[] titleText;
        int languageCode;
        titleText = context.getResources().getStringArray(R.array.wrongAnswersText);
        SharedPreferences successPreferences = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
        languageCode = successPreferences.getInt("LANGUAGE_CODE_INDEX", 0);
        return titleText[languageCode];
    }
}
