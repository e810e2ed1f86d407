package com.ralnevio.v4.a;

import com.android.volley.VolleyError;

/**
 * A failed page request: Volley's error, as the page's listeners get it.
 */
public class ac extends VolleyError {

	public ac(VolleyError cause) {
		super(cause);
	}
}
