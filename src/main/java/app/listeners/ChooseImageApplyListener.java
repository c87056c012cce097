/*
 * Confirm step of the frame picker for VocabularyTestChoose. It saves the frameIndex that the next
 * and previous listeners move, applies that frame as the foreign word view's background, and
 * closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnicelandicfree.VocabularyTestChoose;

public class ChooseImageApplyListener implements View.OnClickListener {

    public final VocabularyTestChoose choose;
    public final Dialog dialog;

    public ChooseImageApplyListener(final VocabularyTestChoose vocabularyTestChoose,
                                    final Dialog dialog) {

        this.choose = vocabularyTestChoose;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {

        choose.preferences.saveFrameIndex(choose.appContext, choose.frameIndex);
        //apply the frame to the background at the end:
        int resourceId7 = choose.getResources().getIdentifier(choose.frameDrawableNames[choose.frameIndex],
                "drawable", choose.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, and a resource id of 0 clears
        // the background instead of setting one.
        choose.foreignWordView.setBackgroundResource(resourceId7);
        dialog.dismiss();
    }
}
