/*
 * Handles the result of an asynchronous stoken request made through the sapi2 account SDK. On
 * success it stores the stoken for the current passport template and clears the invalid-ptoken
 * flag. On failure it reports statistics and decides whether to mark the ptoken invalid or adopt a
 * newer bduss from the SDK session. Both paths count down an optional CountDownLatch so that a
 * thread waiting on it can continue.
 */
package com.baidu.netdisk.account;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.activation.ActivationStatistics2;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.GetTplStokenCallback;
import com.baidu.sapi2.result.GetTplStokenResult;

import java.util.concurrent.CountDownLatch;

class StokenCallback extends GetTplStokenCallback {

    private final static String TAG = "Callback";

    /**
     * May be null, in which case no waiting thread is released.
     */
    private final CountDownLatch latch;

    StokenCallback(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onSuccess(GetTplStokenResult result) {

        String passportTpl = PassportUtils.getPassportTpl();
        // With an empty template, neither the stoken nor the ptoken flag is changed, but the latch
        // is still counted down below.
        if (!TextUtils.isEmpty(passportTpl)) {
            String stoken = result.tplStokenMap.get(passportTpl);
            // 统计获取Stoken次数
            ActivationStatistics2.report(BaseApplication.getInstance(), "i_stats_get_stoken", "async");
            AccountUtils.getInstance().setStoken(stoken);

            AccountUtils.getInstance().setPtokenInvalid(false);
        }

        Logger2.d(TAG, "获取SToken成功:" + passportTpl);

        if (latch != null) {
            latch.countDown();
        }
    }

    @Override
    public void onFailure(GetTplStokenResult result) {
        Logger2.d(TAG, "获取SToken失败:" + result);

        ActivationStatistics2.report(BaseApplication.getInstance(), "i_stats_get_stoken", result.failureType.name(), String.valueOf(result.getResultCode()));
        // Only an empty ptoken or a bduss/ptoken mismatch is examined further; every other failure
        // type clears the invalid-ptoken flag.
        if (result.failureType == GetTplStokenResult.FailureType.PTOKEN_EMPTY || result.failureType == GetTplStokenResult.FailureType.BDUSS_PTOKEN_NOT_MATCH) {
            String newBduss = SapiAccountManager.getInstance().getSession("bduss");

            // If the SDK session still holds the same bduss that AccountUtils stores, the ptoken
            // itself is marked invalid; otherwise the flag is cleared and a non-empty session
            // bduss replaces the stored one.
            if (!TextUtils.isEmpty(newBduss) && newBduss.equals(AccountUtils.getInstance().getBduss())) {
                AccountUtils.getInstance().setPtokenInvalid(true);
            } else {
                AccountUtils.getInstance().setPtokenInvalid(false);
                if (!TextUtils.isEmpty(newBduss)) {
                    AccountUtils.getInstance().updateBduss(BaseApplication.getInstance(), newBduss);
                }
            }
        } else {
            AccountUtils.getInstance().setPtokenInvalid(false);
        }

        if (latch != null) {
            latch.countDown();
        }

        // The failure count is recorded after the latch is released, so a waiting thread may
        // resume before this count is updated.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("get_stoken_fail_times", result.failureType.name());
    }

    @Override
    public void onStart() {
        // 开始该流程回调
        Logger2.d(TAG, "获取SToken onStart()");
    }

    @Override
    public void onFinish() {
        // 结束该流程回调
        Logger2.d(TAG, "获取SToken onFinish()");
    }
}
