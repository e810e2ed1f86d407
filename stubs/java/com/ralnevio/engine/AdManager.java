/*
 * Stand-in for the ad network's ad delivery client that AdService hosts: it keeps what it is
 * given and fetches no ads.
 */
package com.ralnevio.engine;

import android.content.Context;
import android.os.Handler;

import com.ralnevio.v4.storage.Storage;

public class AdManager {

	private static AdManager sInstance;

	Handler mHandler;
	Storage mStorage;
	boolean mIsStarted;

	public static synchronized AdManager getInstance(Context context, Handler handler) {
		if (sInstance == null) {
			sInstance = new AdManager();
		}
		sInstance.mHandler = handler;
		return sInstance;
	}

	public void start() {
		mIsStarted = true;
	}

	public void stop() {
		mIsStarted = false;
	}

	public void setStorage(Storage storage) {
		mStorage = storage;
	}
}
