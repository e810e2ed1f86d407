/*
 * Turns each points-earned notification into a success JSON for the script side. Each order
 * becomes a JSON object in an array, which is sent as a string under orderList along with this
 * listener's id and the POINTS_EARN type. The context and id come from PointsEarnListenerManager
 * at construction.
 */
package net.youmi.android.module.of.points;

import android.content.Context;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import net.youmi.android.module.resp.success.SuccessJSONObject;
import net.youmi.android.module.type.ListenerType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import x.y.z.i.c.IEarnPointsOrderInfo;
import x.y.z.i.c.IEarnPointsOrderList;
import x.y.z.i.c.PointsEarnNotify;

/**
 * 积分获得的监听，当用户获取积分时通知JS层
 */
public class PointsEarnListener implements PointsEarnNotify {

	private UZModuleContext mUZModuleContext;
	private String mId;

	public PointsEarnListener(UZModuleContext uzModuleContext, String id) {
		mUZModuleContext = uzModuleContext;
		mId = id;
	}

	@Override
	public void onPointEarn(Context context,
			IEarnPointsOrderList earnPointsOrderList) {
		JSONObject ret = new SuccessJSONObject();
		try {
			ret.put("type", 1);
			ret.put("listenerId", mId);
			ret.put("listenerType", ListenerType.POINTS_EARN);
			// A null or empty list yields an empty string rather than an empty array, so the
			// script side sees "" when no orders arrived.
			if (earnPointsOrderList == null || earnPointsOrderList.isEmpty()) {
				ret.put("orderList", "");
			} else {
				JSONArray ja = new JSONArray();
				for (int i = 0; i < earnPointsOrderList.size(); i++) {
					IEarnPointsOrderInfo epoi = earnPointsOrderList.get(i);
					JSONObject jo = new JSONObject();
					// A failed field leaves that order object partly filled, but it is still
					// appended, so the array keeps one entry per order.
					try {
						jo.put("orderId", epoi.getOrderID());
						jo.put("appName", epoi.getAppName());
						jo.put("userId", epoi.getCustomUserID());
						jo.put("status", epoi.getStatus());
						jo.put("msg", epoi.getMessage());
						jo.put("points", epoi.getPoints());
						jo.put("settlingTime", epoi.getSettlingTime());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ja.put(jo);
				}
				// The array is sent in its string form, so the script side must parse it again to
				// read the orders.
				ret.put("orderList", ja.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mUZModuleContext.success(ret, false);
	}

}
