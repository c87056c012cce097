package app.phrases.prefs;

import android.content.Context;

/**
 * Reads and writes the PHRASEBOOK_APP preferences (private mode). A category's scores are stored
 * under the bare category key as five comma-separated counts: choose, write, listen, mixed, match.
 */
public class PreferenceStore {

    public String getString(Context context, String key) {
        // "ja" when nothing is saved, the default the code's own reads of NATIVE_LANGUAGE and
        // SEARCH_VOCABULARY use; callers compare and parse it without a null check.
        return context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getString(key, "ja");
    }

    public void putString(Context context, String key, String value) {
        context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void saveScores(Context context, String category, String scores) {
        putString(context, category, scores);
    }

    public String getScores(Context context, String category) {
        return context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getString(category, "0,0,0,0,0");
    }

    // 0 means no size has been saved; the callers then use their own default.
    public int getTextSize(Context context) {
        return context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 0);
    }

    public String getThemeName(Context context) {
        return context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getString("APP_THEME", "light");
    }

    // Index 0..5 into the tests' imageframe names.
    public int getFrameIndex(Context context) {
        return context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("FRAME_INDEX", 0);
    }

    public void saveFrameIndex(Context context, int frameIndex) {
        context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit().putInt("FRAME_INDEX", frameIndex).apply();
    }

    public boolean isForeignTextHidden(Context context) {
        return context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getBoolean("HIDE_FOREIGN_TEXT", false);
    }

    public void setForeignTextHidden(Context context, boolean hidden) {
        context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit().putBoolean("HIDE_FOREIGN_TEXT", hidden).apply();
    }
}
