/*
 * Base for Robolectric tests that run NavigationDrawer against a FakeApi. Before each test it
 * creates the FakeApi with the CATEGORIES answer for fetchITCCommodities and writes both tokens
 * into "localData", as SplashScreen would after signing in. After each test it closes the FakeApi.
 * Tests call startApp, then open or show a fragment with a commodity argument. They use settle or
 * waitFor, because fetch results reach the UI only through the main looper. The view helpers look
 * ids up in the whole activity window.
 */
package com.branevia.commodities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.branevia.commodities.view.NavigationDrawer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app in NavigationDrawer against a FakeApi, signed in as SplashScreen leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /** Two groups, as fetchITCCommodities answers: Grains then Pulses. */
    static final String CATEGORIES = json("{'data':[{'category_name':'Grains','commodities':[{'commodity_name':'Wheat'},{'commodity_name':'Rice'}]},"
            + "{'category_name':'Pulses','commodities':[{'commodity_name':'Chana'},{'commodity_name':'Yellow_Peas'}]}]}");

    /**
     * A new instance per test; tests register extra answers on it.
     */
    protected FakeApi api;
    protected ActivityController<NavigationDrawer> controller;
    protected NavigationDrawer activity;

    @Before
    public void startApi() throws Exception {
        api = new FakeApi().answer("fetchITCCommodities", CATEGORIES);
        // Mode 0 is MODE_PRIVATE, the mode the app opens "localData" with. Screens therefore read
        // FakeApi.TOKEN as their access token.
        RuntimeEnvironment.getApplication().getSharedPreferences("localData", 0).edit()
                .putString("access_token", FakeApi.TOKEN).putString("refresh_token", "refresh-1").commit();
    }

    @After
    public void stopApi() {
        api.close();
    }

    /** JSON written with single quotes. */
    static String json(String text) {
        // For example, {'a':'b'} becomes {"a":"b"}. An apostrophe inside a value would also turn
        // into a quote.
        return text.replace('\'', '"');
    }

    protected NavigationDrawer startApp() {
        // setup drives the activity through create, start and resume. With no saved state,
        // onCreate puts Home in content_frame, and settle then waits for any fetch Home starts.
        controller = Robolectric.buildActivity(NavigationDrawer.class).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    /** Opens the fragment with the "commodity_name" argument, as the screens before it do. */
    protected void open(Fragment fragment, String commodity) {
        show(fragment, commodity);
        settle();
    }

    /** Opens the fragment as open does, but leaves its fetch running. */
    protected void show(Fragment fragment, String commodity) {
        Bundle args = new Bundle();
        args.putString("commodity_name", commodity);
        fragment.setArguments(args);
        activity.switchContent(fragment, fragment.getClass().getSimpleName());
        // Idling runs the committed transaction. The fragment's view and the dialog its fetch
        // shows in onPreExecute then exist before show returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until every fetch started so far has closed its progress dialog. */
    protected static void settle() {
        // A fetch counts as done only once its ProgressDialog is dismissed, so this relies on
        // every screen's fetch showing one.
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    protected static void waitFor(BooleanSupplier done) {
        shadowOf(Looper.getMainLooper()).idle();
        // At most 1000 rounds of a 10 ms sleep, about ten seconds, before failing. The sleep gives
        // work on other threads time to post results before the looper runs again.
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 1000) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected Fragment current() {
        // The fragment content_frame holds after the last replace.
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    protected View view(int id) {
        return activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void click(int id) {
        // Settling after the click means a click that starts a fetch returns only after that fetch
        // is done.
        view(id).performClick();
        settle();
    }
}
