/*
 * Tests startup and navigation: SplashScreen signs in against the local API, stores both tokens in
 * SplashScreen.localData, and copies the weather links into NavigationDrawer's statics before it
 * starts the drawer, which opens on Home. A failed sign-in shows the connectivity toast and starts
 * nothing, and each drawer position opens its own screen.
 */
package com.branevia.commodities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.branevia.commodities.fragment.AboutUs;
import com.branevia.commodities.fragment.FarmerCentre;
import com.branevia.commodities.fragment.FragmentAbout;
import com.branevia.commodities.fragment.Home;
import com.branevia.commodities.view.NavigationDrawer;
import com.branevia.commodities.view.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppHarness {

    @Test
    public void signsInStoresTokensAndOpensTheDrawerOnHome() {
        // Registered before SplashScreen is built so its weather fetch gets this body.
        api.answer("fetchWeatherMap", json("{'data':[{'map':{'link':'http://maps.example/rain.png'},'weather_name':{'link':'Week 51'}}]}"));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NavigationDrawer.class.getName(), next.getComponent().getClassName());
        // The "" default makes a missing key fail the comparison.
        assertEquals(FakeApi.TOKEN, SplashScreen.localData.getString("access_token", ""));
        assertEquals("refresh-1", SplashScreen.localData.getString("refresh_token", ""));
        assertEquals("http://maps.example/rain.png", NavigationDrawer.map.link);
        assertEquals("Week 51", NavigationDrawer.weatherName.link);
        // Stored in the harness's activity field so current() reads this drawer's screen.
        activity = Robolectric.buildActivity(NavigationDrawer.class, next).setup().get();
        settle();
        assertTrue(current() instanceof Home);
    }

    @Test
    public void aFailedSignInShowsTheConnectivityToast() {
        // Removing the seeded body makes sign-in get a 404.
        api.answer("signIn", null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please check your internet connectivity.", ShadowToast.getTextOfLatestToast());
        // Null means the splash started no next activity after the failure.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        startApp();
        ListView drawer = (ListView) view(R.id.left_drawer);
        Class<?>[] screens = {Home.class, FarmerCentre.class, AboutUs.class, FragmentAbout.class};
        // Runs backwards so every tap changes screen: the app opens on Home, position 3 goes
        // first, and position 0 is tried last from another screen.
        for (int i = screens.length - 1; i >= 0; i--) {
            drawer.performItemClick(null, i, i);
            settle();
            assertEquals(screens[i], current().getClass());
        }
    }
}
