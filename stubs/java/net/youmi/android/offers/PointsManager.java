/*
 * Stand-in for the offer-wall ad SDK's points account: the balance is kept on the device in
 * SharedPreferences instead of the ad network's server.
 */
package net.youmi.android.offers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import x.y.z.i.c.IEarnPointsOrderList;
import x.y.z.i.c.PointsChangeNotify;
import x.y.z.i.c.PointsEarnNotify;

public class PointsManager {

	private static final String PREFS_NAME = "offers_points";
	private static final String KEY_BALANCE = "balance";

	private static PointsManager sInstance;

	private final List<PointsChangeNotify> mPointsChangeNotifies = new ArrayList<PointsChangeNotify>();
	private final List<PointsEarnNotify> mPointsEarnNotifies = new ArrayList<PointsEarnNotify>();
	private Context mContext;

	public static synchronized PointsManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PointsManager();
		}
		sInstance.mContext = context.getApplicationContext();
		return sInstance;
	}

	private SharedPreferences prefs() {
		return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public float queryPoints() {
		return prefs().getFloat(KEY_BALANCE, 0);
	}

	/**
	 * Adds a positive amount.
	 */
	public boolean awardPoints(float amount) {
		if (amount <= 0) {
			return false;
		}
		setBalance(queryPoints() + amount);
		return true;
	}

	/**
	 * Takes a positive amount that the balance covers.
	 */
	public boolean spendPoints(float amount) {
		float balance = queryPoints();
		if (amount <= 0 || amount > balance) {
			return false;
		}
		setBalance(balance - amount);
		return true;
	}

	private void setBalance(float balance) {
		prefs().edit().putFloat(KEY_BALANCE, balance).commit();
		for (PointsChangeNotify notify : new ArrayList<PointsChangeNotify>(mPointsChangeNotifies)) {
			notify.onPointBalanceChange(balance);
		}
	}

	void notifyPointsEarn(IEarnPointsOrderList orders) {
		for (PointsEarnNotify notify : new ArrayList<PointsEarnNotify>(mPointsEarnNotifies)) {
			notify.onPointEarn(mContext, orders);
		}
	}

	public void registerNotify(PointsChangeNotify notify) {
		mPointsChangeNotifies.add(notify);
	}

	public void unRegisterNotify(PointsChangeNotify notify) {
		mPointsChangeNotifies.remove(notify);
	}

	public void registerPointsEarnNotify(PointsEarnNotify notify) {
		mPointsEarnNotifies.add(notify);
	}

	public void unRegisterPointsEarnNotify(PointsEarnNotify notify) {
		mPointsEarnNotifies.remove(notify);
	}
}
