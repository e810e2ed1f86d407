/*
 * Stand-in for the hybrid app engine's module base class: a module lives on one page view and
 * its Activity.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

	protected Activity mContext;
	private final UZWebView mWebView;

	public UZModule(UZWebView webView) {
		mWebView = webView;
		mContext = (Activity) webView.getContext();
	}

	public Activity getContext() {
		return mContext;
	}

	/**
	 * The value of a {@code <param>} of a {@code <feature>} in config.xml, or null when absent.
	 */
	public String getFeatureValue(String feature, String key) {
		return mWebView.getFeatureValue(feature, key);
	}

	/**
	 * Adds the view over the page.
	 */
	public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
		mWebView.addView(view, params);
	}
}
