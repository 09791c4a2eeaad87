/*
 * Shows a menu of five crops. A tap on any crop stores that crop's name in the static currentCrop
 * and replaces content_frame with a new FarmerState, adding the change to the back stack so Back
 * returns to this menu. The choice is passed only through that static field, not through fragment
 * arguments.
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

public class FarmerCentre extends Fragment {
    LinearLayout wheat, soyabean, paddy, cotton, sugarcane;
    Context context;
    /**
     * Starts empty and holds the crop from the last tap. Being static, it keeps that value after
     * this fragment is destroyed and until another tap changes it.
     */
    public static String currentCrop = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_farmers_centre, container, false);
        context = getActivity();
        wheat = (LinearLayout) v.findViewById(R.id.wheat);
        soyabean = (LinearLayout) v.findViewById(R.id.soyabean);
        paddy = (LinearLayout) v.findViewById(R.id.paddy);
        cotton = (LinearLayout) v.findViewById(R.id.cotton);
        sugarcane = (LinearLayout) v.findViewById(R.id.sugarcane);

        wheat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the transaction. commit() only schedules the change, so the field is
                // already set when FarmerState runs.
                currentCrop = "Wheat";
                Fragment fragment = new FarmerState();
                android.app.FragmentManager manager = getActivity().getFragmentManager();
                android.app.FragmentTransaction mTransaction = manager.beginTransaction();
                // The tag and the back stack name are both "FarmerState". Each tap pushes a new
                // entry, and Back pops one.
                mTransaction.replace(R.id.content_frame, fragment, "FarmerState");
                mTransaction.addToBackStack("FarmerState");
                mTransaction.commit();
            }
        });
        // The other four listeners match the wheat one except for the crop name they store.
        soyabean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentCrop = "Soyabean";
                Fragment fragment = new FarmerState();
                android.app.FragmentManager manager = getActivity().getFragmentManager();
                android.app.FragmentTransaction mTransaction = manager.beginTransaction();
                mTransaction.replace(R.id.content_frame, fragment, "FarmerState");
                mTransaction.addToBackStack("FarmerState");
                mTransaction.commit();
            }
        });
        paddy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentCrop = "Paddy";
                Fragment fragment = new FarmerState();
                android.app.FragmentManager manager = getActivity().getFragmentManager();
                android.app.FragmentTransaction mTransaction = manager.beginTransaction();
                mTransaction.replace(R.id.content_frame, fragment, "FarmerState");
                mTransaction.addToBackStack("FarmerState");
                mTransaction.commit();
            }
        });
        cotton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentCrop = "Cotton";
                Fragment fragment = new FarmerState();
                android.app.FragmentManager manager = getActivity().getFragmentManager();
                android.app.FragmentTransaction mTransaction = manager.beginTransaction();
                mTransaction.replace(R.id.content_frame, fragment, "FarmerState");
                mTransaction.addToBackStack("FarmerState");
                mTransaction.commit();
            }
        });
        sugarcane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentCrop = "Sugarcane";
                Fragment fragment = new FarmerState();
                android.app.FragmentManager manager = getActivity().getFragmentManager();
                android.app.FragmentTransaction mTransaction = manager.beginTransaction();
                mTransaction.replace(R.id.content_frame, fragment, "FarmerState");
                mTransaction.addToBackStack("FarmerState");
                mTransaction.commit();
            }
        });
        return v;
    }
}
