/*
 * Holds one app's package and display names, read once from JSON, plus a mutable download status
 * and progress that views turn into status text.
 */
package com.ralnevio.recommend.gsonobjects;

import org.json.JSONObject;

/**
 * One app of a section: keys "packname" and "appname".
 */
public class RecommendAppItem {

	public static final int STATUS_NONE = 0;
	public static final int STATUS_DOWNLOADING = 1;
	public static final int STATUS_INSTALLED = 3;
	public static final int STATUS_DOWNLOADED = 4;

	private final String mPackname;
	private final String mAppname;
	/**
	 * Starts at STATUS_NONE until a caller sets another status.
	 */
	private int mDownloadStatus = STATUS_NONE;
	private int mProgress;

	public RecommendAppItem(JSONObject json) {
		// optString gives an empty string for a missing key, so neither name is null.
		mPackname = json.optString("packname");
		mAppname = json.optString("appname");
	}

	public String getPackname() {
		return mPackname;
	}

	public String getAppname() {
		return mAppname;
	}

	public int getDownloadStatus() {
		return mDownloadStatus;
	}

	public void setDownloadStatus(int downloadStatus) {
		mDownloadStatus = downloadStatus;
	}

	public int getProgress() {
		return mProgress;
	}

	public void setProgress(int progress) {
		mProgress = progress;
	}
}
