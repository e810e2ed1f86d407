/*
 * Reports the closing of the dialog-style offer wall to the script side as a success JSON tagged
 * DIALOG_OFFERWALL_CLOSE. Unlike the points listeners, it reads listenerId from the module context
 * at the moment of closing instead of storing it at construction.
 */
package net.youmi.android.module.of.wallclose;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import net.youmi.android.module.resp.success.SuccessJSONObject;
import net.youmi.android.module.type.ListenerType;

import org.json.JSONException;
import org.json.JSONObject;

import x.y.z.i.c.OffersWallDialogListener;

/**
 * 弹出式积分墙，墙关闭的监听，当墙被关闭时通知JS层
 * 
 */
public class DialogOfferWallCloseListener implements OffersWallDialogListener {

	private UZModuleContext mUZModuleContext;

	public DialogOfferWallCloseListener(UZModuleContext uzModuleContext) {
		mUZModuleContext = uzModuleContext;
	}

	@Override
	public void onDialogClose() {
		// Without a context there is no callback to send, so the close goes unreported.
		if (mUZModuleContext != null) {
			JSONObject ret = new SuccessJSONObject();
			try {
				ret.put("type", 1);
				ret.put("listenerId", mUZModuleContext.optString("listenerId"));
				ret.put("listenerType", ListenerType.DIALOG_OFFERWALL_CLOSE);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mUZModuleContext.success(ret, false);
		}
	}

}
