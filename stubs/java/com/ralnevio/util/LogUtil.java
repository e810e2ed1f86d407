/*
 * Stand-in for the ad network's report client of the recommendation pages: it queues the show and
 * error reports and, instead of sending them to the ad network, writes them to the log.
 */
package com.ralnevio.util;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LogUtil {

	private static final String TAG = "LogUtil";
	private static LogUtil sInstance;

	private final List<String> mPending = new ArrayList<String>();
	private String mAppInfo = "";

	public static synchronized LogUtil getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new LogUtil();
		}
		return sInstance;
	}

	public void setAppInfo(String publisherID, String appVersion, String placeID) {
		mAppInfo = "pid=" + publisherID + "&ver=" + appVersion + "&placeid=" + placeID;
	}

	public synchronized void sendShowLog(int sendFrom, String adInfo, String extra) {
		mPending.add("show " + sendFrom + " " + adInfo + " " + extra + " " + mAppInfo);
	}

	public synchronized void sendErrorLog(int errorCode, String errorMsg, String adInfo) {
		mPending.add("error " + errorCode + " " + errorMsg + " " + adInfo + " " + mAppInfo);
	}

	public synchronized void sendDelayLog() {
		for (String line : mPending) {
			Log.i(TAG, line);
		}
		mPending.clear();
	}
}
