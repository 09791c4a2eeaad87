/*
 * Holds an email, a mobile and a name read from the same-named keys of one JSON object. The
 * constructor reads email, then mobile, then name. Each getter returns null for a missing key or,
 * after printing the stack trace, for a JSONException, so any subset of the three keys still
 * builds a User.
 */
package com.branevia.commodities.model;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public String email = null;
    public String mobile = null;
    public String name = null;

    public User () {

    }

    public User (JSONObject jsonobject) {
        this.email = this.getEmail(jsonobject);
        this.mobile = this.getMobile(jsonobject);
        this.name = this.getName(jsonobject);
    }

    /**
     * Values are returned as read, with no trimming or format check.
     */
    public String getName(JSONObject jsonobject) {
        try {
            if (jsonobject.has("name")) { return jsonobject.getString("name"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getMobile(JSONObject jsonobject) {
        try {
            if (jsonobject.has("mobile")) { return jsonobject.getString("mobile"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getEmail(JSONObject jsonobject) {
        try {
            if (jsonobject.has("email")) { return jsonobject.getString("email"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
