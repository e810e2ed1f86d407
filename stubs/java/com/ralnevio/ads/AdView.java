/*
 * Stand-in for the ad network SDK's banner: a plain coloured bar with the word "Ad".
 */
package com.ralnevio.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevio.listener.AdListener;

public class AdView extends TextView {

	final String mPlacementID;
	String mPublisherId;
	int mRequestInterval;
	int mDisplayTime;
	private AdListener mAdListener;

	public AdView(Context context, String placementID) {
		super(context);
		mPlacementID = placementID;
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFF2E7D32);
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void setPublisherId(String publisherId) {
		mPublisherId = publisherId;
	}

	public void setRequestInterval(int seconds) {
		mRequestInterval = seconds;
	}

	public void setDisplayTime(int seconds) {
		mDisplayTime = seconds;
	}

	public void loadAd(AdRequest request) {
		request.load(mPublisherId, mAdListener);
	}

	/**
	 * Takes the banner off the page.
	 */
	public void destroy() {
		ViewGroup parent = (ViewGroup) getParent();
		if (parent != null) {
			parent.removeView(this);
		}
	}
}
