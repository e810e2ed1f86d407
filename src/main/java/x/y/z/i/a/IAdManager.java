package x.y.z.i.a;

/**
 * The entry point for app-level SDK services; init must be called at app start before the other
 * methods are used.
 */
public interface IAdManager {

    /**
     * 该方法需要在应用启动的时候调用以初始化
     *
     * @param appid         应用id
     * @param appSecret     应用密钥
     * @param userTestingId 用来对广告数据进行跟踪和统计，final版本请填false
     */
    void init(String appid, String appSecret, boolean userTestingId);

    // ==========================================

    /**
     * （异步方法, 所有配置正常情况下应该在秒级内获取服务器时间，的确出问题的情况下会采用本地时间进行判断，结果也会返回）<br>
     * 该方法传入日期参数，方法会去获取NTP服务器的时间，如果系统时间已经达到你传入的时间，则会返回true，<br>
     * 如果没有达到，则返回false. <br>
     * 该方法会去国外的服务器拉取NTP时间，很可能出现网络超时的情况，adSDK在出现网络异常的情况下返回本地时间 <br>
     * 该方法使用的场景为：你希望你的应用在应用发布某个特定日期的情况下，自动对某一些功能进行非正常的使用<br>
     * 如： 系统日期达到2012 01 01 的时候应该正常工作，否则返回原始数据<br>
     * <p/>
     * 示例代码：
     * <p/>
     * <code>
     * adManager.asyncCheckIsReachNtpTime(2011,12,31,new NtpResultListener() { <br>
     *    public void onCheckNtpFinish(boolean isReach) { <br>
     *        // 系统日期已经达到该日期,你可以在这里开启应用特定功能 <br>
     *    } <br>
     * }); <br>
     * </code>
     *
     * @param year
     * @param month
     * @param day
     * @param listener
     */
    void asyncCheckIsReachNtpTime(int year, int month, int day, NtpResultListener listener);

    /**
     * <strong>此api废弃</strong><br>
     *
     * <p>
     * （同步方法，方法在应该在主线程中或者其他的队列中执行）<br>
     * 该方法传入日期参数，方法会去获取NTP服务器的时间，如果系统时间已经达到你传入的时间，则会返回true，<br>
     * 如果没有达到，则返回false. <br>
     * 该方法会去国外的服务器拉取NTP时间，很可能出现网络超时的情况，adSDK在出现网络异常的情况下返回true <br>
     * 该方法使用的场景为：你希望你的应用在应用发布某个特定日期的情况下，自动对某一些功能进行非正常的使用<br>
     * 如： 系统日期达到2012 01 01 的时候应该正常工作，否则返回正常数据<br>
     * <p/>
     * 示例代码：
     * <p/>
     * <code>
     * boolean isReach = syncCheckIsReachNtpTime(2012,1,1); <br>
     * if (isReach){ <br>
     * 		//你可以在这里开启应用特定功能 <br>
     * } <br>
     * </code>
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    @Deprecated
    boolean syncCheckIsReachNtpTime(int year, int month, int day);

    // ==========================================

    /**
     * （异步方法,如果需要从服务器获取特定数据的时候，应该使用这个方法获取数据）<br>
     * 该接口用来获取服务器自定义配置参数<br>
     * 该调用如果执行成功，应用服务端会返回开发者预先设置好的数据，<br>
     * 在使用时，你可以通过约定好的keys,来获取特定的数据<br>
     * 示例如下:
     *
     * @param keys
     * @param listener <p/>
     *                 <code>
     *                 <br>
     *                 adManager.asyncGetOnlineConfig("isShowAd", new OnlineConfigCallBack() {<br>
     *                 public void onGetOnlineConfigFailed(String errorMsg) {<br>
     *                 // 如果获取特定参数失败,这里会返回一条描述信息 <br>
     *                 }<br>
     *                 public void onGetOnlineConfigSuccessful(String keystr,<br>
     *                 String valueStr) {<br>
     *                 // 如果获取数据成功，会返回请求参数的字符串，并且把服务器结果的值同时返回 <br>
     *                 }<br>
     *                 });<br>
     *                 </code>
     */
    void asyncGetOnlineConfig(String keys, OnlineConfigCallBack listener);

    /**
     * <strong>该API废弃</strong><br>
     *
     * <p>
     * (强烈建议使用回调的方式，设置一个回调接口，在这里处理服务器返回的信息，不应该在主线程里面执行该方法)<br>
     * 该接口用来获取服务器自定义配置参数，<br>
     * 如果服务器返回的数据为空，则会返回你在keys中定义的默认值<br>
     * 在使用时，你可以通过约定好的keys,来获取特定的数据<br>
     * 示例如下:
     * <code>
     * syncGetOnlineConfig("test1&test2", "error")<br>
     * 如果服务器数据为空 ，则会返回test1&test2的默认值，此处即为error<br>
     * 如果服务器返回数据（假设返回格式为：test1=1&test2=2，则会返回对应的数据1 或者2<br>
     * </code>
     *
     * @param keys
     * @param defValue
     */
    @Deprecated
    String syncGetOnlineConfig(String keys, String defValue);

    // ==========================================

    /**
     * 设置允许使用widget显示下载提示信息
     *
     * @param enabled
     */
    void setIsDownloadTipsDisplayOnNotification(boolean enabled);


    /**
     * 设置允许使用widget显示应用安装完成信息
     *
     * @param enabled
     */
    void setIsInstallationSuccessTipsDisplayOnNotification(boolean enabled);

    // ==========================================

    /**
     * <strong>该API废弃</strong><br>
     *
     * <p>
     * 该接口用来获取是否在通知栏显示下载提示信息，<br>
     * 示例如下:
     * <code>
     * isDownloadTipsDisplayOnNotification()<br>
     * </code>
     */
    @Deprecated
    boolean isDownloadTipsDisplayOnNotification();

    /**
     * <strong>该API废弃</strong><br>
     *
     * <p>
     * 该接口用来获取是否在通知栏显示应用安装完成信息，<br>
     * 示例如下:
     * <code>
     * isInstallationSuccessTipsDisplayOnNotification()<br>
     * </code>
     */
    @Deprecated
    boolean isInstallationSuccessTipsDisplayOnNotification();

    // ==========================================

    /**
     * 只有当Debug版本才需要显示日志信息<br>
     * 当程序发布到Market上时，程序会屏蔽log功能<br>
     *
     * @param isEnableLog
     */
    void setEnableDebugLog(boolean isEnableLog);

    /**
     * （异步方法，所有配置正常情况下应该在秒级内返回结果）<br>
     * 方法会联网去判断更新，如果有默认，成功激活或者其他错误都会返回结果，<br>
     * 如果返回appUpdateInfo的url为null则表示目前不需要更新 <br>
     * 如果appUpdateInfo的url为 http:// 开头的，则用户可以用一个浏览器下载该连接，<br>
     * 如果appUpdateInfo的url不是http开头那么代表，这个不是一个连接，<br>
     * 有可能是采用在线升级类的方式，这时候，开发者可能需要去apk应用市场下载相关应用，<br>
     * 开发者不需要关注这个字段，只需要把返回的内容直接显示给用户即可<br>
     *
     * @param listener
     */
    void asyncCheckAppUpdate(CheckAppUpdateCallBack listener);

    /**
     * <strong>该API废弃</strong><br>
     *
     * <p>
     * （同步方法，方法在应该在主线程中或者其他的队列中执行）<br>
     * 方法会联网去判断更新，如果有默认，成功激活或者其他错误都会返回结果，<br>
     * 如果返回appUpdateInfo的url为null则表示目前不需要更新 <br>
     * 如果appUpdateInfo的url为 http:// 开头的，则用户可以用一个浏览器下载该连接，<br>
     * 如果appUpdateInfo的url不是http开头那么代表，这个不是一个连接，<br>
     * 有可能是采用在线升级类的方式，这时候，开发者可能需要去apk应用市场下载相关应用，<br>
     * 开发者不需要关注这个字段，只需要把返回的内容直接显示给用户即可<br>
     */
    @Deprecated
    IAppUpdateInfo syncCheckAppUpdate();
}
