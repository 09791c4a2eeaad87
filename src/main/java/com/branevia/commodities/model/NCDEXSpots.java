/*
 * Copies seven keys of one JSON object ("location", "date", "daily_date", "weekly_date",
 * "daily_price", "weekly_price" and "current_price") into public string fields of the same names.
 * Each getter returns the string for its key. It returns null when the key is absent, or when
 * getString throws JSONException after its stack trace is printed. Because the getters read only
 * their argument and touch no field, the constructor's call order has no effect, and they work on
 * any JSONObject.
 */
package com.branevia.commodities.model;

import org.json.JSONException;
import org.json.JSONObject;

public class NCDEXSpots {
    public String location = null;
    public String date = null;
    public String daily_date = null;
    public String weekly_date = null;
    public String daily_price = null;
    public String weekly_price = null;
    public String current_price = null;

    /**
     * Leaves all seven fields null.
     */
    public NCDEXSpots () {

    }

    public NCDEXSpots (JSONObject jsonobject) {
        this.location = this.getLocation(jsonobject);
        this.date = this.getDate(jsonobject);
        this.daily_date = this.getDailyDate(jsonobject);
        this.weekly_date = this.getWeeklyDate(jsonobject);
        // Daily and weekly pairs are read separately, so a price can be set while its date is
        // null; for example, {"daily_price":"3"} gives daily_price "3" and daily_date null.
        this.daily_price = this.getDailyPrice(jsonobject);
        this.weekly_price = this.getWeeklyPrice(jsonobject);
        this.current_price = this.getCurrentPrice(jsonobject);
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
    public String getWeeklyDate(JSONObject jsonobject) {
        try {
            if (jsonobject.has("weekly_date")) { return jsonobject.getString("weekly_date"); }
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
    public String getWeeklyPrice(JSONObject jsonobject) {
        try {
            if (jsonobject.has("weekly_price")) { return jsonobject.getString("weekly_price"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCurrentPrice(JSONObject jsonobject) {
        try {
            // Only JSONException is caught; a null argument raises NullPointerException from has.
            if (jsonobject.has("current_price")) { return jsonobject.getString("current_price"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
