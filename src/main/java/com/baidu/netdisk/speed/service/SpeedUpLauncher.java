/*
 * Starts the speed-up service requests. Each method first checks the network through
 * NetworkErrorHandler, then builds a service intent carrying the credentials, receiver and request
 * data, and hands it to ServiceErrorHandler.startService.
 */
package com.baidu.netdisk.speed.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.network.NetworkErrorHandler;

public class SpeedUpLauncher implements ISpeedUp {

    @Override
    public void requestUserSpeedInfo(Context context, String sourceType, String md5, ResultReceiver resultReceiver,
                                     String bduss, String uid) {

        // When the network check fails, no intent is built and no service is started.
        if (!NetworkErrorHandler.checkNetwork(context, resultReceiver)) {
            return;
        }
        final Intent intent = ServiceErrorHandler.createIntent(context, bduss, uid, resultReceiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 31)
                .putExtra(com.baidu.netdisk.speed.service.Extras.SOURCE_TYPE, sourceType)
                .putExtra(Extras.MD5, md5)
                .setAction(com.baidu.netdisk.speed.service.Actions.USER_SPEED_INFO_ACTION);

        ServiceErrorHandler.startService(208, context, intent);
    }

    @Override
    public void reportVideoSpeed(Context context, String sourceType, String fsid, String md5, String path,
                                 ResultReceiver resultReceiver,
                                 String bduss, String uid) {
        if (!NetworkErrorHandler.checkNetwork(context, resultReceiver)) {
            return;
        }
        // Differs from requestUserSpeedInfo only in the added FSID and PATH extras, the report
        // action and the number 209 passed to startService; the service type extra is 31 in both.
        final Intent intent = ServiceErrorHandler.createIntent(context, bduss, uid, resultReceiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 31)
                .putExtra(com.baidu.netdisk.speed.service.Extras.SOURCE_TYPE, sourceType)
                .putExtra(Extras.FSID, fsid)
                .putExtra(Extras.MD5, md5)
                .putExtra(Extras.PATH, path)
                .setAction(com.baidu.netdisk.speed.service.Actions.REPORT_VIDEO_SPEED_ACTION);

        ServiceErrorHandler.startService(209, context, intent);

    }
}
