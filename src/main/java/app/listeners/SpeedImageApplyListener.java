/*
 * Confirm step of the frame picker for VocabularyTestSpeed. It saves the shared frameIndex through
 * settingsStore, sets the matching drawable as the foreign word view's background, and then closes
 * the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnicelandicfree.VocabularyTestSpeed;

public class SpeedImageApplyListener implements View.OnClickListener {

    public final VocabularyTestSpeed speed;
    public final Dialog dialog;

    public SpeedImageApplyListener(final VocabularyTestSpeed vocabularyTestSpeed,
                                   final Dialog dialog) {

        this.speed = vocabularyTestSpeed;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        speed.settingsStore.saveFrameIndex(speed.appContext, speed.frameIndex);
        //apply the frame to the background at the end:
        int resourceId7 = speed.getResources().getIdentifier(speed.frameDrawableNames[speed.frameIndex],
                "drawable", speed.getPackageName());
        // A name with no matching drawable yields id 0 from getIdentifier, which clears the
        // background rather than setting one.
        speed.foreignWordView.setBackgroundResource(resourceId7);
        dialog.dismiss();
    }
}
