package com.branevia.commodities.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.branevia.commodities.R;
import com.branevia.commodities.adapter.NewsAdapter;
import com.branevia.commodities.model.Commodity;
import com.branevia.commodities.view.SplashScreen;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The news list of the commodity named by the "commodity_name" argument. The list is shown once
 * the background fetch returns; a row opens NewsDetails.
 */
public class News extends Fragment {

    RecyclerView newsList;
    Context context;
    String commodity;
    String access_token;
    fetchNews newsTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        context = getActivity();
        commodity = getArguments().getString("commodity_name");
        SplashScreen.localData = context.getSharedPreferences("localData", Context.MODE_PRIVATE);
        SplashScreen.editor = SplashScreen.localData.edit();
        access_token = SplashScreen.localData.getString("access_token", "");
        newsList = (RecyclerView) view.findViewById(R.id.newsList);
        newsList.setLayoutManager(new LinearLayoutManager(context));
        newsTask = new fetchNews();
        newsTask.execute();
        return view;
    }

    /**
     * A fetch still running when the view goes closes its dialog now, while the dialog's window
     * is still there.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        newsTask.progressDialog.dismiss();
    }

    /**
     * GETs fetchNews/<commodity>, spaces turned to underscores. Returns the body, or null on any
     * connection or read failure.
     */
    class fetchNews extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "Fetching News", "Please wait...", false, false);
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                return SplashScreen.request("fetchNews/" + commodity.replace(" ", "_"), access_token);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("data")) {
                        // NewsDetails reads the name and the news list of the current commodity.
                        Information.currentCommodity = new Commodity(object.getJSONArray("data").getJSONObject(0));
                        newsList.setAdapter(new NewsAdapter(context, Information.currentCommodity.news));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "No data to display", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Please check your internet connectivity.", Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();
        }
    }
}
