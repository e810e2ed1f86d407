/*
 * Stand-in for the offer-wall ad SDK's AdManager: it keeps the values it is given and contacts no
 * ad server.
 */
package net.youmi.android;

import android.content.Context;

public class AdManager {

	private static AdManager sInstance;

	String mAppId;
	String mAppSecret;
	boolean mIsTestModel;
	boolean mIsEnableDebugLog;
	boolean mIsDownloadTipsDisplayOnNotification = true;
	boolean mIsInstallationSuccessTipsDisplayOnNotification = true;

	public static synchronized AdManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AdManager();
		}
		return sInstance;
	}

	public void init(String appId, String appSecret, boolean isTestModel) {
		mAppId = appId;
		mAppSecret = appSecret;
		mIsTestModel = isTestModel;
	}

	public void setEnableDebugLog(boolean enable) {
		mIsEnableDebugLog = enable;
	}

	public void setIsDownloadTipsDisplayOnNotification(boolean enable) {
		mIsDownloadTipsDisplayOnNotification = enable;
	}

	public void setIsInstallationSuccessTipsDisplayOnNotification(boolean enable) {
		mIsInstallationSuccessTipsDisplayOnNotification = enable;
	}
}
