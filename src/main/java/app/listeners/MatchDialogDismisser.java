/*
 * Runnable that dismisses the Dialog passed to its constructor each time run() is executed.
 */
package app.listeners;

import android.app.Dialog;

import com.mivovik.learnicelandicfree.VocabularyTestMatch;

public class MatchDialogDismisser implements Runnable {
    public final Dialog dialog;

    public MatchDialogDismisser(VocabularyTestMatch match, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {dialog.dismiss();}
}
