/*
 * Builds explicit intents for the scheduler service and starts the account jobs for the real-name
 * check and third-party account info. Each request carries the bduss, uid and an optional
 * ResultReceiver as extras and is tagged with the account component. Each public method first runs
 * a check inherited from ServiceErrorHandler before starting the service.
 */
package com.baidu.netdisk.account.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.BaseApplication;

public class AccountService extends ServiceErrorHandler {
    public static final String ACCOUNT_SERVICE_COMPONENT = "account";

    /**
     * Extras for null arguments are omitted rather than stored as null; the component extra is
     * always set.
     */
    public static Intent buildIntent(
            Context context, String bduss, String uid, ResultReceiver resultReceiver) {
        Intent intent = new Intent(context, BaseApplication.getSchedulerServiceClass());
        if (bduss != null) {
            intent.putExtra("com.torsavio.extra.BDUSS", bduss);
        }
        if (uid != null) {
            intent.putExtra("com.torsavio.extra.UID", uid);
        }
        if (resultReceiver != null) {
            intent.putExtra("com.torsavio.extra.RESULT_RECEIVER", resultReceiver);
        }
        return intent.putExtra("com.torsavio.EXTRA_SERVICE_COMPONENT", ACCOUNT_SERVICE_COMPONENT);
    }

    /**
     * 检查用户是否实名
     */
    public static void checkRealNameCertification(final Context context, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // Credentials are read from AccountUtils here, and nothing is started when checkAccount
        // rejects them.
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        startService(173, context,
                buildIntent(context, bduss, uid, resultReceiver).setAction(Actions.ACTION_CHECK_REAL_NAME_CERTIFICATION));
    }

    /**
     * 获取三方账号信息
     */
    public static void getAccountThirdInfo(final Context context, ResultReceiver resultReceiver,
                                           String bduss, String uid) {
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }
        // Once the network check passes, an empty bduss or uid makes this return without starting
        // anything and without calling the receiver from here.
        if (!TextUtils.isEmpty(bduss) && !TextUtils.isEmpty(uid)) {
            startService(171, context,
                    buildIntent(context, bduss, uid, resultReceiver).setAction(Actions.ACTION_GET_ACCOUNT_THIRD_INFO));
        }
    }
}
