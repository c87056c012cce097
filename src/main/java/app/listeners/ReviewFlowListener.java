package app.listeners;

import android.content.Intent;

import c.d.b.d.a.g.n;
import c.d.b.d.a.g.r;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.mivovik.learnicelandicfree.MainActivity;

import java.util.Calendar;
import java.util.concurrent.Executor;

public final class ReviewFlowListener implements c.d.b.d.a.g.a_2 {
    public final MainActivity activity;
    public final c.d.b.d.a.e.c_2 reviewManager;

    @Override
    public final void a(r task) {
        MainActivity activity = this.activity;
        c.d.b.d.a.e.c_2 reviewManager = this.reviewManager;
        // When task.e() is false, the next rate time is set 24 hours ahead, since field 10 is
        // Calendar.HOUR.
        if (task.e()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.d();
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            // The current system UI visibility is passed along as window_flags.
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            n resultHolder = new n<>();
            intent.putExtra("result_receiver", new c.d.b.d.a.e.b_2(reviewManager.b, resultHolder));
            activity.startActivity(intent);
            r resultTask = resultHolder.a;
            // After the result task completes, ReviewReminderScheduler stores a rate time 48 hours
            // ahead, not the 24 hours of the other branch.
            ReviewReminderScheduler scheduler = new ReviewReminderScheduler(activity);
            Executor executor = c.d.b.d.a.g.e.a;
            resultTask.b.a(new c.d.b.d.a.g.g<>(executor, scheduler));
            resultTask.c();
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.add(10, 24);
            long rateTime = calendar.getTimeInMillis();
            activity.saveRateTime(activity.context, rateTime);
        }

    }

    public ReviewFlowListener(MainActivity activity, c.d.b.d.a.e.c_2 reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }
}
