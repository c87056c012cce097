/*
 * Confirms the frame chosen on a VocabularyTestMatch screen by saving activity.frameIndex through
 * activity.prefs and closing the dialog; unlike the Listen and Mixed variants it changes no
 * background.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnicelandicfree.VocabularyTestMatch;

public class MatchOkClickListener implements View.OnClickListener {
    public final VocabularyTestMatch activity;
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        activity.prefs.saveFrameIndex(activity.context, activity.frameIndex);
        dialog.dismiss();
    }

    public MatchOkClickListener(VocabularyTestMatch activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
