/*
 * Completion callback registered by ReviewFlowListener after the review flow ends; it stores a
 * rate time two days ahead through MainActivity.saveRateTime, whatever the task's outcome.
 */
package app.listeners;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.mivovik.learnicelandicfree.MainActivity;

import java.util.Calendar;

public final class ReviewReminderScheduler implements OnCompleteListener {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task task) {
        Calendar calendar = Calendar.getInstance();
        // The stored rate time is 48 hours after onComplete() runs.
        calendar.add(Calendar.HOUR, 48);
        // Stored as epoch milliseconds, the same form ReviewFlowListener uses for its 24-hour
        // value.
        long rateTime = calendar.getTimeInMillis();
        activity.saveRateTime(activity.context, rateTime);
    }

    public ReviewReminderScheduler(MainActivity activity) {
        this.activity = activity;
    }
}
