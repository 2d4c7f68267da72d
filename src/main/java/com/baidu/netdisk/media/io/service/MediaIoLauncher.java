/*
 * Entry points that start MediaIoService work for the signed-in account. Each request method reads
 * bduss and uid from AccountUtils and stops if checkAccount rejects them. Otherwise it builds an
 * intent with the service type, action, URL and IUbcLog, and starts the service with its own
 * request code. The job that MediaIoService queues for the action reports to the ResultReceiver it
 * is given.
 */
package com.baidu.netdisk.media.io.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.preview.video.IUbcLog;

public class MediaIoLauncher extends ServiceErrorHandler {

    /**
     * Takes the base intent from ServiceErrorHandler.createIntent and adds the service type extra,
     * set to 64.
     */
    public static Intent createIntent(Context context, String bduss, String uid, ResultReceiver resultReceiver) {
        Intent intent = ServiceErrorHandler.createIntent(context, bduss, uid, resultReceiver);
        intent.putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 64);
        return intent;
    }

    public static void getVideoMediaInfo(Context context, ResultReceiver resultReceiver, String url, IUbcLog ubcLogger) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // When checkAccount returns false, no intent is built and no service is started. What the
        // receiver is told in that case is left to checkAccount.
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        Intent intent = createIntent(context, bduss, uid, resultReceiver);
        // The jobs read this extra back with getSerializableExtra and cast it to IUbcLog.
        intent.putExtra("com.baidu.netdisk.advertise.extra.EXTRA_UBC_LOGGER", ubcLogger);
        intent.setAction(Actions.ACTION_VIDEO_MEDIA_INFO);
        intent.putExtra("com.baidu.netdisk.EXTRA_PATH", url);
        ServiceErrorHandler.startService(167, context, intent);
    }

    public static void getVideoAdvertisement(Context context, ResultReceiver resultReceiver, String url, IUbcLog ubcLogger) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        Intent intent = createIntent(context, bduss, uid, resultReceiver);
        intent.setAction(Actions.ACTION_VIDEO_ADVERTISEMENT);
        intent.putExtra("com.baidu.netdisk.advertise.extra.EXTRA_UBC_LOGGER", ubcLogger);
        intent.putExtra("com.baidu.netdisk.EXTRA_PATH", url);
        // The advertisement request starts the service with 166, and the media info request uses
        // 167.
        ServiceErrorHandler.startService(166, context, intent);
    }

}
