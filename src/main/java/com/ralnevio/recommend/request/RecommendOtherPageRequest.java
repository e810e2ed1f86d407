package com.ralnevio.recommend.request;

import android.content.Context;

import com.ralnevio.v4.a.w;
import com.ralnevio.v4.a.x_2;

import org.json.JSONObject;

/**
 * Makes the request of a page at its url.
 */
public class RecommendOtherPageRequest {

	public RecommendOtherPageRequest(Context context) {
	}

	public PageRequest genGetRequest(String url, x_2<JSONObject> listener, w errorListener) {
		return new PageRequest(url, listener, errorListener);
	}
}
