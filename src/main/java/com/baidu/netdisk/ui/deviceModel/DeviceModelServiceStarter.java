/*
 * Client side of the same model: it checks the network, packs the arguments into a service Intent
 * and starts the service, which DeviceModelService then handles.
 */
package com.baidu.netdisk.ui.deviceModel;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceIntentBuilder;
import com.baidu.netdisk.network.NetworkErrorHandler;

/**
 * 权限设备Model层的Service启动类，对Service的各种行为进行启动
 */
public class DeviceModelServiceStarter implements IDeviceModel {

    @Override
    public void listPermissions(Context context, ResultReceiver receiver, String accessToken, String xpanFsId,
            int businessType) {
        // 检查网络连接状况
        if (!NetworkErrorHandler.checkNetwork(context, receiver)) {
            // When checkNetwork reports no connection, no Intent is built and the service is never
            // started; the receiver is passed to that check.
            return;
        }

        final Intent intent = ServiceIntentBuilder.buildIntent(context, accessToken, xpanFsId,
                receiver);
        intent.putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 30);
        // The business-type key and the action set below are what DeviceModelService.handleAction
        // reads back, so both sides must use the same constants.
        intent.putExtra(DeviceModelService.EXTRA_BUSINESS_TYPE, businessType);
        intent.setAction(IDeviceModelActions.ACTION_LIST_PERMISSIONS);
        context.startService(intent);
    }
}
