/*
 * Action strings that DeviceService matches with equals to pick which job to schedule, and that
 * DeviceServiceHelper sets on the intents it starts. IS_NEW_DEVICE is the one action DeviceService
 * accepts without a bduss.
 */
package com.baidu.netdisk.dss.base;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface DSSActions extends BaseActions {

    /**
     * 注册dss设备
     */
    String ACTION_DEVICE_REGISTER = "com.baidu.netdisk.ACTION_DEVICE_REGISTER";

    /**
     * 绑定dss设备
     */
    String ACTION_DEVICE_BIND = "com.baidu.netdisk.ACTION_DEVICE_BIND";

    /**
     * 解绑dss设备
     */
    String ACTION_DEVICE_UNBIND = "com.baidu.netdisk.ACTION_DEVICE_UNBIND";

    /**
     * 是否是新设备,不需要登录
     */
    String IS_NEW_DEVICE = "com.baidu.netdisk.IS_NEW_DEVICE";

    /**
     * 上报dss设备版本信息
     */
    String ACTION_DEVICE_VERSION_REPORT = "com.baidu.netdisk.ACTION_DEVICE_VERSION_REPORT";

    /**
     * 绑定推送
     */
    String ACTION_BIND_PUSH = "om.baidu.netdisk.ACTION_BIND_PUSH";

}
