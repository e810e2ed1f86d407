/*
 * Stand-in for the offer-wall ad SDK's wall look: the title, its colour and whether the balance
 * shows, which the stand-in walls of OffersManager use.
 */
package net.youmi.android.offers;

import android.content.Context;

public class OffersBrowserConfig {

	private static OffersBrowserConfig sInstance;

	String mTitleText = "Offers";
	int mTitleBackgroundColor = 0xFF1565C0;
	boolean mIsPointsLayoutVisible = true;

	public static synchronized OffersBrowserConfig getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new OffersBrowserConfig();
		}
		return sInstance;
	}

	public void setBrowserTitleText(String title) {
		mTitleText = title;
	}

	public void setBrowserTitleBackgroundColor(int color) {
		mTitleBackgroundColor = color;
	}

	public void setPointsLayoutVisibility(boolean visible) {
		mIsPointsLayoutVisible = visible;
	}
}
