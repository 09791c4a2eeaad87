/*
 * Turns one JSON object into a row of thirteen strings: a name read from "state" and one value per
 * month from the lower-case keys "jan" through "dec". The JSON constructor calls the thirteen
 * getters in field order, and each reads only its own key, so the order has no effect on the
 * result. Every getter uses the same pattern: has guards the read and getString fetches it. A
 * JSONException prints its stack trace, and null is returned in both the missing and the failing
 * case. The no-argument constructor leaves all thirteen fields null.
 */
package com.branevia.commodities.model;

import org.json.JSONException;
import org.json.JSONObject;

public class IndianCalendar {
    public String state_name = null;
    /**
     * The month fields have no initializer, but as instance fields they still start as null, the
     * same as state_name.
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

    public IndianCalendar () {

    }

    /**
     * Only JSONException is caught, so passing a null object throws NullPointerException on the
     * first has call and no field is set.
     */
    public IndianCalendar (JSONObject jsonobject) {
        // The field is state_name but the key read is "state"; a JSON object carrying only
        // "state_name" leaves this field null.
        this.state_name = this.getState(jsonobject);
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

    public String getState(JSONObject jsonobject) {
        try {
            // Example: {"state":"S","jan":"x"} gives state_name "S", jan "x", and null for the
            // other eleven months.
            if (jsonobject.has("state")) { return jsonobject.getString("state"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getJan(JSONObject jsonobject) {
        try {
            // Month keys must be exactly the three-letter lower-case names; "Jan" or "january"
            // would not match and yields null.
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
            // This is the last of the twelve month readers, and all share the same
            // guard-read-catch shape, so a change to error handling must be made in each one.
            if (jsonobject.has("dec")) { return jsonobject.getString("dec"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
