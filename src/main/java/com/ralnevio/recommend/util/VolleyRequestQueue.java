package com.ralnevio.recommend.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the recommendation pages.
 */
public class VolleyRequestQueue {

	private static VolleyRequestQueue sInstance;

	private final RequestQueue mQueue;

	private VolleyRequestQueue(Context context) {
		mQueue = Volley.newRequestQueue(context);
	}

	/**
	 * Synchronized, so two threads cannot make two queues.
	 */
	public static synchronized VolleyRequestQueue getInstance(Context context) {
		if (sInstance == null) {
			// The application context, so the queue never holds the first caller's activity.
			sInstance = new VolleyRequestQueue(context.getApplicationContext());
		}
		return sInstance;
	}

	/**
	 * Adds the request to the queue.
	 */
	public void add(Request<?> request) {
		mQueue.add(request);
	}

	/**
	 * Cancels every request with this tag.
	 */
	public void cancelAll(Object tag) {
		// Reaches only requests whose tag equals this one.
		mQueue.cancelAll(tag);
	}
}
