/*
 * Stand-in for the ad network's tracking client that AdService hosts: it tracks nothing.
 */
package com.ralnevio.v4.tracker;

import android.content.Context;

public class TrackerManager {

	private static TrackerManager sInstance;

	Context mContext;

	public static synchronized TrackerManager getInstance() {
		if (sInstance == null) {
			sInstance = new TrackerManager();
		}
		return sInstance;
	}

	public void init(Context context) {
		mContext = context.getApplicationContext();
	}

	public void release() {
		mContext = null;
	}
}
