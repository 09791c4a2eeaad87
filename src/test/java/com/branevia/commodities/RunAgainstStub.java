/*
 * Walks the app from SplashScreen to the drawer and prints the visible text of its content area.
 * It builds SplashScreen, polls until it starts the next activity, builds NavigationDrawer from
 * that intent and settles, then fails only if the commodity list has no adapter. The window is
 * then laid out at a fixed size, and print walks the content view depth-first, writing each
 * visible TextView's text.
 */
package com.branevia.commodities;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branevia.commodities.view.NavigationDrawer;
import com.branevia.commodities.view.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's run command, not one of the tests: with the API stand-in running, it starts the app
 * at SplashScreen, reaches the home screen with its commodity list, and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunAgainstStub {

    @Test
    public void run() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        AppHarness.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        NavigationDrawer drawer = Robolectric.buildActivity(NavigationDrawer.class, next).setup().get();
        AppHarness.settle();
        // An adapter is set on the list only once the commodity list has loaded, so its absence
        // means the fetch failed.
        assertNotNull("the commodity list did not load", ((android.widget.ExpandableListView) drawer.findViewById(R.id.lvExp)).getExpandableListAdapter());
        View screen = drawer.getWindow().getDecorView();
        // Gives the window a fixed 480 by 1600 pixel measure and layout before its views are read.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 1600);
        System.out.println("---- " + drawer.getTitle() + " ----");
        print(drawer.findViewById(R.id.content_frame));
    }

    /**
     * Depth-first; a view that is not VISIBLE is skipped along with its whole subtree.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print, and a TextView's children are never
        // visited.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
