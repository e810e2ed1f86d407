/*
 * Wraps Volley's JSON GET so that a page's reply or error reaches its listener only while the
 * Activity given to setContext is not finishing.
 */
package com.ralnevio.recommend.request;

import android.app.Activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A GET of one page as a JSONObject; nothing is delivered once the page's Activity is finishing.
 */
public class PageRequest extends JsonObjectRequest {

	private Activity mContext;

	public PageRequest(String url, Listener<JSONObject> listener, ErrorListener errorListener) {
		super(Method.GET, url, listener, errorListener);
	}

	public void setContext(Activity context) {
		mContext = context;
	}

	/**
	 * With no context set this is false, so the request delivers as a plain JsonObjectRequest
	 * would.
	 */
	private boolean isPageGone() {
		return mContext != null && mContext.isFinishing();
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		if (!isPageGone()) {
			super.deliverResponse(response);
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		if (!isPageGone()) {
			super.deliverError(error);
		}
	}
}
