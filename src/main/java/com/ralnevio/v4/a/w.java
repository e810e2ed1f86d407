package com.ralnevio.v4.a;

/**
 * Gets the error of a page request.
 */
public interface w {

	void onErrorResponse(ac error);
}
