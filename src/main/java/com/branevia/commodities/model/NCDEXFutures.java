/*
 * Builds a record of seven public strings from one JSON object: a month, a date, daily and weekly
 * dates, daily and weekly prices, and a current price. The JSON constructor fills each field
 * through its own getter, which checks the key with has and reads it with getString. The getter
 * falls back to null for a missing key or, after printing the stack trace, for a JSONException.
 * All values stay strings; nothing here parses or compares them.
 */
package com.branevia.commodities.model;

import org.json.JSONException;
import org.json.JSONObject;

public class NCDEXFutures {
    /**
     * Every field starts null, which is also the state left by the no-argument constructor.
     */
    public String month = null;
    public String date = null;
    public String daily_date = null;
    public String weekly_date = null;
    public String daily_price = null;
    public String weekly_price = null;
    public String current_price = null;

    public NCDEXFutures () {

    }

    public NCDEXFutures(JSONObject jsonobject) {
        // The month field comes from the key "month_name", not "month"; a JSON object with only
        // "month" leaves it null.
        this.month = this.getMonth(jsonobject);
        this.date = this.getDate(jsonobject);
        this.daily_date = this.getDailyDate(jsonobject);
        this.weekly_date = this.getWeeklyDate(jsonobject);
        this.daily_price = this.getDailyPrice(jsonobject);
        this.weekly_price = this.getWeeklyPrice(jsonobject);
        // Example: {"month_name":"M","current_price":"5"} sets month and current_price and leaves
        // the other five fields null.
        this.current_price = this.getCurrentPrice(jsonobject);
    }

    public String getMonth(JSONObject jsonobject) {
        try {
            if (jsonobject.has("month_name")) { return jsonobject.getString("month_name"); }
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

    /**
     * A null jsonobject throws NullPointerException here and in every other getter, since only
     * JSONException is caught.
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
