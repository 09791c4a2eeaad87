/*
 * Reads six keys ("state", "location", "date", "daily_date", "daily_price" and "current_price")
 * from one JSON object into public string fields of the same names. The JSON constructor calls one
 * getter per field. Each getter returns the key's string, or null when the key is missing or when
 * getString throws JSONException, whose stack trace is printed. Unlike NCDEXSpots, no weekly date
 * or price is read here.
 */
package com.branevia.commodities.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SpotPrices {
    public String state = null;
    public String location = null;
    public String date = null;
    public String daily_date = null;
    public String daily_price = null;
    public String current_price = null;

    /**
     * Leaves all six fields null.
     */
    public SpotPrices () {

    }

    /**
     * Example: {"state":"S","daily_price":"4"} sets state and daily_price and leaves location,
     * date, daily_date and current_price null.
     */
    public SpotPrices (JSONObject jsonobject) {
        this.state = this.getState(jsonobject);
        this.location = this.getLocation(jsonobject);
        this.date = this.getDate(jsonobject);
        this.daily_date = this.getDailyDate(jsonobject);
        this.daily_price = this.getDailyPrice(jsonobject);
        this.current_price = this.getCurrentPrice(jsonobject);
    }

    public String getState(JSONObject jsonobject) {
        try {
            if (jsonobject.has("state")) { return jsonobject.getString("state"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getLocation(JSONObject jsonobject) {
        try {
            if (jsonobject.has("location")) { return jsonobject.getString("location"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getDate(JSONObject jsonobject) {
        try {
            if (jsonobject.has("date")) { return jsonobject.getString("date"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getDailyDate(JSONObject jsonobject) {
        try {
            if (jsonobject.has("daily_date")) { return jsonobject.getString("daily_date"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getDailyPrice(JSONObject jsonobject) {
        try {
            if (jsonobject.has("daily_price")) { return jsonobject.getString("daily_price"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Only JSONException is caught; a null argument throws NullPointerException from has.
     */
    public String getCurrentPrice(JSONObject jsonobject) {
        try {
            if (jsonobject.has("current_price")) { return jsonobject.getString("current_price"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
