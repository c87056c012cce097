/*
 * Runnable that closes the dialog passed in at construction. The close can then be handed to
 * anything that runs a Runnable instead of waiting for a click.
 */
package app.listeners;

import android.app.Dialog;

import com.mivovik.learnicelandicfree.VocabularyTestChoose;

public class ChooseDismissTask implements Runnable {

    public final Dialog dialog;

    public ChooseDismissTask(final VocabularyTestChoose vocabularyTestChoose,
                              final Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void run() {

        dialog.dismiss();
    }
}
