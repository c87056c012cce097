/*
 * Runnable whose run closes the dialog supplied at construction. The VocabularyTestWrite argument
 * is not stored.
 */
package app.listeners;

import android.app.Dialog;

import com.mivovik.learnicelandicfree.VocabularyTestWrite;

public class WriteDismissTask implements Runnable {

    public final Dialog dialog;

    public WriteDismissTask(final VocabularyTestWrite vocabularyTestWrite,
                            final Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void run() {

        dialog.dismiss();
    }
}
