/*
 * Maps one JSON object onto five public string fields, one per key, which callers read directly.
 * The JSONObject constructor fills each field through its matching getter. Every getter returns
 * null when the key is absent or when getString throws JSONException, so a partial object still
 * builds. The no-argument constructor leaves all fields null.
 */
package com.branevia.commodities.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CrushMargins {
    public String particulars = null;
    public String date = null;
    public String daily = null;
    public String weekly = null;
    public String current_price = null;

    public CrushMargins () {

    }

    /**
     * A null argument throws NullPointerException from the first has call, because only
     * JSONException is caught.
     */
    public CrushMargins (JSONObject jsonobject) {
        this.particulars = this.getParticulars(jsonobject);
        this.date = this.getDate(jsonobject);
        this.daily = this.getDaily(jsonobject);
        this.weekly = this.getWeekly(jsonobject);
        this.current_price = this.getCurrentPrice(jsonobject);
    }

    public String getParticulars(JSONObject jsonobject) {
        try {
            // The has check keeps a missing key from reaching getString; for example, {"date":"x"}
            // gives null here and "x" for date.
            if (jsonobject.has("particulars")) { return jsonobject.getString("particulars"); }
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
    public String getDaily(JSONObject jsonobject) {
        try {
            if (jsonobject.has("daily")) { return jsonobject.getString("daily"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getWeekly(JSONObject jsonobject) {
        try {
            if (jsonobject.has("weekly")) { return jsonobject.getString("weekly"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getCurrentPrice(JSONObject jsonobject) {
        try {
            if (jsonobject.has("current_price")) { return jsonobject.getString("current_price"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
