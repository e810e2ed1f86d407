package com.ralnevio.recommend.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.ralnevio.recommend.gsonobjects.RecommendAppItem;

import java.io.File;

/**
 * The page's ad info and small view helpers.
 */
public class RecommendUtils {

	/** Height of the padding view below the last section, in pixels. */
	static final int PADDING_HEIGHT = 48;

	/**
	 * Static and shared by every page; each RecommendActivity.onCreate overwrites them.
	 */
	private static String sPublisherID;
	private static String sPlaceID;
	private static String sAppVersion;

	/**
	 * Set up from the extras of RecommendActivity.
	 */
	public static void init(Context context, String publisherID, String placeID) {
		sPublisherID = publisherID;
		sPlaceID = placeID;
		try {
			// The versionName of this app's own package.
			sAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown version stays null and then reads "ver=null" in the ad info.
			sAppVersion = null;
		}
	}

	public static String getPublisherID() {
		return sPublisherID;
	}

	public static String getAppVersion() {
		return sAppVersion;
	}

	public static String getPlaceID() {
		return sPlaceID;
	}

	/**
	 * "pid=..&ver=..&placeid=..", with "&pkg=.." for an app.
	 */
	public static String genRecommendDetailAdInfor(RecommendAppItem item) {
		// Values go in as they are, not URL-encoded; a null reads "null". With pid "p1", version
		// "1.0" and place "x": "pid=p1&ver=1.0&placeid=x".
		String info = "pid=" + sPublisherID + "&ver=" + sAppVersion + "&placeid=" + sPlaceID;
		if (item != null) {
			info += "&pkg=" + item.getPackname();
		}
		return info;
	}

	/**
	 * Shows the loading dialog, a new one when there is none yet.
	 */
	public static ProgressDialog showLoadingDialog(ProgressDialog dialog, Activity activity) {
		// Reusing the dialog passed in keeps a second one from stacking on it.
		if (dialog == null) {
			dialog = new ProgressDialog(activity);
			dialog.setMessage("Loading...");
		}
		dialog.show();
		return dialog;
	}

	/**
	 * Closes the dialog; returns null for the caller to keep.
	 */
	public static ProgressDialog closeDialog(ProgressDialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// The caller writes dialog = closeDialog(dialog), so the next showLoadingDialog makes a
		// new dialog.
		return null;
	}

	public static void addEmptyPaddingView(Context context, LinearLayout parent, int width) {
		View padding = new View(context);
		// The height is in raw pixels, not scaled by screen density.
		parent.addView(padding, new LinearLayout.LayoutParams(width, PADDING_HEIGHT));
	}

	/**
	 * The launch intent of an installed app, or null.
	 */
	public static Intent getStartIntent(Context context, String packname) {
		// Null when the app is not installed or has no launcher activity.
		return context.getPackageManager().getLaunchIntentForPackage(packname);
	}

	/**
	 * True when the app's apk, named after its package, is in the app's download folder.
	 */
	public static boolean isDownloaded(Context context, String packname) {
		// Only whether the file exists is checked.
		return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), packname + ".apk").exists();
	}
}
