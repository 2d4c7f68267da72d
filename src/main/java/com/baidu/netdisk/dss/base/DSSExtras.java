/*
 * Intent extra keys that DeviceServiceHelper fills and the scheduled device jobs read back, so
 * both sides must use the same value for an argument to arrive. The trailing remarks give the
 * expected type: EXTRA_REGISTER_TYPE and EXTRA_BACKUP_STATUS are put as int, the others as String.
 */
package com.baidu.netdisk.dss.base;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface DSSExtras extends BaseExtras {


    /**
     * 注册类型
     */
    String EXTRA_REGISTER_TYPE = "com.baidu.netdisk.device.extra.EXTRA_REGISTER_TYPE";  //整型。

    /**
     * 设备的类型
     */
    String EXTRA_DEVICE_TYPE = "com.baidu.netdisk.device.extra.EXTRA_DEVICE_TYPE";  //字符串型

    /**
     * 设备的物理地址
     */
    String EXTRA_DEVICE_ADDR = "com.baidu.netdisk.device.extra.EXTRA_DEVICE_ADDR";  //字符串型

    /**
     * 注册验证码
     */
    String EXTRA_REGISTER_CODE = "com.baidu.netdisk.device.extra.EXTRA_REGISTER_CODE";  //字符串型

    /**
     * DSS设备ID
     */
    String EXTRA_DSS_DEVICE_ID = "com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_ID";  //字符串型

    /**
     * DSS设备token
     */
    String EXTRA_DSS_DEVICE_TOKEN = "com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_TOKEN";  //字符串型

    /**
     * DSS设备描述
     */
    String EXTRA_DSS_DEVICE_DESC = "com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_DESC";  //字符串型

    /**
     * 推送的UID
     */
    String EXTRA_BIND_PUSH_UID = "com.baidu.netdisk.device.extra.EXTRA_BIND_PUSH_UID";  //字符串型

    /**
     * 绑定推送的类型
     */
    String EXTRA_BIND_PUSH_BEHAVIOR = "com.baidu.netdisk.device.extraEXTRA_BIND_PUSH_BEHAVIOR";  //字符串型

    /**
     * 备份状态
     */
    String EXTRA_BACKUP_STATUS = "com.baidu.netdisk.device.extraBACKUP_STATUS";  //整型
}
