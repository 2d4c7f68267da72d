package com.baidu.netdisk.ui.deviceModel;

import android.content.Context;
import android.os.ResultReceiver;

/**
 * 权限设备模型接口
 */
public interface IDeviceModel {

    /**
     * 获取设备权限列表
     * 
     * @param context
     * @param receiver
     * @param accessToken
     * @param xpanFsId
     * @param businessType 业务标识
     */
    void listPermissions(Context context, ResultReceiver receiver, String accessToken, String xpanFsId, int businessType);

}
