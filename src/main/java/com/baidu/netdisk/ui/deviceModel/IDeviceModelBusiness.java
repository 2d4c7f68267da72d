package com.baidu.netdisk.ui.deviceModel;

/**
 * 权限设备业务类型
 */
public interface IDeviceModelBusiness {

    // none
    int BUSINESS_TYPE_NONE = 0;

    // 获取权限设备列表
    int BUSINESS_TYPE_LIST_PERMISSIONS = 1;
}
