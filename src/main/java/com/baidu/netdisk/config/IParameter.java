/*
 * Supplies debug mode, device ID, channel ID and app version as runtime parameters.
 */
package com.baidu.netdisk.config;

public interface IParameter {

    public boolean isDebugMode();

    public String getDeviceId();

    public String getChannelId();

    public String getAppVersion();

}
