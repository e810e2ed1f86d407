/*
 * Stand-in for the hybrid app engine's page view: a plain layout over the page's Activity that
 * holds the feature params of the widget's config.xml. The engine itself is not rebuilt.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.Map;

public class UZWebView extends RelativeLayout {

	private final Map<String, Map<String, String>> mFeatures;

	/**
	 * @param features config.xml feature name to its param names and values
	 */
	public UZWebView(Activity activity, Map<String, Map<String, String>> features) {
		super(activity);
		mFeatures = features;
	}

	public String getFeatureValue(String feature, String key) {
		Map<String, String> params = mFeatures.get(feature);
		return params == null ? null : params.get(key);
	}
}
