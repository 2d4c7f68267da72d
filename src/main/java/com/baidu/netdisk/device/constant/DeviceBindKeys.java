/*
 * Holds config key strings; BindDeviceHelper stores its bind-success flag under DEVICE_BIND_KEY in
 * AppConfig4.
 */
package com.baidu.netdisk.device.constant;

/**
 * 设备绑定相关的本地配置项
 */
public class DeviceBindKeys {
    public static final String DEVICE_BIND_KEY = "dss_device_bind";
    public static final String PUSH_TRANSFER_LIST_MTIME_KEY = "push_transfer_list_mtime";
    public static final String DEVICE_HAS_OLD_DEVUID_KEY = "dss_device_has_old_devuid";
}
