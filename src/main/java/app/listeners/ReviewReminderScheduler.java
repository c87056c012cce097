package app.listeners;

import c.d.b.d.a.g.r;

import com.mivovik.learnicelandicfree.MainActivity;

import java.util.Calendar;

public final class ReviewReminderScheduler implements c.d.b.d.a.g.a_2 {
    public final MainActivity activity;

    @Override
    public final void a(r task) {
        Calendar calendar = Calendar.getInstance();
        // Field 10 is Calendar.HOUR, so the stored rate time is 48 hours after a() runs.
        calendar.add(10, 48);
        long rateTime = calendar.getTimeInMillis();
        activity.saveRateTime(activity.context, rateTime);
    }

    public ReviewReminderScheduler(MainActivity activity) {
        this.activity = activity;
    }
}
