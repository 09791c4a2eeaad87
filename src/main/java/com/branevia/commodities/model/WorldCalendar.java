/*
 * Turns one JSON object into a row of thirteen strings: a name read from "country" and one value
 * per month from the lower-case keys "jan" to "dec". The JSON constructor fills each field through
 * its own getter. Each getter guards the read with has, reads with getString, and returns null
 * both when the key is missing and when a JSONException is thrown, after printing its stack trace.
 * The getters read only their argument, so the constructor's call order has no effect on the
 * result. The no-argument constructor leaves all thirteen fields null.
 */
package com.branevia.commodities.model;

import org.json.JSONException;
import org.json.JSONObject;

public class WorldCalendar {
    public String country = null;
    /**
     * The month fields have no explicit initializer, but as instance fields they still start null,
     * like country.
     */
    public String jan;
    public String feb;
    public String mar;
    public String apr;
    public String may;
    public String jun;
    public String jul;
    public String aug;
    public String sep;
    public String oct;
    public String nov;
    public String dec;

    public WorldCalendar () {

    }

    /**
     * A null argument throws NullPointerException from the first has call, because only
     * JSONException is caught, and the object is not built.
     */
    public WorldCalendar (JSONObject jsonobject) {
        this.country = this.getCountry(jsonobject);
        this.jan = this.getJan(jsonobject);
        this.feb = this.getFeb(jsonobject);
        this.mar = this.getMar(jsonobject);
        this.apr = this.getApr(jsonobject);
        this.may = this.getMay(jsonobject);
        this.jun = this.getJun(jsonobject);
        this.jul = this.getJul(jsonobject);
        this.aug = this.getAug(jsonobject);
        this.sep = this.getSep(jsonobject);
        this.oct = this.getOct(jsonobject);
        this.nov = this.getNov(jsonobject);
        this.dec = this.getDec(jsonobject);
    }

    /**
     * Reads "country", not "state", so IndianCalendar-style JSON with only "state" leaves country
     * null.
     */
    public String getCountry(JSONObject jsonobject) {
        // Example: {"country":"C","jul":"x"} gives country "C", jul "x" and null for the other
        // eleven months.
        try {
            if (jsonobject.has("country")) { return jsonobject.getString("country"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getJan(JSONObject jsonobject) {
        try {
            // Keys must match the three-letter lower-case month exactly; "Jan" yields null.
            if (jsonobject.has("jan")) { return jsonobject.getString("jan"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getFeb(JSONObject jsonobject) {
        try {
            if (jsonobject.has("feb")) { return jsonobject.getString("feb"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getMar(JSONObject jsonobject) {
        try {
            if (jsonobject.has("mar")) { return jsonobject.getString("mar"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getApr(JSONObject jsonobject) {
        try {
            if (jsonobject.has("apr")) { return jsonobject.getString("apr"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getMay(JSONObject jsonobject) {
        try {
            if (jsonobject.has("may")) { return jsonobject.getString("may"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getJun(JSONObject jsonobject) {
        try {
            if (jsonobject.has("jun")) { return jsonobject.getString("jun"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getJul(JSONObject jsonobject) {
        try {
            if (jsonobject.has("jul")) { return jsonobject.getString("jul"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getAug(JSONObject jsonobject) {
        try {
            if (jsonobject.has("aug")) { return jsonobject.getString("aug"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Month values are returned as strings with no parsing, so numeric or empty content passes
     * through unchanged.
     */
    public String getSep(JSONObject jsonobject) {
        try {
            if (jsonobject.has("sep")) { return jsonobject.getString("sep"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getOct(JSONObject jsonobject) {
        try {
            if (jsonobject.has("oct")) { return jsonobject.getString("oct"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getNov(JSONObject jsonobject) {
        try {
            if (jsonobject.has("nov")) { return jsonobject.getString("nov"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getDec(JSONObject jsonobject) {
        try {
            // This has the same guard-read-catch shape as the other eleven month readers, so any
            // change to missing-key or error handling has to be repeated in each.
            if (jsonobject.has("dec")) { return jsonobject.getString("dec"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
