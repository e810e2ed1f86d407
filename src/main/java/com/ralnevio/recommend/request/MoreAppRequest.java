package com.ralnevio.recommend.request;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import org.json.JSONObject;

/**
 * Makes the request of one page of a board: the board's url with "page=N" added.
 */
public class MoreAppRequest extends RecommendOtherPageRequest {

	private final int mPage;

	public MoreAppRequest(int page, Context context) {
		super(context);
		mPage = page;
	}

	@Override
	public PageRequest genGetRequest(String url, Listener<JSONObject> listener, ErrorListener errorListener) {
		// "?" when the url has no query yet, else "&": "a/list" becomes "a/list?page=2",
		// "a/list?c=1" becomes "a/list?c=1&page=2".
		return super.genGetRequest(url + (url.indexOf('?') < 0 ? "?" : "&") + "page=" + mPage, listener,
				errorListener);
	}
}
