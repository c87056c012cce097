/*
 * Toggles the stored favourite state of one phrase or word when its heart icon is tapped. The
 * constructor that is called fixes which kind of model object the listener works on, and the Realm
 * comes from the adapter passed in.
 */
package app.phrases.ui;

import android.view.View;
import android.widget.ImageView;

import app.data.realm.model.Phrasebook;
import app.data.realm.model.Vocabulary;

import com.mivovik.learnicelandicfree.R;

import io.realm.Realm;

/**
 * Flips a row's favourite flag inside a transaction on the adapter's Realm and sets the heart to
 * match. Exactly one of phrase and word is set.
 */
public class FavoriteClickListener implements View.OnClickListener {

    /**
     * The Realm the phrase or word belongs to; Realm only accepts changes to its objects between
     * beginTransaction and commitTransaction.
     */
    public final Realm realm;
    public final Phrasebook phrase;
    public final Vocabulary word;
    public final ImageView favoriteImage;

    public FavoriteClickListener(PhrasebookAdapter adapter, Phrasebook phrase, PhrasebookAdapter.PhraseViewHolder holder) {
        this.realm = adapter.realm;
        this.phrase = phrase;
        this.word = null;
        this.favoriteImage = holder.favoriteImage;
    }

    public FavoriteClickListener(VocabularyAdapter adapter, Vocabulary word, VocabularyAdapter.PhraseViewHolder holder) {
        this.realm = adapter.realm;
        this.phrase = null;
        this.word = word;
        this.favoriteImage = holder.favoriteIcon;
    }

    @Override
    public void onClick(View view) {
        boolean favorite;
        realm.beginTransaction();
        // The word branch is taken whenever phrase is null, so each constructor must leave the
        // other field null.
        if (phrase != null) {
            // The new value is the stored flag negated: a favourite row becomes false and shows
            // the black heart, and the next tap makes it true and red again.
            favorite = !phrase.isFavorite();
            phrase.setFavorite(favorite);
        } else {
            favorite = !word.isFavorite();
            word.setFavorite(favorite);
        }
        if (favorite) {
            favoriteImage.setImageResource(R.drawable.theme_all_favorite_red);
        } else {
            favoriteImage.setImageResource(R.drawable.theme_all_favorite_black);
        }
        // The heart image is set before this commit, but changing it touches no Realm data.
        realm.commitTransaction();
    }
}
