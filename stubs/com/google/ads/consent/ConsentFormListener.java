// Stand-in for the consent SDK's ConsentFormListener.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {}

    public void onConsentFormError(String reason) {}

    public void onConsentFormLoaded() {}

    public void onConsentFormOpened() {}
}
