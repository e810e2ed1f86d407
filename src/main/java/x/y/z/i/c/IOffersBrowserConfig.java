package x.y.z.i.c;

/**
 * 浏览器配置相关接口，提供增加积分视图的方法填加和获取浏览器标题背景的方法
 *
 */
public interface IOffersBrowserConfig {

    /**
     * 增加积分视图在显示在Offers列表中，当设置为true的时候，会在广告列表的中显示积分相关的信息<br>
     * 该参数默认可见（true）
     * @param isPointsLayoutVisbility 积分视图是否可见
     */
    public void setPointsLayoutVisibility(boolean isPointsLayoutVisbility);

    /**
     * 返回的值标识积分视图是可见的
     * @return 是否可见
     */
    @Deprecated
    public boolean isPointsLayoutVisbility();


    /**
     * 设置该标题之后，在下次启动广告显示页面的时候，会显示该标题
     *
     * @param title 你希望显示在广告窗口的标题
     */
    public void setBrowserTitleText(String title);


    /**
     * 获取当前广告窗口的标题
     *
     * @return 广告窗口的标题
     */
    @Deprecated
    public String getBrowserTitleText();


    /**
     * 设置标题栏的背景颜色
     *
     * @param color
     */
    public void setBrowserTitleBackgroundColor(int color);


    /**
     * 获取标题栏的背景颜色
     *
     * @return
     */
    @Deprecated
    public int getBrowserTitleBackgroundColor();
}
