/*
 * Stores the user's chosen city and area as strings in a private shared preferences file. Each
 * save is written synchronously, and a read returns an empty string when nothing was saved.
 */
package com.android.bigolx.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
	String userCity = "user_city";
	String userArea = "user_area";
	
	private static final String PREFS_NAME = "com.bigolx.UserPrefs";
	/**
	 * Static, so all instances share one preferences object opened from the first context; each
	 * constructor call replaces the shared editor.
	 */
	private static SharedPreferences.Editor editor = null;
	private static SharedPreferences settings = null;
	Context context;
	

	public UserPrefs(Context context) {
		if (settings == null) {
			settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		this.context = context;
		editor = settings.edit();

	}
	public void saveCity(String city){
		putString(userCity, city);
	}
	public void saveArea(String areaName){
		putString(userArea, areaName);
	}
	public String getUserCity() {
		return settings.getString(userCity, "");
	}
	public String getUserArea() {
		return settings.getString(userArea, "");
	}

	private void putString(String key, String value) {
		editor.putString(key, value);
		// commit blocks the calling thread until the write to storage finishes.
		editor.commit();
	}
}
