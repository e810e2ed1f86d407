/*
 * Stand-in for the ad network's reporting client that AdService hosts: it sends no reports.
 */
package com.ralnevio.report;

import android.content.Context;

public class ReportManager {

	private static ReportManager sInstance;

	boolean mIsReleased;

	public static synchronized ReportManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ReportManager();
		}
		sInstance.mIsReleased = false;
		return sInstance;
	}

	public void release() {
		mIsReleased = true;
	}
}
