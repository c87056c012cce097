/*
 * Handles the result of requesting review info for MainActivity. On success it launches the review
 * flow through PlayCoreDialogWrapperActivity, passing the review's pending intent, the current
 * system UI visibility flags and a result receiver, then registers a ReviewReminderScheduler on
 * the task that this flow completes. On failure it records a later rate time through
 * MainActivity.saveRateTime instead.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewResultReceiver;
import com.google.android.play.core.tasks.ExecutorCompletionListener;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;
import com.mivovik.learnicelandicfree.MainActivity;

import java.util.Calendar;

public final class ReviewFlowListener implements OnCompleteListener {
    public final MainActivity activity;
    public final ReviewManager reviewManager;

    @Override
    public final void onComplete(Task task) {
        // When task.isSuccessful() is false, the next rate time is set 24 hours ahead.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.pendingIntent());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            // resultHolder is handed to the receiver so the review flow can complete its task;
            // resultTask below is that same task.
            TaskCompletionSource resultHolder = new TaskCompletionSource<>();
            intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, resultHolder));
            activity.startActivity(intent);
            Task resultTask = resultHolder.task;
            ReviewReminderScheduler scheduler = new ReviewReminderScheduler(activity);
            // The scheduler is attached to run on the main thread, and flushListeners() follows so
            // it still gets notified if the task has already finished.
            resultTask.listeners.add(new ExecutorCompletionListener<>(TaskExecutors.MAIN_THREAD, scheduler));
            resultTask.flushListeners();
        } else {
            Calendar calendar = Calendar.getInstance();
            // For example, a failure at 10:00 stores 10:00 the next day, as epoch milliseconds.
            calendar.add(Calendar.HOUR, 24);
            long rateTime = calendar.getTimeInMillis();
            activity.saveRateTime(activity.context, rateTime);
        }

    }

    public ReviewFlowListener(MainActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }
}
