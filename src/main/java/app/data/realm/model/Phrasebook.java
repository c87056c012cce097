package app.data.realm.model;

import io.realm.RealmObject;

/**
 * A phrase: its category key, favourite flag, sound file name and its text in each language (lanXx).
 */
public class Phrasebook extends RealmObject {

    public String getText(String field) {
        return getString(field);
    }

    public String getSound() {
        return getString("sound");
    }

    public boolean isFavorite() {
        return getBoolean("isFavorite");
    }

    public void setFavorite(boolean favorite) {
        setBoolean("isFavorite", favorite);
    }
}
