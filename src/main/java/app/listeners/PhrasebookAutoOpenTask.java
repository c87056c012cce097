package app.listeners;

import com.mivovik.learnicelandicfree.PhrasebookActivity;

public class PhrasebookAutoOpenTask implements Runnable {

    public final PhrasebookActivity activity;

    public PhrasebookAutoOpenTask(final PhrasebookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        // Clicks the itemView of the row at the adapter's nextPosition; when that row has no view
        // holder, setAutoPlay(false) runs instead.
        if (activity.recyclerView.findViewHolderForAdapterPosition(activity.phraseAdapter.nextPosition) != null) {
            activity.recyclerView.findViewHolderForAdapterPosition(activity.phraseAdapter.nextPosition)
                    .itemView.performClick();
        } else {
            activity.setAutoPlay(false);
        }
    }
}
