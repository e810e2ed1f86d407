/*
 * Wraps android.util.Log; i uses the fixed tag "PBLog", while d and e take the caller's tag.
 */
package com.ralnevio.util;

import android.util.Log;

public class PBLog {

	private static final String TAG = "PBLog";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
