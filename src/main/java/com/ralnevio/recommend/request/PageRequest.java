package com.ralnevio.recommend.request;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralnevio.v4.a.ac;
import com.ralnevio.v4.a.w;
import com.ralnevio.v4.a.x_2;

import org.json.JSONObject;

/**
 * A GET of one page as a JSONObject; nothing is delivered once the page's Activity is finishing.
 */
public class PageRequest extends JsonObjectRequest {

	private Activity mContext;

	public PageRequest(String url, final x_2<JSONObject> listener, final w errorListener) {
		super(Method.GET, url, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				listener.onResponse(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorListener.onErrorResponse(new ac(error));
			}
		});
	}

	public void setContext(Activity context) {
		mContext = context;
	}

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
