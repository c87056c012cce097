package app.listeners;

import com.mivovik.learnicelandicfree.VocabularyActivity;

public class VocabularyAutoOpenTask implements Runnable {

    public final VocabularyActivity activity;

    public VocabularyAutoOpenTask(final VocabularyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        // If G returns null for progress.position, selectAnswer(false) runs instead of clicking
        // that item's clickView.
        if (activity.recyclerView.G(activity.progress.position) != null) {
            activity.recyclerView.G(activity.progress.position)
                    .clickView.performClick();
        } else {
            activity.selectAnswer(false);
        }
    }
}
