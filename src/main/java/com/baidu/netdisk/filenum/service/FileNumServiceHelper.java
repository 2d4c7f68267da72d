/*
 * Builds and starts the service intent that requests a file-number scan for the logged-in account,
 * tagging it with service type 26.
 */
package com.baidu.netdisk.filenum.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.Logger2;

public class FileNumServiceHelper extends ServiceErrorHandler {

    private static final String TAG = "CloudFileServiceHelper";

    /**
     * Adds the service-type extra to the common intent that ServiceErrorHandler builds from the
     * account's BDUSS, UID and receiver.
     */
    public static Intent createIntent(Context context, String bduss, String uid, ResultReceiver receiver) {
        return ServiceErrorHandler.createIntent(context, bduss, uid, receiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 26);
    }

    public static void runScanFileNumber(Context context, ResultReceiver receiver) {
        
        // No request is sent unless there is both a BDUSS and a UID; the handler also drops
        // intents whose BDUSS no longer matches the account.
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if(TextUtils.isEmpty(uid)){
            return ;
        }
        
        Intent serviceIntent = createIntent(context, bduss, uid, receiver)
                .setAction(Actions.ACTION_SCAN_FILE_NUMBER);
        try {
            // A SecurityException from starting the service is logged and swallowed, so callers
            // get no signal that the scan was not requested.
            startService(199, context, serviceIntent);
        } catch (SecurityException e) {
            Logger2.w(TAG, "runScanFileNumber", e);
        }

    }

}
