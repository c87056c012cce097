/*
 * Click handler that closes the dialog passed at construction; of the two constructor arguments,
 * only the dialog is kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnicelandicfree.VocabularyTestWrite;

public class WriteDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public WriteDismissListener(final VocabularyTestWrite vocabularyTestWrite,
                                final Dialog imageDialog) {

        this.dialog = imageDialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
    }
}
