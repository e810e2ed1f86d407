package x.y.z.i.a;

/**
 * 应用更新相关信息接口，提供了获取和设置的相关方法
 */
public interface IAppUpdateInfo {
    /**
     * 获取应用更新链接地址
     *
     * @return 应用更新链接地址
     */
    String getUrl();

    /**
     * 获取更新的版本号
     *
     * @return 版本号
     */
    int getVersionCode();

    /**
     * 获取版本名称
     *
     * @return 版本名
     */
    String getVersionName();

    /**
     * 获取更新提示语
     *
     * @return 提示语
     */
    String getUpdateTips();

    /**
     * 设置应用更新链接地址
     *
     * @param url 应用更新链接地址
     */
    void setUrl(String url);

    /**
     * 设置应用更新的版本号
     *
     * @param versionCode 版本号
     */
    void setVersionCode(int versionCode);

    /**
     * 设置版本名称
     *
     * @param versionName 版本名
     */
    void setVersionName(String versionName);

    /**
     * 设置更新提示语
     *
     * @param updateTips 更新提示语
     */
    void setUpdateTips(String updateTips);
}
