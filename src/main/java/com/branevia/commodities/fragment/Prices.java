/*
 * Shows the menu of price tables for one commodity, whose name comes in the "commodity_name"
 * argument, and loads that commodity's data in the background. onCreateView hides menu rows
 * through a long run of substring checks on the name and on Home.currentCategory. It also reads
 * the stored tokens, starts the fetchPrices task and gives each row a listener that opens
 * CommodityTable. Before each replace, the tapped row's PriceTables value is written to the static
 * currentTable, so it is set before CommodityTable is created. The task's result is parsed into
 * the static Information.currentCommodity, and its progress dialog is closed in onPostExecute or
 * in onDestroyView.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branevia.commodities.R;
import com.branevia.commodities.model.Commodity;
import com.branevia.commodities.view.SplashScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Prices extends Fragment{

    /**
     * One row per PriceTables value; onCreateView decides which rows are GONE, and each row's
     * click listener opens the matching table.
     */
    LinearLayout ncdexFuture, ncdexSpot, spotPrices, cbotFuture,
            internationalPrices, importCalculations, exportCalculations, crushMargins;

    TextView cbotText;
    Bundle bundle;
    String commodity;

    /**
     * Static, so the choice outlives this fragment. A row's click listener writes it just before
     * CommodityTable is created, and it stays null until the first tap.
     */
    public static PriceTables currentTable = null;
    String access_token, refresh_token;
    Context context;
    /**
     * Kept so onDestroyView can reach the running task's progress dialog.
     */
    fetchPrices pricesTask;

    /**
     * Finds the rows, applies the visibility checks, reads the tokens and starts the fetch, then
     * mixes further checks with the click listeners. No check depends on the fetch result, so the
     * menu is settled as soon as this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_prices, container, false);
        context = getActivity();
        bundle = this.getArguments();

        if(bundle != null)
        {
            // Every visibility check below and the request URL read this name.
            commodity = bundle.get("commodity_name").toString();
        }

        // After the export check, no step sets a row back to VISIBLE. A row set GONE therefore
        // stays GONE, and a name that matches several substrings loses the rows of all of them
        // together.
        ncdexFuture = (LinearLayout)view.findViewById(R.id.ncdex_futures);
        ncdexFuture.setVisibility(View.GONE);
        ncdexSpot = (LinearLayout)view.findViewById(R.id.ncdex_spots);
        spotPrices = (LinearLayout)view.findViewById(R.id.spot_prices);
        cbotFuture = (LinearLayout)view.findViewById(R.id.cbot_futures);
        internationalPrices = (LinearLayout)view.findViewById(R.id.international_prices);
        importCalculations = (LinearLayout)view.findViewById(R.id.import_calculations);
        exportCalculations = (LinearLayout)view.findViewById(R.id.export_calculations);
        cbotText = (TextView)view.findViewById(R.id.homeScreenButtonCBOT);
        crushMargins = (LinearLayout)view.findViewById(R.id.crush_margins);

        //Crush margins
        if((commodity.contains("Soyabean") || commodity.contains("Rape"))){
            // Any name containing "Soyabean" or "Rape" shows crush margins here, including
            // "Rapeseed_Oil". The Soyabean_Meal and Soyabean_Oil checks further down hide it
            // again.
            crushMargins.setVisibility(View.VISIBLE);
        }

        // Checking for commodities which have - Ncdex Futures
        if(commodity.contains("Wheat") || commodity.contains("Corn") || commodity.contains("Soyabean_Seed") || commodity.contains("Rapeseed"))
        {
            ncdexFuture.setVisibility(View.VISIBLE);
            ncdexFuture.setVisibility(View.GONE);
        }else{
            ncdexFuture.setVisibility(View.GONE);
        }

        // Checking for commodities which have - Export calculations
        if(Home.currentCategory.contains("Pulses")){
            // The export listener repeats this category test, so for pulses a tap on that row does
            // nothing even if the row is shown.
            exportCalculations.setVisibility(View.GONE);
        }else{
            exportCalculations.setVisibility(View.VISIBLE);
        }

        // Checking for commodities which DON'T have NCDEX SPOTS
        if(commodity.contains("Bajra"))
        {
            ncdexSpot.setVisibility(View.GONE);
        }


        // Checks up to the token read compare case-sensitively, so a lower-case "rice" does not
        // pass this one. The later checks lower-case the name first and catch such names.
        if(commodity.contains("Rice")){
            ncdexSpot.setVisibility(View.GONE);
            ncdexFuture.setVisibility(View.GONE);
            spotPrices.setVisibility(View.GONE);
            cbotFuture.setVisibility(View.GONE);
            internationalPrices.setVisibility(View.GONE);
        }

        if(commodity.contains("Chana")){
            ncdexFuture.setVisibility(View.GONE);
            ncdexSpot.setVisibility(View.GONE);
            cbotFuture.setVisibility(View.GONE);
        }
        if(commodity.contains("Tur")){
            ncdexFuture.setVisibility(View.GONE);
            ncdexSpot.setVisibility(View.GONE);
            cbotFuture.setVisibility(View.GONE);
            internationalPrices.setVisibility(View.GONE);
        }

        if(commodity.contains("Masoor")){
            ncdexFuture.setVisibility(View.GONE);
            ncdexSpot.setVisibility(View.GONE);
            cbotFuture.setVisibility(View.GONE);
            internationalPrices.setVisibility(View.GONE);
        }

        if(commodity.contains("Yellow")){
            ncdexFuture.setVisibility(View.GONE);
            cbotFuture.setVisibility(View.GONE);
        }

        if(commodity.contains("Black")){
            ncdexFuture.setVisibility(View.GONE);
            cbotFuture.setVisibility(View.GONE);
        }

        if(commodity.contains("Kidney")){
            ncdexFuture.setVisibility(View.GONE);
            cbotFuture.setVisibility(View.GONE);
        }

        // Worked example for "Soyabean_Meal": the crush margins shown by the "Soyabean" test are
        // hidden here along with NCDEX futures and international prices. The later lowercase
        // "soyabean" check hides import and export, which leaves NCDEX spot, spot prices and CBOT
        // futures as the layout has them.
        if(commodity.contains("Soyabean_Meal")){
            ncdexFuture.setVisibility(View.GONE);
            crushMargins.setVisibility(View.GONE);
            internationalPrices.setVisibility(View.GONE);
        }

        if(commodity.contains("Soyabean_Oil")){
            ncdexFuture.setVisibility(View.GONE);
            crushMargins.setVisibility(View.GONE);
            internationalPrices.setVisibility(View.GONE);
        }

        if(commodity.contains("Soyabean_Seed")){
            ncdexFuture.setVisibility(View.GONE);
            internationalPrices.setVisibility(View.GONE);
        }

        // "Rapeseed_Oil" passes this check, the next one and the lowercase rapeseed check below,
        // so the rows hidden by all three are combined for it.
        if(commodity.contains("Rapeseed")){
            ncdexFuture.setVisibility(View.GONE);
            cbotFuture.setVisibility(View.GONE);
            internationalPrices.setVisibility(View.GONE);
        }

        if(commodity.contains("Rapeseed_Oil")){
            spotPrices.setVisibility(View.GONE);
            cbotFuture.setVisibility(View.GONE);
            internationalPrices.setVisibility(View.GONE);
        }

        // Absent tokens are read back as empty strings rather than null.
        SplashScreen.localData =  context.getSharedPreferences("localData", Context.MODE_PRIVATE);
        // The preferences and their editor are stored in SplashScreen's static fields, replacing
        // whatever those fields held.
        SplashScreen.editor = SplashScreen.localData.edit();
        refresh_token = SplashScreen.localData.getString("refresh_token", "");
        access_token = SplashScreen.localData.getString("access_token", "");

        // Started only after both tokens are read, because doInBackground reads the access_token
        // field from its worker thread.
        getPrices();

        if(commodity.toLowerCase().contains("sugar") || commodity.toLowerCase().contains("coffee") || commodity.toLowerCase().contains("cotton")){
            // The CBOT row's label is changed for sugar, coffee and cotton. The row and its
            // CbotFutures table stay the same.
            cbotText.setText("ICE FUTURES                   ");
        }

        // For coriander and bajra, every row other than the NCDEX and spot-price ones is hidden.
        // Bajra has also lost NCDEX spot above.
        if(commodity.toLowerCase().contains("coriander") || commodity.toLowerCase().contains("bajra")){
            cbotFuture.setVisibility(View.GONE);
            internationalPrices.setVisibility(View.GONE);
            importCalculations.setVisibility(View.GONE);
            exportCalculations.setVisibility(View.GONE);
        }

        if(commodity.toLowerCase().contains("sunflower")){
            cbotFuture.setVisibility(View.GONE);
            ncdexSpot.setVisibility(View.GONE);
        }

        if(commodity.toLowerCase().contains("coffee")){
            ncdexSpot.setVisibility(View.GONE);
            spotPrices.setVisibility(View.GONE);
            internationalPrices.setVisibility(View.GONE);
            importCalculations.setVisibility(View.GONE);
            exportCalculations.setVisibility(View.GONE);
        }

        if(commodity.toLowerCase().contains("cotton")){
            internationalPrices.setVisibility(View.GONE);
            importCalculations.setVisibility(View.GONE);
            exportCalculations.setVisibility(View.GONE);
        }

        // Every row listener follows the same pattern. It sets currentTable, then replaces the
        // content frame with a new CommodityTable tagged "CommodityTable" and adds it to the back
        // stack, so Back returns to this menu.
        ncdexFuture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTable = PriceTables.NcdexFutures;
                Fragment fragment = new CommodityTable();

                 // Insert the fragment by replacing any existing fragment
                getActivity().getFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, fragment,"CommodityTable")
                        .addToBackStack("CommodityTable").commit();
            }
        });

        if(commodity.toLowerCase().contains("sugar") || commodity.toLowerCase().contains("coffee") || commodity.toLowerCase().contains("cotton")) {
            cbotText.setText("ICE FUTURES");
        }

        if(commodity.toLowerCase().contains("moong")){
            ncdexSpot.setVisibility(View.GONE);
        }

        // Because the name is lower-cased first, this covers "rice" in any capitalisation, not
        // only the "Rice" matched above.
        if(commodity.toLowerCase().contains("rice")){
            ncdexSpot.setVisibility(View.GONE);
            cbotFuture.setVisibility(View.GONE);
            internationalPrices.setVisibility(View.GONE);
            importCalculations.setVisibility(View.GONE);
            exportCalculations.setVisibility(View.GONE);
        }

        if(commodity.toLowerCase().contains("chana") || commodity.toLowerCase().contains("pigeon") || commodity.toLowerCase().contains("yellow")){
            cbotFuture.setVisibility(View.GONE);
        }

        if(commodity.toLowerCase().contains("lentil")){
            ncdexSpot.setVisibility(View.GONE);
            cbotFuture.setVisibility(View.GONE);
        }

        if(commodity.toLowerCase().contains("soyabean")){
            importCalculations.setVisibility(View.GONE);
            exportCalculations.setVisibility(View.GONE);
        }

        // Only rapeseed oil loses the NCDEX spot row. For example, "Rapeseed_Meal" keeps that row
        // but still loses import, export, CBOT and international.
        if(commodity.toLowerCase().contains("rapeseed")){
            if(commodity.toLowerCase().contains("oil")){
                ncdexSpot.setVisibility(View.GONE);
            }
            importCalculations.setVisibility(View.GONE);
            exportCalculations.setVisibility(View.GONE);
            cbotFuture.setVisibility(View.GONE);
            internationalPrices.setVisibility(View.GONE);
        }

        // Needs both words, so a sunflower name without "oil" keeps these three rows and loses
        // only the CBOT and NCDEX spot rows from the earlier sunflower check.
        if(commodity.toLowerCase().contains("sunflower") && commodity.toLowerCase().contains("oil")){
            importCalculations.setVisibility(View.GONE);
            exportCalculations.setVisibility(View.GONE);
            internationalPrices.setVisibility(View.GONE);
        }

        ncdexSpot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //When Ncdex Spot is clicked
                currentTable = PriceTables.NcdexSpot;
                Fragment fragment = new CommodityTable();
                getActivity().getFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, fragment,"CommodityTable")
                        .addToBackStack("CommodityTable").commit();
            }
        });

        spotPrices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTable = PriceTables.SpotPrices;
                Fragment fragment = new CommodityTable();
                getActivity().getFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, fragment,"CommodityTable")
                        .addToBackStack("CommodityTable").commit();
            }
        });

        // Moong and urad keep the export row here. It is hidden only through the Pulses category
        // check.
        if(commodity.toLowerCase().contains("moong") || commodity.toLowerCase().contains("urad")){
            cbotFuture.setVisibility(View.GONE);
            internationalPrices.setVisibility(View.GONE);
            importCalculations.setVisibility(View.GONE);
        }

        cbotFuture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTable = PriceTables.CbotFutures;
                Fragment fragment = new CommodityTable();
                getActivity().getFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, fragment,"CommodityTable")
                        .addToBackStack("CommodityTable").commit();
            }
        });

        crushMargins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTable = PriceTables.CrushMargins;
                Fragment fragment = new CommodityTable();
                getActivity().getFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, fragment,"CommodityTable")
                        .addToBackStack("CommodityTable").commit();
            }
        });

        internationalPrices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTable = PriceTables.International;
                Fragment fragment = new CommodityTable();
                getActivity().getFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, fragment,"CommodityTable")
                        .addToBackStack("CommodityTable").commit();
            }
        });

        importCalculations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing for names containing "Pigeon" with exactly that
                // capitalisation, even when the row is visible.
                if(!commodity.contains("Pigeon")) {
                    currentTable = PriceTables.ImportCalc;
                    Fragment fragment = new CommodityTable();
                    getActivity().getFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, fragment,"CommodityTable")
                            .addToBackStack("CommodityTable").commit();
                }
            }
        });

        exportCalculations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same category test that hid the row when the view was built. A tap opens the
                // export table only outside the Pulses category.
                if(!Home.currentCategory.contains("Pulses")) {
                    currentTable = PriceTables.ExportCalc;
                    Fragment fragment = new CommodityTable();
                    getActivity().getFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, fragment,"CommodityTable")
                            .addToBackStack("CommodityTable").commit();
                }

            }
        });
      return  view;
    }

    /**
     * Each call builds a new task, since an AsyncTask instance can run only once, and overwrites
     * pricesTask, so onDestroyView sees the latest task.
     */
    public void getPrices(){
        pricesTask = new fetchPrices();
        pricesTask.execute();
    }

    /**
     * A fetch still running when the view goes closes its dialog now, while the dialog's window
     * is still there.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pricesTask.progressDialog.dismiss();
    }

    /**
     * Runs the GET on a worker thread and hands the body, or null on failure, to onPostExecute on
     * the main thread. The dialog opened in onPreExecute covers the screen while the request runs.
     */
    class fetchPrices extends AsyncTask<Void, Void, String> {
        String data ="";
        /**
         * Set in onPreExecute, which runs on the main thread inside execute(), so it is assigned
         * before getPrices returns.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable by the user. It closes through the dismiss at the end of
            // onPostExecute, which runs on both the success and the failure path, or in
            // onDestroyView when the view goes first.
            progressDialog = ProgressDialog.show(context, "Fetching Prices", "Please wait...", false, false);

        }

        @Override
        protected void onPostExecute(String s) {
            // null means the request failed, so a toast is shown. A body that cannot be parsed
            // shows the no-data toast.
            if(s!=null) {
                super.onPostExecute(s);
                try {
                    final JSONObject jsonObject = new JSONObject(s);
                    try {
                        // Without a "data" key, nothing is stored and no toast is shown, so
                        // Information.currentCommodity keeps its previous value.
                        if (jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Only the first element is used. An empty array makes
                            // getJSONObject(0) throw, which lands in the inner catch and shows the
                            // no-data toast.
                            JSONObject jsnObj = jsonArray.getJSONObject(0);

                            // Stored in a static field of Information rather than returned, so
                            // whatever reads it sees the result of the last parsed fetch.
                            Information.currentCommodity = new Commodity(jsnObj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "No data to display", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "No data to display", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context, "Please check your internet connectivity.", Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Declared outside the try so the finally block can disconnect it.
            HttpURLConnection finalResponse = null;
            try {
                // The stored access token is sent as a Bearer value in the Authorization header
                // set below.
                String accessTokenString = "Bearer "+access_token;
                // Spaces become underscores, so a commodity named "Kidney Beans" requests baseURL
                // + "fetchPrices/Kidney_Beans".
                URL finalUrl = new URL(SplashScreen.baseURL+"fetchPrices/"+commodity.replace(" ", "_"));
                finalResponse = (HttpURLConnection)finalUrl.openConnection();

                finalResponse.setRequestProperty("User-Agent","");
                finalResponse.setRequestMethod("GET");

                // Only the connect wait is limited, to 20000 ms (20 s). No read timeout is set
                // here for the body.
                finalResponse.setConnectTimeout(20000);
                finalResponse.setRequestProperty("Authorization", accessTokenString);
                finalResponse.setRequestProperty("Content-Type","application/json");

                finalResponse.setDoInput(true);

                //Connect to our url
                finalResponse.connect();

                // No status code is checked. HttpURLConnection.getInputStream throws an
                // IOException for error statuses, which ends in the null return just like a
                // network failure.
                StringBuilder sb = new StringBuilder();
                //Read data sent from server
                BufferedReader rd = new BufferedReader(new InputStreamReader(finalResponse.getInputStream()));
                String line;
                while ((line = rd.readLine()) != null) {
                    // Lines are joined with "\n" and the final newline is trimmed, so a one-line
                    // JSON body comes back as it was sent.
                    sb.append(line + "\n");
                }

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
                if (finalResponse != null) {
                    finalResponse.disconnect();
                }
            }

            // Reached only after one of the catches, so every failure reaches onPostExecute as
            // null and shows the connectivity toast.
            return null;
        }
    }

    /**
     * One value per menu row; the tapped row's value is left in currentTable.
     */
    public enum PriceTables{NcdexFutures, NcdexSpot, CbotFutures, International, SpotPrices, ImportCalc, ExportCalc, CrushMargins}
}
