package app.data.realm.model;

import d.a.v;

/**
 * The title of a group of vocabulary categories in each language (vocLanXx).
 */
public class VocabularyHeader extends v {

    public String getText(String field) {
        return getString(field);
    }
}
