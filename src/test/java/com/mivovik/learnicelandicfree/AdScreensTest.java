/*
 * Starts every screen that carries an ad under both stored consent answers. For each one it checks
 * that the ad view has no children and that the AdMob network extras on the view's request carry
 * npa "1" only when the stored answer is NON_PERSONALIZED, with no extras bundle at all otherwise.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    private static final Class<?>[] AD_SCREENS = {PhrasebookActivity.class, SearchActivity.class,
            VocabularyActivity.class, VocabularySearchActivity.class, VocabularyTestChoose.class,
            VocabularyTestWrite.class, VocabularyTestListen.class, VocabularyTestMixed.class,
            VocabularyTestMatch.class, VocabularyTestSpeed.class};

    @Test
    public void everyAdScreenShowsAnEmptyAdAreaAndAsksNonPersonalizedAdsOnlyWhenChosen() {
        TestApp.firstStart();
        // A vocabulary category and its position are stored first, so the vocabulary screens in
        // the list have a category to open.
        TestApp.prefs().edit().putString("VCB_CATEGORY", "cat_voc_kitchen").putInt("VOC_CATEGORY_POSITION", 1).commit();
        for (String consent : new String[] {"NON_PERSONALIZED", "PERSONALIZED"}) {
            TestApp.prefs().edit().putString("CONSENT_STATUS", consent).commit();
            for (Class<?> screen : AD_SCREENS) {
                // Every screen gets the same SearchQuery extra; only the search screens need it,
                // and the others start with it too.
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("SearchQuery", "hello");
                AdView ad = TestApp.<Activity>start(intent).findViewById(R.id.adView);
                assertEquals(0, ad.getChildCount());
                Bundle extras = ad.request.getNetworkExtrasBundle(AdMobAdapter.class);
                if (consent.equals("NON_PERSONALIZED")) {
                    // The screen's simple name is the assertion message, so a failure names the
                    // screen that broke.
                    assertEquals(screen.getSimpleName(), "1", extras.getString("npa"));
                } else {
                    assertNull(screen.getSimpleName(), extras);
                }
            }
        }
    }
}
