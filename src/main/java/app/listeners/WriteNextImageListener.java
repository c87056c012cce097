/*
 * Steps the VocabularyTestWrite frame preview forward through frameDrawables and shows the new
 * drawable in the preview ImageView; the stored index changes only when the apply listener runs.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnicelandicfree.VocabularyTestWrite;

public class WriteNextImageListener implements View.OnClickListener {

    public final VocabularyTestWrite write;
    public final ImageView view;

    public WriteNextImageListener(final VocabularyTestWrite vocabularyTestWrite,
                                  final ImageView imageView) {

        this.write = vocabularyTestWrite;
        this.view = imageView;
    }

    @Override
    public void onClick(View view) {

        // With 4 names, index 3 fails 3 < 3, so clicking at the last frame leaves the index and
        // image unchanged.
        if (write.frameIndex < write.frameDrawables.length - 1) {
            write.frameIndex++;
            int resourceId7 = write.getResources().getIdentifier(write.frameDrawables[write.frameIndex],
                    "drawable", write.getPackageName());
            this.view.setImageResource(resourceId7);
        }
    }
}
