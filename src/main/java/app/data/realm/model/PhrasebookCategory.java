package app.data.realm.model;

import io.realm.RealmObject;

/**
 * A phrasebook category: its key (e.g. "phrs_greetings", also its icon's name) and its name in each language (lanXx).
 */
public class PhrasebookCategory extends RealmObject {

    public String getText(String field) {
        return getString(field);
    }

    public String getCategory() {
        return getString("category");
    }
}
