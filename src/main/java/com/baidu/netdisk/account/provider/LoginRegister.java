/*
 * Gathers account entry points for the rest of the app: starting the login screen, logging out,
 * registering login listeners with AccountEventManager, opening the passport account center, and
 * starting QR-code login. loadAccountCenter installs two PassportSDK callbacks that share the
 * imageCropResult field. The crop callback stores the SDK's result handle and launches
 * ImageCropActivity, and the activity-result callback later delivers the cropped image through
 * that handle and clears it. The account center itself is only loaded when the passport session
 * holds a non-empty bduss.
 */
package com.baidu.netdisk.account.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.presenter.RealNameCertificationPresenter;
import com.baidu.netdisk.account.ui.ImageCropActivity;
import com.baidu.netdisk.application.AccountApplicationLike;
import com.baidu.netdisk.application.AccountEventManager;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.WebViewConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.NetDiskLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.account.LoginRegisterActivity;
import com.baidu.netdisk.ui.account.NetdiskWebAuthListener;
import com.baidu.netdisk.utils.crypto.Base64Util;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.AccountCenterCallback;
import com.baidu.sapi2.callback.ActivityResultCallback;
import com.baidu.sapi2.callback.ImageCropCallback;
import com.baidu.sapi2.callback.QrLoginCallback;
import com.baidu.sapi2.dto.AccountCenterDTO;
import com.baidu.sapi2.dto.PassNameValuePair;
import com.baidu.sapi2.result.AccountCenterResult;
import com.baidu.sapi2.result.QrLoginResult;
import com.baidu.sapi2.shell.result.WebAuthResult;

import org.json.JSONObject;

/**
 * 登录注册的提供者类
 */
public class LoginRegister {
    private static final String TAG = "LoginRegister";

    /**
     * Pending crop handle: set in onImageCrop, then answered and nulled in onActivityResult, so
     * each stored handle receives at most one result.
     */
    ImageCropCallback.ImageCropResult imageCropResult;

    public AuthBean saveAuthBean(AuthBean bean) {
        return AccountEventManager.getInstance().saveAuthBean(bean);
    }

    /**
     * Passes the quick-setting extras on to LoginRegisterActivity together with the code it is
     * started for.
     */
    public void startLoginRegister(Activity activity, int resultCode, QuickSettingExtra quickSettingExtra) {
        LoginRegisterActivity.startActivityForResult(activity, resultCode, quickSettingExtra);
    }

    /**
     * Package-private variant that starts the login screen without quick-setting extras.
     */
    void startLoginRegister(Activity activity, int resultCode) {
        LoginRegisterActivity.startActivityForResult(activity, resultCode);
    }

    public int getWeixinLoginSuccessResultCode() {
        return 2001;
    }

    /**
     * The passport logout runs first; an exception from the local account logout is logged and
     * swallowed, so the caller always continues.
     */
    public void startLogout() {
        SapiAccountManager.getInstance().logout();
        try {
            AccountUtils.getInstance().logout(AccountApplicationLike.getContext());
        } catch (Exception e) {
            NetDiskLog.e(TAG, "resetAccountInfo error:" + e.toString(), e);
        }
    }

    public void addLoginCallBack(LoginRegisterCallBack callBack) {
        AccountEventManager.getInstance().addLoginCallBack(callBack);
    }

    public void removeLoginCallBack(LoginRegisterCallBack callBack) {
        AccountEventManager.getInstance().removeLoginCallBack(callBack);
    }

    public void loadAccountCenter() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("activity_setting_account_manage");

        // Stores the SDK's result handle before launching the crop screen so that the
        // activity-result callback below can answer it.
        PassportSDK.getInstance().setImageCropCallback(new ImageCropCallback() {
            @Override
            public void onImageCrop(Context context, Uri originalImageUri, int width, int height,
                                    ImageCropCallback.ImageCropResult imageCropResult) {
                LoginRegister.this.imageCropResult = imageCropResult;
                ImageCropActivity.cropImage(context, originalImageUri);
            }
        });

        PassportSDK.getInstance().setActivityResultCallback(new ActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only request code 1099 is handled; any other result leaves imageCropResult
                // untouched.
                if (requestCode != 1099) {
                    return;
                }
                // On RESULT_OK with image bytes present the Base64 text is delivered, with no
                // bytes nothing is delivered, and any other result code delivers null.
                if (resultCode == Activity.RESULT_OK) {
                    byte[] imgBytes = data.getByteArrayExtra("extra_image");
                    if (imgBytes != null && imageCropResult != null) {
                        imageCropResult.onImageResult(Base64Util.encode(imgBytes));
                    }
                } else if (imageCropResult != null) {
                    imageCropResult.onImageResult(null);
                }
                // Cleared after every handled result so a later 1099 result cannot reach a handle
                // that was already answered.
                imageCropResult = null;
            }
        });


        SapiAccount session = SapiAccountManager.getInstance().getSession();
        // Without a session or with an empty bduss, the callbacks above stay installed but no
        // account center is opened.
        if (session != null && !TextUtils.isEmpty(session.bduss)) {
            // Only the hash code of bduss is logged, never its value.
            NetDiskLog.d(TAG, "load account center, bduss hash: " + session.bduss.hashCode());
            AccountCenterDTO dto = new AccountCenterDTO();
            dto.bduss = session.bduss;

            dto.paramsList.add(new PassNameValuePair("forbidthird_wx", "1"));

            // The web-view server config decides whether the extra thirdparty parameter is added
            // to the request.
            final WebViewConfig config = new WebViewConfig(
                    ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.WEB_VIEW));
            if (config.thirdPartyEnabled) {
                dto.paramsList.add(new PassNameValuePair("thirdparty", "0"));
            }

            PassportSDK.getInstance().loadAccountCenter(new AccountCenterCallback() {
                @Override
                public void onFinish(AccountCenterResult accountCenterResult) {
                    NetDiskLog.d(TAG, "account center onFinish");
                }

                @Override
                public void onSocialBind(String s) {}
            }, dto);
        }
    }

    /**
     * Reads a stored boolean from PersonalConfig, false when it was never set.
     */
    public boolean isSamsungBindBaidu() {
        return PersonalConfig.getInstance().getBoolean("KEY_SAMSUNG_BIND_BAIDU", false);
    }
    
    public void handleWXLoginResp(Activity activity, String code, String state, int errCode) {
        PassportSDK.getInstance().handleWXLoginResp(activity, code, state, errCode);
    }


    /***
     * 登录扫码相关功能，暴露的方法
     *
     */
    public void loadQrLogin(final QrCallback qrCallback, String value) {
        // Reports loginStatusChange as the success flag and the result's code to qrCallback, which
        // may be null. A success also logs a qr_login_success statistics event.
        PassportSDK.getInstance().loadQrLogin(new QrLoginCallback() {
            @Override
            public void onFinish(QrLoginResult qrLoginResult) {
                if (qrLoginResult.loginStatusChange) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_login_success");
                    NetDiskLog.d("QrLoginUtil", "扫码登录成功");
                } else {
                    NetDiskLog.d("QrLoginUtil", "扫码登录失败");
                }
                if (qrCallback != null) {
                    qrCallback.onfinish(qrLoginResult.loginStatusChange, qrLoginResult.getResultCode());
                }
            }

            @Override
            public void onLocalLogin(WebAuthResult result) {
                // A local login is only logged here, with its login type.
                NetDiskLog.i(TAG, "登录方式" + result.getLoginType());
            }
        }, value);
    }

    /**
     * True only when the top available activity is a LoginRegisterActivity or a subclass of it;
     * false when there is no such activity.
     */
    boolean isLoginActivityFront() {
        FragmentActivity topActivity = BaseActivity.getTopAvailableActivity();
        if (topActivity == null) {
            return false;
        }

        if (topActivity instanceof LoginRegisterActivity) {
            return true;
        }
        return false;
    }

    private JSONObject getActiveExtJson() {
        return NetdiskWebAuthListener.getActiveExtJson();
    }

    private JSONObject getActiveJson(String issueId, String extra) {
        return NetdiskWebAuthListener.getActiveJson(issueId, extra);
    }

    /**
     * Builds a new presenter per call, so no receiver from an earlier check is reused; the
     * presenter's own conditions and daily quota still apply.
     */
    private void checkRealNameCertification(boolean relativeWebviewConfig) {
        new RealNameCertificationPresenter(BaseApplication.getContext())
                .checkRealNameCertification(relativeWebviewConfig);
    }

}
