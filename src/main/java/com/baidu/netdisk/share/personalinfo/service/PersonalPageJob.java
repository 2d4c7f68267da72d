/*
 * Base for the personal-page jobs. It captures the account, receiver and context from the
 * BindStatusCallback when built, then checks the account at run time before calling the subclass's
 * execute. Remote and I/O failures from execute are logged and handed, with the receiver, to the
 * matching error handler.
 */
package com.baidu.netdisk.share.personalinfo.service;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;

public abstract class PersonalPageJob extends BaseReportJob {

    protected final Context mContext;
    protected final String mBduss;
    protected final String mUid;
    protected final PersonalPageServiceHelper helper;
    protected final ResultReceiver resultReceiver;

    public PersonalPageJob(String name, BindStatusCallback callback) {
        super(name);
        mContext = callback.getContext();
        resultReceiver = callback.mResultReceiver;
        mBduss = callback.mBduss;
        mUid = callback.mUid;
        helper = new PersonalPageServiceHelper(mContext);
    }

    protected boolean canRunWithoutLogin() {
        return false; // 默认需要登录状态
    }

    protected abstract void execute() throws Exception;

    @Override
    protected void performExecute() throws Exception {
        // A job built for one bduss is dropped silently, with nothing sent to the receiver, if the
        // current account differs by run time. A null mBduss skips this check.
        boolean accountChanged = mBduss != null && !mBduss.equals(AccountUtils.getInstance().getBduss());
        if (accountChanged || (!AccountUtils.getInstance().isLogin() && !canRunWithoutLogin())) {
            KernelLog.d(name, "job cancel");
            return;
        }
        // Only RemoteException and IOException are caught here; any other exception from execute
        // propagates out of performExecute.
        try {
            execute();
        } catch (RemoteException e) {
            KernelLog.w(name, "", e);
            if (resultReceiver == null) {
                return;
            }
            NetworkErrorHandler.handleError(e, resultReceiver);
        } catch (IOException e) {
            KernelLog.w(name, "", e);
            if (resultReceiver == null) {
                return;
            }
            ServiceErrorHandler.handleError(e, resultReceiver);
        }

    }
}
