/*
 * Click handler that closes the dialog passed to its constructor, whichever view the listener is
 * attached to.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnicelandicfree.VocabularyTestChoose;

public class ChooseDismissListener implements View.OnClickListener {

    /**
     * Fixed at construction, so every click closes this same dialog.
     */
    public final Dialog dialog;

    public ChooseDismissListener(final VocabularyTestChoose vocabularyTestChoose,
                                 final Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
    }
}
