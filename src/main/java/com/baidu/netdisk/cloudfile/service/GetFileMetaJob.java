/*
 * Fetches metadata for the paths in the path extra and hands the raw response to the receiver
 * without touching the local database. Code 1 carries any non-null response, even one with an
 * empty info array. Code 2 covers a missing extra or a null response, and exceptions go to the
 * shared error handlers.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 获取文件/目录的属性
 *
 */
public class GetFileMetaJob extends BaseCloudFileJob {
    private static final String TAG = "GetFileMetaJob";
    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;

    public GetFileMetaJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG, bduss, uid);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
    }

    @Override
    protected void performExecute() {
        // With no path extra the job replies code 2 and never reaches the server.
        if (!intent.hasExtra("com.baidu.netdisk.EXTRA_PATH")) {
            if (null == receiver) {
                return;
            }

            receiver.send(2, Bundle.EMPTY);
            return;
        }

        ArrayList<String> pathList = intent
                .getStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH");
        try {
            // The fetch runs even with no receiver, and its result is then dropped.
            final GetMetaResponse response = fetchMeta(pathList, false);
            if (null == receiver) {
                return;
            }

            if (null != response) {
                Bundle result = new Bundle();
                result.putParcelable("com.torsavio.RESULT", response);
                receiver.send(1, result);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        }
    }
}
