package com.ralnevio.recommend.request;

import android.content.Context;

import com.ralnevio.v4.a.w;
import com.ralnevio.v4.a.x_2;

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
	public PageRequest genGetRequest(String url, x_2<JSONObject> listener, w errorListener) {
		return super.genGetRequest(url + (url.indexOf('?') < 0 ? "?" : "&") + "page=" + mPage, listener,
				errorListener);
	}
}
