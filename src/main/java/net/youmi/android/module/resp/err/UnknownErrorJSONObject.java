/*
 * Error response with code -2 for unexpected failures, with a fixed bilingual message when none is
 * given.
 */
package net.youmi.android.module.resp.err;

/** 
 * 代表发生未知异常的返回
 *
 */
public class UnknownErrorJSONObject extends AbsErrorStatusJSONObject {

	public UnknownErrorJSONObject(String errorMsg) {
		super(ErrorCode.UNKNOWN_EXCEPTION, errorMsg);
	}

	public UnknownErrorJSONObject() {
		this("Unknown Exception / 发生未知异常");
	}
}
