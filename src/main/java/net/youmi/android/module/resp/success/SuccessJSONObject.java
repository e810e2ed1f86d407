/*
 * JSON response prefilled with a status field, 1 by default or a caller-chosen code; callers add
 * their own fields on top.
 */
package net.youmi.android.module.resp.success;

import net.youmi.android.module.util.log.ALog;

import org.json.JSONObject;

/** 
 * 代表当前请求返回成功（status == 1）
 *
 */
public class SuccessJSONObject extends JSONObject {
	
	public SuccessJSONObject() {
		try {
			put("status", 1);
		} catch (Throwable e) {
			ALog.e(e);
		}
	}

	public SuccessJSONObject(int statusCode) {
		try {
			put("status", statusCode);
		} catch (Throwable e) {
			ALog.e(e);
		}
	}
}
