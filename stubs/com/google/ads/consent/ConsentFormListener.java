// Stand-in for the consent SDK's ConsentFormListener (obfuscated members a = closed, b = error, c = loaded, d = opened).
package com.google.ads.consent;

public abstract class ConsentFormListener {

    public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {}

    public void b(String reason) {}

    public void c() {}

    public void d() {}
}
