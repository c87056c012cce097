/*
 * Click handler that closes the dialog passed at construction; the VocabularyTestMixed argument is
 * not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnicelandicfree.VocabularyTestMixed;

public class MixedDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public MixedDismissListener(final VocabularyTestMixed vocabularyTestMixed, final Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
    }
}
