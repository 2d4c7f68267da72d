/*
 * Sends a signature text and an action string through the helper and reports to the receiver. It
 * sends code 1 with an empty bundle when errno is 0. Otherwise it sends code 2, with the server
 * errno under the error key when a response arrived.
 */
package com.baidu.netdisk.share.personalinfo.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.network.response.BaseResponse;

/**
 * 设置用户签名作业
 * 
 * 
 */
public class SetUserSignatureJob extends PersonalPageJob {

    private static final String TAG = "SetUserSignatureJob";

    private final String mAction;
    private final String mIntro;

    public SetUserSignatureJob(final BindStatusCallback callback, final String intro, final String action) {
        super("SetUserSignatureJob", callback);
        this.mIntro = intro;
        this.mAction = action;
    }

    @Override
    protected void execute() throws Exception {
        BaseResponse responses = helper.setUserSignature(mBduss, mUid, mIntro, mAction);
        // The request is made even without a receiver; only the report is skipped.
        if (resultReceiver == null) {
            return;
        }
        // A null response, from a swallowed helper failure, is reported as a failure without an
        // error number.
        if (responses == null) {
            resultReceiver.send(2, Bundle.EMPTY);
            return;
        }
        if (responses.errno == 0) {
            resultReceiver.send(1, Bundle.EMPTY);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("com.torsavio.ERROR", responses.errno);
            resultReceiver.send(2, bundle);
        }
    }

    @Override
    protected boolean canRunWithoutLogin() {
        // Allows running while logged out; the base class still drops the job if the account
        // changed after it was queued.
        return true;
    }
    
}
