package x.y.z.i.c;

/**
 * 当用户积分信息发生变更时，回调该接口，并返回用户当前积分
 *
 */
public interface PointsChangeNotify {
	/**
	 * 当积分更新的时候返回当前用户积分
	 * @param pointbalance
	 */
	void onPointBalanceChange(float pointbalance);
}
