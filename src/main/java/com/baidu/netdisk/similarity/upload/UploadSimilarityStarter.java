/*
 * Lets callers request a similarity upload. It reads the current account's bduss and uid, stops if
 * checkAccount rejects them, and starts the service with an intent carrying the type, the file
 * path and UploadSimilarityHandler's upload action.
 */
package com.baidu.netdisk.similarity.upload;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;

public class UploadSimilarityStarter extends ServiceErrorHandler {

    public static void startUpload(final Context context, int type, String filePath,
                                          final ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // When checkAccount returns false, nothing is sent. The handler later checks bduss against
        // the logged-in account again.
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        Intent intent = ServiceErrorHandler.createIntent(context, bduss, uid, receiver);
        intent.putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 47);
        intent.putExtra(UploadSimilarityHandler.PARAM_UPLOAD_SIMILARITY_TYPE, type);
        intent.putExtra(UploadSimilarityHandler.PARAM_UPLOAD_SIMILARITY_FILE, filePath);
        // The action is set on the intent returned by createIntent. UploadSimilarityHandler throws
        // for any other action.
        startService(0, context, intent.setAction(
                UploadSimilarityHandler.ACTION_UPLOAD_SIMILARITY_FILE));
    }
}
