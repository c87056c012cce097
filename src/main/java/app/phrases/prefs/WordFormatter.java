package app.phrases.prefs;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.data.realm.model.Phrasebook;
import app.data.realm.model.PhrasebookCategory;
import app.data.realm.model.Vocabulary;
import app.data.realm.model.VocabularyCategory;
import app.data.realm.model.VocabularyHeader;

/**
 * Gives a row's text in a language, by the language code stored in the preferences ("en", "yua",
 * ...). Phrases and phrase categories are read from lanXx, vocabulary, vocabulary categories and
 * headers from vocLanXx, as SettingsActivity's parallel arrays give them.
 */
public class WordFormatter {

    // These languages have no vocabulary field ("none" in SettingsActivity): English is shown.
    public static final List<String> NO_VOCABULARY = Arrays.asList("am", "bn", "lo");

    public String getPhraseText(Phrasebook phrase, String language) {
        return phrase.getText(phraseField(language));
    }

    public String translatePhrasebookCategory(PhrasebookCategory category, String language) {
        return category.getText(phraseField(language));
    }

    public String getWord(Vocabulary word, String language) {
        return word.getText(vocabularyField(language));
    }

    public String translateVocabularyCategory(VocabularyCategory category, String language) {
        return category.getText(vocabularyField(language));
    }

    public String formatPhrase(VocabularyHeader header, String language) {
        return header.getText(vocabularyField(language));
    }

    // "en" -> "lanEn", "yua" -> "lanYua"
    private String phraseField(String language) {
        return "lan" + language.substring(0, 1).toUpperCase(Locale.ROOT) + language.substring(1);
    }

    // "fil" -> "vocLanFil"; "am" -> "vocLanEn"
    private String vocabularyField(String language) {
        if (NO_VOCABULARY.contains(language)) {
            return "vocLanEn";
        }
        return "vocLan" + language.substring(0, 1).toUpperCase(Locale.ROOT) + language.substring(1);
    }
}
