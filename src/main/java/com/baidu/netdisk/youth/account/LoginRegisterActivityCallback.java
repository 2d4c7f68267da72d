/*
 * Turns the login module's callbacks into app actions. A successful auth result is accepted only
 * when both bduss and bduid are non-empty. It is then passed to AccountChangeHandler with the
 * QuickSettingExtra that the launching activity carried under "config", and the activity closes
 * with RESULT_OK while a stats upload is scheduled. A forgotten-password request opens
 * ForgetPwdActivity, and policy requests open the agreement or web view screens; the other
 * callbacks only log or do nothing.
 */
package com.baidu.netdisk.youth.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.baidunetdiskmodules_login_externalapi.LoginRegisterCallBack;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.mysettings.AgreementActivity;
import com.baidu.netdisk.mysettings.NormalWebViewActivity;
import com.baidu.netdisk.params.AccountLoginParams;
import com.baidu.netdisk.statistics.activation.ActivationReporter;
import com.baidu.netdisk.stats.StatsManager;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.youth.main.R;

public class LoginRegisterActivityCallback implements LoginRegisterCallBack {

    private static final String TAG = "LoginRegisterActivityCallback";

    public LoginRegisterActivityCallback() {
        super();
    }

    @Override
    public void onSuccess(AccountLoginParams params) {

    }

    @Override
    public void onSuccess(final AuthBean bean, final Activity activity) {
        Logger2.d(TAG, "onSuccess bduss = "+bean.bduss);
        handleLoginSuccess(bean,activity);
    }

    @Override
    public void onFailed(int errorNo, String errorMsg) {
        Logger2.d(TAG, "onFailed errorNo = "+errorNo+"   errorMsg "+errorMsg);
    }

    @Override
    public boolean onForgetPwd() {
        // Started from the application context rather than an activity, so FLAG_ACTIVITY_NEW_TASK
        // is required or startActivity throws; returning true reports that the request was handled
        // here.
        Intent i = new Intent(BaseApplication.getContext(), ForgetPwdActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(i);
        return true;
    }

    @Override
    public void login(String uid, Integer sessiontype) {

    }

    @Override
    public void isNewDevice() {

    }

    @Override
    public void logoutBdussInvalid() {
    }

    @Override
    public void showPrivacyPolicy(Context context, boolean isPrivacy) {
        // true opens the privacy policy through AgreementActivity.showPrivacyPolicy; false opens
        // AgreementActivity itself.
        if (isPrivacy) {
            AgreementActivity.showPrivacyPolicy(context);
        } else {
            context.startActivity(new Intent(context, AgreementActivity.class));
        }
    }

    @Override
    public void showOperatorPolicy(Context context, String url) {
        context.startActivity(NormalWebViewActivity.getStartIntent(context, url));
    }


    public void handleLoginSuccess(AuthBean bean, final Activity activity) {
        // config is null when the intent carries no "config" extra; it is passed on unchanged to
        // handleLogin.
        final QuickSettingExtra config = activity.getIntent().getParcelableExtra("config");
        // The Handler is bound to the main looper, so the delayed upload still runs on the UI
        // thread after the activity has finished.
        final Handler handler = new Handler(activity.getMainLooper());
        boolean correctUser = handleLogin(activity, bean, config);
        ActivationReporter.reportLogin(BaseApplication.getContext(), "i_stats_login");

        // UBC 2102统计，登录注册成功
        Logger2.d("loginSuccessHandle", "loginSuccessHandle");
        // Only a login accepted by handleLogin closes the activity with RESULT_OK; otherwise the
        // user stays on the screen and sees the server error toast.
        if(correctUser) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            UBCStatistics.onEventStatistics("2102", "net_basics", "display", "", "", "");
            // The stats upload runs 4 * 1000 = 4000 ms later on the main thread, after the finish
            // call has already returned.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                StatsManager.getInstance().uploadStats();
                }
            }, 4 * 1000);
        } else {
            ToastUtils2.showToast(activity.getResources().getString(R.string.login_fail_server_error));
        }
    }

    public boolean handleLogin(Activity activity, AuthBean oauthTokens, QuickSettingExtra config) {
        // Handle oauth tokens
        if (TextUtils.isEmpty(oauthTokens.bduss) || TextUtils.isEmpty(oauthTokens.bduid)) {
            return false;
        }
        Logger2.i(TAG, "Handle login");
        // Handle Account
        AccountChangeHandler.handleAccountLogin(activity, config);
        return true;
    }

}
