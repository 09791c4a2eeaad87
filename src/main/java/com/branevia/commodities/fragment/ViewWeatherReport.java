/*
 * Shows a WebView that first loads a map link held on NavigationDrawer.map, when one is set, and
 * lets either of two controls replace it with a fixed weekly PDF report viewed through the Google
 * Docs viewer. The button's label is also read from NavigationDrawer.
 */
package com.branevia.commodities.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.branevia.commodities.R;
import com.branevia.commodities.view.NavigationDrawer;

public class ViewWeatherReport extends Fragment {
	AppCompatButton weatherReportButton;
	WebView mapWebView;
	Context context;
	
	String pdf_url = "http://weather-reports.example/reports/Weather_weekly.pdf";
	
	RelativeLayout viewReportButton;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_weatherreport,
				container, false);
		context = getActivity();
		
		weatherReportButton = (AppCompatButton) view.findViewById(R.id.weather_report_btn);
		mapWebView = (WebView) view.findViewById(R.id.mapWebView);
		mapWebView.getSettings().setBuiltInZoomControls(true);
		// Scale 1 together with overview mode and a wide viewport opens pages fully zoomed out, so
		// a whole map fits the screen; the built-in zoom controls let the user enlarge it.
		mapWebView.setInitialScale(1);
		mapWebView.getSettings().setJavaScriptEnabled(true);
		mapWebView.getSettings().setLoadWithOverviewMode(true);
		mapWebView.getSettings().setUseWideViewPort(true);
		mapWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mapWebView.setScrollbarFadingEnabled(false);
		viewReportButton = (RelativeLayout) view.findViewById(R.id.openReport);
		
		// With no map set, the WebView stays blank until a control is tapped.
		if(NavigationDrawer.map != null){
			 WebSettings webSettings = mapWebView.getSettings();
			 webSettings.setJavaScriptEnabled(true);
			 mapWebView.loadUrl(NavigationDrawer.map.link);
			
		}
		
		
		viewReportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The PDF is handed to the Google Docs viewer, which serves it as a web page,
				// because WebView does not render PDF files itself.
				mapWebView.loadUrl("http://docs.google.com/gview?embedded=true&url="+pdf_url);
			}
		});
	
		weatherReportButton.setText(NavigationDrawer.weatherName.link);

		weatherReportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same load as the report layout's listener, so both controls show the same
				// report.
				mapWebView.loadUrl("http://docs.google.com/gview?embedded=true&url="+pdf_url);				
			}
		});
		

		return view;
	}
		

}
