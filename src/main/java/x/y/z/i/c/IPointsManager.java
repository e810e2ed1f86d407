package x.y.z.i.c;

/**
 * 积分管理接口 <br>
 *
 */
public interface IPointsManager {

    /**
     * 查询积分
     *
     * @return 返回当前用户的积分数
     */
    float queryPoints();


    /**
     * 增加积分
     *
     * @param amount 增加的积分数
     * @return  成功 true， 失败false
     */
    boolean awardPoints(float amount);

    /**
     * 消耗积分请务必注意消耗积分的分割，务必保证消耗积分的合理性
     *
     * @param amount 积分参数必须为正数
     * @return  成功 true， 失败false
     */
    boolean spendPoints(float amount);

    /**
     * 是否允许弹出积分变更提示语
     *
     * @param boo true --允许 false --不允许
     */
    void setEnableEarnPointsToastTips(boolean boo);

    /**
     * 获取是否允许弹出如范例截图的积分变更提示
     *
     * @return true --允许 false --不允许
     */
    @Deprecated
    boolean isEnableEarnPointsToastTips();

    /**
     * 积分变更
     *
     * @param listener
     */
    void registerNotify(PointsChangeNotify listener);


    /** 注销积分变更
     * @param listener 注册的监听器
     */
    void unRegisterNotify(PointsChangeNotify listener);


    /**
     * 设置赚取积分成功后，是否在通知栏显示提示信息
     *
     * @param enable true(默认为true)
     */
    void setEnableEarnPointsNotification(boolean enable);

    /**
     * 获取赚取积分成功后，是否显示“赚取xx积分成功”的信息
     *
     * @return
     */
    @Deprecated
    boolean isEnableEarnPointsNotification();

    /**
     * 注册监听器，当用户用户增加积分订单时，需要判定订单号的有效性，这时候需要作为注册处理回调 <br>
     * @param listener 注册的监听器
     */
    void registerPointsEarnNotify(PointsEarnNotify listener);


    /**
     * 注销监听器
     * @param listener 注册的监听器
     */
    void unRegisterPointsEarnNotify(PointsEarnNotify listener);
}
