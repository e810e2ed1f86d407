/*
 * Base for error responses: a JSON object prefilled with a numeric code and a message, with the
 * codes that subclasses pick held in ErrorCode.
 */
package net.youmi.android.module.resp.err;

import net.youmi.android.module.util.log.ALog;

import org.json.JSONObject;

abstract class AbsErrorStatusJSONObject extends JSONObject {

	AbsErrorStatusJSONObject(int code, String msg) {
		try {
			put("code", code);
			put("msg", msg);
		} catch (Throwable e) {
			ALog.e(e);
		}
	}

	static class ErrorCode {
		// 非法参数
		static final int INVALID_PARAMS = -1;

		// 未知异常
		static final int UNKNOWN_EXCEPTION = -2;

		// 未定义操作
		static final int UNDEFINED_OPERATION = -8;

	}

}
