/*
 * Callback type that IAdManager.asyncCheckAppUpdate takes to deliver its update result.
 */
package x.y.z.i.a;

public interface CheckAppUpdateCallBack {
	/**
	 * 当app更新检查完成之后，该接口会被调用，返回IAppUpdateInfo对象
	 * @param appUpdateInfo
	 */
	void onCheckAppUpdateFinish(IAppUpdateInfo appUpdateInfo);
}
