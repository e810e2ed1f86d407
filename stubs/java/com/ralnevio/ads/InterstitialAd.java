/*
 * Stand-in for the ad network SDK's interstitial: once loaded, it shows a plain dialog with the
 * word "Ad".
 */
package com.ralnevio.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdListener;

public class InterstitialAd {

	String mPublisherId;
	String mPlacementID;
	private AdListener mAdListener;
	private boolean mIsLoaded;
	private Dialog mDialog;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void setPublisherId(String publisherId) {
		mPublisherId = publisherId;
	}

	public void setPlacementID(String placementID) {
		mPlacementID = placementID;
	}

	public void loadAd(AdRequest request) {
		mIsLoaded = request.load(mPublisherId, mAdListener);
	}

	public void showFloatView(Context context) throws PBException {
		show(context, 1);
	}

	void show(Context context, float scale) throws PBException {
		if (!mIsLoaded) {
			throw new PBException(AdRequest.ERROR_NOT_LOADED, "no ad loaded");
		}
		TextView text = new TextView(context);
		text.setText("Ad");
		text.setGravity(Gravity.CENTER);
		text.setTextSize(32 * scale);
		mDialog = new Dialog(context);
		mDialog.setContentView(text);
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mDialog = null;
				if (mAdListener != null) {
					mAdListener.onDismissScreen();
				}
			}
		});
		mDialog.show();
		if (mAdListener != null) {
			mAdListener.onPresentScreen();
		}
	}

	/**
	 * Closes the ad when it shows.
	 */
	public void destroy() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
}
