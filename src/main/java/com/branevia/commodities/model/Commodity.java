/*
 * Represents one commodity and every dataset shown for it, each parsed from a key of one JSON
 * object into a list of model objects. The JSON constructor calls one getter per field. The
 * getters read only the object passed in and share no state, so their order does not change the
 * result. Every list getter returns a fresh, non-null list, so screens can test size() rather than
 * null. The no-argument constructor keeps that promise with empty lists, while name and parent
 * stay null.
 */
package com.branevia.commodities.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Commodity {

	public Commodity() {
		this.name = null;
		this.parent = null;
		this.news = new ArrayList<>();
		this.ncdexFutures = new ArrayList<>();
		this.ncdexSpots =  new ArrayList<>();
		this.crushMargins =  new ArrayList<>();
		this.spotPrices = new ArrayList<>();
		this.internationalPrices = new ArrayList<>();
		this.cbotFutures = new ArrayList<>();
		this.importCalculations = new ArrayList<>();
		this.exportCalculations = new ArrayList<>();
		this.sowingProgress = new ArrayList<>();
		this.indianCalendar = new ArrayList<>();
		this.worldCalendar = new ArrayList<>();

	}

	/**
	 * Each getter catches JSONException itself, so a malformed section leaves only its own list
	 * empty or short while the other lists still fill.
	 */
	public Commodity(JSONObject jsonObject) {
		this.name = getName(jsonObject);
		this.parent = getParent(jsonObject);
		this.news = getNews(jsonObject);
		this.ncdexSpots = getNCDEXSpots(jsonObject);
		this.crushMargins = getCrushMargins(jsonObject);
		this.ncdexFutures = getNCDEXFutures(jsonObject);
		this.spotPrices = getSpotPrices(jsonObject);
		this.internationalPrices = getInternationalPrices(jsonObject);
		this.cbotFutures = getCBOTFutures(jsonObject);
		this.exportCalculations = getExportCalculations(jsonObject);
		this.importCalculations = getImportCalculations (jsonObject);
		this.sowingProgress = getSowingProgress(jsonObject);
		this.indianCalendar = getIndianCalendar(jsonObject);
		this.worldCalendar = getWorldCalendar(jsonObject);
	}

	/**
	 * Public fields that callers replace directly; the sowing screen swaps sowingProgress on the
	 * shared current commodity.
	 */
	public String name, parent;
	public ArrayList<News> news;
	public ArrayList<NCDEXFutures> ncdexFutures;
	public ArrayList<NCDEXSpots> ncdexSpots;
	public ArrayList<CrushMargins> crushMargins;
	public ArrayList<SpotPrices> spotPrices;
	public ArrayList<InternationalPrices> internationalPrices;
	public ArrayList<CBOTFutures> cbotFutures;
	public ArrayList<ImportCalculations> importCalculations;
	public ArrayList<ExportCalculations> exportCalculations;
	public ArrayList<SowingProgress> sowingProgress;
	public ArrayList<IndianCalendar> indianCalendar;
	public ArrayList<WorldCalendar> worldCalendar;


	public String getName(JSONObject jsonObject) {

		try {
			// A missing key gives null, and a numeric value is returned as its text.
			if (jsonObject.has("commodity_name")) {
				return jsonObject.getString("commodity_name");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}

	public String getParent(JSONObject jsonObject) {

		try {
			// parent_id is kept as a string, so a numeric id 12 is stored as "12".
			if (jsonObject.has("parent_id")) {
				return jsonObject.getString("parent_id");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}

	public ArrayList<News> getNews(JSONObject jsonObject) {

		ArrayList<News> news = new ArrayList<News>();

		try {
			// A missing "news" key yields an empty list, not null.
			if (jsonObject.has("news")) {
				JSONArray jArray = jsonObject.getJSONArray("news");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject element = jArray.getJSONObject(i);
					news.add(new News(element));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return news;
	}

	public ArrayList<NCDEXSpots> getNCDEXSpots(JSONObject jsonObject) {

		ArrayList<NCDEXSpots> spots = new ArrayList<NCDEXSpots>();

		try {
			if (jsonObject.has("ncdex_spots")) {
				// A value under the key that is not an array throws, and the catch returns the
				// still-empty list.
				JSONArray jArray = jsonObject.getJSONArray("ncdex_spots");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject element = jArray.getJSONObject(i);
					spots.add(new NCDEXSpots(element));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return spots;
	}

	public ArrayList<CrushMargins> getCrushMargins(JSONObject jsonObject) {

		ArrayList<CrushMargins> margins = new ArrayList<CrushMargins>();

		try {
			if (jsonObject.has("crush_margins")) {
				JSONArray jArray = jsonObject.getJSONArray("crush_margins");
				// Elements are read in order; a non-object at position i stops the loop and keeps
				// the i entries parsed before it.
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject element = jArray.getJSONObject(i);
					margins.add(new CrushMargins(element));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return margins;
	}

	public ArrayList<NCDEXFutures> getNCDEXFutures(JSONObject jsonObject) {

		ArrayList<NCDEXFutures> futures = new ArrayList<NCDEXFutures>();

		try {
			if (jsonObject.has("ncdex_futures")) {
				JSONArray jArray = jsonObject.getJSONArray("ncdex_futures");
				// Same pattern for the "ncdex_futures" key: a missing key or a bad value leaves
				// the list empty or short, never null.
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject element = jArray.getJSONObject(i);
					futures.add(new NCDEXFutures(element));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return futures;
	}

	public ArrayList<SpotPrices> getSpotPrices(JSONObject jsonObject) {

		ArrayList<SpotPrices> spots = new ArrayList<SpotPrices>();

		try {
			if (jsonObject.has("spot_prices")) {
				JSONArray jArray = jsonObject.getJSONArray("spot_prices");
				// The order of spot price entries follows the JSON array's order.
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject element = jArray.getJSONObject(i);
					spots.add(new SpotPrices(element));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return spots;
	}

	public ArrayList<InternationalPrices> getInternationalPrices(JSONObject jsonObject) {

		ArrayList<InternationalPrices> prices = new ArrayList<InternationalPrices>();

		try {
			if (jsonObject.has("international_prices")) {
				JSONArray jArray = jsonObject.getJSONArray("international_prices");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject element = jArray.getJSONObject(i);
					prices.add(new InternationalPrices(element));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return prices;
	}

	public ArrayList<CBOTFutures> getCBOTFutures(JSONObject jsonObject) {

		ArrayList<CBOTFutures> futures = new ArrayList<CBOTFutures>();

		try {
			if (jsonObject.has("cbot_futures")) {
				JSONArray jArray = jsonObject.getJSONArray("cbot_futures");
				// Each element becomes a CBOTFutures whose fields are null wherever the element
				// lacks a key.
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject element = jArray.getJSONObject(i);
					futures.add(new CBOTFutures(element));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return futures;
	}

	public ArrayList<ImportCalculations> getImportCalculations(JSONObject jsonObject) {

		ArrayList<ImportCalculations> calculations = new ArrayList<ImportCalculations>();

		try {
			if (jsonObject.has("import_calculations")) {
				// The constructor runs the export getter before this one; since neither reads the
				// other's result, swapping them changes nothing.
				JSONArray jArray = jsonObject.getJSONArray("import_calculations");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject element = jArray.getJSONObject(i);
					calculations.add(new ImportCalculations(element));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return calculations;
	}

	public ArrayList<ExportCalculations> getExportCalculations(JSONObject jsonObject) {

		ArrayList<ExportCalculations> calculations = new ArrayList<ExportCalculations>();

		try {
			if (jsonObject.has("export_calculations")) {
				JSONArray jArray = jsonObject.getJSONArray("export_calculations");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject element = jArray.getJSONObject(i);
					calculations.add(new ExportCalculations(element));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return calculations;
	}
	
	/**
	 * Also called directly by the sowing screen on the first "data" element of a fetch reply, to
	 * replace the current commodity's list.
	 */
	public ArrayList<SowingProgress> getSowingProgress(JSONObject jsonObject) {

		ArrayList<SowingProgress> progress = new ArrayList<SowingProgress>();

		try {
			if (jsonObject.has("sowing_progress")) {
				JSONArray jArray = jsonObject.getJSONArray("sowing_progress");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject element = jArray.getJSONObject(i);
					progress.add(new SowingProgress(element));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return progress;
	}
	
	public ArrayList<IndianCalendar> getIndianCalendar(JSONObject jsonObject) {

		ArrayList<IndianCalendar> calendars = new ArrayList<IndianCalendar>();

		try {
			// Read from the plural key "indian_calendars" even though the field name is singular.
			if (jsonObject.has("indian_calendars")) {
				JSONArray jArray = jsonObject.getJSONArray("indian_calendars");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject element = jArray.getJSONObject(i);
					calendars.add(new IndianCalendar(element));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return calendars;
	}
	
	public ArrayList<WorldCalendar> getWorldCalendar(JSONObject jsonObject) {

		ArrayList<WorldCalendar> calendars = new ArrayList<WorldCalendar>();

		try {
			// Read from the plural key "world_calendars"; like the other getters, it falls back to
			// an empty list.
			if (jsonObject.has("world_calendars")) {
				JSONArray jArray = jsonObject.getJSONArray("world_calendars");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject element = jArray.getJSONObject(i);
					calendars.add(new WorldCalendar(element));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return calendars;
	}
	

}
