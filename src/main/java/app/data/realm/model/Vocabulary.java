package app.data.realm.model;

import io.realm.RealmObject;

/**
 * A word: its category key, favourite flag, sound file name and its text in each language (vocLanXx).
 */
public class Vocabulary extends RealmObject {

    public String getText(String field) {
        return getString(field);
    }

    public String getSound() {
        return getString("vocSound");
    }

    public String getSoundName() {
        return getSound();
    }

    public String getPronunciation() {
        return getSound();
    }

    public String getNote() {
        return getSound();
    }

    public String getTranslation() {
        return getSound();
    }

    public boolean isFavorite() {
        return getBoolean("vocIsFavorite");
    }

    public void setFavorite(boolean favorite) {
        setBoolean("vocIsFavorite", favorite);
    }
}
