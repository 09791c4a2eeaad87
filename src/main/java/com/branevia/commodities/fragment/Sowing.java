/*
 * Shows a table of sowing progress by state for the commodity named in the fragment's arguments.
 * onCreateView reads that name and the stored tokens, then starts fetchSowingProgress. The task
 * shows a blocking dialog, performs an authorised GET on a worker thread and, back on the UI
 * thread, parses the reply into the shared Information.currentCommodity before calling
 * sowingProgress to build the rows. The table fills only after a successful fetch, and failures
 * end in a toast. The task's dialog is shared with onDestroyView.
 */
package com.branevia.commodities.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.branevia.commodities.R;
import com.branevia.commodities.model.Commodity;
import com.branevia.commodities.model.SowingProgress;
import com.branevia.commodities.view.SplashScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Sowing extends Fragment {
	
	TableLayout sowingTable;
	Context context;
	/**
	 * One layout shared by every cell: width wraps the content, and weight 1 splits a row's spare
	 * width equally across its cells.
	 */
	TableRow.LayoutParams params;
	Bundle bundle;
	String commodity;
	String access_token, refresh_token;
	/**
	 * Kept in a field so that onDestroyView can reach the running task's dialog.
	 */
	fetchSowingProgress sowingTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_sowing_progress, container,
				false);

		context = getActivity();
		bundle = getArguments();
		if(bundle != null) {
			// The commodity name drives both the header text and the request path.
			commodity = bundle.getString("commodity_name");
		}

		// Replaces the static preferences handle and editor held on SplashScreen, which other code
		// shares, with ones opened from this activity on the private file "localData".
		SplashScreen.localData = context.getSharedPreferences("localData", Context.MODE_PRIVATE);
		SplashScreen.editor = SplashScreen.localData.edit();

		// A token that was never stored reads as an empty string.
		refresh_token = SplashScreen.localData.getString("refresh_token", "");
		access_token = SplashScreen.localData.getString("access_token", "");

		sowingTable = (TableLayout) view.findViewById(R.id.sowingTable);
		params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT, 1f);
		
		// A new task is made for each view because an AsyncTask instance can execute only once.
		sowingTask = new fetchSowingProgress();
		sowingTask.execute();
	
		
		return view;
	}

	/**
	 * A fetch still running when the view goes closes its dialog now, while the dialog's window
	 * is still there.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		sowingTask.progressDialog.dismiss();
	}

	/**
	 * Builds the table from Information.currentCommodity.sowingProgress, so it must run on the UI
	 * thread after that list is set; onPostExecute does both. The header goes at index 0 and each
	 * data row at 1, 2, 3 and on, so rows keep the list's order.
	 */
	public void sowingProgress() {
		Calendar c = Calendar.getInstance();
		// Column years come from the device clock: for a current year Y, the first area column
		// reads Y-(Y+1) and the second (Y-1)-Y.
		int currentYear = c.get(Calendar.YEAR), nextYear = currentYear + 1, previousYear = currentYear - 1, count=0;
		
		TableRow	titleRow = new TableRow(context);
		TextView	state = new TextView(context),
					year1 = new TextView(context),
					year2 = new TextView(context),
					change = new TextView(context);
		
		state.setText("State\n("+commodity+")\n(in Hac.)");
		state.setTextColor(Color.WHITE);
		state.setPadding(10, 10, 10, 10);
		state.setTextSize(11);
		
		state.setLayoutParams(params);
		state.setTypeface(null, Typeface.BOLD);
		state.setGravity(Gravity.CENTER);
		state.setBackground(context.getResources().getDrawable(
				R.drawable.cell_shape));
		titleRow.addView(state);
		
		year1.setTextColor(Color.WHITE);
		year1.setPadding(5, 5, 5, 5);
		year1.setLayoutParams(params);
		year1.setTypeface(null, Typeface.BOLD);
		year1.setGravity(Gravity.CENTER);
		year1.setText("Area Covered\n"+currentYear+"-"+nextYear);
		year1.setBackground(context.getResources().getDrawable(
				R.drawable.cell_shape));
		titleRow.addView(year1);
		
		
		year2.setTextColor(Color.WHITE);
		year2.setPadding(5, 5, 5, 5);
		year2.setLayoutParams(params);
		year2.setTypeface(null, Typeface.BOLD);
		year2.setGravity(Gravity.CENTER);
		year2.setText("Area Covered\n"+previousYear+"-"+currentYear);
		year2.setBackground(context.getResources().getDrawable(
				R.drawable.cell_shape));
		titleRow.addView(year2);
		
		change.setTextColor(Color.WHITE);
		change.setPadding(5, 5, 5, 5);
		change.setLayoutParams(params);
		change.setTypeface(null, Typeface.BOLD);
		change.setGravity(Gravity.CENTER);
		change.setText("Change");
		change.setBackground(context.getResources().getDrawable(
				R.drawable.cell_shape));
		
		// Index 0 puts the header first; count starts at 0 so the data rows go below it.
		sowingTable.addView(titleRow, 0);
		
		// With no entries, a single message row takes the place of the data rows.
		if(Information.currentCommodity.sowingProgress.size() > 0){
			for(SowingProgress sp : Information.currentCommodity.sowingProgress) {
				// Incremented before the insert, so the first entry lands at index 1 just under
				// the header and the second at 2.
				count++;
				TableRow row = new TableRow(context);

				state = new TextView(context);

				state.setText(sp.state);
				state.setBackground(context.getResources().getDrawable(
						R.drawable.cell_shape_dark_row));
				state.setLayoutParams(params);
				state.setPadding(5, 5, 5, 5);

				TextView area_1 = new TextView(context);
				// The area string is parsed as a double and shown with English grouping, so
				// "1234567.5" displays as "1,234,567.5". Text that is not numeric is shown as given.
				try {
					area_1.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).format((Double.parseDouble(sp.current_area_covered))));
				} catch (NumberFormatException e) {
					area_1.setText(sp.current_area_covered);
				}
				area_1.setBackground(context.getResources().getDrawable(
						R.drawable.cell_shape_row));
				area_1.setLayoutParams(params);
	
				area_1.setPadding(5, 5, 5, 5);

				TextView area_2 = new TextView(context);
				// Same formatting as the first area column: "2500" shows as "2,500", and "NA"
				// shows unchanged.
				try {
					area_2.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).format((Double.parseDouble(sp.previous_area_covered))));
				} catch (NumberFormatException e) {
					area_2.setText(sp.previous_area_covered);
				}
				area_2.setBackground(context.getResources().getDrawable(
						R.drawable.cell_shape_dark_row));
				area_2.setLayoutParams(params);
	
				area_2.setPadding(5, 5, 5, 5);

				TextView chg = new TextView(context);
				chg.setText(sp.change);
				chg.setBackground(context.getResources().getDrawable(
						R.drawable.cell_shape_row));
				chg.setLayoutParams(params);
	
				chg.setPadding(5, 5, 5, 5);


				row.addView(state);
				row.addView(area_1);
				row.addView(area_2);

				
				sowingTable.addView(row, count);
				
			}
		} else {
			TableRow row = new TableRow(context);
			TextView tv = new TextView(context);
			tv.setText("No data to display");
			tv.setLayoutParams(params);
			tv.setPadding(10, 10, 10, 10);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(16);
			tv.setTextColor(Color.WHITE);
			tv.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
			row.addView(tv);
			// Index 1, directly under the header.
			sowingTable.addView(row, 1);
		}

		
	}
	
	/**
	 * The fetch runs off the UI thread; only onPreExecute and onPostExecute, which run on the UI
	 * thread, touch the dialog and views.
	 */
	class fetchSowingProgress extends AsyncTask<Void, Void, String> {
		String data = "";
		ProgressDialog progressDialog;

		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog cannot be cancelled by the user. onPostExecute dismisses it on every
			// path, or onDestroyView when the view goes first.
			progressDialog = ProgressDialog.show(context,
					"Fetching Sowing Progress", "Please wait...", false,
					false);

		}

		@Override
		protected String doInBackground(Void... params) {

			HttpURLConnection connection = null;
			try {
				String authorization = "Bearer " + access_token;
				// Spaces in the commodity name become underscores, so "Soya Bean" requests baseURL
				// + "fetchSowingProgress/Soya_Bean"; no other characters are changed.
				URL url = new URL(SplashScreen.baseURL+"fetchSowingProgress/"+commodity.replace(" ", "_"));

				connection = (HttpURLConnection) url
						.openConnection();
				connection.setRequestProperty("User-Agent", "");
				connection.setRequestMethod("GET");
				// 20000 ms, that is 20 seconds, to establish the connection.
				connection.setConnectTimeout(20000);
				connection.setRequestProperty("Authorization", authorization);
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setDoInput(true);
				connection.connect();

				StringBuilder sb = new StringBuilder();

				// For an HTTP error status getInputStream throws IOException, so such replies end
				// as null, the same as a network failure.
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(connection.getInputStream()));

				String json;

				// Lines are joined with "\n" and the trailing one is trimmed off, leaving the body
				// text for JSONObject.
				while ((json = bufferedReader.readLine()) != null) {
					sb.append(json + "\n");
				}

				return sb.toString().trim();

			} catch (MalformedURLException e) {
				e.printStackTrace();
				data = "error";
			} catch (ProtocolException e1) {
				e1.printStackTrace();
				data = "error";
			} catch (IOException e1) {
				e1.printStackTrace();
				data = "error";
			} finally {
				// Read to the end or failed, the connection is let go with its stream.
				if (connection != null) {
					connection.disconnect();
				}
			}

			// Reached only after an exception; onPostExecute treats null as a connectivity
			// failure.
			return null;
		}

		protected void onPostExecute(String result) {
			// Null means no body was read; a non-null body can still fail to parse, and that shows
			// "No data to display" instead.
			if (result != null) {
				super.onPostExecute(result);

				try {
					JSONObject object = new JSONObject(result);

					try {

						// Without a "data" key nothing is drawn and no message appears, though the
						// dialog still closes below.
						if (object.has("data")) {

							// Only the first element of the "data" array is used; an empty array
							// throws JSONException and ends in the inner catch's toast.
							JSONObject parentCategory = object.getJSONArray(
									"data").getJSONObject(0);
							
							
							Commodity newCommodity = new Commodity(parentCategory);
								
							// Overwrites the list on the shared current commodity, which
							// sowingProgress reads next, so these two steps must stay in this
							// order.
							Information.currentCommodity.sowingProgress = newCommodity.getSowingProgress(parentCategory);

							sowingProgress();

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
				Toast.makeText(context,
						"Please check your internet connectivity.",
						Toast.LENGTH_SHORT).show();
			}

			progressDialog.dismiss();

		}
	}

}
