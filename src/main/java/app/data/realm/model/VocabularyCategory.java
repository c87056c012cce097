package app.data.realm.model;

import io.realm.RealmObject;

/**
 * A vocabulary category: its key (e.g. "cat_voc_kitchen", also its icon's name) and its name in each language
 * (vocLanXx).
 */
public class VocabularyCategory extends RealmObject {

    public String getText(String field) {
        return getString(field);
    }

    public String getCategory() {
        return getString("category");
    }

    public String getCategoryKey() {
        return getCategory();
    }
}
