/*
 * Runnable that closes the dialog passed at construction. This lets the VocabularyTestSpeed dialog
 * close be run by anything that executes a Runnable.
 */
package app.listeners;

import android.app.Dialog;

import com.mivovik.learnicelandicfree.VocabularyTestSpeed;

public class SpeedDialogDismissTask implements Runnable {

    public final Dialog dialog;

    public SpeedDialogDismissTask(final VocabularyTestSpeed vocabularyTestSpeed,
                                  final Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void run() {

        dialog.dismiss();
    }
}
