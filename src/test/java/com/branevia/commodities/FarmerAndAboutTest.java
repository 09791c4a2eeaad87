/*
 * Drives the drawer's Farmer Centre and About screens and checks what they open: report URLs
 * either handed to another app as ACTION_VIEW intents or loaded into a WebView, and the fragment
 * and text each About button shows. Each test calls startApp first, then opens a screen by its
 * drawer position through openFromDrawer and taps buttons by id.
 */
package com.branevia.commodities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.branevia.commodities.fragment.Disclaimer;
import com.branevia.commodities.fragment.FarmerWebview;
import com.branevia.commodities.fragment.PrivacyPolicy;
import com.branevia.commodities.fragment.TermsOfUse;

import org.junit.Test;

public class FarmerAndAboutTest extends AppHarness {

    /**
     * The entry is the drawer position and is passed as both position and id; settle follows, as
     * it does after every tap here, before the caller checks the screen.
     */
    void openFromDrawer(int entry) {
        ((ListView) view(R.id.left_drawer)).performItemClick(null, entry, entry);
        settle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls in a row read two
     * separate launches, as the About test relies on; if nothing was started the intent is null
     * and getAction throws.
     */
    String nextViewedUrl() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void farmerCentreLeadsThroughCropAndStateToItsReports() {
        startApp();
        // Position 1 is Farmer Centre, the same order StartTest checks for every drawer entry.
        openFromDrawer(1);
        click(R.id.soyabean);
        click(R.id.tamilnadu);
        assertEquals("Soyabean Rates", text(R.id.farmerrates));
        click(R.id.diseases);
        // The diseases report leaves the app as a viewed URL, while the rates report below stays
        // inside it in FarmerWebview.
        assertEquals("http://www.agri-portal.example/reports/farmer_centre/soyabean_tamilnadu_diseases.pdf", nextViewedUrl());
        click(R.id.rates);
        assertTrue(current() instanceof FarmerWebview);
        assertEquals("http://www.agri-portal.example/reports/farmer_centre/soyabean_tamilnadu_rates.jpg",
                shadowOf((WebView) view(R.id.farmerWebView)).getLastLoadedUrl());
    }

    @Test
    public void aboutUsLinksOpenBothWebsites() {
        startApp();
        openFromDrawer(2);
        click(R.id.itclinkWebsite);
        assertEquals("http://www.trade-agency.example/", nextViewedUrl());
        click(R.id.levelalinkWebsite);
        assertEquals("http://www.app-vendor.example/", nextViewedUrl());
    }

    @Test
    public void theAboutPageOpensItsThreeTexts() {
        startApp();
        // Three parallel arrays read with the same index, so button i must open page i showing
        // text i.
        int[] buttons = {R.id.disclaimerBtn, R.id.privacyBtn, R.id.useTermsBtn};
        Class<?>[] pages = {Disclaimer.class, PrivacyPolicy.class, TermsOfUse.class};
        int[] texts = {R.string.disclaimer_text, R.string.privacy_policy_text, R.string.terms_of_use_text};
        for (int i = 0; i < 3; i++) {
            // Reopened on every pass because each button replaces the About page with its text
            // page.
            openFromDrawer(3);
            click(buttons[i]);
            assertEquals(pages[i], current().getClass());
            // Relies on the page's text being the second child of the fragment's root view.
            TextView text = (TextView) ((ViewGroup) current().getView()).getChildAt(1);
            assertEquals(activity.getString(texts[i]), text.getText().toString());
        }
    }
}
