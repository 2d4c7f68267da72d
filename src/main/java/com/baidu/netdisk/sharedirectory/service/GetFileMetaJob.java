/*
 * Fetches metadata for a list of paths through fetchMeta, inherited from BaseCloudFileJob, and
 * returns it through the receiver. Responses with errno 0 or 12 are sent as a Parcelable under
 * RESULT with code 1. Any other errno is converted by NetworkErrorHandler.createException and
 * thrown, and a null response sends code 2.
 */
package com.baidu.netdisk.sharedirectory.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.service.BaseCloudFileJob;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.util.List;

class GetFileMetaJob extends BaseCloudFileJob {

    /**
     * 日志标记
     */
    public static final String TAG = "GetFileMetaJob";

    private final ResultReceiver receiver;

    private final List<String> paths;

    GetFileMetaJob(List<String> paths, ResultReceiver receiver, String bduss, String uid) {
        super(TAG, bduss, uid);
        this.paths = paths;
        this.receiver = receiver;
    }

    @Override
    protected void performExecute() throws Exception {
        try {
            GetMetaResponse response = fetchMeta(paths, true);
            // Example: errno 12 is delivered exactly like 0, so a receiver must check
            // response.errno itself.
            if (response != null && response.errno != 0 && response.errno != 12) {
                throw NetworkErrorHandler.createException(response.errno, null, response);
            } else if (receiver != null) {
                if (response != null) {
                    Bundle result = new Bundle(1);
                    result.putParcelable("com.torsavio.RESULT", response);
                    receiver.send(1, result);
                } else {
                    receiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (RemoteException e) {
            Logger.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            Logger.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        }
    }
}
