/*
 * Steps the frame preview forward by changing the frameIndex shared with VocabularyTestChoose and
 * showing the matching drawable in the preview ImageView; nothing is saved until the apply
 * listener runs.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.mivovik.learnicelandicfree.VocabularyTestChoose;

public class ChooseNextImageListener implements View.OnClickListener {

    public final VocabularyTestChoose choose;
    public final ImageView view;

    public ChooseNextImageListener(final VocabularyTestChoose vocabularyTestChoose,
                                   final ImageView imageView) {

        this.choose = vocabularyTestChoose;
        this.view = imageView;
    }

    @Override
    public void onClick(View view) {

        // Stops at the last name: with 5 names, index 4 fails 4 < 4, so the click does nothing and
        // the index never passes the array end.
        if (choose.frameIndex < choose.frameDrawableNames.length - 1) {
            choose.frameIndex++;
            int resourceId7 = choose.getResources().getIdentifier(choose.frameDrawableNames[choose.frameIndex],
                    "drawable", choose.getPackageName());
            this.view.setImageResource(resourceId7);
        }
    }
}
