/*
 * Holds one JSON record as four public strings, taken from the keys "country", "cnf",
 * "truck_loaded" and "date". The JSON constructor calls one getter per field. Each getter yields
 * null for a missing key or, after printing the trace, for a JSONException, so absent data shows
 * up as null fields rather than as an error.
 */
package com.branevia.commodities.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ImportCalculations {
    public String country = null;
    public String cnf = null;
    public String truck_loaded = null;
    public String date = null;

    public ImportCalculations () {

    }

    public ImportCalculations (JSONObject jsonobject) {
        this.country = this.getCountry(jsonobject);
        this.cnf = this.getCNF(jsonobject);
        // The field and the key both use the underscore form truck_loaded while the getter is
        // getTruckLoaded; renaming the field or getter would not change which key is read.
        this.truck_loaded = this.getTruckLoaded(jsonobject);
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
    public String getTruckLoaded(JSONObject jsonobject) {
        try {
            if (jsonobject.has("truck_loaded")) { return jsonobject.getString("truck_loaded"); }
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
