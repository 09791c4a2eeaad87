/*
 * Shows the report menu for one crop in one state, taking the crop from the static
 * FarmerCentre.currentCrop and the state from the static FarmerState.currentState, both of which
 * must be set before this fragment's view is created. Each tile builds a file name from those two
 * values and a fixed suffix, appended to the base url. The packaging, diseases, major mills and
 * post-harvest tiles open a PDF through an ACTION_VIEW intent that the system hands to another
 * app. The crop calendar, health and rates tiles instead store a .jpg URL in the static currentOps
 * and push FarmerWebview in place of this fragment.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branevia.commodities.R;

public class FarmerCorner extends Fragment {
    /**
     * Shared across instances and left as null until one of the three image tiles is clicked. Each
     * such click overwrites it before FarmerWebview is created and committed, so the value always
     * belongs to the most recent click.
     */
    public static String currentOps = null;
    Context context;
    LinearLayout cropCalendar;
    LinearLayout diseases;
    LinearLayout health;
    LinearLayout majorMills;
    LinearLayout packaging;
    LinearLayout postHarvest;
    LinearLayout query;
    LinearLayout rates;
    TextView farmerRates;
    /**
     * Ends in a slash so that the generated file name can be appended directly.
     */
    String url = "http://www.agri-portal.example/reports/farmer_centre/";
    /**
     * Holds the PDF URL built by the most recent PDF tile click.
     */
    String report = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_farmers_centre, container, false);
        context = getActivity();
        cropCalendar = (LinearLayout)view.findViewById(R.id.cropcalendar);
        packaging = (LinearLayout)view.findViewById(R.id.practiceofpackaging);
        diseases = (LinearLayout)view.findViewById(R.id.diseases);
        health = (LinearLayout)view.findViewById(R.id.crophealthmanagement);
        postHarvest = (LinearLayout)view.findViewById(R.id.postharvestmanagement);
        majorMills = (LinearLayout)view.findViewById(R.id.majormills);
        rates = (LinearLayout)view.findViewById(R.id.rates);
        query = (LinearLayout)view.findViewById(R.id.farmerquery);

        packaging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces become underscores and the result is lowercased; for example, crop "Red
                // Chilli" and state "Tamilnadu" give "red_chilli_tamilnadu_packaging.pdf".
                String _report = FarmerCentre.currentCrop.replace(" ","_").toLowerCase()+"_"+ FarmerState.currentState.replace(" ","_").toLowerCase()+"_packaging.pdf";
                report = FarmerCorner.this.url + _report;
                // An http Uri with ACTION_VIEW lets the system pick a browser or viewer, so the
                // PDF opens outside this app.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(report));
                    startActivity(browserIntent);
            }
        });
        diseases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _report = FarmerCentre.currentCrop.replace(" ","_").toLowerCase()+"_"+ FarmerState.currentState.replace(" ","_").toLowerCase()+"_diseases.pdf";
                report = FarmerCorner.this.url+_report;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(report));
                    startActivity(browserIntent);
            }
        });
        majorMills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _report = FarmerCentre.currentCrop.replace(" ","_").toLowerCase()+"_"+ FarmerState.currentState.replace(" ","_").toLowerCase()+"_majormills.pdf";
                report = FarmerCorner.this.url+_report;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(report));
                    startActivity(browserIntent);
            }
        });
        cropCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image tiles keep the user inside the app: only the URL is stored here, with
                // a .jpg suffix, for example ".../red_chilli_tamilnadu_cropcalendar.jpg".
                currentOps = url+ FarmerCentre.currentCrop.replace(" ","_").toLowerCase()+"_"+ FarmerState.currentState.replace(" ","_").toLowerCase()+"_cropcalendar.jpg";
                Fragment fragment = new FarmerWebview();
                // The fragment is replaced inside content_frame and added to the back stack, so
                // pressing Back returns to this menu.
                getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "FarmerWebview").addToBackStack("FarmerWebview").commit();
            }
        });
        health.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentOps = url+FarmerCentre.currentCrop.replace(" ","_").toLowerCase()+"_"+ FarmerState.currentState.replace(" ","_").toLowerCase()+"_health.jpg";
                Fragment fragment = new FarmerWebview();
                getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "FarmerWebview").addToBackStack("FarmerWebview").commit();
            }
        });
        postHarvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _report = FarmerCentre.currentCrop.replace(" ","_").toLowerCase()+"_"+ FarmerState.currentState.replace(" ","_").toLowerCase()+"_postharvest.pdf";
                report = FarmerCorner.this.url+_report;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(report));
                    startActivity(browserIntent);
            }
        });
        rates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentOps = url + FarmerCentre.currentCrop.replace(" ","_").toLowerCase()+"_"+ FarmerState.currentState.replace(" ","_").toLowerCase()+"_rates.jpg";
                Fragment fragment = new FarmerWebview();
                getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "FarmerWebview").addToBackStack("FarmerWebview").commit();
            }
        });
        farmerRates =(TextView)view.findViewById(R.id.farmerrates);
        // This uses the raw crop name, not the normalized file form, so "Red Chilli" shows as "Red
        // Chilli Rates".
        farmerRates.setText(FarmerCentre.currentCrop+" Rates");
        return view;
    }
}
