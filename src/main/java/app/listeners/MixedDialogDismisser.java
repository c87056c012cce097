/*
 * Runnable that dismisses the Dialog passed to its constructor each time run() is executed.
 */
package app.listeners;

import android.app.Dialog;

import com.mivovik.learnicelandicfree.VocabularyTestMixed;

public class MixedDialogDismisser implements Runnable {
    public final Dialog dialog;

    public MixedDialogDismisser(VocabularyTestMixed mixed, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {dialog.dismiss();}
}
