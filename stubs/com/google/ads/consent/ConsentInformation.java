// Stand-in for the consent SDK's ConsentInformation: the stored consent data, which only a successful update (never, without network) or a test changes.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.List;

public class ConsentInformation {
    private static final String PREFERENCES_FILE = "mobileads_consent";
    private static final String IN_EEA_OR_UNKNOWN = "is_request_in_eea_or_unknown";

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    /** The data lives in the app's preferences, so every instance sees the same. */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** No test device is added here. */
    public boolean isTestDevice() {
        return false;
    }

    /** The device id a test device would be added under. */
    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** False until an update (or a test) says otherwise. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return preferences().getBoolean(IN_EEA_OR_UNKNOWN, false);
    }

    /** What a successful consent update would store; tests call it to stand in for that server answer. */
    public void setRequestLocationInEeaOrUnknown(boolean inEeaOrUnknown) {
        preferences().edit().putBoolean(IN_EEA_OR_UNKNOWN, inEeaOrUnknown).apply();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /** Asks the consent server for the publishers' consent data; there is no network, so it fails. */
    public static class ConsentInfoUpdateTask {
        private final String url;
        private final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation consentInformation, List<String> publisherIds,
                                     ConsentInfoUpdateListener listener) {
            this.url = url;
            this.listener = listener;
        }

        public void execute() {
            final String reason = "Unable to resolve host \"" + Uri.parse(url).getHost() + "\": No address associated with hostname";
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailedToUpdateConsentInfo(reason);
                }
            });
        }
    }
}
