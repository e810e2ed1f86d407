package com.ralnevio.v4.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings: one SharedPreferences file per namespace, every value stored as text.
 */
public class Config {

	private static Context sContext;

	public static void init(Context context, String appKey) {
		// Must run before any other call; prefs reads sContext.
		sContext = context.getApplicationContext();
	}

	private static SharedPreferences prefs(String namespace) {
		return sContext.getSharedPreferences(namespace, Context.MODE_PRIVATE);
	}

	public static void put(String namespace, String key, String value) {
		// commit writes at once and returns only after the write.
		prefs(namespace).edit().putString(key, value).commit();
	}

	public static String getString(String namespace, String key, String defValue) {
		return prefs(namespace).getString(key, defValue);
	}

	/**
	 * True only for the text "true" (any case); defValue when the key is absent.
	 */
	public static boolean getBoolean(String namespace, String key, boolean defValue) {
		String value = getString(namespace, key, null);
		// "TRUE" gives true, "yes" gives false.
		return value == null ? defValue : Boolean.parseBoolean(value);
	}

	public static void release() {
		// After this, init again before any other call.
		sContext = null;
	}
}
