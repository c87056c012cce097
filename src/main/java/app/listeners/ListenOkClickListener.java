/*
 * Confirms the frame chosen in a VocabularyTestListen dialog: it stores activity.frameIndex
 * through the activity's preferences, sets the matching drawable as the frameLayout background,
 * then closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnicelandicfree.VocabularyTestListen;

public class ListenOkClickListener implements View.OnClickListener {
    public final VocabularyTestListen activity;
    public final Dialog dialog;

    public ListenOkClickListener(VocabularyTestListen activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.preferences.saveFrameIndex(this.activity.context, this.activity.frameIndex);
        // Looks the drawable up by name at runtime; getIdentifier returns 0 when no drawable has
        // that name.
        int imageResource = activity.getResources().getIdentifier(activity.frameImageNames[activity.frameIndex], "drawable", activity.getPackageName());
        activity.frameLayout.setBackgroundResource(imageResource);
        dialog.dismiss();
    }
}
