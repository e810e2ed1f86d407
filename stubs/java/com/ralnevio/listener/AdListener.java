/*
 * Stand-in for the ad network SDK's ad events listener.
 */
package com.ralnevio.listener;

import com.ralnevio.exception.PBException;

public interface AdListener {

	void onReceiveAd();

	void onFailedToReceiveAd(PBException error);

	void onPresentScreen();

	void onDismissScreen();
}
