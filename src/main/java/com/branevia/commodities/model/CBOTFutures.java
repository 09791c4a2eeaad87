/*
 * Holds one row of futures quotes as strings read from a JSON object. The JSON constructor fills
 * each field through its own getter. Each getter returns the key's value, or null when the key is
 * absent or unreadable, so a partial object still yields a row with null gaps. The no-argument
 * constructor leaves every field null.
 */
package com.branevia.commodities.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CBOTFutures {

	public CBOTFutures() {
		month = null;
		cbu = null;
		usd_mt = null;
		inr_qtl = null;
		change = null;
		date = null;

	}

	public CBOTFutures(JSONObject jsonObject) {
		this.month = getMonth(jsonObject);
		this.cbu = getCBU(jsonObject);
		this.usd_mt = getUSD(jsonObject);
		this.inr_qtl = getINR(jsonObject);
		this.change = getChange(jsonObject);
		this.date = getDate(jsonObject);
	}

	/**
	 * Public and unchecked, so any of these may be null.
	 */
	public String month, cbu, usd_mt, inr_qtl, change, date;

	public String getMonth(JSONObject jsonObject) {

		try {
			if (jsonObject.has("month_name")) {
				// getString turns a non-string value into text, so a number 1234.5 comes back as
				// "1234.5".
				return jsonObject.getString("month_name");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}

	public String getCBU(JSONObject jsonObject) {

		try {
			if (jsonObject.has("cbu")) {
				return jsonObject.getString("cbu");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}

	public String getUSD(JSONObject jsonObject) {
		try {
			if (jsonObject.has("usd_mt")) {
				return jsonObject.getString("usd_mt");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}

	public String getINR(JSONObject jsonObject) {
		try {
			if (jsonObject.has("inr_qtl")) {
				return jsonObject.getString("inr_qtl");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}
	
	public String getChange(JSONObject jsonObject) {

		try {
			if (jsonObject.has("change")) {
				return jsonObject.getString("change");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}
	
	public String getDate(JSONObject jsonObject) {

		try {
			if (jsonObject.has("date")) {
				return jsonObject.getString("date");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}


}
