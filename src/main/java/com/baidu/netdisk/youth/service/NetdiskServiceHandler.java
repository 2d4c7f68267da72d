/*
 * Handles service-level messages for NetdiskService, holding it through a weak reference so a
 * pending message does not keep it alive; messages arriving after it is gone are dropped. Codes
 * 500 and 502 both start the account error flow with -6 on the top activity, 501 only logs, a
 * listed set is ignored, and any other code logs its arg1.
 */
package com.baidu.netdisk.youth.service;

import android.os.Handler;
import android.os.Message;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.account.AccountErrorHandler;

import java.lang.ref.WeakReference;

class NetdiskServiceHandler extends Handler {

    private final WeakReference<NetdiskService> mWeakReference;
    private static final String TAG = "NetdiskService";

    public NetdiskServiceHandler(NetdiskService service) {
        // The no-argument constructor binds the handler to the looper of the thread that creates
        // it.
        super();
        mWeakReference = new WeakReference<NetdiskService>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        NetdiskService service = mWeakReference.get();
        if (service == null) {
            return;
        }

        switch (msg.what) {
            case 100:
            case 101:
            case 31066:
            case 300:
            case 301:
            case 302:
                // 这些消息不做处理
                break;
            case 500:
                KernelLog.i(TAG, "message_bduss_invalid");
                // 以当前activity作为Parent来显示
                new AccountErrorHandler().handleError(BaseActivity.getTopActivity(), -6);
                break;
            case 501:
                KernelLog.i(TAG, "result_space_full");
                break;
            case 502:
                new AccountErrorHandler().handleError(BaseActivity.getTopActivity(), -6);
                break;
            default:
                KernelLog.i(TAG, "result message error: " + msg.arg1);
                break;
        }
        super.handleMessage(msg);
    }
}
