/*
 * Reads the "short_desc", "details" and "date" keys of one JSON object into three public strings.
 * Each getter returns null for a missing key. It also prints the stack trace and returns null when
 * getString throws JSONException, so the constructor sets every field to a string or to null.
 */
package com.branevia.commodities.model;

import org.json.JSONException;
import org.json.JSONObject;

public class News {
    public String short_desc = null;
    public String details = null;
    public String date = null;

    public News () {

    }

    public News(JSONObject jsonObject) {
        this.short_desc = this.getShortDesc(jsonObject);
        this.details = this.getDetails(jsonObject);
        this.date = this.getDate(jsonObject);
    }

    /**
     * Example: {"details":"d"} gives short_desc null and details "d".
     */
    public String getShortDesc(JSONObject jsonObject) {
        try {
            if (jsonObject.has("short_desc")) { return jsonObject.getString("short_desc"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getDetails(JSONObject jsonObject) {
        try {
            if (jsonObject.has("details")) { return jsonObject.getString("details"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getDate(JSONObject jsonObject) {
        try {
            if (jsonObject.has("date")) { return jsonObject.getString("date"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
