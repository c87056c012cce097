/*
 * Builds and shows a dialog listing other apps when clicked. It inflates dialog_more_apps, fills a
 * title and three entries from string arrays picked by a stored language index, gives each entry
 * its own click listener built with the activity, and wires the close button to dismiss this same
 * dialog.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mivovik.learnicelandicfree.MainActivity;
import com.mivovik.learnicelandicfree.R;

public final class MoreAppsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity.context);
        LayoutInflater inflater = (LayoutInflater)activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_more_apps, null);
        builder.setView(view);
        // The dialog is created before the views are filled so MoreAppsCloseListener can hold it;
        // show() comes last, after all listeners are set.
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        TextView appTitle = view.findViewById(R.id.appTitle);
        TextView moreAppTitle3 = view.findViewById(R.id.moreAppTitle3);
        TextView moreAppTitle2 = view.findViewById(R.id.moreAppTitle2);
        TextView moreAppTitle = view.findViewById(R.id.moreAppTitle);
        ImageButton closeButton = view.findViewById(R.id.closeButton);
        Context context = activity.context;
        // The index comes from the PHRASEBOOK_APP preferences under LANGUAGE_CODE_INDEX, 0 when
        // never stored; each of the four arrays needs an entry there, e.g. a stored 3 needs at
        // least 4 strings per array or an ArrayIndexOutOfBoundsException is thrown.
        appTitle.setText(context.getResources().getStringArray(R.array.moreAppsTitle)[context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
        moreAppTitle.setText(context.getResources().getStringArray(R.array.moreApps)[context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
        moreAppTitle2.setText(context.getResources().getStringArray(R.array.moreApps2)[context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
        moreAppTitle3.setText(context.getResources().getStringArray(R.array.moreApps3)[context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
        moreAppTitle.setOnClickListener(new MoreAppCustomOnClickListener(activity));
        moreAppTitle2.setOnClickListener(new MoreAppCustomOnClickListener2(activity));
        moreAppTitle3.setOnClickListener(new MoreAppCustomOnClickListener3(activity));
        closeButton.setOnClickListener(new MoreAppsCloseListener(alertDialog));
        alertDialog.show();
    }

    public MoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
