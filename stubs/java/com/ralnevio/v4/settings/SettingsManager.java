/*
 * Stand-in for the ad network's remote settings client that AdService hosts: it fetches no
 * settings.
 */
package com.ralnevio.v4.settings;

import android.content.Context;

public class SettingsManager {

	private static SettingsManager sInstance;

	boolean mIsStarted;

	public static synchronized SettingsManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new SettingsManager();
		}
		return sInstance;
	}

	public void start() {
		mIsStarted = true;
	}

	public void stop() {
		mIsStarted = false;
	}
}
