/*
 * Forwards each points-balance change from PointsManager's notify callback to the script side as a
 * success JSON tagged with this listener's id and the POINTS_CHANGE type. The context and id are
 * fixed at construction by PointsChangeListenerManager.
 */
package net.youmi.android.module.of.points;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import net.youmi.android.module.resp.success.SuccessJSONObject;
import net.youmi.android.module.type.ListenerType;

import org.json.JSONException;
import org.json.JSONObject;

import x.y.z.i.c.PointsChangeNotify;

/**
 * 积分改变的监听，当用户积分发生变化时通知JS层
 */
public class PointsChangeListener implements PointsChangeNotify {

	private UZModuleContext mUZModuleContext;
	private String mId;

	public PointsChangeListener(UZModuleContext uzModuleContext, String id) {
		mUZModuleContext = uzModuleContext;
		mId = id;
	}

	@Override
	public void onPointBalanceChange(float points) {
		// With no module context there is nowhere to deliver, so the change is dropped silently.
		if (mUZModuleContext != null) {
			JSONObject ret = new SuccessJSONObject();
			try {
				ret.put("type", 1);
				ret.put("listenerId", mId);
				ret.put("listenerType", ListenerType.POINTS_CHANGE);
				ret.put("points", points);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mUZModuleContext.success(ret, false);
		}
	}

}
