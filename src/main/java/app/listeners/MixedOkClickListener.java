/*
 * Confirms the frame chosen for VocabularyTestMixed: it saves frameIndex, then applies the
 * matching drawable as the background of both foreignWordView and playLayout before closing the
 * dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnicelandicfree.VocabularyTestMixed;

public class MixedOkClickListener implements View.OnClickListener {
    public final VocabularyTestMixed activity;
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        this.activity.preferences.saveFrameIndex(this.activity.context, this.activity.frameIndex);
        // A single lookup feeds both views, so they show the same frame; getIdentifier returns 0
        // if the name has no drawable.
        int imageResource = activity.getResources().getIdentifier(activity.frameImageNames[activity.frameIndex], "drawable", activity.getPackageName());
        this.activity.foreignWordView.setBackgroundResource(imageResource);
        this.activity.playLayout.setBackgroundResource(imageResource);
        dialog.dismiss();
    }

    public MixedOkClickListener(VocabularyTestMixed activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
