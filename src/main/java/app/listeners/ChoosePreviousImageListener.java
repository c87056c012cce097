/*
 * Steps the frame preview back by changing the frameIndex shared with VocabularyTestChoose and
 * showing that drawable in the preview ImageView; saving is left to the apply listener.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnicelandicfree.VocabularyTestChoose;

public class ChoosePreviousImageListener implements View.OnClickListener {

    public final VocabularyTestChoose choose;
    public final ImageView view;

    public ChoosePreviousImageListener(final VocabularyTestChoose vocabularyTestChoose,
                                       final ImageView imageView) {

        this.choose = vocabularyTestChoose;
        this.view = imageView;
    }

    @Override
    public void onClick(View view) {

        // At index 0 the click does nothing, so stepping back from the first frame keeps the index
        // at 0 instead of going negative.
        if (choose.frameIndex > 0) {
            choose.frameIndex--;
            int resourceId7 = choose.getResources().getIdentifier(choose.frameDrawableNames[choose.frameIndex],
                    "drawable", choose.getPackageName());
            this.view.setImageResource(resourceId7);
        }
    }
}
