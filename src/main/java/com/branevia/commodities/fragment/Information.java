/*
 * Serves as the hub screen for one commodity, driven by the "commodity_name" argument.
 * onCreateView shows the name with underscores turned into spaces and hides tiles based on
 * substring rules on the lowercased name. It wires the news, prices, sowing and calendar tiles to
 * push their fragments with the same argument. It then builds a one-group expandable list whose
 * rows open a daily or weekly PDF. prepareListData reads the label text that onCreateView sets, so
 * it must run after that setText and before the adapter is created.
 */
package com.branevia.commodities.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branevia.commodities.R;
import com.branevia.commodities.adapter.ReportsAdapter;
import com.branevia.commodities.model.Commodity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Information extends Fragment {
    /**
     * Shared static that NewsDetails reads for its news list and its name.
     */
    public static Commodity currentCommodity = new Commodity();
    /**
     * Base for the market commentary PDF URLs; the file name is appended directly after the
     * trailing slash.
     */
    public static String reportLink = "http://agri-portal.example/reports/";
    Bundle bundle;
    LinearLayout calendar;
    TextView commodity;
    Context context;
    ExpandableListView expListView;
    LinearLayout news;
    LinearLayout prices;
    LinearLayout sowing;
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;
    ReportsAdapter listAdapter;
    LinearLayout market;
    String dailyReport;
    String weeklyReport;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commodity_information, container, false);
        this.context = getActivity();
        this.bundle = getArguments();
        if (this.bundle != null) {
            this.commodity = (TextView) view.findViewById(R.id.selected_commodity);
            // bundle.get returns an Object, hence toString(); for example, "Black_Pepper" is shown
            // as "Black Pepper".
            this.commodity.setText(this.bundle.get("commodity_name").toString().replace("_", " "));
        }
        this.news = (LinearLayout) view.findViewById(R.id.news);
        this.prices = (LinearLayout) view.findViewById(R.id.prices);
        this.sowing = (LinearLayout) view.findViewById(R.id.sowing);
        this.calendar = (LinearLayout) view.findViewById(R.id.calendar);
        this.market = (LinearLayout) view.findViewById(R.id.market_commentary_layout);
        // This is the raw argument, still with underscores, so the substring checks below see
        // names such as "soyabean_oil".
        String _commodity = this.bundle.getString("commodity_name");
        // Matching is by substring on the lowercased name. View.GONE hides the tile and frees its
        // space.
        if (_commodity.toLowerCase().contains("coriander") || _commodity.toLowerCase().contains("coffee")) {
            this.sowing.setVisibility(View.GONE);
        }
        // Both conditions must hold: "Soyabean_Oil" or "Rapeseed_Meal" loses both tiles, while
        // plain "Soyabean" keeps them.
        if ((_commodity.toLowerCase().contains("soyabean") || _commodity.toLowerCase().contains("sunflower") || _commodity.toLowerCase().contains("rape")) && (_commodity.toLowerCase().contains("oil") || _commodity.toLowerCase().contains("meal"))) {
            this.sowing.setVisibility(View.GONE);
            this.calendar.setVisibility(View.GONE);
        }
        if (_commodity.toLowerCase().contains("coffee") || _commodity.toLowerCase().contains("sunflower") || _commodity.toLowerCase().contains("bajra")) {
            // Only the commentary layout is hidden; the list below is still filled and has its
            // adapter set.
            this.market.setVisibility(View.GONE);
        }
        if (_commodity.toLowerCase().contains("coffee")) {
            this.calendar.setVisibility(View.GONE);
        }
        this.news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new News();
                Bundle args = new Bundle();
                // The original argument is passed on with its underscores, not the displayed text.
                args.putString("commodity_name", Information.this.bundle.get("commodity_name").toString());
                fragment.setArguments(args);
                Information.this.getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "News").addToBackStack("News").commit();
            }
        });
        this.prices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new Prices();
                Bundle args = new Bundle();
                args.putString("commodity_name", Information.this.bundle.get("commodity_name").toString());
                fragment.setArguments(args);
                Information.this.getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "Prices").addToBackStack("Prices").commit();
            }
        });
        this.sowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new Sowing();
                Bundle args = new Bundle();
                args.putString("commodity_name", Information.this.bundle.get("commodity_name").toString());
                fragment.setArguments(args);
                Information.this.getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "Sowing").addToBackStack("Sowing").commit();
            }
        });
        this.calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new CropCalendar();
                Bundle args = new Bundle();
                args.putString("commodity_name", Information.this.bundle.get("commodity_name").toString());
                fragment.setArguments(args);
                Information.this.getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "CropCalendar").addToBackStack("CropCalendar").commit();
            }
        });
        this.expListView = (ExpandableListView) view.findViewById(R.id.market_commentary_list);
        // The bounds are the left and right edges of the group indicator, given in pixels.
        this.expListView.setIndicatorBounds(500, 510);
        prepareListData();
        this.listAdapter = new ReportsAdapter(this.context, this.listDataHeader, this.listDataChild);
        this.expListView.setAdapter(this.listAdapter);
        this.expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the default expand and collapse behaviour in place.
                return false;
            }
        });
        this.expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
            }
        });
        this.expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            public void onGroupCollapse(int groupPosition) {
            }
        });
        this.expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The report is chosen by the row label: a daily row opens the daily PDF, and any
                // other row opens the weekly one.
                if (Information.this.listDataChild.get(Information.this.listDataHeader.get(groupPosition)).get(childPosition).contains("Daily")) {
                    // Case is kept and any spaces become underscores, for example reportLink +
                    // "Black_Pepper_daily.pdf". The "Pulses Daily Report" row also contains
                    // "Daily", so it takes this branch.
                    dailyReport = Information.reportLink + Information.this.bundle.get("commodity_name").toString().replace(" ", "_") + "_daily.pdf";
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Information.this.dailyReport));
                    Information.this.startActivity(browserIntent);
                } else {
                    weeklyReport = Information.reportLink + Information.this.bundle.get("commodity_name").toString().replace(" ", "_") + "_weekly.pdf";
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Information.this.weeklyReport));
                    Information.this.startActivity(browserIntent);
                }
                // The click is not consumed, so the list's default child click handling still
                // runs.
                return false;
            }
        });
        return view;
    }

    /**
     * Builds a single "Market Commentary" group from the displayed label. For example, "Moong"
     * gives only "Pulses Daily Report", "Coriander" gives only "Weekly Report", and "Turmeric"
     * gives both "Daily Report" and "Weekly Report".
     */
    private void prepareListData() {
        this.listDataHeader = new ArrayList<>();
        this.listDataChild = new HashMap<>();
        this.listDataHeader.add("Market Commentary");
        List<String> report = new ArrayList<>();
        // Pulses get a differently labelled daily row, Coriander gets no daily row, and Moong gets
        // no weekly row. The Coriander and Moong checks are case-sensitive, unlike the pulse
        // check, where "tur" counts only as a whole word so that Turmeric is no pulse.
        if (this.commodity.getText().toString().toLowerCase().matches(".*\\btur\\b.*") || this.commodity.getText().toString().toLowerCase().contains("moong") || this.commodity.getText().toString().toLowerCase().contains("urad") || this.commodity.getText().toString().toLowerCase().contains("chana") || this.commodity.getText().toString().toLowerCase().contains("masoor") || this.commodity.getText().toString().toLowerCase().contains("yellowpeas")) {
            report.add("Pulses Daily Report");
        } else if (!this.commodity.getText().toString().contains("Coriander")) {
            report.add("Daily Report");
        }
        if (!this.commodity.getText().toString().contains("Moong")) {
            report.add("Weekly Report");
        }
        // The key must equal the header string exactly, because the child click handler looks the
        // rows up through listDataHeader.
        this.listDataChild.put(this.listDataHeader.get(0), report);
    }
}
