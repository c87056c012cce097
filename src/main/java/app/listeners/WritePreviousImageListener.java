/*
 * Steps the VocabularyTestWrite frame preview back through frameDrawables and shows that drawable
 * in the preview ImageView; persisting is left to the apply listener.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnicelandicfree.VocabularyTestWrite;

public class WritePreviousImageListener implements View.OnClickListener {

    public final VocabularyTestWrite write;
    public final ImageView view;

    public WritePreviousImageListener(final VocabularyTestWrite vocabularyTestWrite,
                                      final ImageView imageView) {

        this.write = vocabularyTestWrite;
        this.view = imageView;
    }

    @Override
    public void onClick(View view) {

        // At index 0 nothing happens, so the shared index cannot go below the first frame.
        if (write.frameIndex > 0) {
            write.frameIndex--;
            int resourceId7 = write.getResources().getIdentifier(write.frameDrawables[write.frameIndex],
                    "drawable", write.getPackageName());
            this.view.setImageResource(resourceId7);
        }
    }
}
