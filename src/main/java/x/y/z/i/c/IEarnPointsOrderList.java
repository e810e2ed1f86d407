package x.y.z.i.c;

import java.io.Serializable;

/**
 * 订单列表接口
 */
public interface IEarnPointsOrderList extends Serializable {

    /**
     * 返回指示下标的订单
     * @param index 下标
     * @return 指示下标的订单
     */
    IEarnPointsOrderInfo get(int index);

    /**
     * 订单数量
     * @return 订单数量
     */
    int size();

    /**
     * 获取货币名称, 根据后台设置的积分单位决定。
     * @return 货币名称
     */
    String getCurrencyName();

    /**
     * 判别列表是否为空
     * @return true if为空
     */
    boolean isEmpty();
}
