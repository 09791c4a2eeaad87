/*
 * End-to-end checks of the commodity screens under AppHarness. Each test registers FakeApi answers
 * for the paths a screen fetches, then opens Information, Prices, CommodityTable, Sowing,
 * CropCalendar or News with a commodity name, and reads the views that result. WHEAT serves as the
 * answer for every fetch path, and each screen takes its own section from it. Static fields that
 * screens read, namely Home.currentCategory, Information.currentCommodity and Prices.currentTable,
 * are set directly before a screen opens.
 */
package com.branevia.commodities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.branevia.commodities.fragment.CommodityTable;
import com.branevia.commodities.fragment.CropCalendar;
import com.branevia.commodities.fragment.Home;
import com.branevia.commodities.fragment.Information;
import com.branevia.commodities.fragment.News;
import com.branevia.commodities.fragment.NewsDetails;
import com.branevia.commodities.fragment.Prices;
import com.branevia.commodities.fragment.Sowing;
import com.branevia.commodities.model.Commodity;

import java.net.ResponseCache;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommodityScreensTest extends AppHarness {
    /**
     * The same twelve month values go into every calendar row. The jun value 'x' is none of the
     * digits the other months use, and the calendar test expects it drawn with harvest_none.
     */
    static final String MONTHS = "'jan':'0','feb':'1','mar':'2','apr':'0','may':'1','jun':'x','jul':'2','aug':'2','sep':'2','oct':'1','nov':'0','dec':'2'";
    /** Wheat with two or more rows in every section. */
    static final String WHEAT = json("{'data':[{'commodity_name':'Wheat','parent_id':'1',"
            + "'ncdex_futures':[{'month_name':'Jan','date':'16/12/2026','daily_price':'2475','weekly_price':'2440','current_price':'2483.5'},"
            + "{'month_name':'Feb','date':'17/12/2026','daily_price':'2487','weekly_price':'2452','current_price':'2495'}],"
            + "'ncdex_spots':[{'location':'Indore','date':'16/12/2026','daily_price':'2435','current_price':'2442.5'},"
            + "{'location':'Kota','date':'16/12/2026','daily_price':'2450','current_price':'99'}],"
            + "'spot_prices':[{'state':'Rajasthan','location':'Kota','date':'15/12/2026','daily_price':'2415','current_price':'2420'},"
            + "{'state':'Punjab','location':'Khanna','date':'15/12/2026','daily_price':'2430','current_price':'2435.25'}],"
            + "'international_prices':[{'country':'USA','cnf':'47.5','fob':'27.5','date':'14/12/2026'},"
            + "{'country':'Brazil','cnf':'1234.5678','fob':'33','date':'15/12/2026'}],"
            + "'cbot_futures':[{'month_name':'Mar','cbu':'618.75','usd_mt':'227.35','inr_qtl':'2785','change':'-12.5','date':'14/12/2026'},"
            + "{'month_name':'May','cbu':'624','usd_mt':'229.3','inr_qtl':'2803','change':'+3.25','date':'15/12/2026'}],"
            + "'crush_margins':[{'particulars':'Seed','date':'13/12/2026','daily':'4410','weekly':'4365','current_price':'4422'},"
            + "{'particulars':'Oil','date':'13/12/2026','daily':'12','weekly':'9','current_price':'13'}],"
            + "'import_calculations':[{'country':'Australia','cnf':'52.5','truck_loaded':'26250','date':'14/12/2026'},"
            + "{'country':'Canada','cnf':'56.5','truck_loaded':'26470','date':'12/12/2026'}],"
            + "'export_calculations':[{'state':'Gujarat','port':'Kandla','fob':'39.5','date':'14/12/2026'},"
            + "{'state':'Maharashtra','port':'JNPT','fob':'42.5','date':'11/12/2026'}],"
            + "'sowing_progress':[{'state':'Punjab','current_area_covered':'3512000','previous_area_covered':'3498500.5','change':'0.4'},"
            + "{'state':'Haryana','current_area_covered':'2375','previous_area_covered':'n/a','change':'-1.1'}],"
            + "'indian_calendars':[{'state':'Punjab'," + MONTHS + "},{'state':'Bihar'," + MONTHS + "}],"
            + "'world_calendars':[{'country':'USA'," + MONTHS + "},{'country':'Australia'," + MONTHS + "}],"
            + "'news':[{'date':'16/12/2026','short_desc':'Wheat firm','details':'Arrivals slowed.'},"
            + "{'date':'14/12/2026','short_desc':'Sowing ahead','details':'Good soil moisture.'}]}]}");

    static String cell(TableLayout table, int row, int column) {
        // Row 0 is the header row in the tables asserted here. column counts the cells inside that
        // TableRow.
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    static int drawableOf(View view) {
        // The resource id the view's background was created from, so tests compare month colours
        // by drawable resource.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void informationShowsTheTilesItsNameAllowsAndOpensTheCommentaryPdfs() {
        startApp();
        // Soyabean_Oil shows a commentary section but neither the sowing nor the calendar tile.
        // Coffee, opened next, shows no commentary.
        open(new Information(), "Soyabean_Oil");
        assertEquals(View.GONE, view(R.id.sowing).getVisibility());
        assertEquals(View.GONE, view(R.id.calendar).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.market_commentary_layout).getVisibility());
        open(new Information(), "Coffee");
        assertEquals(View.GONE, view(R.id.market_commentary_layout).getVisibility());
        open(new Information(), "Moong");
        ExpandableListView commentary = (ExpandableListView) view(R.id.market_commentary_list);
        // Moong's one commentary group has a single row, the daily report.
        assertEquals(1, commentary.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("Pulses Daily Report", commentary.getExpandableListAdapter().getChild(0, 0));
        // Coriander's only row is the weekly report.
        open(new Information(), "Coriander");
        commentary = (ExpandableListView) view(R.id.market_commentary_list);
        commentary.expandGroup(0);
        // A row is clicked by its flat position, which exists only once the group is expanded.
        // getPackedPositionForChild(0, 0) packs group 0, child 0, and getFlatListPosition maps
        // that to the list index.
        commentary.performItemClick(null, commentary.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        // The click starts an activity whose data is the report URL built from the commodity name.
        assertEquals("http://agri-portal.example/reports/Coriander_weekly.pdf", shadowOf(activity).getNextStartedActivity().getDataString());
        open(new Information(), "Red_Chilli");
        commentary = (ExpandableListView) view(R.id.market_commentary_list);
        commentary.expandGroup(0);
        String[] pdfs = {"http://agri-portal.example/reports/Red_Chilli_daily.pdf", "http://agri-portal.example/reports/Red_Chilli_weekly.pdf"};
        // Red_Chilli has two rows: row 0 is the daily report and row 1 the weekly one, each opened
        // with ACTION_VIEW.
        for (int row = 0; row < 2; row++) {
            commentary.performItemClick(null, commentary.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, row)), row);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pdfs[row], intent.getDataString());
        }
    }

    @Test
    public void newsListsTheCommodityNewsAndARowOpensItsDetails() {
        // The name opened below is "Red Chilli" with a space. News replaces spaces with
        // underscores, so it requests exactly this path.
        api.answer("fetchNews/Red_Chilli", WHEAT);
        startApp();
        open(new Information(), "Red Chilli");
        click(R.id.news);
        RecyclerView list = (RecyclerView) view(R.id.newsList);
        // RecyclerView creates child views only on measure and layout. The 480 by 800 box leaves
        // room for both news rows to be counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        // The row title is the date, " - ", then short_desc, here taken from the second news item.
        assertEquals("14/12/2026 - Sowing ahead", ((TextView) list.getChildAt(1).findViewById(R.id.news_title)).getText().toString());
        try {
            list.getChildAt(1).performClick();
            settle();
            assertTrue(current() instanceof NewsDetails);
            assertEquals("Sowing ahead", text(R.id.detailedTitle));
            assertEquals("Good soil moisture.", text(R.id.detailedArticle));
            assertEquals(R.drawable.news_cover, shadowOf(((ImageView) view(R.id.newsImage)).getDrawable()).getCreatedFromResId());
        } finally {
            // Resets the process-wide default ResponseCache whether or not the assertions pass, so
            // later tests start without one.
            ResponseCache.setDefault(null);
        }
    }

    @Test
    public void pricesFetchesTheCommodityAndARowOpensItsTable() {
        api.answer("fetchPrices/Wheat", WHEAT);
        // Prices reads the category from this static field.
        Home.currentCategory = "Grains";
        startApp();
        open(new Information(), "Wheat");
        click(R.id.prices);
        assertTrue(current() instanceof Prices);
        // Prices stores the fetched commodity in Information.currentCommodity, where
        // CommodityTable reads it.
        assertEquals("Wheat", Information.currentCommodity.name);
        click(R.id.spot_prices);
        assertTrue(current() instanceof CommodityTable);
        assertEquals("INDIAN MARKET PRICES \n(in INR/Qtl.)\nAs on: 15/12/2026", text(R.id.tableTitle));
        TableLayout table = (TableLayout) view(R.id.CommodityTable);
        assertEquals(3, table.getChildCount());
        // Row 2 is the second data row. Its 2435.25 comes back with a thousands separator.
        assertEquals("2,435.25", cell(table, 2, 2));
    }

    @Test
    public void pricesShowsTheRowsThatTheNameAndCategoryAllow() {
        // The order here sets the position of each character in the expected strings below.
        int[] rows = {R.id.ncdex_futures, R.id.ncdex_spots, R.id.spot_prices, R.id.international_prices,
                R.id.cbot_futures, R.id.crush_margins, R.id.import_calculations, R.id.export_calculations};
        // Each case gives a name, a category, and one character per row, where 1 means visible.
        // For example, Wheat in Grains gives 01111011: every row except ncdex_futures and
        // crush_margins.
        Object[][] cases = {
                {"Wheat", "Grains", "01111011"},
                {"Soyabean_Seed", "Oil Seeds", "01101100"},
                {"Chana", "Pulses", "00110010"},
                {"Sugar", "Softs", "01111011"},
        };
        startApp();
        for (Object[] c : cases) {
            Home.currentCategory = (String) c[1];
            open(new Prices(), (String) c[0]);
            StringBuilder shown = new StringBuilder();
            for (int row : rows) {
                shown.append(view(row).getVisibility() == View.VISIBLE ? '1' : '0');
            }
            assertEquals(c[0] + " in " + c[1], c[2], shown.toString());
        }
        // The CBOT button label as left by the last case, Sugar in Softs.
        assertEquals("ICE FUTURES", text(R.id.homeScreenButtonCBOT));
        // A pulse never opens the export table, and a pigeon pea never the import table.
        Home.currentCategory = "Pulses";
        open(new Prices(), "Pigeon_Pea");
        click(R.id.export_calculations);
        click(R.id.import_calculations);
        // Still showing Prices after both clicks means neither click replaced the content.
        assertTrue(current() instanceof Prices);
    }

    @Test
    public void eachPriceTableShowsItsRowsUnderItsAsOnTitle() throws Exception {
        // Set directly, so CommodityTable builds from WHEAT without any fetch.
        Information.currentCommodity = new Commodity(new JSONObject(WHEAT).getJSONArray("data").getJSONObject(0));
        // Table, title, then one cell: its row, its column and its text.
        Object[][] tables = {
                {Prices.PriceTables.NcdexFutures, "NCDEX FUTURES \n(in INR/Qtl.)\nAs on: 17/12/2026", 1, 1, "2,483.5"},
                {Prices.PriceTables.NcdexSpot, "NCDEX SPOT PRICES\n(in INR/Qtl.)\nAs on: 16/12/2026", 2, 1, "99"},
                {Prices.PriceTables.SpotPrices, "INDIAN MARKET PRICES \n(in INR/Qtl.)\nAs on: 15/12/2026", 1, 2, "2,420"},
                {Prices.PriceTables.International, "INTERNATIONAL PRICES\n(USD/MT)\nAs on: 15/12/2026", 2, 2, "1,234.568"},
                {Prices.PriceTables.CbotFutures, "CBOT FUTURES\nAs on: 15/12/2026", 2, 4, "3.25"},
                {Prices.PriceTables.CrushMargins, "CRUSH MARGINS\n(in INR/Qtl.)\nAs on: 13/12/2026", 1, 3, "4,365"},
                {Prices.PriceTables.ImportCalc, "IMPORT PARITY\nAs on: 12/12/2026", 2, 2, "26,470"},
                {Prices.PriceTables.ExportCalc, "EXPORT PARITY\nAs on: 11/12/2026", 2, 1, "JNPT"},
        };
        startApp();
        for (Object[] t : tables) {
            // CommodityTable reads the table kind from this static field, so it is set before each
            // switch.
            Prices.currentTable = (Prices.PriceTables) t[0];
            activity.switchContent(new CommodityTable(), "CommodityTable");
            settle();
            // The As on date is the last row's date, not the latest one. For ImportCalc it is
            // Canada's, which is earlier than Australia's.
            assertEquals(t[1], text(R.id.tableTitle));
            assertEquals("Wheat", text(R.id.commodityName));
            TableLayout table = (TableLayout) view(R.id.CommodityTable);
            assertEquals(t[0].toString(), 3, table.getChildCount());
            // Numbers are reformatted: 2483.5 becomes 2,483.5, 1234.5678 becomes 1,234.568, and
            // +3.25 loses its plus sign. 99 and text such as JNPT appear unchanged.
            assertEquals(t[0].toString(), t[4], cell(table, (int) t[2], (int) t[3]));
        }
    }

    @Test
    public void anEmptyPriceTableSaysSo() throws Exception {
        // A name and no arrays, so every table kind has no rows.
        Information.currentCommodity = new Commodity(new JSONObject(json("{'commodity_name':'Wheat'}")));
        startApp();
        for (Prices.PriceTables kind : Prices.PriceTables.values()) {
            Prices.currentTable = kind;
            activity.switchContent(new CommodityTable(), "CommodityTable");
            settle();
            TableLayout table = (TableLayout) view(R.id.CommodityTable);
            // A header row plus a single message row.
            assertEquals(kind.toString(), 2, table.getChildCount());
            assertEquals("No data to display", cell(table, 1, 0));
        }
    }

    @Test
    public void sowingShowsTheStatesAreasAndTextThatIsNoNumberAsGiven() {
        api.answer("fetchSowingProgress/Wheat", WHEAT);
        startApp();
        open(new Information(), "Wheat");
        click(R.id.sowing);
        TableLayout table = (TableLayout) view(R.id.sowingTable);
        assertEquals(3, table.getChildCount());
        // The header cell names the commodity and the unit.
        assertEquals("State\n(Wheat)\n(in Hac.)", cell(table, 0, 0));
        assertEquals("3,512,000", cell(table, 1, 1));
        // 3498500.5 keeps its fraction and gains separators. Haryana's n/a in the same column is
        // not a number and is shown as given.
        assertEquals("3,498,500.5", cell(table, 1, 2));
        assertEquals("Haryana", cell(table, 2, 0));
        assertEquals("n/a", cell(table, 2, 2));
    }

    @Test
    public void bothCalendarsColourTheirMonths() {
        // The two calendars fetch separate paths that share one answer.
        api.answer("fetchIndianCalendar/Wheat", WHEAT).answer("fetchWorldCalendar/Wheat", WHEAT);
        startApp();
        open(new Information(), "Wheat");
        click(R.id.calendar);
        int[] colours = {R.drawable.harvest_yes, R.drawable.sowing_yes, R.drawable.harvest_none};
        for (int id : new int[]{R.id.indianCalender, R.id.worldCalender}) {
            TableLayout table = (TableLayout) view(id);
            assertEquals(3, table.getChildCount());
            // The second data row: Bihar in the Indian table, Australia in the world table.
            TableRow row = (TableRow) table.getChildAt(2);
            // One cell for the state or country, then twelve months. Month cells start at index 1,
            // so month + 1 covers jan to mar, and child 6 is jun.
            assertEquals(13, row.getChildCount());
            for (int month = 0; month < 3; month++) {
                // The test expects jan's 0 drawn with harvest_yes, feb's 1 with sowing_yes and
                // mar's 2 with harvest_none.
                assertEquals(colours[month], drawableOf(row.getChildAt(month + 1)));
            }
            assertEquals(R.drawable.harvest_none, drawableOf(row.getChildAt(6)));
        }
        assertEquals("Australia", cell((TableLayout) view(R.id.worldCalender), 2, 0));
    }

    @Test
    public void aScreenLeftWhileItFetchesClosesItsDialog() {
        Home.currentCategory = "Grains";
        // Each screen is checked in a freshly started app.
        for (Fragment screen : new Fragment[]{new Home(), new Prices(), new Sowing(), new CropCalendar(), new News()}) {
            startApp();
            // Handed to api.hold and counted down only in finally, after the assertions. The test
            // relies on it to keep the fetch from finishing while the activity is torn down.
            CountDownLatch hold = new CountDownLatch(1);
            api.hold = hold;
            try {
                show(screen, "Wheat");
                // The dialog the fetch showed in onPreExecute is still up.
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                // Destroying the activity destroys the fragment's view, and each screen must
                // dismiss its dialog by then.
                controller.pause().stop().destroy();
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    assertFalse(screen.getClass().getSimpleName(), dialog.isShowing());
                }
            } finally {
                // Cleared before the release, so nothing fetched afterwards is held.
                api.hold = null;
                hold.countDown();
            }
        }
    }

    @Test
    public void aFailedFetchShowsTheConnectivityToast() {
        // Only the categories answer is registered. The test expects the sowing fetch to end as a
        // failed connection: the toast, and no table rows.
        startApp();
        open(new Information(), "Wheat");
        click(R.id.sowing);
        assertEquals("Please check your internet connectivity.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TableLayout) view(R.id.sowingTable)).getChildCount());
    }
}
