/*
 * Fills seven public string fields from the same-named keys of one JSON object, covering area
 * covered in a previous and a current year, a change, a normal-year value and a state. Each of the
 * seven getters checks for its key with has and returns getString when the key is present. It
 * returns null when the key is absent, or when a JSONException is thrown and its stack trace
 * printed. The values are kept as given; nothing here computes the change from the two areas.
 */
package com.branevia.commodities.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SowingProgress {
    public String previous_area_covered = null;
    public String previous_year = null;
    public String current_area_covered = null;
    public String current_year = null;
    public String change = null;
    public String normal_year = null;
    public String state = null;

    /**
     * Leaves all seven fields null.
     */
    public SowingProgress () {

    }

    public SowingProgress (JSONObject jsonobject) {
        // The getter names are shortened (getPreviousArea, getCurrentArea), but the keys read are
        // the full "previous_area_covered" and "current_area_covered".
        this.previous_area_covered = this.getPreviousArea(jsonobject);
        this.previous_year = this.getPreviousYear(jsonobject);
        this.current_area_covered = this.getCurrentArea(jsonobject);
        this.current_year = this.getCurrentYear(jsonobject);
        // change is read as its own key; if that key is absent the field is null even when both
        // area values are present.
        this.change = this.getChange(jsonobject);
        this.normal_year = this.getNormalYear(jsonobject);
        this.state = this.getState(jsonobject);
    }

    public String getPreviousArea(JSONObject jsonobject) {
        try {
            if (jsonobject.has("previous_area_covered")) { return jsonobject.getString("previous_area_covered"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getPreviousYear(JSONObject jsonobject) {
        try {
            if (jsonobject.has("previous_year")) { return jsonobject.getString("previous_year"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getCurrentArea(JSONObject jsonobject) {
        try {
            if (jsonobject.has("current_area_covered")) { return jsonobject.getString("current_area_covered"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getCurrentYear(JSONObject jsonobject) {
        try {
            if (jsonobject.has("current_year")) { return jsonobject.getString("current_year"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getChange(JSONObject jsonobject) {
        try {
            if (jsonobject.has("change")) { return jsonobject.getString("change"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getNormalYear(JSONObject jsonobject) {
        try {
            if (jsonobject.has("normal_year")) { return jsonobject.getString("normal_year"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * A null jsonobject throws NullPointerException, as only JSONException is caught.
     */
    public String getState(JSONObject jsonobject) {
        try {
            if (jsonobject.has("state")) { return jsonobject.getString("state"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
