/*
 * Keeps a static map from script-supplied listener id to PointsChangeNotify, so listeners
 * registered with PointsManager can later be found and unregistered by id. Adding builds a
 * PointsChangeListener, stores it and registers it; removing looks it up by id, unregisters it and
 * drops the entry; removeAllListener unregisters every stored listener and then empties the map.
 * The map is the only record of what was registered here.
 */
package net.youmi.android.module.of.points;

import android.content.Context;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;

import net.youmi.android.offers.PointsManager;

import x.y.z.i.c.PointsChangeNotify;

/**
 * 积分改变监听器管理中心
 * 
 */
public class PointsChangeListenerManager {

	/**
	 * Static and unsynchronized, so every add and remove call shares this one map.
	 */
	private static HashMap<String, PointsChangeNotify> mPointsChangeNotifyMap = new HashMap<String, PointsChangeNotify>();

	/**
	 * 添加积分改变监听器
	 */
	public static void addPointsChangeListener(Context context,
			UZModuleContext uzModuleContext) throws Throwable {
		String listenerId = uzModuleContext.optString("listenerId");
		PointsChangeNotify pcn = new PointsChangeListener(uzModuleContext,
				listenerId);
		// A duplicate id replaces the map entry, and the earlier listener is unregistered with it.
		PointsChangeNotify replaced = mPointsChangeNotifyMap.put(listenerId, pcn);
		if (replaced != null) {
			PointsManager.getInstance(context).unRegisterNotify(replaced);
		}
		PointsManager.getInstance(context).registerNotify(pcn);
	}

	/**
	 * 移除积分改变监听器
	 */
	public static void removePointsChangeListener(Context context,
			UZModuleContext uzModuleContext) throws Throwable {
		String listenerId = uzModuleContext.optString("listenerId");
		if (mPointsChangeNotifyMap != null
				&& mPointsChangeNotifyMap.containsKey(listenerId)) {
			PointsChangeNotify pcn = mPointsChangeNotifyMap.get(listenerId);
			if (pcn != null) {
				PointsManager.getInstance(context).unRegisterNotify(pcn);
				mPointsChangeNotifyMap.remove(listenerId);
			}
		}
	}

	/**
	 * 移除所有积分改变监听器
	 */
	public static void removeAllListener(Context context) {
		// Clearing only after the loop avoids changing the map while its values are being
		// iterated.
		if (mPointsChangeNotifyMap != null && !mPointsChangeNotifyMap.isEmpty()) {
			for (PointsChangeNotify listener : mPointsChangeNotifyMap.values()) {
				PointsManager.getInstance(context).unRegisterNotify(listener);
			}
			mPointsChangeNotifyMap.clear();
		}
	}

}
