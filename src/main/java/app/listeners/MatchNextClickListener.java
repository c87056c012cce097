package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnicelandicfree.VocabularyTestMatch;

public class MatchNextClickListener implements View.OnClickListener {
    public final VocabularyTestMatch activity;
    public final ImageView imageView;

    public MatchNextClickListener(VocabularyTestMatch activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // Stops at the last entry of frameDrawableNames, so the index stays within the array. Saving
        // is left to MatchOkClickListener.
        if (activity.frameIndex<activity.frameDrawableNames.length-1){
            activity.frameIndex++;
            int imageResource = activity.getResources().getIdentifier(activity.frameDrawableNames[activity.frameIndex], "drawable", activity.getPackageName());
            imageView.setImageResource(imageResource);
        }
    }
}
