/*
 * Exposes banner, interstitial and more-games ads to script code as jsmethod_ calls on a UZModule,
 * and reports ad events back to the script. jsmethod_initChanceAd builds and loads one ad, chosen
 * by adType, and registers this module as its AdListener. The show and close methods do nothing
 * until init has created the matching ad. Each call stores its own context in callbackContext, and
 * every listener event is answered through whichever context was stored last. The shared adType
 * prefixes every event string with the type of the most recent init, not with the type of the ad
 * that fired.
 */
package com.ralnevio.ads;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdListener;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class UZInterface extends UZModule implements
		AdListener {
	/**
	 * Replies go to the most recent caller. The show methods set this only when their ad exists,
	 * so an event can reach an earlier caller.
	 */
	private UZModuleContext callbackContext;
	private AdView bannerAd;
	private InterstitialAd interstitialAd;
	private MoreGameAd moreGameAd;
	/**
	 * Keeps its value from the last init, including values that built nothing, and prefixes every
	 * event string.
	 */
	private int adType = -1;

	public UZInterface(UZWebView view) {
		super(view);
	}

	@UzJavascriptMethod
	public void jsmethod_closeInterstitial(UZModuleContext moduleContext) {
		this.callbackContext = moduleContext;
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
	}

	@UzJavascriptMethod
	public void jsmethod_closeMoreGame(UZModuleContext moduleContext) {
		this.callbackContext = moduleContext;
		if (moreGameAd != null) {
			moreGameAd.destroy();
		}
	}

	@UzJavascriptMethod
	public void jsmethod_initChanceAd(UZModuleContext moduleContext) {
		this.callbackContext = moduleContext;
		/**
		 * adType： int, [必选] 初始化广告的类型, 0 ( banner ), 1 ( 插屏 ), 2 ( 更多游戏 )
		 * publisherID：String, [可选]应用ID（即开发者账号）
		 */
		adType = moduleContext.get().optInt("adType");
		String publisherID = moduleContext.get().optString("publisherID");
		String placementID = moduleContext.get().optString("placementID");
		System.out.println("adType: " + adType);
		System.out.println("PID: " + publisherID);
		System.out.println("placementID: " + placementID);
		// Any value other than 0, 1 or 2 builds no ad, but adType still keeps that value for later
		// event strings.
		switch (adType) {
		case 0:
			bannerAd = new AdView(getContext(), placementID);
			bannerAd.setAdListener(this);
			if (publisherID != null) {
				bannerAd.setPublisherId(publisherID);
			}
			bannerAd.loadAd(new AdRequest());
			break;
		case 1:
			interstitialAd = new InterstitialAd(getContext());
			interstitialAd.setAdListener(this);
			interstitialAd.setPublisherId(publisherID);
			interstitialAd.loadAd(new AdRequest());
			break;
		case 2:
			moreGameAd = new MoreGameAd(getContext());
			moreGameAd.setAdListener(this);
			if (publisherID != null) {
				moreGameAd.setPublisherId(publisherID);
			}
			moreGameAd.loadAd(new AdRequest());
			break;
		}
	}

	@UzJavascriptMethod
	public void jsmethod_removeBanner(UZModuleContext moduleContext) {
		this.callbackContext = moduleContext;
		if (bannerAd != null) {
			bannerAd.destroy();
		}
	}

	@UzJavascriptMethod
	public void jsmethod_showBanner(UZModuleContext moduleContext) {
		if (bannerAd != null) {
			this.callbackContext = moduleContext;
			// Both values arrive as strings and go through Integer.parseInt, so a non-numeric
			// value throws NumberFormatException out of this call.
			if (moduleContext.get().has("requestInterval")) {
				String requestInterval = moduleContext.get().optString(
						"requestInterval");
				bannerAd.setRequestInterval(Integer.parseInt(requestInterval));
			}
			if (moduleContext.get().has("displayTime")) {
				String displayTime = moduleContext.get().optString(
						"displayTime");
				bannerAd.setDisplayTime(Integer.parseInt(displayTime));
			}

			int x = moduleContext.optInt("x");
			int y = moduleContext.optInt("y");
			// Slides the banner in from one parent width to the right (fromX 1.0 relative to the
			// parent) to its laid-out place (toX 0), with no vertical movement.
			TranslateAnimation ta = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 1f,
					Animation.RELATIVE_TO_PARENT, 0f,
					Animation.RELATIVE_TO_PARENT, 0f,
					Animation.RELATIVE_TO_PARENT, 0f);
			ta.setDuration(500);
			bannerAd.setAnimation(ta);
			// The banner fills the width at its own height. For example, x 0 and y 100 place it at
			// the left edge and 100 pixels down.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = x;
			lp.topMargin = y;
			insertViewToCurWindow(bannerAd, lp);
		}
	}

	@UzJavascriptMethod
	public void jsmethod_showInterstitial(UZModuleContext moduleContext) {
		if (interstitialAd != null) {
			this.callbackContext = moduleContext;
			if (moduleContext.get().has("placementID")) {
				interstitialAd.setPlacementID(moduleContext.get().optString(
						"placementID"));
			}
			// A failed show is reported on the same path as a failed load, so the script sees
			// "adType|onFailedToReceiveAd|code|msg".
			try {
				interstitialAd.showFloatView(getContext());
			} catch (PBException e) {
				e.printStackTrace();
				onFailedToReceiveAd(e);
			}
		}
	}

	@UzJavascriptMethod
	public void jsmethod_showMoreGame(UZModuleContext moduleContext) {
		if (moreGameAd != null) {
			this.callbackContext = moduleContext;
			// Defaults used when a key is absent. An unparsable scale is printed and leaves the
			// value at 1.
			String placementID = "";
			float scale = 1;
			if (moduleContext.get().has("placementID")) {
				placementID = moduleContext.get().optString("placementID");
			}
			if (moduleContext.get().has("scale")) {
				String scaleString = moduleContext.get().optString("scale");
				try {
					scale = Float.parseFloat(scaleString);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				moreGameAd.showFloatView(getContext(), scale, placementID);
			} catch (PBException e) {
				e.printStackTrace();
				onFailedToReceiveAd(e);
			}
		}
	}

	@Override
	public void onDismissScreen() {
		callbackContext.success(adType + "|onDismissScreen", false, true);
	}

	@Override
	public void onFailedToReceiveAd(PBException error) {
		// For example, with adType 2, error code 5 and message "timeout", the script receives
		// "2|onFailedToReceiveAd|5|timeout".
		callbackContext.success(adType + "|onFailedToReceiveAd|"
				+ error.getErrorCode() + "|" + error.getErrorMsg(), false,
				true);
	}

	@Override
	public void onPresentScreen() {
		callbackContext.success(adType + "|onPresentScreen", false, true);
	}

	@Override
	public void onReceiveAd() {
		callbackContext.success(adType + "|onReceiveAd", false, true);
	}
}
