package app.listeners;

import android.view.View;

import com.mivovik.learnicelandicfree.MainActivity;

/**
 * Dismisses the dialog passed in at construction, so each dialog needs its own listener.
 */
public final class MoreAppsCloseListener implements View.OnClickListener {
    public final b.b.c.g dialog;

    @Override
    public final void onClick(View view) {
        b.b.c.q shownDialog = dialog;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        shownDialog.dismiss();
    }

    public MoreAppsCloseListener(b.b.c.g dialog) {
        this.dialog = dialog;
    }
}
