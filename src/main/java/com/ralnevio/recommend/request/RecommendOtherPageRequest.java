/*
 * Builds the PageRequest for a page URL; MoreAppRequest overrides genGetRequest to append a page
 * parameter first.
 */
package com.ralnevio.recommend.request;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import org.json.JSONObject;

/**
 * Makes the request of a page at its url.
 */
public class RecommendOtherPageRequest {

	public RecommendOtherPageRequest(Context context) {
	}

	/**
	 * The request has no Activity until setContext, so it delivers regardless.
	 */
	public PageRequest genGetRequest(String url, Listener<JSONObject> listener, ErrorListener errorListener) {
		return new PageRequest(url, listener, errorListener);
	}
}
