/*
 * Stand-in for the offer-wall ad SDK's order of one completed offer, as the stand-in wall of
 * OffersManager makes it; status 1 is "points awarded".
 */
package net.youmi.android.offers;

import x.y.z.i.c.IEarnPointsOrderInfo;

class EarnPointsOrderInfo implements IEarnPointsOrderInfo {

	private final String mOrderId;
	private final String mAppName;
	private final String mCustomUserId;
	private final float mPoints;
	private final long mSettlingTime;

	EarnPointsOrderInfo(String orderId, String appName, String customUserId, float points, long settlingTime) {
		mOrderId = orderId;
		mAppName = appName;
		mCustomUserId = customUserId;
		mPoints = points;
		mSettlingTime = settlingTime;
	}

	@Override
	public int getWadid() {
		return 0;
	}

	@Override
	public int getChannelId() {
		return 0;
	}

	@Override
	public String getOrderID() {
		return mOrderId;
	}

	@Override
	public String getCustomUserID() {
		return mCustomUserId;
	}

	@Override
	public String getAppName() {
		return mAppName;
	}

	@Override
	public float getPoints() {
		return mPoints;
	}

	@Override
	public long getSettlingTime() {
		return mSettlingTime;
	}

	@Override
	public int getStatus() {
		return 1;
	}

	@Override
	public String getMessage() {
		return "Installed " + mAppName + ": +" + mPoints + " points";
	}
}
