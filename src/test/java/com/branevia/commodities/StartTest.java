package com.branevia.commodities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.branevia.commodities.view.NavigationDrawer;
import com.branevia.commodities.view.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void signsInStoresTokensAndOpensTheDrawer() throws Exception {
        try (FakeApi api = new FakeApi().answer("fetchWeatherMap", "{\"data\":[{\"map\":{\"link\":\"http://maps.example/rain.png\"},\"weather_name\":{\"link\":\"Week 51\"}}]}")) {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            Intent next = null;
            for (int i = 0; i < 500 && next == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(splash).getNextStartedActivity();
            }
            assertEquals(NavigationDrawer.class.getName(), next.getComponent().getClassName());
            assertEquals(FakeApi.TOKEN, SplashScreen.localData.getString("access_token", ""));
            assertEquals("Week 51", NavigationDrawer.weatherName.link);
        }
    }
}
