package app.listeners;

import android.view.View;

import com.mivovik.learnicelandicfree.MainActivity;

/**
 * Dismisses the dialog passed in at construction, so each dialog needs its own listener.
 */
public final class MoreAppsCloseListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        androidx.appcompat.app.AppCompatDialog shownDialog = dialog;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        shownDialog.dismiss();
    }

    public MoreAppsCloseListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }
}
