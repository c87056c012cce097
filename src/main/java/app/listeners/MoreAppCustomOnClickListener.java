package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivovik.learnicelandicfree.MainActivity;

/**
 * Opens the store page of the first app the more-apps dialog names. Like the rate link in
 * Settings, the store app is tried through a market: URI first, then the web page.
 */
public final class MoreAppCustomOnClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        openStorePage(activity, "com.examplepublisher.app1");
    }

    public static void openStorePage(MainActivity activity, String packageName) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    public MoreAppCustomOnClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
