/*
 * Click handler that dismisses the AlertDialog it was built with; MoreAppsClickListener attaches
 * it to that dialog's close button.
 */
package app.listeners;

import android.view.View;

public final class MoreAppsCloseListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public MoreAppsCloseListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }
}
