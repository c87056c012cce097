/*
 * Steps the frame selection of a VocabularyTestListen screen back by one and previews that frame
 * in an ImageView, using the index shared with the next and OK listeners.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnicelandicfree.VocabularyTestListen;

public class ListenPreviousClickListener implements View.OnClickListener {
    public final VocabularyTestListen activity;
    public final ImageView imageView;

    public ListenPreviousClickListener(VocabularyTestListen activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // At index 0 the click does nothing, so the index never goes negative.
        if (activity.frameIndex>0){
            activity.frameIndex--;
            int imageResource = activity.getResources().getIdentifier(activity.frameImageNames[activity.frameIndex], "drawable", activity.getPackageName());
            imageView.setImageResource(imageResource);
        }
    }
}
