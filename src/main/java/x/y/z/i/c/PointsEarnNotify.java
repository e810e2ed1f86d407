package x.y.z.i.c;

import android.content.Context;

/**
 * 商户需要监听赚取积分的情况，通知商户积分已经赚取到 <br>
 *
 */
public interface PointsEarnNotify {
    /**
     * @param context
     * @param orders  赚取积分的订单列表
     */
    public void onPointEarn(Context context, IEarnPointsOrderList orders);
}
