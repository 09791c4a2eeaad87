/*
 * Tests the Home screen in two parts: category buttons that show and hide nested report buttons,
 * and a commodity list loaded from the API into an ExpandableListView. It also covers the
 * sub-category dialog for a commodity with products, the connectivity toast when the fetch fails,
 * and the weather report screen, which reads NavigationDrawer's static map fields. The list
 * helpers turn group and child indexes into flat row positions, so taps land on the intended row
 * whichever groups are open. Each test sets up API answers or static fields before startApp so the
 * first load sees them.
 */
package com.branevia.commodities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.branevia.commodities.fragment.Home;
import com.branevia.commodities.fragment.Information;
import com.branevia.commodities.fragment.ViewWeatherReport;
import com.branevia.commodities.model.WeatherMap;
import com.branevia.commodities.view.NavigationDrawer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppHarness {

    ExpandableListView list() {
        return (ExpandableListView) view(R.id.lvExp);
    }

    void tapGroup(int group) {
        ExpandableListView list = list();
        // The flat position depends on which groups are expanded, so it is recomputed per tap:
        // with group 0 open on two children, group 1 sits at flat position 3, not 1.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        settle();
    }

    void tapChild(int group, int child) {
        ExpandableListView list = list();
        // Expanded first so the child has a visible row to click.
        list.expandGroup(group);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
        settle();
    }

    boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void closingACategoryResetsItsItemsAndAButtonLoadsItsReport() {
        startApp();
        // The grain items start hidden until the Grain button is tapped.
        assertFalse(shown(R.id.btnGrainChild));
        click(R.id.btnGrainParent);
        click(R.id.btnChildWheat);
        // One tap on Wheat shows both the grain row and the wheat sub-items.
        assertTrue(shown(R.id.btnGrainChild) && shown(R.id.btnSubChildWheat));
        click(R.id.btnSubChildWheatMarketDaily);
        assertEquals("https://drive.google.com/open?id=1MN4whJOyLh4pHoAEyCqmqZP_sfz4ycEi", shadowOf((WebView) view(R.id.mapWebView)).getLastLoadedUrl());
        click(R.id.btnGrainParent);
        // Closing Grain hides both nested levels, not only the first.
        assertFalse(shown(R.id.btnGrainChild) || shown(R.id.btnSubChildWheat));
        // Reopened, one tap on Wheat opens it again.
        click(R.id.btnGrainParent);
        click(R.id.btnChildWheat);
        assertTrue(shown(R.id.btnSubChildWheat));
        // Softs keep the sugar item as it was left.
        click(R.id.btnSofts);
        click(R.id.btnSoftChild);
        // Tapped twice, closing and reopening Softs, unlike Grain, which resets its items on
        // close.
        click(R.id.btnSofts);
        click(R.id.btnSofts);
        assertTrue(shown(R.id.btnSubSoftChildSugar));
    }

    @Test
    public void theCommodityListLoadsAndACommodityOpensInformation() {
        startApp();
        ExpandableListAdapter adapter = list().getExpandableListAdapter();
        // These counts and names come from the harness's default CATEGORIES answer: group 1 is
        // Pulses and its child 1 is Yellow Peas.
        assertEquals(2, adapter.getGroupCount());
        assertEquals("Pulses", adapter.getGroup(1));
        assertEquals("Yellow Peas", adapter.getChild(1, 1));
        tapGroup(0);
        // Opening group 1 collapses group 0, so at most one group stays expanded.
        tapGroup(1);
        assertFalse(list().isGroupExpanded(0));
        assertTrue(list().isGroupExpanded(1));
        tapChild(1, 1);
        assertTrue(current() instanceof Information);
        assertEquals("Yellow Peas", text(R.id.selected_commodity));
        // Home.currentCategory keeps the group name of the tapped commodity for the Information
        // screen.
        assertEquals("Pulses", Home.currentCategory);
    }

    @Test
    public void aGroupTwoCommodityOpensTheSubCategoriesWhoseProductOpensInformation() throws Exception {
        JSONObject categories = new JSONObject(CATEGORIES);
        // Appended as group 2 so that tapChild(2, 1) hits RapeSeed, the commodity with
        // sub-category products.
        categories.getJSONArray("data").put(new JSONObject(json("{'category_name':'Oil Seeds','commodities':[{'commodity_name':'Soyabean'},{'commodity_name':'RapeSeed'}]}")));
        // Registered before startApp so the first fetch of the list returns three groups.
        api.answer("fetchITCCommodities", categories.toString());
        startApp();
        tapChild(2, 1);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ShowSubCategories");
        LinearLayout products = (LinearLayout) dialog.getView().findViewById(R.id.subcategory_list);
        // RapeSeed shows three product rows; the one at index 1 is Rapeseed Oil.
        assertEquals(3, products.getChildCount());
        products.getChildAt(1).performClick();
        settle();
        assertEquals("Rapeseed Oil", text(R.id.selected_commodity));
        assertEquals("Oil Seeds", Home.currentCategory);
        // Choosing a product dismisses the dialog, so its tag no longer resolves.
        assertNull(activity.getFragmentManager().findFragmentByTag("ShowSubCategories"));
    }

    @Test
    public void aFailedFetchShowsTheConnectivityToast() {
        // A null body makes the server answer 404 for the list fetch.
        api.answer("fetchITCCommodities", null);
        startApp();
        assertEquals("Please check your internet connectivity.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWeatherReportShowsTheMapAndItsLabelAndLoadsTheWeeklyReport() {
        // Set before startApp because the weather screen reads these static fields instead of
        // fetching them.
        NavigationDrawer.map = new WeatherMap();
        NavigationDrawer.map.link = "http://maps.example/rain.png";
        NavigationDrawer.weatherName = new WeatherMap();
        NavigationDrawer.weatherName.link = "Week 51";
        startApp();
        click(R.id.weatherReport);
        assertTrue(current() instanceof ViewWeatherReport);
        WebView map = (WebView) view(R.id.mapWebView);
        assertEquals("http://maps.example/rain.png", shadowOf(map).getLastLoadedUrl());
        assertEquals("Week 51", text(R.id.weather_report_btn));
        // The weekly PDF is loaded through the Google Docs viewer, not directly.
        String report = "http://docs.google.com/gview?embedded=true&url=http://weather-reports.example/reports/Weather_weekly.pdf";
        click(R.id.weather_report_btn);
        assertEquals(report, shadowOf(map).getLastLoadedUrl());
        // Resets the last loaded URL so the next assert proves openReport loads the report itself,
        // rather than passing on the earlier load.
        map.loadUrl("about:blank");
        click(R.id.openReport);
        assertEquals(report, shadowOf(map).getLastLoadedUrl());
    }
}
