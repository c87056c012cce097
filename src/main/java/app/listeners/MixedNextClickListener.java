/*
 * Steps the frame selection of a VocabularyTestMixed screen forward by one and previews the new
 * frame in an ImageView; the index lives on the activity and is shared with the previous and OK
 * listeners.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnicelandicfree.VocabularyTestMixed;

public class MixedNextClickListener implements View.OnClickListener {
    public final VocabularyTestMixed activity;
    public final ImageView imageView;

    public MixedNextClickListener(VocabularyTestMixed activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // Stops at the last entry of frameImageNames, so with 5 names the index never passes 4.
        if (activity.frameIndex<activity.frameImageNames.length-1){
            activity.frameIndex++;
            int imageResource = activity.getResources().getIdentifier(activity.frameImageNames[activity.frameIndex], "drawable", activity.getPackageName());
            imageView.setImageResource(imageResource);
        }
    }
}
