/*
 * Stand-in for the hybrid app engine's context of one JavaScript call: the call's JSON arguments
 * and the JavaScript callback, which the host hands in.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONObject;

public class UZModuleContext {

	/**
	 * The JavaScript side of a call: gets every result, error and later event of it.
	 */
	public interface Callback {
		/**
		 * @param ret    a JSONObject, a String or null
		 * @param delete true when the JavaScript callback is released after this result
		 */
		void onResult(Object ret, JSONObject err, boolean delete);
	}

	private final JSONObject mArgs;
	private final Context mContext;
	private final Callback mCallback;

	public UZModuleContext(JSONObject args, Context context, Callback callback) {
		mArgs = args;
		mContext = context;
		mCallback = callback;
	}

	public JSONObject get() {
		return mArgs;
	}

	public boolean empty() {
		return mArgs.length() == 0;
	}

	public boolean isNull(String key) {
		return mArgs.isNull(key);
	}

	public String optString(String key) {
		return mArgs.optString(key);
	}

	public int optInt(String key) {
		return mArgs.optInt(key);
	}

	public int optInt(String key, int fallback) {
		return mArgs.optInt(key, fallback);
	}

	public boolean optBoolean(String key) {
		return mArgs.optBoolean(key);
	}

	public double optDouble(String key) {
		return mArgs.optDouble(key);
	}

	public Context getContext() {
		return mContext;
	}

	public void success(JSONObject ret, boolean delete) {
		mCallback.onResult(ret, null, delete);
	}

	public void success(String ret, boolean isJson, boolean delete) {
		mCallback.onResult(ret, null, delete);
	}

	public void error(JSONObject ret, JSONObject err, boolean delete) {
		mCallback.onResult(ret, err, delete);
	}
}
