/*
 * Lets the user pick a state from six tiles. Each click stores a fixed display name in the static
 * currentState and then swaps content_frame to a new FarmerCorner with a back stack entry, so Back
 * returns here. FarmerCorner reads currentState to build its file names, which is why the
 * assignment has to come before the transaction. Each name becomes part of a URL after being
 * lowercased and having any spaces replaced, so "Uttarpradesh" becomes "uttarpradesh".
 */
package com.branevia.commodities.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.branevia.commodities.R;

public class FarmerState extends Fragment {
    /**
     * Shared static and null until a tile is clicked. It holds the last choice even after this
     * fragment is gone. None of the names assigned here contain a space, so FarmerCorner's space
     * replacement leaves them unchanged apart from lowercasing.
     */
    public static String currentState;
    LinearLayout chennai;
    Context context;
    LinearLayout karnataka;
    LinearLayout maharashtra;
    LinearLayout rajasthan;
    LinearLayout tamilnadu;
    LinearLayout uttarpradesh;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_state, container, false);
        context = getActivity();
        chennai = (LinearLayout)view.findViewById(R.id.chennai);
        rajasthan = (LinearLayout)view.findViewById(R.id.rajasthan);
        uttarpradesh = (LinearLayout)view.findViewById(R.id.uttarpradesh);
        maharashtra = (LinearLayout)view.findViewById(R.id.maharashtra);
        tamilnadu = (LinearLayout)view.findViewById(R.id.tamilnadu);
        karnataka = (LinearLayout)view.findViewById(R.id.karnataka);

        chennai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentState = "Chennai";
                Fragment fragment = new FarmerCorner();
                // commit() runs the transaction later on the main thread, but currentState is
                // already set by then, so the new FarmerCorner sees the chosen value when it
                // builds its view.
                getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "FarmerCorner").addToBackStack("FarmerCorner").commit();
            }
        });
        rajasthan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentState = "Rajasthan";
                Fragment fragment = new FarmerCorner();
                getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "FarmerCorner").addToBackStack("FarmerCorner").commit();
            }
        });
        maharashtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentState = "Maharashtra";
                Fragment fragment = new FarmerCorner();
                getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "FarmerCorner").addToBackStack("FarmerCorner").commit();
            }
        });
        karnataka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentState = "Karnataka";
                Fragment fragment = new FarmerCorner();
                getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "FarmerCorner").addToBackStack("FarmerCorner").commit();
            }
        });
        tamilnadu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentState = "Tamilnadu";
                Fragment fragment = new FarmerCorner();
                getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "FarmerCorner").addToBackStack("FarmerCorner").commit();
            }
        });
        uttarpradesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentState = "Uttarpradesh";
                Fragment fragment = new FarmerCorner();
                getActivity().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "FarmerCorner").addToBackStack("FarmerCorner").commit();
            }
        });
        return view;
    }
}
