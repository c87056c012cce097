// Stand-in for the consent SDK's ConsentForm (g() = load, h() = show): a dialog offering the options the builder chose; the tapped one is the form's answer.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;
    private boolean loaded;

    public ConsentForm(Builder builder, Void unused) {
        this.builder = builder;
    }

    /** load: the form is part of the SDK, so it loads without network. */
    public void g() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                builder.listener.c();
            }
        });
    }

    /** show: personalized = positive button, non-personalized = negative, ad-free = neutral. */
    public void h() {
        if (!loaded) {
            builder.listener.b("The form is not loaded.");
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setTitle("Ads consent")
                .setMessage("Privacy policy: " + builder.privacyUrl)
                .setCancelable(false);
        if (builder.personalized) {
            dialog.setPositiveButton("Personalized ads", answer(ConsentStatus.PERSONALIZED, false));
        }
        if (builder.nonPersonalized) {
            dialog.setNegativeButton("Non-personalized ads", answer(ConsentStatus.NON_PERSONALIZED, false));
        }
        if (builder.adFree) {
            dialog.setNeutralButton("Ad-free version", answer(ConsentStatus.UNKNOWN, true));
        }
        dialog.show();
        builder.listener.d();
    }

    private DialogInterface.OnClickListener answer(final ConsentStatus status, final boolean adFree) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.listener.a(status, adFree);
            }
        };
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;
        private boolean adFree;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        /** withListener */
        public Builder h(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** withPersonalizedAdsOption */
        public Builder j() {
            personalized = true;
            return this;
        }

        /** withNonPersonalizedAdsOption */
        public Builder i() {
            nonPersonalized = true;
            return this;
        }

        /** withAdFreeOption */
        public Builder g() {
            adFree = true;
            return this;
        }
    }
}
