/*
 * Error response with code -1; the no-argument form uses a fixed bilingual message.
 */
package net.youmi.android.module.resp.err;

/** 
 * 代表请求参数无效的返回
 *
 */
public class InvalidParamJSONObject extends AbsErrorStatusJSONObject {

	public InvalidParamJSONObject(String errorMsg) {
		super(ErrorCode.INVALID_PARAMS, errorMsg);
	}

	public InvalidParamJSONObject() {
		this("Invalid Params / 无效参数");
	}
	
}
