/*
 * Stand-in for the ad network SDK's more-games ad: an interstitial whose dialog is scaled.
 */
package com.ralnevio.ads;

import android.content.Context;

import com.ralnevio.exception.PBException;

public class MoreGameAd extends InterstitialAd {

	public MoreGameAd(Context context) {
		super(context);
	}

	public void showFloatView(Context context, float scale, String placementID) throws PBException {
		setPlacementID(placementID);
		show(context, scale);
	}
}
