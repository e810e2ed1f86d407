package x.y.z.i.c;

import android.app.Activity;
import android.content.Intent;

/**
 * 积分墙管理类
 */
public interface IOffersManager {
    /**
     * Pairs with onAppExit; call this at app launch so the offers module is ready before any wall
     * is shown.
     */
    void onAppLaunch();

    /**
     * Call this when the app exits, after the last wall or dialog has been closed.
     */
    void onAppExit();

    /**
     * 商户可以通过此方法设置用户自定义的ID，通过此方法，商户即可提交相关内容 <br>
     *
     * @param customUserId <pre>
     *             用户自定义的ID
     *             </pre>
     */
    void setCustomUserId(String customUserId);

    /**
     * 是否使用服务器回调方式来进行积分验证<br>
     * 默认为false不提交您的app信息,为true提交您的app信息 <br>
     *
     * @param bln
     */
    void setUsingServerCallBack(boolean bln);

    /**
     * 是否使用服务器回调方式来进行积分验证
     *
     * @return true -- 使用服务器回调, false -- 不使用
     */
    boolean isUsingServerCallBack();

    /**
     * 显示积分墙
     */
    void showOffersWall();

    /**
     * 显示积分墙<br>
     *
     * @param listener 预留参数，暂时没有实际作用，传null 即可
     */
    void showOffersWall(Interface_ActivityListener listener);

    /**
     * 以弹出式窗口的形式显示积分墙
     *
     * @param activity 显示积分墙的父Activity
     */
    void showOffersWallDialog(Activity activity);

    /**
     * 以弹出式窗口的形式显示积分墙
     *适合全屏的显示，开发者需要注意WebView组件回收的问题
     *
     * @param activity 显示积分墙的父Activity
     */
    void showOffersWallDialog(Activity activity, double widthinpercent, double heightinpercent);

    /**
     * 以弹出式窗口的形式显示积分墙，包含widthinpercent和heightinpercent和iOffersWallDialogListener
     *  适合全屏的显示，开发者需要注意WebView组件回收的问题
     *
     * @param activity 显示积分墙的父Activity
     */
    void showOffersWallDialog(Activity activity, double widthinpercent, double heightinpercent, OffersWallDialogListener iOffersWallDialogListener);

    /**
     * 以弹出式窗口的形式显示积分墙，包含width和height的数值
     *以固定的长宽值来进行弹出 是比较佳的显示方式，不管横竖屏希望重点开发者测试这个模式
     *
     * @param activity 显示积分墙的父Activity
     */
    void showOffersWallDialog(Activity activity, int width, int height);

    /**
     * 以弹出式窗口的形式显示积分墙
     *  以固定的长宽值来进行弹出 是比较佳的显示方式，不管横竖屏希望重点开发者测试这个模式
     * @param activity 显示积分墙的父Activity
     */
    void showOffersWallDialog(Activity activity, int width, int height, OffersWallDialogListener iOffersWallDialogListener);

    /**
     * 以弹出式窗口的形式显示积分墙
     *
     * @param activity                   显示积分墙的父Activity
     * @param iOffersWallDialogListener iOffersWallDialogListener 获取关闭事件接口
     */
    void showOffersWallDialog(Activity activity, OffersWallDialogListener iOffersWallDialogListener);

    /**
     * 跳转到积分墙 Activity去展示积分墙
     *
     * @return 返回IntentforShowOffersWall，可以根据该对象的Action,dataString去定义特定的Activity，在Activity收到后进行处理即可。
     */
    Intent getShowOffersWallIntent(int orientation);

    /**
     * 如果您使用IntentforShowOffersWall页面进行显示积分墙应该调用这个API调用
     *
     * @param intent
     */
    void handleIntent(Intent intent);

    /**
     * 分享墙
     *
     */
    void showShareWall();
    /**
     * 分享墙
     *
     * @param l
     */
    void showShareWall(Interface_ActivityListener l);

    /**
     * 展示一个分享墙
     *开发者可以结合自身应用进行定制开发，一些规则点需要注意本身的赏金是跟随每一个应用一个策略
     *
     * @param activity 显示分享墙的父Activity
     */
    void showShareWallDialog(Activity activity);

    /**
     * 展示一个分享墙
     * @param activity 显示分享墙的父Activity
     * @param widthinpercent
     * @param heightinpercent
     */
    void showShareWallDialog(Activity activity, double widthinpercent, double heightinpercent);

    /**
     * 展示一个分享墙
     *
     * @param activity
     * @param widthinpercent                   参数为百分比，如0.95，即占据父Activity宽度的95%
     * @param iOffersWallDialogListener  关闭事件接口，可以获取相关关闭信息
     */
    void showShareWallDialog(Activity activity, double widthinpercent, double heightinpercent, OffersWallDialogListener iOffersWallDialogListener);

    /**
     * 展示一个分享墙
     *  结合自身应用进行定制开发，一些规则点需要注意本身的赏金是跟随每一个应用一个策略，
     * @param activity
     * @param width
     * @param height
     */
    void showShareWallDialog(Activity activity, int width, int height);

    /**
     * 展示一个分享墙
     *
     * @param activity
     * @param width
     * @param height
     * @param iOffersWallDialogListener
     */
    void showShareWallDialog(Activity activity, int width, int height, OffersWallDialogListener iOffersWallDialogListener);

    /**
     * 展示一个分享墙
     *
     * @param activity                   显示分享墙的父Activity
     * @param iOffersWallDialogListener 获取关闭事件接口
     */
    void showShareWallDialog(Activity activity, OffersWallDialogListener iOffersWallDialogListener);

    /**
     *返回开发者设置的用户ID,如果没有设置则返回空的String类型
     * @return CustomUserId
     */
    String getCustomUserId();

    /**
     * 检测广告配置
     *
     * @return true -- 广告配置正确,false -- 广告配置不正确(您应该重新检测配置)
     */
    boolean checkOffersAdConfig();

    /**
     * 检测广告配置
     *
     * @param checkTypes 预留参数
     * @return
     */
    boolean checkOffersAdConfig(boolean checkTypes);

    /**
     * 注册到微信,使用分享赚钱功能时必须首先调用该API
     *
     * @param appid 微信跨应用账号内统一的appid，和开放平台自定义的appid不同
     * @return 是否注册成功，true为成功，false为失败
     */
    boolean registerToWx(String appid);

    /**
     * 获取后台请求的md5值，该值辅助您判断是否进行服务器下发的策略
     * @return
     */
    String getSignatureMd5String();
}
