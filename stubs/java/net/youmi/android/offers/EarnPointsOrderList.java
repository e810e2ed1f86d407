/*
 * Stand-in for the offer-wall ad SDK's list of orders handed to each PointsEarnNotify.
 */
package net.youmi.android.offers;

import java.util.Arrays;
import java.util.List;

import x.y.z.i.c.IEarnPointsOrderInfo;
import x.y.z.i.c.IEarnPointsOrderList;

class EarnPointsOrderList implements IEarnPointsOrderList {

	private final List<IEarnPointsOrderInfo> mOrders;

	EarnPointsOrderList(IEarnPointsOrderInfo... orders) {
		mOrders = Arrays.asList(orders);
	}

	@Override
	public IEarnPointsOrderInfo get(int index) {
		return mOrders.get(index);
	}

	@Override
	public int size() {
		return mOrders.size();
	}

	@Override
	public String getCurrencyName() {
		return "points";
	}

	@Override
	public boolean isEmpty() {
		return mOrders.isEmpty();
	}
}
