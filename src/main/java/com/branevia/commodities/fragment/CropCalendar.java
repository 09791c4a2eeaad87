/*
 * Shows two crop calendars for one commodity: an Indian table with a row per state and a world
 * table with a row per country, each with twelve month cells coloured by season status.
 * onCreateView reads the commodity name from the fragment arguments and the access token from the
 * "localData" preferences, then starts two AsyncTasks that each send a GET to
 * SplashScreen.baseURL. Each task stores the parsed list in Information.currentCommodity and then
 * calls its Create method, which reads that list back and appends a header row and one row per
 * entry to its TableLayout. Each task fills only its own table and shows and dismisses its own
 * progress dialog, so neither depends on the other's result.
 */
package com.branevia.commodities.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.branevia.commodities.R;
import com.branevia.commodities.model.Commodity;
import com.branevia.commodities.model.IndianCalendar;
import com.branevia.commodities.model.WorldCalendar;
import com.branevia.commodities.view.SplashScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class CropCalendar extends Fragment {
    /**
     * Both tables are looked up in onCreateView, so the Create methods need that to have run
     * first. Each Create call appends rows and does not clear the table.
     */
    TableLayout indianCalender;
    TableLayout worldCalender;
    Context context;
    Bundle bundle;
    /**
     * Used only for the two header rows: wrap-content width, match-parent height and weight 1.
     * Data rows keep the default TableRow parameters.
     */
    TableRow.LayoutParams params;
    /**
     * Copied from preferences once in onCreateView. The tasks read access_token from this field on
     * their worker thread.
     */
    String refresh_token, access_token;
    /**
     * Stays null when the fragment has no arguments. The tasks build their URLs from it after
     * turning spaces into underscores.
     */
    String commodity;
    /**
     * Both task references are kept so that onDestroyView can reach their progress dialogs.
     */
    fetchIndianCalendar indianCalendarTask;
    fetchWorldCalendar worldCalendarTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_calendar, container, false);
        context = getActivity();
        bundle = getArguments();
        if (bundle != null) {
            commodity = bundle.getString("commodity_name");
        }
        // The preferences and a new editor are stored in SplashScreen's fields rather than in this
        // fragment, so later reads of those fields see this instance.
        SplashScreen.localData = context.getSharedPreferences("localData", Context.MODE_PRIVATE);
        SplashScreen.editor = SplashScreen.localData.edit();
        indianCalender = (TableLayout) v.findViewById(R.id.indianCalender);
        worldCalender = (TableLayout) v.findViewById(R.id.worldCalender);
        params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT, 1.0f);
        refresh_token = SplashScreen.localData.getString("refresh_token", "");
        access_token = SplashScreen.localData.getString("access_token", "");
        // The tasks start only after the tables, commodity and tokens are set. execute() runs
        // onPreExecute at once on this thread, so each dialog exists before onCreateView returns.
        indianCalendarTask = new fetchIndianCalendar();
        indianCalendarTask.execute();
        worldCalendarTask = new fetchWorldCalendar();
        worldCalendarTask.execute();
        return v;
    }

    /**
     * A fetch still running when the view goes closes its dialog now, while the dialog's window
     * is still there.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        indianCalendarTask.progressDialog.dismiss();
        worldCalendarTask.progressDialog.dismiss();
    }

    /**
     * Appends a header row ("State" and Jan to Dec, white size-10 text on cell_shape) and then one
     * row per state from Information.currentCommodity.indianCalendar. Month cells have no text and
     * show only a status background from HarvestCalculate. The counter i places the header at
     * index 0 and the entries at 1, 2, and so on, so three states give rows 0 to 3 in list order.
     */
    public void CreateIndianCalender() {
        int i = 0;

        TableRow tbRow = new TableRow(context);
        tbRow.setLayoutParams(params);
        TextView state_name = new TextView(context);
        state_name.setText("State");
        state_name.setTextSize(10);
        state_name.setPadding(5, 5, 5, 5);
        state_name.setTextColor(Color.WHITE);
        state_name.setGravity(Gravity.CENTER);
        state_name.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        tbRow.addView(state_name);
        TextView jan = new TextView(context);
        jan.setText("Jan");
        jan.setTextSize(10);
        jan.setTextColor(Color.WHITE);
        jan.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        jan.setPadding(5, 5, 5, 5);
        jan.setGravity(Gravity.CENTER);

        TextView feb = new TextView(context);
        feb.setText("Feb");
        feb.setTextSize(10);
        feb.setTextColor(Color.WHITE);
        feb.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        feb.setPadding(5, 5, 5, 5);
        feb.setGravity(Gravity.CENTER);

        TextView mar = new TextView(context);
        mar.setText("Mar");
        mar.setTextColor(Color.WHITE);
        mar.setTextSize(10);
        mar.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        mar.setPadding(5, 5, 5, 5);
        mar.setGravity(Gravity.CENTER);

        TextView apr = new TextView(context);
        apr.setText("Apr");
        apr.setTextColor(Color.WHITE);
        apr.setTextSize(10);
        apr.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        apr.setPadding(5, 5, 5, 5);
        apr.setGravity(Gravity.CENTER);

        TextView may = new TextView(context);
        may.setText("May");
        may.setTextColor(Color.WHITE);
        may.setTextSize(10);
        may.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        may.setPadding(5, 5, 5, 5);
        may.setGravity(Gravity.CENTER);

        TextView jun = new TextView(context);
        jun.setText("June");
        jun.setTextColor(Color.WHITE);
        jun.setTextSize(10);
        jun.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        jun.setPadding(5, 5, 5, 5);
        jun.setGravity(Gravity.CENTER);

        TextView jul = new TextView(context);
        jul.setText("July");
        jul.setTextColor(Color.WHITE);
        jul.setTextSize(10);
        jul.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        jul.setPadding(5, 5, 5, 5);
        jul.setGravity(Gravity.CENTER);

        TextView aug = new TextView(context);
        aug.setText("Aug");
        aug.setTextSize(10);
        aug.setTextColor(Color.WHITE);
        aug.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        aug.setPadding(5, 5, 5, 5);
        aug.setGravity(Gravity.CENTER);

        TextView sep = new TextView(context);
        sep.setText("Sep");
        sep.setTextSize(10);
        sep.setTextColor(Color.WHITE);
        sep.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        sep.setPadding(5, 5, 5, 5);
        sep.setGravity(Gravity.CENTER);

        TextView oct = new TextView(context);
        oct.setText("Oct");
        oct.setTextColor(Color.WHITE);
        oct.setTextSize(10);
        oct.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        oct.setPadding(5, 5, 5, 5);
        oct.setGravity(Gravity.CENTER);

        TextView nov = new TextView(context);
        nov.setText("Nov");
        nov.setTextColor(Color.WHITE);
        nov.setTextSize(10);
        nov.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        nov.setPadding(5, 5, 5, 5);
        nov.setGravity(Gravity.CENTER);

        TextView dec = new TextView(context);
        dec.setText("Dec");
        dec.setTextColor(Color.WHITE);
        dec.setTextSize(10);
        dec.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        dec.setPadding(5, 5, 5, 5);
        dec.setGravity(Gravity.CENTER);

        // This add order fixes the columns: the name cell first, then Jan to Dec. Data rows add
        // their cells in the same order so each column lines up under its label.
        tbRow.addView(jan);
        tbRow.addView(feb);
        tbRow.addView(mar);
        tbRow.addView(apr);
        tbRow.addView(may);
        tbRow.addView(jun);
        tbRow.addView(jul);
        tbRow.addView(aug);
        tbRow.addView(sep);
        tbRow.addView(oct);
        tbRow.addView(nov);
        tbRow.addView(dec);
        indianCalender.addView(tbRow, i);

        // This list is assigned by fetchIndianCalendar just before the call. An empty list leaves
        // only the header row.
        for (IndianCalendar item : Information.currentCommodity.indianCalendar) {
            i++;
            TableRow tr = new TableRow(context);

            // The state cell uses smaller text (8) and a top padding of 15, and the cell_shape_row
            // background instead of the header's cell_shape.
            TextView state_cal = new TextView(context);
            state_cal.setText(item.state_name);
            state_cal.setTextSize(8);
            state_cal.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
            state_cal.setGravity(Gravity.CENTER);
            state_cal.setPadding(5, 15, 5, 5);
            // These cells are never given text. Their width comes from the header cell in the same
            // column.
            TextView jan_cal = new TextView(context);
            TextView feb_cal = new TextView(context);
            TextView mar_cal = new TextView(context);
            TextView apr_cal = new TextView(context);
            TextView may_cal = new TextView(context);
            TextView jun_cal = new TextView(context);
            TextView jul_cal = new TextView(context);
            TextView aug_cal = new TextView(context);
            TextView sep_cal = new TextView(context);
            TextView oct_cal = new TextView(context);
            TextView nov_cal = new TextView(context);
            TextView dec_cal = new TextView(context);

            // Each month's status string picks the background for that cell. Example: jan "1"
            // gives sowing_yes and feb "0" gives harvest_yes.
            jan_cal.setBackground(HarvestCalculate(item.jan));
            feb_cal.setBackground(HarvestCalculate(item.feb));
            mar_cal.setBackground(HarvestCalculate(item.mar));
            apr_cal.setBackground(HarvestCalculate(item.apr));
            may_cal.setBackground(HarvestCalculate(item.may));
            jun_cal.setBackground(HarvestCalculate(item.jun));
            jul_cal.setBackground(HarvestCalculate(item.jul));
            aug_cal.setBackground(HarvestCalculate(item.aug));
            sep_cal.setBackground(HarvestCalculate(item.sep));
            oct_cal.setBackground(HarvestCalculate(item.oct));
            nov_cal.setBackground(HarvestCalculate(item.nov));
            dec_cal.setBackground(HarvestCalculate(item.dec));

            tr.addView(state_cal);
            tr.addView(jan_cal);
            tr.addView(feb_cal);
            tr.addView(mar_cal);
            tr.addView(apr_cal);
            tr.addView(may_cal);
            tr.addView(jun_cal);
            tr.addView(jul_cal);
            tr.addView(aug_cal);
            tr.addView(sep_cal);
            tr.addView(oct_cal);
            tr.addView(nov_cal);
            tr.addView(dec_cal);
            indianCalender.addView(tr, i);
        }
    }

    /**
     * Builds the world table in the same layout as CreateIndianCalender. The only differences are
     * the "Country" label, the source list Information.currentCommodity.worldCalendar and the use
     * of item.country for the name cell. Header at index 0, entries from index 1 in list order.
     */
    public void CreateWorldCalender() {
        int i = 0;
        TableRow tbRow = new TableRow(context);
        tbRow.setLayoutParams(params);
        TextView country_name = new TextView(context);
        country_name.setText("Country");
        country_name.setTextSize(10);
        country_name.setPadding(5, 5, 5, 5);
        country_name.setTextColor(Color.WHITE);
        country_name.setGravity(Gravity.CENTER);
        country_name.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        tbRow.addView(country_name);
        TextView jan = new TextView(context);
        jan.setText("Jan");
        jan.setTextSize(10);
        jan.setTextColor(Color.WHITE);
        jan.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        jan.setPadding(5, 5, 5, 5);
        jan.setGravity(Gravity.CENTER);

        TextView feb = new TextView(context);
        feb.setText("Feb");
        feb.setTextSize(10);
        feb.setTextColor(Color.WHITE);
        feb.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        feb.setPadding(5, 5, 5, 5);
        feb.setGravity(Gravity.CENTER);

        TextView mar = new TextView(context);
        mar.setText("Mar");
        mar.setTextColor(Color.WHITE);
        mar.setTextSize(10);
        mar.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        mar.setPadding(5, 5, 5, 5);
        mar.setGravity(Gravity.CENTER);

        TextView apr = new TextView(context);
        apr.setText("Apr");
        apr.setTextColor(Color.WHITE);
        apr.setTextSize(10);
        apr.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        apr.setPadding(5, 5, 5, 5);
        apr.setGravity(Gravity.CENTER);

        TextView may = new TextView(context);
        may.setText("May");
        may.setTextColor(Color.WHITE);
        may.setTextSize(10);
        may.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        may.setPadding(5, 5, 5, 5);
        may.setGravity(Gravity.CENTER);

        TextView jun = new TextView(context);
        jun.setText("June");
        jun.setTextColor(Color.WHITE);
        jun.setTextSize(10);
        jun.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        jun.setPadding(5, 5, 5, 5);
        jun.setGravity(Gravity.CENTER);

        TextView jul = new TextView(context);
        jul.setText("July");
        jul.setTextColor(Color.WHITE);
        jul.setTextSize(10);
        jul.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        jul.setPadding(5, 5, 5, 5);
        jul.setGravity(Gravity.CENTER);

        TextView aug = new TextView(context);
        aug.setText("Aug");
        aug.setTextSize(10);
        aug.setTextColor(Color.WHITE);
        aug.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        aug.setPadding(5, 5, 5, 5);
        aug.setGravity(Gravity.CENTER);

        TextView sep = new TextView(context);
        sep.setText("Sep");
        sep.setTextSize(10);
        sep.setTextColor(Color.WHITE);
        sep.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        sep.setPadding(5, 5, 5, 5);
        sep.setGravity(Gravity.CENTER);

        TextView oct = new TextView(context);
        oct.setText("Oct");
        oct.setTextColor(Color.WHITE);
        oct.setTextSize(10);
        oct.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        oct.setPadding(5, 5, 5, 5);
        oct.setGravity(Gravity.CENTER);

        TextView nov = new TextView(context);
        nov.setText("Nov");
        nov.setTextColor(Color.WHITE);
        nov.setTextSize(10);
        nov.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        nov.setPadding(5, 5, 5, 5);
        nov.setGravity(Gravity.CENTER);

        TextView dec = new TextView(context);
        dec.setText("Dec");
        dec.setTextColor(Color.WHITE);
        dec.setTextSize(10);
        dec.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        dec.setPadding(5, 5, 5, 5);
        dec.setGravity(Gravity.CENTER);

        tbRow.addView(jan);
        tbRow.addView(feb);
        tbRow.addView(mar);
        tbRow.addView(apr);
        tbRow.addView(may);
        tbRow.addView(jun);
        tbRow.addView(jul);
        tbRow.addView(aug);
        tbRow.addView(sep);
        tbRow.addView(oct);
        tbRow.addView(nov);
        tbRow.addView(dec);
        worldCalender.addView(tbRow, i);

        // Assigned by fetchWorldCalendar just before the call. An empty list leaves only the
        // header.
        for (WorldCalendar item : Information.currentCommodity.worldCalendar) {
            i++;
            TableRow tr = new TableRow(context);

            TextView country_cal = new TextView(context);
            country_cal.setText(item.country);
            country_cal.setTextSize(8);
            country_cal.setPadding(5, 15, 5, 5);
            country_cal.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
            country_cal.setGravity(Gravity.CENTER);
            TextView jan_cal = new TextView(context);
            TextView feb_cal = new TextView(context);
            TextView mar_cal = new TextView(context);
            TextView apr_cal = new TextView(context);
            TextView may_cal = new TextView(context);
            TextView jun_cal = new TextView(context);
            TextView jul_cal = new TextView(context);
            TextView aug_cal = new TextView(context);
            TextView sep_cal = new TextView(context);
            TextView oct_cal = new TextView(context);
            TextView nov_cal = new TextView(context);
            TextView dec_cal = new TextView(context);
            // Same mapping as in the Indian table, one HarvestCalculate call per month.
            jan_cal.setBackground(HarvestCalculate(item.jan));
            feb_cal.setBackground(HarvestCalculate(item.feb));
            mar_cal.setBackground(HarvestCalculate(item.mar));
            apr_cal.setBackground(HarvestCalculate(item.apr));
            may_cal.setBackground(HarvestCalculate(item.may));
            jun_cal.setBackground(HarvestCalculate(item.jun));
            jul_cal.setBackground(HarvestCalculate(item.jul));
            aug_cal.setBackground(HarvestCalculate(item.aug));
            sep_cal.setBackground(HarvestCalculate(item.sep));
            oct_cal.setBackground(HarvestCalculate(item.oct));
            nov_cal.setBackground(HarvestCalculate(item.nov));
            dec_cal.setBackground(HarvestCalculate(item.dec));

            tr.addView(country_cal);
            tr.addView(jan_cal);
            tr.addView(feb_cal);
            tr.addView(mar_cal);
            tr.addView(apr_cal);
            tr.addView(may_cal);
            tr.addView(jun_cal);
            tr.addView(jul_cal);
            tr.addView(aug_cal);
            tr.addView(sep_cal);
            tr.addView(oct_cal);
            tr.addView(nov_cal);
            tr.addView(dec_cal);
            worldCalender.addView(tr, i);
        }
    }

    /**
     * Maps a month status to a cell background by exact string match: "0" gives harvest_yes, "1"
     * gives sowing_yes, and anything else, such as "2" or "01", gives harvest_none. status must
     * not be null, because a switch on a null String throws NullPointerException.
     */
    public Drawable HarvestCalculate(String status) {
        Drawable background;
        switch (status) {
            case "0":
                background = context.getResources().getDrawable(R.drawable.harvest_yes);
                break;
            case "1":
                background = context.getResources().getDrawable(R.drawable.sowing_yes);
                break;
            default:
                background = context.getResources().getDrawable(R.drawable.harvest_none);
                break;
        }
        return background;
    }

    /**
     * onPreExecute shows the dialog on the UI thread. doInBackground sends the GET on a worker
     * thread and returns the body, or null on failure. onPostExecute parses on the UI thread,
     * fills the Indian table and closes the dialog.
     */
    class fetchIndianCalendar extends AsyncTask<Void, Void, String> {
        /**
         * Set to "error" when doInBackground catches an exception. onPostExecute checks the null
         * return, not this field.
         */
        String data = "";
        /**
         * Created in onPreExecute. It is dismissed both in onPostExecute and in the fragment's
         * onDestroyView.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The last argument makes the dialog non-cancelable, so Back or an outside tap cannot
            // close it. Only onPostExecute dismisses it, or onDestroyView when the view goes first.
            progressDialog = ProgressDialog.show(context, "Fetching Crop Calendars", "Please wait...", false, false);
        }

        @Override
        protected void onPostExecute(String json) {
            // null means doInBackground caught an exception. Any returned text goes to the parser
            // instead, so an empty body fails there with JSONException and the no-data toast.
            if (json != null) {
                super.onPostExecute(json);
                try {
                    // A JSONException here means the body is not a JSON object, for example an
                    // HTML error page, and it ends in the outer catch.
                    JSONObject result = new JSONObject(json);
                    try {
                        // With no "data" key nothing is built and no toast is shown; only the
                        // dialog is closed.
                        if (result.has("data")) {
                            // The first element of "data" is read twice, once for the Commodity
                            // and once as the argument to getIndianCalendar. An empty "data" array
                            // throws JSONException from getJSONObject(0), which the inner catch
                            // turns into the no-data toast.
                            Commodity instance = new Commodity(result.getJSONArray("data").getJSONObject(0));
                            // Must be assigned before CreateIndianCalender, which reads the list
                            // from Information.currentCommodity rather than taking it as an
                            // argument.
                            Information.currentCommodity.indianCalendar = instance.getIndianCalendar(result.getJSONArray("data").getJSONObject(0));
                            CreateIndianCalender();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "No data to display", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "No data to display", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, "Please check your internet connectivity.", Toast.LENGTH_SHORT).show();
            }
            // Reached on every path: built table, parse failure, missing "data" or null body.
            progressDialog.dismiss();
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            try {
                // Sends the token in Bearer form.
                String authorization = "Bearer " + access_token;
                // replace changes every space, so "Green Gram" requests
                // ".../fetchIndianCalendar/Green_Gram".
                String nameData = commodity.replace(" ", "_");
                URL url = new URL(SplashScreen.baseURL + "fetchIndianCalendar/" + nameData);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("User-Agent", "");
                urlConnection.setRequestMethod("GET");
                // The connect timeout is 20000 ms (20 s). Going past it throws
                // SocketTimeoutException, an IOException, which returns null.
                urlConnection.setConnectTimeout(20000);
                urlConnection.setRequestProperty("Authorization", authorization);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                StringBuilder sb = new StringBuilder();
                // HttpURLConnection.getInputStream throws IOException for an HTTP error status of
                // 400 or above. Such a response therefore returns null and shows the connectivity
                // toast rather than the no-data toast.
                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String json;
                // Lines are joined with "\n" and then trimmed, so "{...}\n" becomes "{...}" before
                // parsing.
                while ((json = br.readLine()) != null) {
                    sb.append(json + "\n");
                }
                return sb.toString().trim();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                data = "error";
                return null;
            } catch (ProtocolException e) {
                e.printStackTrace();
                data = "error";
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                data = "error";
                return null;
            } finally {
                // Read to the end or failed, the connection is let go with its stream.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
    }


    /**
     * Same flow as fetchIndianCalendar, but it requests "fetchWorldCalendar/<name>", stores the
     * result in Information.currentCommodity.worldCalendar and fills the world table.
     */
    class fetchWorldCalendar extends AsyncTask<Void, Void, String> {
        String data = "";
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable like the Indian dialog. It is closed in onPostExecute, or in
            // onDestroyView if the view goes first.
            progressDialog = ProgressDialog.show(context, "Fetching World Calendar", "Please wait...", false, false);
        }

        @Override
        protected void onPostExecute(String json) {
            // null means doInBackground caught an exception. Any text returned goes to the parser,
            // so an empty body ends in the no-data toast.
            if (json != null) {
                super.onPostExecute(json);
                try {
                    JSONObject result = new JSONObject(json);
                    try {
                        // A response without "data" closes the dialog without building the table
                        // and without a toast.
                        if (result.has("data")) {
                            Commodity instance = new Commodity(result.getJSONArray("data").getJSONObject(0));
                            // The list must be stored before CreateWorldCalender, which reads it
                            // from Information.currentCommodity.
                            Information.currentCommodity.worldCalendar = instance.getWorldCalendar(result.getJSONArray("data").getJSONObject(0));
                            CreateWorldCalender();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "No data to display", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "No data to display", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, "Please check your internet connectivity.", Toast.LENGTH_SHORT).show();
            }
            // Runs on every path, whether the table was built or parsing failed.
            progressDialog.dismiss();
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            try {
                String authorization = "Bearer " + access_token;
                // Every space becomes an underscore, as in the Indian request.
                String nameData = commodity.replace(" ", "_");
                URL url = new URL(SplashScreen.baseURL + "fetchWorldCalendar/" + nameData);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("User-Agent", "");
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(20000);
                urlConnection.setRequestProperty("Authorization", authorization);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                StringBuilder sb = new StringBuilder();
                // An HTTP error status makes getInputStream throw IOException, so this task
                // returns null.
                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String json;
                while ((json = br.readLine()) != null) {
                    sb.append(json + "\n");
                }
                // The body is trimmed after the lines are joined with "\n".
                return sb.toString().trim();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                data = "error";
                return null;
            } catch (ProtocolException e) {
                e.printStackTrace();
                data = "error";
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                data = "error";
                return null;
            } finally {
                // Read to the end or failed, the connection is let go with its stream.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
    }
}
