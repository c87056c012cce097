/*
 * Handles the ad consent form's callbacks for MainActivity. A loaded form is shown, and when it
 * closes the choice is stored as a string under CONSENT_STATUS in the PHRASEBOOK_APP preferences.
 * The activity's consentForm field must already hold the form whose loading triggers the show.
 * Error and opened events do nothing, so a form that fails leaves the stored status unchanged.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.mivovik.learnicelandicfree.MainActivity;

public class ConsentFormHandler extends ConsentFormListener {

    public final MainActivity activity;

    public ConsentFormHandler(final MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onConsentFormClosed(final ConsentStatus consentStatus, final Boolean userPrefersAdFree) {

        // UNKNOWN (no choice, or the ad-free option) is stored as NON_PERSONALIZED, and the
        // ad-free option also opens the store page. The preference is written first, so it is
        // kept even if no activity can show the page.
        if (consentStatus == ConsentStatus.UNKNOWN) {
            SharedPreferences myPreferences
                    = activity.context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEditor = myPreferences.edit();
            myEditor.putString("CONSENT_STATUS", "NON_PERSONALIZED");
            myEditor.apply();
            // userPrefersAdFree is a Boolean unboxed here, so it must be non-null; when it is
            // false the handler ends after storing the status.
            if (!userPrefersAdFree) return;

            final Uri adUri = Uri.parse("https://play.google.com/store/apps/details?id=com.mivovik.learnicelandic");
            final Intent myAppIntent = new Intent(Intent.ACTION_VIEW, adUri);
            // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it in a task of its own.
            myAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                activity.startActivity(myAppIntent);
            } catch (ActivityNotFoundException e) {
                try {
                    // Second attempt sends the same link with no flags; if no activity takes it
                    // either, the stack trace is printed and the callback returns normally.
                    activity.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.mivovik.learnicelandic")));
                } catch (ActivityNotFoundException e1) {
                    e1.printStackTrace();
                }
            }
        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            SharedPreferences myPreferences
                    = activity.context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEditor = myPreferences.edit();
            myEditor.putString("CONSENT_STATUS", "NON_PERSONALIZED");
            myEditor.apply();
        } else {
            // Any status other than UNKNOWN and NON_PERSONALIZED, including PERSONALIZED, is saved
            // as PERSONALIZED.
            SharedPreferences myPreferences
                    = activity.context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEditor = myPreferences.edit();
            myEditor.putString("CONSENT_STATUS", "PERSONALIZED");
            myEditor.apply();
        }
    }

    @Override
    public void onConsentFormError(final String error) {

    }

    @Override
    public void onConsentFormLoaded() {

        // The form is not shown while the activity is finishing, because its window is being torn
        // down.
        if (!activity.isFinishing()) {
            activity.consentForm.show();
        }
    }

    @Override
    public void onConsentFormOpened() {

    }
}
