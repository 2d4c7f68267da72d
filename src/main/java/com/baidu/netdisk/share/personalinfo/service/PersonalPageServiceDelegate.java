/*
 * Entry points that queue personal-page jobs on the scheduler. Each reads the current bduss and
 * uid, stops when checkAccount rejects them, and wraps the context, receiver and both values in a
 * BindStatusCallback so the job can later detect an account change.
 */
package com.baidu.netdisk.share.personalinfo.service;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;

public class PersonalPageServiceDelegate extends ServiceErrorHandler {

    private static final String TAG = "PersonalPageServiceDelegate";

    public PersonalPageServiceDelegate() {
    }

    /**
     * The context argument is ignored.
     */
    public PersonalPageServiceDelegate(Context context) {
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(Context context, ResultReceiver resultReceiver, String uk, boolean skipSave) {
        String bduss = AccountUtils.getInstance().getBduss();
        String mUid = AccountUtils.getInstance().getUid();
        // When checkAccount returns false, no job is queued.
        if (!checkAccount(context, resultReceiver, bduss, mUid)) {
            return;
        }
        // The callback takes uid before bduss; swapping them would make the job compare the wrong
        // value against the current bduss.
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, mUid, bduss);
        PersonalPageServiceDelegate.getScheduler(context).addJob(
                new GetUserInfoJob(callback, uk, skipSave));
    }

    /**
     * 修改用户个性签名
     * 
     * @param intro 需要设置的签名信息
     */
    public static void setUserSignature(Context context, ResultReceiver resultReceiver, String intro, String action) {
        String bduss = AccountUtils.getInstance().getBduss();
        String mUid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, mUid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, mUid, bduss);
        PersonalPageServiceDelegate.getScheduler(context).addJob(
                new SetUserSignatureJob(callback, intro, action));
    }

    /**
     * Queues a SetUserBirthdayJob carrying the given birthday, after the same account check as the
     * other entry points.
     */
    public static void refreshCount(Context context, ResultReceiver resultReceiver, String birthday) {
        String bduss = AccountUtils.getInstance().getBduss();
        String mUid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, mUid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, mUid, bduss);
        PersonalPageServiceDelegate.getScheduler(context).addJob(
                new SetUserBirthdayJob(callback, birthday));
    }

}
