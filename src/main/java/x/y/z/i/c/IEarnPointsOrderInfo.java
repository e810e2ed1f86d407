package x.y.z.i.c;

import java.io.Serializable;

/**
 * 订单 接口
 */
public interface IEarnPointsOrderInfo extends Serializable {

    /**
     * 获取该应用的ID
     * @return 应用ID
     */
    public int getWadid();

    /**
     * 获取渠道ID
     * @return 渠道ID
     */
    public int getChannelId();

    /**
     * 安装成功后为确认该积分是否正常到帐，需要和服务器端进行校验，返回指定的 key ，使得的确这个积分，<br>
     * 是正确到帐
     *
     * @return 数据校验码
     */
    public String getOrderID();

    /**
     * 游戏开发者的用户Id，该ID应该和渠道商的用户id 相互对应，开发者在设置pid的时候，需要保证该id唯一
     *
     * @return 游戏开发者的用户Id
     */
    public String getCustomUserID();

    /**
     *
     * @return 应用的名字
     */
    public String getAppName();

    /**
     * 获取积分数
     *
     * @return 本次获取的积分数
     */
    public float getPoints();

    /**
     * 安装成功时间
     *
     * @return 安装成功的时间
     */
    public long getSettlingTime();

    /**
     * 获取状态
     *
     * @return 0: 安装成功 1: 增加积分成功。积分和服务器交互检验正确则返回为1;
     *
     */
    public int getStatus();

    /**
     *
     * @return 额外的自定义的提示语
     */
    public String getMessage();
}
