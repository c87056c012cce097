/*
 * Confirm step of the frame picker for VocabularyTestWrite. It saves the frameIndex moved by the
 * next and previous listeners, sets the matching drawable from frameDrawables as the frame
 * layout's background, and closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.mivovik.learnicelandicfree.VocabularyTestWrite;

public class WriteImageApplyListener implements View.OnClickListener {

    public final VocabularyTestWrite write;
    public final Dialog dialog;

    public WriteImageApplyListener(final VocabularyTestWrite vocabularyTestWrite,
                                   final Dialog dialog) {

        this.write = vocabularyTestWrite;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        write.preferences.saveFrameIndex(write.context, write.frameIndex);
        //apply the frame to the background at the end:
        int resourceId7 = write.getResources().getIdentifier(write.frameDrawables[write.frameIndex],
                "drawable", write.getPackageName());
        // If getIdentifier finds no drawable by that name it returns 0, and a background resource
        // of 0 removes the background.
        write.frameLayout.setBackgroundResource(resourceId7);
        dialog.dismiss();
    }
}
