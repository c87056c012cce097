/*
 * Moves the VocabularyTestSpeed frame preview one step forward through frameDrawableNames and
 * shows that drawable in the preview ImageView; the choice is only saved by the apply listener.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnicelandicfree.VocabularyTestSpeed;

public class SpeedNextImageListener implements View.OnClickListener {

    public final VocabularyTestSpeed speed;
    public final ImageView view;

    public SpeedNextImageListener(final VocabularyTestSpeed vocabularyTestSpeed,
                                  final ImageView imageView) {

        this.speed = vocabularyTestSpeed;
        this.view = imageView;
    }

    @Override
    public void onClick(View view) {

        // With 3 names, index 2 fails 2 < 2, so clicks at the last frame change nothing and the
        // index stays inside the array.
        if (speed.frameIndex < speed.frameDrawableNames.length - 1) {
            speed.frameIndex++;
            int resourceId7 = speed.getResources().getIdentifier(speed.frameDrawableNames[speed.frameIndex],
                    "drawable", speed.getPackageName());
            this.view.setImageResource(resourceId7);
        }
    }
}
