/*
 * Groups commodities under a category name, both read from a JSON object; the no-argument
 * constructor gives a null name and an empty list.
 */
package com.branevia.commodities.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category {

	public Category() {
		this.name = null;
		this.commodities = new ArrayList<>();
	}

	
	public Category(JSONObject jsonObject) {
		this.name = getName(jsonObject);
		this.commodities = getCommodities(jsonObject);
	}


	@Override
	public String toString() {
		return "Category{" +
				"name='" + name + '\'' +
				", commodities=" + commodities +
				'}';
	}

	public String name;
	public ArrayList<Commodity> commodities;
	

	public String getName(JSONObject jsonObject) {
		
		try {
			if (jsonObject.has("category_name")) {
				return jsonObject.getString("category_name");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns a new list, never null: empty when "commodities" is missing or not an array, and cut
	 * short at the first element that is not an object, so the elements [obj, obj, 5] give two
	 * commodities.
	 */
	public ArrayList<Commodity> getCommodities(JSONObject jsonObject) {

		ArrayList<Commodity> currentCommodities = new ArrayList<Commodity>();

		try {
			if (jsonObject.has("commodities")) {
				JSONArray jArray = jsonObject.getJSONArray("commodities");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject commodity = jArray.getJSONObject(i);
					currentCommodities.add(new Commodity(commodity));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return currentCommodities;
	}
}
