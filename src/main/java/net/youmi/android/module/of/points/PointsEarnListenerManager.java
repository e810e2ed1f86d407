/*
 * Mirrors the balance listener manager for points-earned notifications. A static map from listener
 * id to PointsEarnNotify records what was registered with PointsManager, so listeners can be
 * unregistered by id or all at once. Adding creates a PointsEarnListener, stores it and registers
 * it; removing unregisters before dropping the entry; removeAllListener unregisters each entry and
 * then clears the map.
 */
package net.youmi.android.module.of.points;

import android.content.Context;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;

import net.youmi.android.offers.PointsManager;

import x.y.z.i.c.PointsEarnNotify;

/**
 * 积分获得监听器管理中心
 * 
 */
public class PointsEarnListenerManager {

	/**
	 * One map shared by every caller through static methods, with no synchronization around reads
	 * and writes.
	 */
	private static HashMap<String, PointsEarnNotify> mPointsEarnNotifyMap = new HashMap<String, PointsEarnNotify>();

	/**
	 * 添加积分获得监听器
	 */
	public static void addPointsEarnListener(Context context,
			UZModuleContext uzModuleContext) throws Throwable {
		String listenerId = uzModuleContext.optString("listenerId");
		PointsEarnNotify pen = new PointsEarnListener(uzModuleContext,
				listenerId);
		// Same duplicate rule as the balance manager: reusing an id unregisters the old listener.
		PointsEarnNotify replaced = mPointsEarnNotifyMap.put(listenerId, pen);
		if (replaced != null) {
			PointsManager.getInstance(context).unRegisterPointsEarnNotify(replaced);
		}
		PointsManager.getInstance(context).registerPointsEarnNotify(pen);
	}

	/**
	 * 移除积分获得监听器
	 */
	public static void removePointsEarnListener(Context context,
			UZModuleContext uzModuleContext) throws Throwable {
		String listenerId = uzModuleContext.optString("listenerId");
		// Unknown ids fall through with no effect and no error.
		if (mPointsEarnNotifyMap != null
				&& mPointsEarnNotifyMap.containsKey(listenerId)) {
			PointsEarnNotify pen = mPointsEarnNotifyMap.get(listenerId);
			if (pen != null) {
				PointsManager.getInstance(context).unRegisterPointsEarnNotify(
						pen);
				mPointsEarnNotifyMap.remove(listenerId);
			}
		}
	}

	/**
	 * 移除所有的积分获得监听器
	 */
	public static void removeAllListener(Context context) {
		if (mPointsEarnNotifyMap != null && !mPointsEarnNotifyMap.isEmpty()) {
			for (PointsEarnNotify listener : mPointsEarnNotifyMap.values()) {
				PointsManager.getInstance(context)
						.unRegisterPointsEarnNotify(listener);
			}
			// Clearing after the loop avoids changing the map while its values are being iterated.
			mPointsEarnNotifyMap.clear();
		}
	}

}
