/*
 * Finishes a third-party (social) login once the web auth step returns. handleWebAuthResult copies
 * the current session into a new AuthBean and saves it. It then asks AccountService for
 * third-party account info through a result receiver. On success, the receiver adds the account
 * type and first-login flag to that same authBean and calls handleOtherAuthSuccess, which notifies
 * AccountEventManager and logs statistics. On failure, control goes through resetLoadingAndFail or
 * onFailed to handleOtherAuthFailed. The fields authBean and socialType are set by earlier calls
 * and read later by the reporting methods.
 */
package com.baidu.netdisk.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.R;
import com.baidu.netdisk.account.io.model.AccountThirdInfo;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.service.AccountService;
import com.baidu.netdisk.application.AccountEventManager;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.shell.result.WebAuthResult;
import com.baidu.sapi2.utils.enums.SocialType;

public class OtherLoginHelper {

    /**
     * Also used by the static nested receiver for its failure log.
     */
    private static final String TAG = "OtherLoginHelper";

    public static final String AUTH_SERIALIZABLE = "authSerializable";

    /**
     * A new bean is built on each handleWebAuthResult call and stays null before the first call;
     * the receiver writes into it.
     */
    public AuthBean authBean = null;

    /**
     * Cached by hasSocialSession or handleWebAuthResult; while it is null, both outcomes are
     * reported with social type 0.
     */
    private SocialType socialType;

    private WebAuthResult authResult;

    private BaseActivity activity;

    public OtherLoginHelper(final BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when a session exists, is a social account and has a social type; as a
     * side effect it caches that type for later reporting.
     */
    public boolean hasSocialSession() {
        SapiAccount account = SapiAccountManager.getInstance().getSession();
        if (null != account && account.isSocialAccount()) {
            socialType = SapiAccountManager.getInstance().getSession().getSocialType();
            if (null != socialType) {
                return true;
            }
        }
        return false;
    }

    public void handleWebAuthResult(final WebAuthResult authResult, final String from) {
        this.authResult = authResult;
        authBean = new AuthBean();
        authBean.from = from;
        final String bduss = SapiAccountManager.getInstance().getSession("bduss");
        final String uid = SapiAccountManager.getInstance().getSession("uid");
        final String displayname = SapiAccountManager.getInstance().getSession("displayname");

        SapiAccount account = SapiAccountManager.getInstance().getSession();
        // Only social sessions fill osType and osHeadurl; for other sessions these keep the
        // AuthBean defaults, and recordLoginStatistics then logs no provider event.
        if (null != account && account.isSocialAccount()) {
            socialType = SapiAccountManager.getInstance().getSession().getSocialType();
            if (null != socialType) {
                authBean.osType = String.valueOf(socialType.getType());
            }
            authBean.osHeadurl = SapiAccountManager.getInstance().getSession().getSocialPortrait();
        }

        authBean.passportUname = displayname;
        authBean.bduid = uid;
        authBean.bduss = bduss;
        // The bean is saved before the credentials are checked, so it is persisted even when bduss
        // is empty.
        AccountUtils.getInstance().saveAuthBean(authBean);
        // The service call needs both values; if either is empty, the loading view is hidden and
        // failure code 0 is reported and shown in a toast.
        if (!TextUtils.isEmpty(authBean.bduss) && !TextUtils.isEmpty(authBean.bduid)) {
            fetchAccountThirdInfo(bduss, uid);
        } else {
            KernelLog.d(TAG, "success bduss is null");
            resetLoadingAndFail();
        }
    }

    public void onFailed(final int errorCode, final String msg) {
        KernelLog.d(TAG, "failed");
        handleOtherAuthFailed(errorCode, msg);
    }

    /**
     * A null bean returns before the static flag is set or anything is reported. Otherwise both
     * AccountEventManager onSuccess overloads fire, then per-provider statistics, then a success
     * report.
     */
    public void handleOtherAuthSuccess(final AuthBean authBean) {
        KernelLog.d(TAG, "handleOtherAuthSuccess");
        if (authBean == null) {
            return;
        }
        AccountUtils.otherLoginSuccess = true;
        if (authBean != null) {
            AccountEventManager.getInstance().onSuccess(authBean, activity);
            AccountEventManager.getInstance().onSuccess();
            recordLoginStatistics(authBean);
            if (null != socialType) {
                reportLoginResult(true, socialType.getType());
            } else {
                reportLoginResult(true, 0);
            }
        }
    }

    /**
     * The loading view is hidden only when the activity is a LoginRegisterActivity; the failure is
     * always reported with code 0.
     */
    public void resetLoadingAndFail() {
        if (null != activity && activity instanceof LoginRegisterActivity) {
            ((LoginRegisterActivity) activity).setloadingViewVisibility(View.GONE);
        }
        handleOtherAuthFailed(0, null);
    }

    private void handleOtherAuthFailed(final int errorCode, final String msg) {
        KernelLog.d(TAG, "handleOtherAuthFailed");
        if (-301 != errorCode && -202 != errorCode) { // 这两个错误码不上报也不提示
            if (null != socialType) {
                reportLoginResult(false, socialType.getType());
            } else {
                reportLoginResult(false, 0);
            }
            // The login_fail string is formatted with the error code, so code 0 from
            // resetLoadingAndFail is shown as 0.
            ToastUtils2.showToast(String.format(activity.getResources().getString(R.string.login_fail), errorCode));
        }
    }

    /**
     * Chooses the provider branch by the exact osType string "2", "15" or "42". An accountType of
     * "1" or "2" adds a bind event, any other value skips it, and any other osType logs nothing.
     */
    public void recordLoginStatistics(final AuthBean bean) {
        if (!TextUtils.isEmpty(bean.osType) && "2".equals(bean.osType)) { // 新浪微博
            if ("1".equalsIgnoreCase(bean.accountType)) {// 静默绑定
                NetdiskStatisticsLog.logEventSimple("login_3rd_silent_bind_by_sina");
            } else if ("2".equalsIgnoreCase(bean.accountType)) {// 绑定
                NetdiskStatisticsLog.logEventSimple("login_3rd_bind_by_sina");
            }
            NetdiskStatisticsLog.logEventOnly("login_by_sina_success");
            NetdiskStatisticsLog.logEventSimple("login_by_sina_success");
        } else if (!TextUtils.isEmpty(bean.osType) && "15".equals(bean.osType)) { // QQ
            if ("1".equalsIgnoreCase(bean.accountType)) {// 静默绑定
                NetdiskStatisticsLog.logEventSimple("login_3rd_silent_bind_by_qq");
            } else if ("2".equalsIgnoreCase(bean.accountType)) {// 绑定
                NetdiskStatisticsLog.logEventSimple("login_3rd_bind_by_qq");
            }
            NetdiskStatisticsLog.logEventSimple("login_by_qq_success");
            NetdiskStatisticsLog.logEventOnly("login_by_qq_success");
        } else if (!TextUtils.isEmpty(bean.osType) && "42".equals(bean.osType)) { // 微信
            if ("1".equalsIgnoreCase(bean.accountType)) {// 静默绑定
                NetdiskStatisticsLog.logEventSimple("login_3rd_silent_bind_by_weixin");
            } else if ("2".equalsIgnoreCase(bean.accountType)) {// 绑定
                NetdiskStatisticsLog.logEventSimple("login_3rd_bind_by_weixin");
            }
            NetdiskStatisticsLog.logEventWithArgs("login_by_weixin_success", bean.from);
            NetdiskStatisticsLog.logEventWithList("login_by_weixin_success", bean.from);
        }
    }
    /**
     * Success and failure use separate event ids; each sends the social type as a string together
     * with the entry point from the bean.
     */
    private void reportLoginResult(boolean isSuccess, int socialType) {
        // authBean stays null until handleWebAuthResult has run, so from is null in that case.
        final String from = null != authBean ? authBean.from : null;
        if (isSuccess) {
            NetdiskStatisticsLog.logEventWithList("DMTJ_830_1", String.valueOf(socialType), from);
        } else {
            NetdiskStatisticsLog.logEventWithList("DMTJ_830_2", String.valueOf(socialType), from);
        }
    }

    private void fetchAccountThirdInfo(final String bduss, final String uid) {
        // new Handler() binds to the calling thread's Looper, so the result callbacks run on the
        // thread that called handleWebAuthResult, and that thread must have a Looper.
        GetAccountThirdInfoResultReceiver receiver = new GetAccountThirdInfoResultReceiver(this, new Handler());
        AccountService.getAccountThirdInfo(BaseApplication.getAppContext(), receiver, bduss,
                uid);
    }

    /**
     * Being static, it holds no implicit outer reference; the helper is passed to
     * BaseResultReceiver and handed back as the first callback argument.
     */
    private static class GetAccountThirdInfoResultReceiver extends BaseResultReceiver<OtherLoginHelper> {

        GetAccountThirdInfoResultReceiver(OtherLoginHelper activity, Handler handler) {
            super(activity, handler, null);
        }

        @Override
        protected void onSuccess(OtherLoginHelper activity, Bundle resultData) {
            super.onSuccess(activity, resultData);
            // Missing result data or a nonzero errno still ends in success; accountType and
            // firstLogin then stay unset.
            if (resultData != null) {
                // The class loader must be set before getParcelable so the bundle can unmarshal
                // AccountThirdInfo.
                resultData.setClassLoader(AccountThirdInfo.class.getClassLoader());
                AccountThirdInfo thirdInfo = resultData.getParcelable("com.torsavio.RESULT");
                if (thirdInfo != null && thirdInfo.errno == 0) {
                    activity.authBean.accountType = String.valueOf(thirdInfo.type);
                    // The static first-login status changes only when type is 2 and first_login is
                    // 1, for example type 2 with first_login 0 leaves the previous value.
                    if (2 == thirdInfo.type && 1 == thirdInfo.first_login) {
                        AccountUtils.firstLoginStatus = thirdInfo.first_login;
                    }
                    activity.authBean.firstLogin = String.valueOf(thirdInfo.first_login);
                }
            }
            activity.handleOtherAuthSuccess(activity.authBean);
        }

        @Override
        protected boolean onFailed(OtherLoginHelper activity, ErrorType errorType, int resultCode, Bundle resultData) {
            KernelLog.d(TAG, "GetAccountThirdInfo fail");
            // The helper's failure handling runs first, then the base class result is returned
            // unchanged.
            activity.resetLoadingAndFail();
            return super.onFailed(activity, errorType, resultCode, resultData);
        }
    }
}
