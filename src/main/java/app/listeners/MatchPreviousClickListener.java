/*
 * Steps the frame selection of a VocabularyTestMatch screen back by one and previews that frame in
 * an ImageView; the index is the activity's own field, shared with MatchNextClickListener and
 * MatchOkClickListener.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnicelandicfree.VocabularyTestMatch;

public class MatchPreviousClickListener implements View.OnClickListener {
        public final VocabularyTestMatch activity;
        public final ImageView imageView;

        public MatchPreviousClickListener(VocabularyTestMatch activity, ImageView imageView) {
            this.activity = activity;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View view) {
            // At index 0 the click is ignored, so the index stays at 0 or above and
            // frameDrawableNames is never read out of range.
            if (activity.frameIndex>0){
                activity.frameIndex--;
                int imageResource = activity.getResources().getIdentifier(activity.frameDrawableNames[activity.frameIndex], "drawable", activity.getPackageName());
                imageView.setImageResource(imageResource);
            }
        }
    }
