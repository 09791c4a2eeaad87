/*
 * Builds the home screen as a set of collapsible menu rows and a list of commodity groups fetched
 * from a server. onCreateView binds every row, then attaches click handlers. The boolean flags
 * record whether each section is collapsed: a click on a parent row shows or hides its child row,
 * and a click on a leaf row loads a fixed address into mapWebView. onCreateView then reads the
 * stored access token and starts fetchCommodities. That task sends an authorized GET off the main
 * thread, and on the main thread it turns the JSON "data" array into group names and child names
 * for the ExpandableListView. Child clicks write the static currentCategory and open either a
 * dialog or an Information screen. The order matters: context and access_token must be set before
 * the task starts, and onDestroyView expects the task to exist already.
 */
package com.branevia.commodities.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.branevia.commodities.R;
import com.branevia.commodities.adapter.ExpandableListAdapter;
import com.branevia.commodities.model.Category;
import com.branevia.commodities.view.SplashScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds every row view, its open or closed flag and the fetch task as instance fields, so the
 * click handlers and the task's callbacks all share one state.
 */
public class Home extends Fragment {
    /**
     * The framework recreates fragments through this public no-argument constructor, so the class
     * needs it even though it does nothing.
     */
    public Home() {
    }
    /**
     * Replaced on each successful fetch, and the new adapter is set on expListView at the same
     * time.
     */
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Group names in server order; a group's position in the list is its index here, which the
     * child click handler relies on.
     */
    List<String> listDataHeader;
    /**
     * Maps each group name to its display child names, so the group names in listDataHeader are
     * the only keys looked up.
     */
    HashMap<String, List<String>> listDataChild;
    Context context;
    /**
     * Read from the "localData" preferences in onCreateView; it is an empty string when nothing is
     * stored.
     */
    String refresh_token;
    /**
     * Sent as the bearer token by fetchCommodities; an empty value still produces the header
     * "Bearer ".
     */
    String access_token;
    LinearLayout childPulsePea;
    LinearLayout childPulseCowPea;
    LinearLayout childPulseGreenGram;
    LinearLayout childPulseRedkidneyBean;
    LinearLayout childPulseChickPea;
    LinearLayout childPulsePigeonPea;
    LinearLayout childGrainWheat;
    LinearLayout childGrainRice;
    LinearLayout childGrainMaize;
    LinearLayout childGrainBarley;
    LinearLayout grainParent;
    LinearLayout pulsesParent;
    LinearLayout pulsesChild;
    LinearLayout grainChild;
    LinearLayout oilParent;
    LinearLayout oilChild;
    LinearLayout childOilSoyaBean;
    LinearLayout childOilMustart;
    LinearLayout childSunFlower;
    LinearLayout softsParent;
    LinearLayout softChildSugar;
    /**
     * Static, so it is shared by every instance and outlives this view; it stays null until the
     * first child click sets it to that child's group name.
     */
    public static String currentCategory = null;
    /**
     * Created by prepareListData; onDestroyView reads its progressDialog, so it must be set before
     * the view can be destroyed.
     */
    fetchCommodities commoditiesTask;
    /**
     * A value of -1 means no group has been expanded since the fragment was created; otherwise it
     * holds the group that is open now.
     */
    private int lastExpandedPosition = -1;
    LinearLayout spicesParent;
    LinearLayout spicesChildCoriender;
    LinearLayout subChildSoya;
    LinearLayout subChildPulseCowPea;
    LinearLayout subChildWheat;
    LinearLayout subChildWheatMarketDaily;
    LinearLayout subChildWheatMarketWeekly;
    LinearLayout subChildRice;
    LinearLayout subChildRiceMarketDaily;
    LinearLayout subChildRiceMarketWeekly;
    LinearLayout subChildMaize;
    LinearLayout subChildMaizeMarketDaily;
    LinearLayout subChildMaizeMarketWeekly;
    LinearLayout subChildBarley;
    LinearLayout subChildBarleyMarketDaily;
    LinearLayout subChildBarleyMarketWeekly;
    LinearLayout subChildPulsePea;
    LinearLayout subChildPulsePeaMarketDaily;
    LinearLayout subChildPulsePeaMarketWeekly;
    LinearLayout subChildPulseCowPeaMarketDaily;
    LinearLayout subChildPulseCowPeaMarketWeekely;
    LinearLayout subChildPulseGreenGram;
    LinearLayout subChildPulseGreenGramMarketDaily;
    LinearLayout subChildPulseGreenGramMarketWeekly;
    LinearLayout subChildPulseRedkidneyBean;
    LinearLayout subChildPulseRedkidneyBeanMarketDaily;
    LinearLayout subChildPulseRedkidneyBeanMarketWeekly;
    LinearLayout subChildPulseChickPea;
    LinearLayout subChildPulseChickPeaMarketDaily;
    LinearLayout subChildPulseChickPeaMarketWeekly;
    LinearLayout subChildPulsePigeonPea;
    LinearLayout subChildPulsePigeonPeaMarketDaily;
    LinearLayout subChildPulsePigeonPeaMarketWeekly;
    LinearLayout subchildMustard;
    LinearLayout subChildSoyaMarketDaily;
    LinearLayout subChildSoyaMarketWeekly;
    LinearLayout subChildMustardMarketDaily;
    LinearLayout subChildMustardMarketWeekly;
    LinearLayout subChildMarketDaily;
    LinearLayout subChildMarketWeekly;
    LinearLayout weather;
    LinearLayout subSoftChildSugar;
    LinearLayout spicesCoriender;
    LinearLayout subChildSoftDaily;
    LinearLayout subChildSoftWeekely;
    LinearLayout subspicesChildCoriender;
    LinearLayout subChildSpicesWeekely;
    LinearLayout subChildspicesDaily;
    LinearLayout subChildCommodities;
    /**
     * Each flag is true while its section is collapsed, so the next click expands it; every flag
     * starts true because the sections start closed.
     */
    boolean flagGrain = true;
    boolean flagPulses = true;
    boolean flagOilSeeds = true;
    boolean flagSofts = true;
    boolean flagSpices = true;
    boolean flagsubSpice = true;
    boolean flagsubSugar = true;
    boolean flagsubSoya = true;
    boolean flagsubMustard = true;
    boolean flagsubSunFlower = true;
    boolean flagChildWheat = true;
    boolean flagChildRice = true;
    boolean flagChildMaize = true;
    boolean flagChildBarley = true;
    boolean flagChildPulsePea = true;
    boolean flagChildPulseCowPea = true;
    boolean flagChildPulseGreenGram= true;
    boolean flagChildPulseRedkidneyBean = true;
    boolean flagChildPulseChickPea = true;
    boolean flagChildPulsePigeonPea = true;
    /**
     * Receives every leaf row's address, so only the most recently clicked row's page is shown.
     */
    WebView mapWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The false argument leaves attaching to the framework, which adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Kept for the progress dialog, the toasts, the adapter and the preferences lookup, all of
        // which run later than this line.
        context = getActivity();
        // Each lookup needs a matching id in fragment_home; a missing id gives null, and the later
        // setOnClickListener call on it throws.
        childPulseCowPea = (LinearLayout) view.findViewById(R.id.btnChildPulseCowPea);
        childPulsePea = (LinearLayout) view.findViewById(R.id.btnChildPulsePea);
        childPulseGreenGram = (LinearLayout) view.findViewById(R.id.btnChildPulseGreenGram);
        childPulseRedkidneyBean =  (LinearLayout) view.findViewById(R.id.btnChildPulseRedkidneyBean);
        childPulseChickPea = (LinearLayout) view.findViewById(R.id.btnChildPulseChickPea);
        childPulsePigeonPea = (LinearLayout) view.findViewById(R.id.btnChildPulsePigeonPea);
        childGrainWheat = (LinearLayout) view.findViewById(R.id.btnChildWheat);
        childGrainRice = (LinearLayout) view.findViewById(R.id.btnChildRice);
        childGrainMaize = (LinearLayout) view.findViewById(R.id.btnChildGrainMaize);
        childGrainBarley = (LinearLayout) view.findViewById(R.id.btnChildGrainBarley);
        mapWebView = (WebView) view.findViewById(R.id.mapWebView);
        expListView = (ExpandableListView) view.findViewById(R.id.lvExp);
        pulsesParent = (LinearLayout) view.findViewById(R.id.btnPulsesParent);
        pulsesChild = (LinearLayout) view.findViewById(R.id.btnPulsesChild);
        grainChild = (LinearLayout) view.findViewById(R.id.btnGrainChild);
        grainParent =  (LinearLayout) view.findViewById(R.id.btnGrainParent);
        weather = (LinearLayout) view.findViewById(R.id.weatherReport);
        oilParent = (LinearLayout) view.findViewById(R.id.btnOilSeedsParent);
        oilChild = (LinearLayout) view.findViewById(R.id.btnOilChild);
        childOilSoyaBean = (LinearLayout) view.findViewById(R.id.btnOilSoyaBean);
        childOilMustart = (LinearLayout) view.findViewById(R.id.btnChildOilMustard);
        childSunFlower = (LinearLayout) view.findViewById(R.id.btnChildOilSunFlower);
        subChildSoya = (LinearLayout) view.findViewById(R.id.btnSubChildSoya);
        subChildPulseCowPea = (LinearLayout) view.findViewById(R.id.btnSubChildPulseCowPea);
        subChildPulseCowPeaMarketDaily = (LinearLayout) view.findViewById(R.id.btnSubChildPulseCowPeaMarketDaily);
        subChildPulseCowPeaMarketWeekely = (LinearLayout) view.findViewById(R.id.btnSubChildPulseCowPeaMarketWeekly);
        subChildWheat = (LinearLayout) view.findViewById(R.id.btnSubChildWheat);
        subChildWheatMarketDaily = (LinearLayout) view.findViewById(R.id.btnSubChildWheatMarketDaily);
        subChildWheatMarketWeekly = (LinearLayout) view.findViewById(R.id.btnSubChildWheatMarketWeekly);
        subChildRice = (LinearLayout) view.findViewById(R.id.btnSubChildRice);
        subChildRiceMarketDaily = (LinearLayout) view.findViewById(R.id.btnSubChildRiceMarketDaily);
        subChildRiceMarketWeekly = (LinearLayout) view.findViewById(R.id.btnSubChildRiceMarketWeekly);
        subChildMaize = (LinearLayout) view.findViewById(R.id.btnSubChildMaize);
        subChildMaizeMarketDaily = (LinearLayout) view.findViewById(R.id.btnSubChildMaizeMarketDaily);
        subChildMaizeMarketWeekly = (LinearLayout) view.findViewById(R.id.btnSubChildMaizeMarketWeekly);
        subChildBarley = (LinearLayout) view.findViewById(R.id.btnSubChildBarley);
        subChildBarleyMarketDaily = (LinearLayout) view.findViewById(R.id.btnSubChildBarleyMarketDaily);
        subChildBarleyMarketWeekly = (LinearLayout) view.findViewById(R.id.btnSubChildBarleyMarketWeekly);
        subChildPulsePea = (LinearLayout) view.findViewById(R.id.btnSubChildPulsePea);
        subChildPulsePeaMarketDaily = (LinearLayout) view.findViewById(R.id.btnSubChildPulsePeaMarketDaily);
        subChildPulsePeaMarketWeekly = (LinearLayout) view.findViewById(R.id.btnSubChildPulsePeaMarketWeekly);
        subChildPulseGreenGram = (LinearLayout) view.findViewById(R.id.btnSubChildPulseGreenGram);
        subChildPulseGreenGramMarketDaily = (LinearLayout) view.findViewById(R.id.btnSubChildPulseGreenGramMarketDaily);
        subChildPulseGreenGramMarketWeekly = (LinearLayout) view.findViewById(R.id.btnSubChildPulseGreenGramMarketWeekly);
        subChildPulseRedkidneyBean = (LinearLayout) view.findViewById(R.id.btnSubChildPulseRedkidneyBean);
        subChildPulseRedkidneyBeanMarketDaily = (LinearLayout) view.findViewById(R.id.btnSubChildPulseRedkidneyBeanMarketDaily);
        subChildPulseRedkidneyBeanMarketWeekly = (LinearLayout) view.findViewById(R.id.btnSubChildPulseRedkidneyBeanMarketWeekly);
        subChildPulseChickPea = (LinearLayout) view.findViewById(R.id.btnSubChildPulseChickPea);
        subChildPulseChickPeaMarketDaily = (LinearLayout) view.findViewById(R.id.btnSubChildPulseChickPeaMarketDaily);
        subChildPulseChickPeaMarketWeekly = (LinearLayout) view.findViewById(R.id.btnSubChildPulseChickPeaMarketWeekly);
        subChildPulsePigeonPea = (LinearLayout) view.findViewById(R.id.btnSubChildPulsePigeonPea);
        subChildPulsePigeonPeaMarketDaily = (LinearLayout) view.findViewById(R.id.btnSubChildPulsePigeonPeaMarketDaily);
        subChildPulsePigeonPeaMarketWeekly = (LinearLayout) view.findViewById(R.id.btnSubChildPulsePigeonPeaMarketWeekly);
        subChildCommodities = (LinearLayout) view.findViewById(R.id.btnSubChildCommodities);
        subchildMustard = (LinearLayout) view.findViewById(R.id.btnSubChildMustard);
        subChildSoyaMarketDaily = (LinearLayout) view.findViewById(R.id.btnSubChildSoyaMarketDaily);
        subChildSoyaMarketWeekly = (LinearLayout) view.findViewById(R.id.btnSubChildSoyaMarketWeekly);
        subChildMustardMarketDaily = (LinearLayout) view.findViewById(R.id.btnSubChildMustardMarketDaily);
        subChildMustardMarketWeekly = (LinearLayout) view.findViewById(R.id.btnSubChildMustardMarketWeekly);
        subChildMarketDaily = (LinearLayout) view.findViewById(R.id.btnSubChildMarketDaily);
        subChildMarketWeekly = (LinearLayout) view.findViewById(R.id.btnSubChildMarketWeekly);
        softsParent = (LinearLayout) view.findViewById(R.id.btnSofts);
        softChildSugar = (LinearLayout) view.findViewById(R.id.btnSoftChild);
        subSoftChildSugar = (LinearLayout) view.findViewById(R.id.btnSubSoftChildSugar);
        subChildSoftDaily = (LinearLayout) view.findViewById(R.id.btnSubChildSoftDaily);
        subChildSoftWeekely = (LinearLayout) view.findViewById(R.id.btnSubChildSoftWeekely);
        spicesParent = (LinearLayout) view.findViewById(R.id.btnSpices);
        spicesChildCoriender = (LinearLayout) view.findViewById(R.id.btnSpicesChild);
        spicesCoriender = (LinearLayout) view.findViewById(R.id.btnSpicesCoriender);
        subspicesChildCoriender = (LinearLayout) view.findViewById(R.id.btnSpicesChildCoriender);
        subChildspicesDaily = (LinearLayout) view.findViewById(R.id.btnSubChildspicesDaily);
        subChildSpicesWeekely = (LinearLayout) view.findViewById(R.id.btnSubChildSpicesWeekely);
        // Opening shows only the grain child row. Closing also hides the four grain sub rows and
        // sets their flags back to true. Without that reset, a wheat row left open would still
        // hold false, and the first wheat click after reopening grains would hide a row that is
        // already hidden, so a second tap would be needed.
        grainParent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagGrain) {
                    flagGrain = false;
                    grainChild.setVisibility(View.VISIBLE);

                } else {
                    flagGrain = true;
                    flagChildWheat = true;
                    flagChildRice = true;
                    flagChildMaize = true;
                    flagChildBarley = true;
                    grainChild.setVisibility(View.GONE);
                    subChildWheat.setVisibility(View.GONE);
                    subChildRice.setVisibility(View.GONE);
                    subChildMaize.setVisibility(View.GONE);
                    subChildBarley.setVisibility(View.GONE);

                }
            }
        });
        // Works the same way as the grain toggle: closing pulses hides all six pulse sub rows and
        // resets their six flags, so each pulse starts closed when the section is reopened.
        pulsesParent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagPulses) {
                    flagPulses = false;
                    pulsesChild.setVisibility(View.VISIBLE);
                } else {
                    flagPulses = true;
                    flagChildPulsePea = true;
                    flagChildPulseCowPea = true;
                    flagChildPulseGreenGram = true;
                    flagChildPulseRedkidneyBean = true;
                    flagChildPulseChickPea = true;
                    flagChildPulsePigeonPea = true;
                    pulsesChild.setVisibility(View.GONE);
                    subChildPulseCowPea.setVisibility(View.GONE);
                    subChildPulsePea.setVisibility(View.GONE);
                    subChildPulseGreenGram.setVisibility(View.GONE);
                    subChildPulseRedkidneyBean.setVisibility(View.GONE);
                    subChildPulseChickPea.setVisibility(View.GONE);
                    subChildPulsePigeonPea.setVisibility(View.GONE);
                }
            }
        });
        // Closing oil seeds hides the soya and mustard sub rows and subChildCommodities, which is
        // the row the sunflower toggle opens. It also resets all three flags so the next click on
        // any of them opens its row.
        oilParent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagOilSeeds) {
                    flagOilSeeds = false;
                    oilChild.setVisibility(View.VISIBLE);
                } else {
                    flagOilSeeds = true;
                    flagsubSoya = true;
                    flagsubMustard = true;
                    flagsubSunFlower = true;
                    subchildMustard.setVisibility(View.GONE);
                    subChildSoya.setVisibility(View.GONE);
                    oilChild.setVisibility(View.GONE);
                    subChildCommodities.setVisibility(View.GONE);
                }
            }
        });
        // Closing spices hides only the child row, and flagsubSpice is not reset. A coriander sub
        // row left open is therefore still open when spices is reopened, and the next coriander
        // click closes it.
        spicesParent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagSpices) {
                    flagSpices = false;
                    spicesChildCoriender.setVisibility(View.VISIBLE);

                } else {
                    flagSpices = true;
                    spicesChildCoriender.setVisibility(View.GONE);
                }
            }
        });
        // Like spices, closing softs leaves subSoftChildSugar and flagsubSugar as they were.
        softsParent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagSofts) {
                    flagSofts = false;
                    softChildSugar.setVisibility(View.VISIBLE);

                } else {
                    flagSofts = true;
                    softChildSugar.setVisibility(View.GONE);

                }
            }
        });
        // Soya's own toggle. Its flag can also be reset by the oil seeds parent, so the two
        // handlers must keep the flag and the row's visibility in step.
        childOilSoyaBean.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagsubSoya) {
                    flagsubSoya = false;
                    subChildSoya.setVisibility(View.VISIBLE);
                } else {
                    flagsubSoya = true;
                    subChildSoya.setVisibility(View.GONE);
                }
            }
        });
        childOilMustart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagsubMustard) {
                    flagsubMustard = false;
                    subchildMustard.setVisibility(View.VISIBLE);
                } else {
                    flagsubMustard = true;
                    subchildMustard.setVisibility(View.GONE);
                }
            }
        });
        // Opens and closes subChildCommodities, which the oil seeds parent also hides when it
        // closes.
        childSunFlower.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagsubSunFlower) {
                    flagsubSunFlower = false;
                    subChildCommodities.setVisibility(View.VISIBLE);
                } else {
                    flagsubSunFlower = true;
                    subChildCommodities.setVisibility(View.GONE);
                }
            }
        });
        // The four grain toggles follow one pattern: flip the flag and show or hide the matching
        // sub row. The grain parent is the only other handler that writes these flags.
        childGrainWheat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagChildWheat) {
                    flagChildWheat = false;
                    subChildWheat.setVisibility(View.VISIBLE);
                } else {
                    flagChildWheat = true;
                    subChildWheat.setVisibility(View.GONE);
                }
            }
        });
        childGrainRice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagChildRice) {
                    flagChildRice = false;
                    subChildRice.setVisibility(View.VISIBLE);
                } else {
                    flagChildRice = true;
                    subChildRice.setVisibility(View.GONE);
                }
            }
        });
        childGrainMaize.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagChildMaize) {
                    flagChildMaize = false;
                    subChildMaize.setVisibility(View.VISIBLE);
                } else {
                    flagChildMaize = true;
                    subChildMaize.setVisibility(View.GONE);
                }
            }
        });
        childGrainBarley.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagChildBarley) {
                    flagChildBarley = false;
                    subChildBarley.setVisibility(View.VISIBLE);
                } else {
                    flagChildBarley = true;
                    subChildBarley.setVisibility(View.GONE);
                }
            }
        });
        // The six pulse toggles follow the grain pattern, and the pulses parent resets their flags
        // when it closes.
        childPulseCowPea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagChildPulseCowPea) {
                    flagChildPulseCowPea = false;
                    subChildPulseCowPea.setVisibility(View.VISIBLE);
                } else {
                    flagChildPulseCowPea = true;
                    subChildPulseCowPea.setVisibility(View.GONE);
                }
            }
        });
        childPulsePea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagChildPulsePea) {
                    flagChildPulsePea = false;
                    subChildPulsePea.setVisibility(View.VISIBLE);
                } else {
                    flagChildPulsePea = true;
                    subChildPulsePea.setVisibility(View.GONE);
                }
            }
        });
        childPulseGreenGram.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagChildPulseGreenGram) {
                    flagChildPulseGreenGram = false;
                    subChildPulseGreenGram.setVisibility(View.VISIBLE);
                } else {
                    flagChildPulseGreenGram = true;
                    subChildPulseGreenGram.setVisibility(View.GONE);
                }
            }
        });
        childPulseRedkidneyBean.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagChildPulseRedkidneyBean) {
                    flagChildPulseRedkidneyBean = false;
                    subChildPulseRedkidneyBean.setVisibility(View.VISIBLE);
                } else {
                    flagChildPulseRedkidneyBean = true;
                    subChildPulseRedkidneyBean.setVisibility(View.GONE);
                }
            }
        });
        childPulseChickPea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagChildPulseChickPea) {
                    flagChildPulseChickPea = false;
                    subChildPulseChickPea.setVisibility(View.VISIBLE);
                } else {
                    flagChildPulseChickPea = true;
                    subChildPulseChickPea.setVisibility(View.GONE);
                }
            }
        });
        childPulsePigeonPea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagChildPulsePigeonPea) {
                    flagChildPulsePigeonPea = false;
                    subChildPulsePigeonPea.setVisibility(View.VISIBLE);
                } else {
                    flagChildPulsePigeonPea = true;
                    subChildPulsePigeonPea.setVisibility(View.GONE);
                }
            }
        });
        // Toggles the sugar sub row. The softs parent neither hides that row nor resets this flag.
        softChildSugar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagsubSugar) {
                    flagsubSugar = false;
                    subSoftChildSugar.setVisibility(View.VISIBLE);
                } else {
                    flagsubSugar= true;
                    subSoftChildSugar.setVisibility(View.GONE);
                }
            }
        });
        // Toggles the coriander sub row. As with sugar, the parent handler does not reset this
        // state.
        spicesChildCoriender.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flagsubSpice) {
                    flagsubSpice = false;
                    subspicesChildCoriender.setVisibility(View.VISIBLE);
                } else {
                    flagsubSpice= true;
                    subspicesChildCoriender.setVisibility(View.GONE);
                }
            }
        });
        // A leaf row does no toggling; each click loads its fixed address into mapWebView again,
        // even when the same page is already showing.
        subChildspicesDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1AUEe22V_bWwDM_p3v_s8SS5hGu8Ui5Yu");
            }
        });
        subChildSpicesWeekely.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1aBxH3MUv6zI7-HfxkjE0aLIM-GdlaW0A");
            }
        });
        // The softs daily and weekly rows work like the spices ones, each loading one fixed
        // address.
        subChildSoftDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1GJcs2JyeaILknrGUSsgIsKTzkUQFsYoj");
            }
        });
        subChildSoftWeekely.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1jQ0cRoeySzZ4nlTj2fefymUx_MYLXags");
            }
        });
        // Each grain has a daily row and a weekly row, and every one of the eight loads its own
        // fixed address.
        subChildWheatMarketDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1MN4whJOyLh4pHoAEyCqmqZP_sfz4ycEi");
            }
        });
        subChildWheatMarketWeekly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1gxE22p1pgOTuhuaFbGGcoFCefUAw9Mv_");
            }
        });
        subChildRiceMarketDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1Ta594LioGi6L99YouKFlDCA97p0woE3Q");
            }
        });
        subChildRiceMarketWeekly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1i3KuxZj-9lhmqRYCLmeclyWvgOXg3I-9");
            }
        });
        subChildMaizeMarketDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=16HgSgQ6QP4AkLg-zqqUhC0JXS5VWxgre");
            }
        });
        subChildMaizeMarketWeekly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1lDBBPnRNgRxB4uEIR9bzBO24z9KofcGA");
            }
        });
        subChildBarleyMarketDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1d1v5Un7oWoCxuKsEtEcs_4rhgK3E2m6n");
            }
        });
        subChildBarleyMarketWeekly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1WvmR4rVWmRWkAI6ePSAjB5HM7IrREv1T");
            }
        });
        // The pulse daily rows for pea, cow pea, green gram, red kidney bean, chick pea and pigeon
        // pea all load this same address, so changing it here leaves the other five unchanged.
        subChildPulsePeaMarketDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1GaNoUIzewppBtzJT0vRg_0MkYYC3B_5w");
            }
        });
        subChildPulsePeaMarketWeekly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1u2Yk912dngsN6-6nS16ELIgS2SH6cykg");
            }
        });
        subChildPulseCowPeaMarketDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1GaNoUIzewppBtzJT0vRg_0MkYYC3B_5w");
            }
        });
        subChildPulseCowPeaMarketWeekely.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1SEeejy3aqH2GBTm8WJz9JvGsE95urcmL");
            }
        });
        subChildPulseGreenGramMarketDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1GaNoUIzewppBtzJT0vRg_0MkYYC3B_5w");
            }
        });
        // The green gram weekly and chick pea weekly rows share one address; the other weekly rows
        // each have their own.
        subChildPulseGreenGramMarketWeekly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=18xnEmucPGxOs1HHnC9T53g8x9I7Ma93Q");
            }
        });
        subChildPulseRedkidneyBeanMarketDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1GaNoUIzewppBtzJT0vRg_0MkYYC3B_5w");
            }
        });
        subChildPulseRedkidneyBeanMarketWeekly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1MCx0NvbgV96agTtyjtGzeWebwlY97S9t");
            }
        });
        subChildPulseChickPeaMarketDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1GaNoUIzewppBtzJT0vRg_0MkYYC3B_5w");
            }
        });
        subChildPulseChickPeaMarketWeekly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=18xnEmucPGxOs1HHnC9T53g8x9I7Ma93Q");
            }
        });
        subChildPulsePigeonPeaMarketDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1GaNoUIzewppBtzJT0vRg_0MkYYC3B_5w");
            }
        });
        subChildPulsePigeonPeaMarketWeekly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1ByQxPXbXp5Yl-Sxi1okkQ6VOEpTOd0Zd");
            }
        });
        // The soya and mustard daily and weekly rows each load their own fixed address.
        subChildSoyaMarketDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=11QJkM1lmYvewADjUYiSLSf0XvWu1JSqN");
            }
        });
        subChildSoyaMarketWeekly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1bnf9xS-d3s2-hjA1buDPCcwmMzq9mHId");
            }
        });
        subChildMustardMarketDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1o0vPNoClqd6MCB4FHuYIEIs0K62yKr94");
            }
        });
        subChildMustardMarketWeekly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=12JSdyo1VC_2eY4j_p1nF9fhuKq_5LGMs");
            }
        });
        // These two rows load fixed addresses like the others, and no toggle in this class opens
        // or closes them.
        subChildMarketDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=1xPaLyrIQqvHBo6xoOyYsaNSVSWWLMkiL");
            }
        });
        subChildMarketWeekly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mapWebView.loadUrl("https://drive.google.com/open?id=18qvmjkJ3fuaFKYv4JzyUCZi4_PFuHhw1");
            }
        });
        // Swaps the weather report fragment into content_frame and adds the swap to the back stack
        // under the same tag. Back then returns here, and this view is built again through
        // onCreateView, which starts a new fetch.
        weather.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fragment fragment = new ViewWeatherReport();
                getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "ViewWeatherReport").addToBackStack("ViewWeatherReport").commit();
            }
        });
        // Overwrites SplashScreen's static preferences and editor fields, so any code that reads
        // those fields afterwards gets the objects made here.
        SplashScreen.localData = context.getSharedPreferences("localData", Context.MODE_PRIVATE);
        SplashScreen.editor = SplashScreen.localData.edit();
        // Both tokens default to an empty string when the key is missing, and neither is checked
        // before the request is sent.
        refresh_token = SplashScreen.localData.getString("refresh_token", "");
        access_token = SplashScreen.localData.getString("access_token", "");
        // Runs last because the task's onPreExecute needs context and its request needs
        // access_token, and both are set above.
        prepareListData();
        return view;
    }

    /**
     * An AsyncTask can be executed only once, so each call creates a new task. execute runs
     * onPreExecute and onPostExecute on the main thread and doInBackground on a worker thread.
     */
    private void prepareListData() {
        commoditiesTask = new fetchCommodities();
        commoditiesTask.execute();
        }

    /**
     * A fetch still running when the view goes closes its dialog now, while the dialog's window
     * is still there.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        commoditiesTask.progressDialog.dismiss();
    }

    public void grainClick(View view) {
    }

    /**
     * The String result is the trimmed response body when the request succeeds, or null when it
     * throws.
     */
    class fetchCommodities extends AsyncTask<Void, Void, String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute or onDestroyView.
         */
        ProgressDialog progressDialog;
        /**
         * Set to "error" when the request throws, but doInBackground returns null on that path
         * instead.
         */
        String data = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The final false makes the dialog non-cancelable, so it stays on screen until
            // onPostExecute, or onDestroyView when the view goes first, dismisses it. It needs
            // context, which is set in onCreateView, so the task must not start before the view is
            // created.
            progressDialog = ProgressDialog.show(context, "Fetching Commodities", "Please wait...", false, false);
        }

        @Override
        protected void onPostExecute(String s) {
            // A null result comes only from a caught exception in doInBackground, so this branch
            // skips parsing and shows the connectivity toast instead.
            if (s != null) {
                // Reached only for a non-null result; the base class method itself does nothing.
                super.onPostExecute(s);
                try {
                    // A body that is not a JSON object throws here, and the outer catch shows the
                    // no-data toast.
                    JSONObject jsonObject = new JSONObject(s);
                    // An error inside the records, such as a missing field, ends this block before
                    // the adapter is set. The list keeps its previous adapter, and a toast says
                    // there is no data to display.
                    try {
                        Category cat;
                        // New lists on every run, so nothing from an earlier fetch is kept even if
                        // this one finds no records.
                        listDataHeader = new ArrayList<>();
                        listDataChild = new HashMap<>();
                        // A response without a "data" key leaves both lists empty, so an empty
                        // adapter is set and no toast appears.
                        if (jsonObject.has("data")) {
                            JSONArray jArray = jsonObject.getJSONArray("data");
                            // One group per record, in array order; for example, three records
                            // become headers 0, 1 and 2.
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject record = jArray.getJSONObject(i);
                                cat = new Category(record);
                                if (!cat.name.toLowerCase().contains("softs")||!cat.name.toLowerCase().contains("Other")) {
                                    listDataHeader.add(cat.name);
                                    List<String> cat_children = new ArrayList<>();
                                for (int j = 0; j < cat.commodities.size(); j++){
                                        // Underscores become spaces, so a name like "green_gram"
                                        // shows as "green gram". The child click handlers pass on
                                        // the spaced text as well.
                                        cat_children.add(cat.commodities.get(j).name.replace("_"," "));
                                    }

                                    // Stores this record's children under the header at index i,
                                    // the one just added for it.
                                    listDataChild.put(listDataHeader.get(i), cat_children);
                                }

                            }

                        }
                        // Built only after the loop finishes, so a parse error partway through
                        // sets no adapter at all.
                        listAdapter = new ExpandableListAdapter(context, listDataHeader, listDataChild);
                        expListView.setAdapter(listAdapter);
                        // Returning false lets the list expand or collapse the clicked group in
                        // the usual way.
                        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v,
                                                        int groupPosition, long id) {
                                return false;
                            }
                        });

                        // Keeps at most one group open. For example, with group 1 open, expanding
                        // group 3 collapses group 1 and stores 3; expanding group 1 again
                        // collapses 3.
                        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                            @Override
                            public void onGroupExpand(int groupPosition) {
                                if (lastExpandedPosition != -1
                                        && groupPosition != lastExpandedPosition) {
                                    expListView.collapseGroup(lastExpandedPosition);
                                }
                                lastExpandedPosition = groupPosition;
                            }
                        });

                        // Does nothing on collapse, so lastExpandedPosition keeps the old index
                        // after a user closes that group.
                        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                            @Override
                            public void onGroupCollapse(int groupPosition) {

                            }
                        });

                        // Listview on child click listener
                        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v,
                                                        int groupPosition, int childPosition, long id) {
                                // Groups are chosen by position. Index 2 opens ShowSubCategories
                                // as a dialog with the child's display name, after currentCategory
                                // is set to the group name.
                                if(groupPosition==2){
                                    currentCategory = listDataHeader.get(groupPosition);
                                    ShowSubCategories yourDialogFragment =
                                            ShowSubCategories.newInstance(listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition));
                                    yourDialogFragment.show(getFragmentManager().beginTransaction(), "ShowSubCategories");

                                } else if (groupPosition==5){

                                } else {
                                    // Every other group opens Information in content_frame,
                                    // passing the child's display name as "commodity_name" and
                                    // adding it to the back stack so Back returns to this list.
                                    Fragment fragment = new Information();
                                    Bundle args = new Bundle();
                                    currentCategory = listDataHeader.get(groupPosition);
                                    args.putString("commodity_name", listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition));
                                    fragment.setArguments(args);
                                    getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "Information").addToBackStack("Information").commit();
                                }
                                // The return value says the click was not consumed; each branch
                                // has already done its work by this point.
                                return false;
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Reached when the records cannot be read after the body parsed as JSON;
                        // the lists may then be partly filled, but no new adapter is set.
                        Toast.makeText(context, "No data to display", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "No data to display", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Shown for any network or URL failure, including a server error status, since
                // each of these makes doInBackground return null.
                Toast.makeText(context, "Please check your internet connectivity.", Toast.LENGTH_SHORT).show();
            }
            // Runs on all three paths, so the non-cancelable dialog closes whether or not parsing
            // succeeded.
            progressDialog.dismiss();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Starts as null so the finally block can tell whether openConnection got far enough
            // to need a disconnect.
            HttpURLConnection connection = null;
            try {

                // The token is not checked, so an empty stored token still sends the header
                // "Bearer " and leaves the server to refuse it.
                String basicAuth = "Bearer " + access_token;
                // The endpoint name is added straight onto SplashScreen.baseURL, so that value
                // must already end where the path begins.
                URL url = new URL(SplashScreen.baseURL + "fetchITCCommodities");
                connection = (HttpURLConnection) url.openConnection();
                // Sends an empty User-Agent value in place of the platform default.
                connection.setRequestProperty("User-Agent", "");
                connection.setRequestMethod("GET");
                // Gives the connection up to 20000 ms, which is 20 seconds, to open. No read
                // timeout is set, and HttpURLConnection's default of 0 lets a slow body be read
                // for as long as it takes.
                connection.setConnectTimeout(20000);
                connection.setRequestProperty("Authorization", basicAuth);
                // The GET sends no body, so this header only labels the request.
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoInput(true);

                connection.connect();
                StringBuilder sb = new StringBuilder();
                // For a 4xx or 5xx status, getInputStream throws an IOException. It is caught
                // below, so a server error produces the same null result as a lost connection. The
                // reader decodes with the default charset, which on Android is UTF-8.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String json;
                while ((json = bufferedReader.readLine()) != null) {
                    sb.append(json + "\n");
                }
                // The body arrives line by line with a newline re-added, and trim drops the final
                // one. An empty body becomes "", which makes the JSONObject constructor throw a
                // JSONException. That is caught, and the no-data toast is shown.
                return sb.toString().trim();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                data = "error";
            } catch (ProtocolException e) {
                e.printStackTrace();
                data = "error";
            } catch (IOException e) {
                e.printStackTrace();
                data = "error";
            } finally {
                // Read to the end or failed, the connection is let go with its stream.
                if (connection != null) {
                    connection.disconnect();
                }
            }

            // Reached only after one of the catches, so onPostExecute receives null and shows the
            // connectivity toast.
            return null;
        }

    }
}
