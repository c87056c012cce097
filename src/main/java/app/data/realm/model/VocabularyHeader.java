package app.data.realm.model;

import io.realm.RealmObject;

/**
 * The title of a group of vocabulary categories in each language (vocLanXx).
 */
public class VocabularyHeader extends RealmObject {

    public String getText(String field) {
        return getString(field);
    }
}
