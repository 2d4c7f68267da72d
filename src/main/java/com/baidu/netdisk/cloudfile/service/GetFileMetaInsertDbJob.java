/*
 * Fetches metadata for a list of paths, inserts every returned CloudFile into the local cloud-file
 * provider, and passes the whole response back with code 1 under the result key. A null response
 * or a null info array sends code 2. Network and IO exceptions are logged and routed to the shared
 * error handlers with the receiver.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 获取文件属性，并将需要的字段插入db
 *
 */
class GetFileMetaInsertDbJob extends BaseCloudFileJob {
    private static final String TAG = "GetFileMetaInsertDBJob";
    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;

    public GetFileMetaInsertDbJob(Context context, Intent intent, ResultReceiver receiver,
                                  String bduss, String uid) {
        super(TAG, bduss, uid);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
    }

    @Override
    protected void performExecute() {
        // There is no presence check, so a missing extra gives null here, and that null is passed
        // to fetchMeta as is.
        final ArrayList<String> pathList = intent.getStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH");
        try {
            final GetMetaResponse response = fetchMeta(pathList, false);
            // An empty but non-null info array still counts as success: the insert runs with no
            // files and code 1 is sent.
            if (null != response && null != response.info) {
                Logger2.d(TAG, "fileSize=" + response.info.length);
                CloudFileProviderHelper contentProviderHelper =
                        new CloudFileProviderHelper(bduss);
                CloudFile[] files = response.info;
                // The insert runs before the receiver check, so storage happens whether or not
                // anyone listens.
                contentProviderHelper.insertFileOperations(
                        context, CloudFileContract.CloudFileUris.getUriWithBduss(bduss), files);
                if (null != receiver) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("com.torsavio.RESULT", response);
                    receiver.send(1, bundle);
                }
            } else {
                if (null != receiver) {
                    receiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (final RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (final IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        }
    }
}
