/*
 * Reads "country", "cnf", "fob" and "date" from one JSON object into four public string fields.
 * Each getter returns the string when the key is present. It returns null when the key is absent
 * or when getString throws JSONException, whose stack trace is printed, so the JSON constructor
 * finishes with whatever keys were found.
 */
package com.branevia.commodities.model;

import org.json.JSONException;
import org.json.JSONObject;

public class InternationalPrices {
    public String country = null;
    public String cnf = null;
    public String fob = null;
    public String date = null;

    public InternationalPrices () {

    }

    /**
     * The four reads are independent of one another; for example, {"fob":"10"} yields fob "10" and
     * null country, cnf and date.
     */
    public InternationalPrices (JSONObject jsonobject) {
        this.country = this.getCountry(jsonobject);
        this.cnf = this.getCNF(jsonobject);
        this.fob = this.getFOB(jsonobject);
        this.date = this.getDate(jsonobject);
    }

    public String getCountry(JSONObject jsonobject) {
        try {
            if (jsonobject.has("country")) { return jsonobject.getString("country"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getCNF(JSONObject jsonobject) {
        try {
            if (jsonobject.has("cnf")) { return jsonobject.getString("cnf"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getFOB(JSONObject jsonobject) {
        try {
            if (jsonobject.has("fob")) { return jsonobject.getString("fob"); }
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
}
