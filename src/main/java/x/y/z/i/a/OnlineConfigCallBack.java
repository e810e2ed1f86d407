package x.y.z.i.a;

/**
 * Exactly one of these methods is expected per asyncGetOnlineConfig request; on success the
 * requested key string is passed back so one listener can serve several requests.
 */
public interface OnlineConfigCallBack {
	/**
	 * 当获取数据成功是回调方法
	 * @param returnKeystr 返回请求时的key
	 * @param valueStr
	 */
	void onGetOnlineConfigSuccessful(String returnKeystr, String valueStr);
	
	/**
	 * 当获取数据失败时回调该方法，该方法会返回数据失败的具体错误信息
	 * @param errorMsg 失败的错误信息
	 */
	void onGetOnlineConfigFailed(String errorMsg);
}
