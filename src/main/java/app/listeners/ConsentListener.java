/*
 * Receives the outcome of a consent information update for MainActivity; neither the failure
 * callback, which gets a message string, nor the success callback, which gets the status, acts on
 * it.
 */
package app.listeners;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;
import com.mivovik.learnicelandicfree.MainActivity;

public class ConsentListener implements ConsentInfoUpdateListener {
    public final MainActivity activity;

    public ConsentListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailedToUpdateConsentInfo(String t) {}

    @Override
    public void onConsentInfoUpdated(ConsentStatus c) {}
}
