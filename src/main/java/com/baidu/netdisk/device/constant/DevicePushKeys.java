/*
 * Holds config key strings; BindDeviceHelper keeps the registered device id and token under the
 * first two, in AppConfig2.
 */
package com.baidu.netdisk.device.constant;

/**
 * 保存注册产生的设备id、设备token以及TechainPush的UId的配置项
 */
public class DevicePushKeys {
    public static final String DEVICE_ID_KEY = "dss_device_id";
    public static final String DEVICE_TOKEN_KEY = "dss_device_token";
    public static final String PUSH_UID_KEY = "key_techain_push_uid";
}
