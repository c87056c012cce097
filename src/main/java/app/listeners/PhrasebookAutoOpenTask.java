package app.listeners;

import com.mivovik.learnicelandicfree.PhrasebookActivity;

public class PhrasebookAutoOpenTask implements Runnable {

    public final PhrasebookActivity activity;

    public PhrasebookAutoOpenTask(final PhrasebookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        // Clicks the clickView of what G returns for the current answer index; when G returns
        // null, selectAnswer(false) runs instead.
        if (activity.phrasesRecyclerView.G(activity.listState.currentAnswerOptionIndex) != null) {
            activity.phrasesRecyclerView.G(activity.listState.currentAnswerOptionIndex)
                    .clickView.performClick();
        } else {
            activity.selectAnswer(false);
        }
    }
}
