/*
 * Wraps the single "link" key of one JSON object in a public string field, which is null when the
 * key is absent or when getString throws JSONException and its stack trace is printed.
 */
package com.branevia.commodities.model;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherMap {
    public String link = null;

    public WeatherMap () {

    }

    public WeatherMap (JSONObject jsonobject) {
        this.link = this.getLink(jsonobject);
    }

    public String getLink(JSONObject jsonobject) {
        try {
            if (jsonobject.has("link")) { return jsonobject.getString("link"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
