/*
 * Shows the About page with three buttons. Each button replaces content_frame with a new
 * Disclaimer, PrivacyPolicy or TermsOfUse fragment and adds that transaction to the back stack
 * under its own name, so Back returns to this page.
 */
package com.branevia.commodities.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.branevia.commodities.R;

public class FragmentAbout extends Fragment {

    Context context;
    Button disclaimer;
    Button privacy;
    Button useTerms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_page, container, false);
        disclaimer = (Button) view.findViewById(R.id.disclaimerBtn);
        privacy = (Button) view.findViewById(R.id.privacyBtn);
        useTerms = (Button) view.findViewById(R.id.useTermsBtn);
        disclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getFragmentManager() on an added fragment returns the activity's manager, the
                // same one that other screens reach through getActivity().getFragmentManager().
                getFragmentManager().beginTransaction().replace(R.id.content_frame, new Disclaimer()).addToBackStack("Disclaimer").commit();
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(R.id.content_frame, new PrivacyPolicy()).addToBackStack("Privacy").commit();
            }
        });
        useTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(R.id.content_frame, new TermsOfUse()).addToBackStack("UseTerms").commit();
            }
        });
        return view;
    }
}
