package com.ralnevio.v4.a;

/**
 * Gets the reply of a page request.
 */
public interface x_2<T> {

	void onResponse(T response);
}
