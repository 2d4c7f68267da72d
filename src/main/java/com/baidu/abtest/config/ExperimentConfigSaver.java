/*
 * Declares how experiment settings are persisted: upload interval, last upload time, config
 * version, client id, switch config and app version. Each setting is read through a getter and
 * replaced through its matching setter.
 */
package com.baidu.abtest.config;

/**
 * 保存数据配置
 */
public interface ExperimentConfigSaver {
    long getUploadInterval();

    String getConfigVersion();

    String getSwitchConfig();

    long getLastUploadTime();

    void setUploadInterval(long interval);

    void setLastUploadTime(long lastUploadTime);

    void setConfigVersion(String kernelVersion);

    void setClientId(String clientId);

    void setSwitchConfig(String switchConfig);

    /**
     * 设置当前 App 版本
     *
     * @param appVersion 版本号
     */
    void setAppVersion(String appVersion);

    /**
     * 获取保存 App 版本号
     * @return 版本号
     */
    String getAppVersion();

    String getClientId();
}
