/*
 * Reports the end of the full-screen offer wall, signalled by its activity being destroyed, to the
 * script side as a success JSON tagged FULLSCREEN_OFFERWALL_CLOSE. The listener id is read from
 * the module context when the event fires, not kept in a field.
 */
package net.youmi.android.module.of.wallclose;

import android.content.Context;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import net.youmi.android.module.resp.success.SuccessJSONObject;
import net.youmi.android.module.type.ListenerType;

import org.json.JSONException;
import org.json.JSONObject;

import x.y.z.i.c.Interface_ActivityListener;

/**
 * 全屏积分墙，墙关闭时的监听，当墙被关闭时，通知JS层
 */
public class FullScreenOfferWallCloseListener implements Interface_ActivityListener {

	private UZModuleContext mUZModuleContext;

	public FullScreenOfferWallCloseListener(UZModuleContext uzModuleContext) {
		mUZModuleContext = uzModuleContext;
	}

	@Override
	public void onActivityDestroy(Context context) {
		if (mUZModuleContext != null) {
			JSONObject ret = new SuccessJSONObject();
			try {
				ret.put("type", 1);
				ret.put("listenerId", mUZModuleContext.optString("listenerId"));
				ret.put("listenerType", ListenerType.FULLSCREEN_OFFERWALL_CLOSE);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mUZModuleContext.success(ret, false);
		}
	}

}
