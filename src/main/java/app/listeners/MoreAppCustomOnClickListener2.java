package app.listeners;

import android.view.View;

import com.mivovik.learnicelandicfree.MainActivity;

/**
 * Opens the store page of the second app the more-apps dialog names.
 */
public final class MoreAppCustomOnClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        MoreAppCustomOnClickListener.openStorePage(activity, "com.examplepublisher.app2");
    }

    public MoreAppCustomOnClickListener2(MainActivity activity) {
        this.activity = activity;
    }
}
