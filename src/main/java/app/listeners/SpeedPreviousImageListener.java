/*
 * Moves the VocabularyTestSpeed frame preview one step back through frameDrawableNames and shows
 * that drawable in the preview ImageView; saving is left to the apply listener.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnicelandicfree.VocabularyTestSpeed;

public class SpeedPreviousImageListener implements View.OnClickListener {

    public final VocabularyTestSpeed speed;
    public final ImageView view;

    public SpeedPreviousImageListener(final VocabularyTestSpeed vocabularyTestSpeed,
                                      final ImageView imageView) {

        this.speed = vocabularyTestSpeed;
        this.view = imageView;
    }

    @Override
    public void onClick(View view) {

        // Clicks at index 0 are ignored, so the shared index never drops below the first frame.
        if (speed.frameIndex > 0) {
            speed.frameIndex--;
            int resourceId7 = speed.getResources().getIdentifier(speed.frameDrawableNames[speed.frameIndex],
                    "drawable", speed.getPackageName());
            this.view.setImageResource(resourceId7);
        }
    }
}
