/*
 * Copies the "state", "port", "fob" and "date" keys of one JSON object into four public string
 * fields. Each getter checks for its key with has and reads it with getString. It returns null
 * both when the key is missing and after printing the stack trace of a JSONException, so the
 * constructor never throws that exception.
 */
package com.branevia.commodities.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ExportCalculations {
    public String state = null;
    public String port = null;
    public String fob = null;
    public String date = null;

    public ExportCalculations () {

    }

    public ExportCalculations (JSONObject jsonobject) {
        this.state = this.getState(jsonobject);
        this.port = this.getPort(jsonobject);
        // The getter is named getFOB but reads the lower-case key "fob"; JSON keys are
        // case-sensitive, so a key spelled "FOB" would not match and the field stays null.
        this.fob = this.getFOB(jsonobject);
        this.date = this.getDate(jsonobject);
    }

    public String getState(JSONObject jsonobject) {
        try {
            if (jsonobject.has("state")) { return jsonobject.getString("state"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getPort(JSONObject jsonobject) {
        try {
            if (jsonobject.has("port")) { return jsonobject.getString("port"); }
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
