/*
 * Click handler for MainActivity that starts MainVocabulary with an explicit intent; MainActivity
 * is not finished, so going back returns to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.mivovik.learnicelandicfree.MainActivity;
import com.mivovik.learnicelandicfree.MainVocabulary;

public final class OpenVocabularyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, MainVocabulary.class));
    }

    public OpenVocabularyClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
