package com.ralnevio.util;

import android.content.Context;

/**
 * Keeps the application context for the parts of the SDK that have none at hand.
 */
public class SdkContext {

	private static Context sContext;

	public static void init(Context context, String appKey) {
		// The application context, so no activity is held.
		sContext = context.getApplicationContext();
	}
}
