package com.branevia.commodities.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.branevia.commodities.R;
import com.branevia.commodities.model.WeatherMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher activity. It signs in to the API, stores both tokens in "localData", loads the weather
 * map that NavigationDrawer holds, and then opens NavigationDrawer with Home.
 */
public class SplashScreen extends Activity {
    /**
     * The API's base URL, from the base_url setting; every request path is appended to it.
     */
    public static String baseURL;
    public static SharedPreferences localData;
    public static SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseURL = getString(R.string.base_url);
        localData = getSharedPreferences("localData", Context.MODE_PRIVATE);
        editor = localData.edit();
        new signIn().execute();
    }

    /**
     * GETs baseURL + path, sending the token as a Bearer credential when there is one, and
     * returns the trimmed body. An error status throws IOException from getInputStream.
     */
    public static String request(String path, String access_token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseURL + path).openConnection();
        connection.setRequestProperty("User-Agent", "");
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(20000);
        if (access_token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + access_token);
        }
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoInput(true);
        try {
            connection.connect();
            StringBuilder sb = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String json;
            while ((json = bufferedReader.readLine()) != null) {
                sb.append(json + "\n");
            }
            return sb.toString().trim();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Signs in, stores the tokens and loads the weather map on a worker thread. The result is
     * false when any request or parse fails, and the UI step then shows the connectivity toast.
     */
    class signIn extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                JSONObject tokens = new JSONObject(request("signIn", null));
                String access_token = tokens.getString("access_token");
                editor.putString("access_token", access_token);
                editor.putString("refresh_token", tokens.getString("refresh_token"));
                editor.commit();
                // The answer's first "data" element holds the map and the report label.
                JSONObject weather = new JSONObject(request("fetchWeatherMap", access_token)).getJSONArray("data").getJSONObject(0);
                NavigationDrawer.map = new WeatherMap(weather.getJSONObject("map"));
                NavigationDrawer.weatherName = new WeatherMap(weather.getJSONObject("weather_name"));
                return true;
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean signedIn) {
            if (signedIn) {
                startActivity(new Intent(SplashScreen.this, NavigationDrawer.class));
                finish();
            } else {
                Toast.makeText(SplashScreen.this, "Please check your internet connectivity.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
