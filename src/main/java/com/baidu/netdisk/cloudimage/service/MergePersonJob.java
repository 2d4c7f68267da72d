/*
 * Merges one person into a target person through the base class and reports the outcome: code 1
 * when the server returned a response, code 2 when it returned none.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;

/**
 * 合并全部下的人物到一个人物下
 *
 */
public class MergePersonJob extends MergeUpdatePersonJob {
    private static final String TAG = "MergePersonJob";

    private final String personId;

    private final String targetPersonId;

    private final String mSource;

    public MergePersonJob(BindStatusCallback callback, String personId,
                          String targetPersonId, String source) {
        super(TAG, callback);

        this.personId = personId;
        this.targetPersonId = targetPersonId;
        this.mSource = source;
    }

    @Override
    protected void execute() throws Exception {
        SimpleResponse response;
        try {
            // IOException and RemoteException go to the shared error handlers, which get
            // resultReceiver before the null check below; the job then returns without sending its
            // own code.
            response = mergePerson2(personId, targetPersonId, mSource);
        } catch (IOException e) {
            // 网络异常
            ServiceErrorHandler.handleError(e, resultReceiver);
            return;
        } catch (RemoteException e) {
            // 远程异常
            NetworkErrorHandler.handleError(e, resultReceiver);
            return;
        }
        if (resultReceiver == null) {
            return;
        }
        // A null response also covers security and JSON errors caught in mergePerson2.
        if (response == null) {
            resultReceiver.send(2, Bundle.EMPTY);
        } else {
            resultReceiver.send(1, Bundle.EMPTY);
        }

    }

}
