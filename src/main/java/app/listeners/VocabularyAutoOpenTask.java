package app.listeners;

import com.mivovik.learnicelandicfree.VocabularyActivity;

public class VocabularyAutoOpenTask implements Runnable {

    public final VocabularyActivity activity;

    public VocabularyAutoOpenTask(final VocabularyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        // If no view holder is found for adapter.nextPosition, setAutoPlay(false) runs instead of
        // clicking that item's itemView.
        if (activity.recyclerView.findViewHolderForAdapterPosition(activity.adapter.nextPosition) != null) {
            activity.recyclerView.findViewHolderForAdapterPosition(activity.adapter.nextPosition)
                    .itemView.performClick();
        } else {
            activity.setAutoPlay(false);
        }
    }
}
