/*
 * Inflates the about screen and turns two text views into links. Tapping either one builds an
 * ACTION_VIEW intent for a fixed web address and starts it from this fragment, so the system picks
 * an app able to open that address.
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
import android.widget.TextView;

import com.branevia.commodities.R;

public class AboutUs extends Fragment {

    TextView link, levelaLink;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_about,container,false);
        context = getActivity();

        link = (TextView)view.findViewById(R.id.itclinkWebsite);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.trade-agency.example/";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        // This second listener repeats the first handler exactly and differs only in the address
        // it opens.
        levelaLink = (TextView)view.findViewById(R.id.levelalinkWebsite);
        levelaLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.app-vendor.example/";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        return view;
    }
}
