/*
 * Loads into a WebView the URL held in the static FarmerCorner.currentOps. FarmerCorner must set
 * that field before this fragment's view is created.
 */
package com.branevia.commodities.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.branevia.commodities.R;

/**
 * Shows the picture whose URL FarmerCorner wrote to currentOps.
 */
public class FarmerWebview extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_farmer_webview, container, false);
        WebView webView = (WebView) view.findViewById(R.id.farmerWebView);
        // The field is read once here, so a later change to it does not reload the page.
        webView.loadUrl(FarmerCorner.currentOps);
        return view;
    }
}
