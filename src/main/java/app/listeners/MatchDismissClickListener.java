/*
 * Click handler that closes the Dialog given at construction whenever the view it is attached to
 * is tapped.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnicelandicfree.VocabularyTestMatch;

public class MatchDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public MatchDismissClickListener(VocabularyTestMatch match, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
