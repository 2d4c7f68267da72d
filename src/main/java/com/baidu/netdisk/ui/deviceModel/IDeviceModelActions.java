package com.baidu.netdisk.ui.deviceModel;

import com.baidu.netdisk.kernel.service.BaseActions;

/**
 *  权限设备Service行为
 */
public interface IDeviceModelActions extends BaseActions {

    // 获取权限设备列表
    String ACTION_LIST_PERMISSIONS = "com.baidu.netdisk.ui.deviceModel.LIST_PERMISSIONS";
}
