/*
 * Stand-in for the ad network SDK's ad request. No ad server is asked: every publisher id but an
 * empty one gets an ad.
 */
package com.ralnevio.ads;

import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdListener;

public class AdRequest {

	static final int ERROR_NO_PUBLISHER_ID = 1;
	static final int ERROR_NOT_LOADED = 2;

	/**
	 * Tells the listener, when there is one, whether an ad was received, and returns it.
	 */
	boolean load(String publisherId, AdListener listener) {
		boolean received = publisherId != null && publisherId.length() > 0;
		if (listener != null) {
			if (received) {
				listener.onReceiveAd();
			} else {
				listener.onFailedToReceiveAd(new PBException(ERROR_NO_PUBLISHER_ID, "publisher id is empty"));
			}
		}
		return received;
	}
}
