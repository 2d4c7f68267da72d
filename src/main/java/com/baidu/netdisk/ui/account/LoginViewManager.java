/*
 * Drives account login from an Activity through PassportSDK. startLogin2 picks a username or SMS
 * login page from the "config_has_device_registered" setting, and loginWithWeixin, loginWithWeibo
 * and loginWithQq open third-party logins. Each request gets a NetdiskWebAuthListener whose
 * callbacks send the result to otherLoginHelper when it holds a social session, or else to an
 * outer listener or to authorizationListener, which forwards to AccountEventManager. Only the
 * account-login path times the request with startTime and endTime, writes statistics under
 * statsKey and uses the loggingIn flag. The constructor calls initLoginHelper, so otherLoginHelper
 * is set before any login starts.
 */
package com.baidu.netdisk.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.R;
import com.baidu.netdisk.application.AccountEventManager;
import com.baidu.netdisk.base.utils.AppUtils;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.callback.ActivityResultCallback;
import com.baidu.sapi2.dto.PassNameValuePair;
import com.baidu.sapi2.dto.WebLoginDTO;
import com.baidu.sapi2.dto.WebSocialLoginDTO;
import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.sapi2.shell.result.WebAuthResult;
import com.baidu.sapi2.utils.Log;
import com.baidu.sapi2.utils.SapiUtils;
import com.baidu.sapi2.utils.enums.SocialType;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginViewManager extends BaseViewManager {
    private static final String TAG = "LoginViewManager";

    /**
     * Sent with every account login as the value of the SUB_PRODUCT_KEY extra parameter.
     */
    private static final String PRODUCT_NAME = "netdiskandroid";

    private static final String SUB_PRODUCT_KEY = "subpro";

    /**
     * Used as the "on" value for the forcesetpwd and regdomestic extras. In the user_login_*
     * counters it marks a device whose config_has_device_registered flag is true, while NEW marks
     * one where it is false.
     */
    private static final String FLAG_ON = "1";
    
    // 社交登录请求码
    public static final int REQUEST_SOCIAL_LOGIN = 1001;
    
    /**
     * Set when startLoginWithType sends a request; endTime is set in its onSuccess. Their
     * difference divided by 1000 gives whole seconds for user_login_spend, so 5400 ms counts as 5.
     */
    private long startTime;
    
    private long endTime;
    
    private static final String NEW = "0";
    
    /**
     * Set to true at the end of startLoginWithType and cleared by its listener's onSuccess and
     * onFailure; while true, startLoginWithType returns at once. Social logins never read or
     * change it.
     */
    private boolean loggingIn = false;
    
    /**
     * Tags handed to otherLoginHelper.handleWebAuthResult with each result: BAIDU_TYPE for account
     * login, and WEIXIN_TYPE, WEIBO_TYPE and QQ for the three social logins.
     */
    public static final String WEIXIN_TYPE = "wx";
    
    public static final String BAIDU_TYPE = "bd";
    
    public static final String WEIBO_TYPE = "wb";
    
    public static final String QQ = "qq";
    
    /**
     * Counted under entrance_button_wx_login_result when isWXAppInstalled reports false; the
     * social login request is still sent afterwards.
     */
    public static final String WX_NOT_INSTALLED = "wx_not_install";

    /**
     * Status values passed as the first argument of LoginStatisticsReporter.reportLoginError by
     * reportLoginResult.
     */
    private static final int SUCCESS = 0;

    private static final int FAILED = 1;
    
    /**
     * The only request code handled by the activity-result callback that initLoginHelper
     * registers; every other code is ignored.
     */
    public static final int REQUEST_WECHAT_LOGIN = 1002;

    /**
     * Usage: 登录成功/失败后的处理委托
     */
    private AuthorizationListener authorizationListener = new AuthorizationListener() {
        // Reports success to AccountEventManager through both of its onSuccess overloads, first
        // the one that takes the current activity.
        @Override
        public void onSuccess() {
            Logger.d(TAG, "login onLogin");
            AccountEventManager.getInstance().onSuccess(null, mActivity);
        	AccountEventManager.getInstance().onSuccess();
        }
        @Override
        public void onFailed(int resultCode, String resultMsg) {
            // Codes -301 and -202 produce no log, no toast and no AccountEventManager failure
            // event. Any other code shows the login_fail string formatted with the code and then
            // forwards code and message.
            if (-301 != resultCode && -202 != resultCode) {
                Logger.d(TAG,
                        String.format(mActivity.getResources().getString(R.string.login_fail), resultCode));
                ToastUtils2.showToast(String.format(mActivity.getResources().getString(R.string.login_fail), resultCode));
            	AccountEventManager.getInstance().onFailed(resultCode, resultMsg);
            }
        }

        @Override
        public boolean onForgetPwd() {
        	// Returning true follows the event being passed on to AccountEventManager.
        	AccountEventManager.getInstance().onForgetPwd();
            return true;
        }
    };

    /**
     * Built in initLoginHelper. Its hasSocialSession result decides, in every login callback here,
     * whether the result goes to this helper or to the default handlers.
     */
    private OtherLoginHelper otherLoginHelper;
    
    /**
     * mActivity must be a BaseActivity, because initLoginHelper casts it.
     */
    public LoginViewManager(Activity activity) {
        super(activity);
        initLoginHelper();
        // When settings exist but have no config_has_device_registered key at all,
        // AccountEventManager is told the device is new; a missing settings object skips this.
        if (AppConfig2.getInstance() != null && !AppConfig2.getInstance().has("config_has_device_registered")) {// 说明第一次启动
            AccountEventManager.getInstance().isNewDevice();
        }

        Logger.d(TAG, "this = " + this);
    }

    /**
     * Creates a new otherLoginHelper and hands PassportSDK an activity-result callback. For
     * REQUEST_WECHAT_LOGIN, result code 2001 with data logs an event and the intent text, 0 is
     * logged as a close by the user, and any other code reports failure to otherLoginHelper with
     * code 0 and a null message.
     */
    public void initLoginHelper() {
    	otherLoginHelper = new OtherLoginHelper((BaseActivity) mActivity);
        PassportSDK.getInstance().setActivityResultCallback(new ActivityResultCallback() {

            @Override
            public void onActivityResult(int requestCode, int resultCode,
                                         Intent result) {
                switch (requestCode) {
                    case REQUEST_WECHAT_LOGIN:
                        if (resultCode == 2001 && result != null) {
                            NetdiskStatisticsLog.logEventOnly("DMTJ_830_3");
                            // Only the intent's string form is logged; nothing else is done with
                            // the result here.
                            String code = result.toString();
                            Logger.d(TAG, "code:" + code);
                        } else if (resultCode == 0) {
                            Logger.d(TAG, "close by user");
                        } else {
                            Logger.d(TAG, "wei chat login auth failed");
                            otherLoginHelper.onFailed(0,null);
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }
    
    /**
     * Returns at once for a null result. On success it reports SUCCESS, logs DMTJ_860_1 and
     * updates the type and spend counters. On failure it reports the result code and message, with
     * a null message turned into an empty string, and logs DMTJ_860_2. Each counter's first field
     * is FLAG_ON when config_has_device_registered is true, otherwise NEW.
     */
    private void reportLoginResult(boolean isSuccess, WebAuthResult result) {
        if (result == null) {
            return;
        }
        
        if (isSuccess) {
            new LoginStatisticsReporter().reportLoginError(SUCCESS,
                    SUCCESS,
                    "",
                    result.getLoginType());
            NetdiskStatisticsLog.logEventWithList("DMTJ_860_1", statsKey);
            // The extra user_login_type count is written only when the SDK's last login type is 1
            // or 2. The two user_login_type counts use different argument orders: statsKey comes
            // before the last-login type, but after the account type.
            int loginType = SapiUtils.getLastLoginType();
            if (loginType == 2 || loginType == 1) {
                if (AppConfig2.getInstance().getBoolean("config_has_device_registered")) {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("user_login_type",
                            true, FLAG_ON, statsKey, loginType + "");
                }else {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("user_login_type",
                            true, NEW, statsKey, loginType + "");
                }
            }
            if (AppConfig2.getInstance().getBoolean("config_has_device_registered")) {
                // Truncating division: a 2999 ms span is counted as "2". Social logins never call
                // this method, so the span only covers account logins.
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("user_login_spend",
                        true, FLAG_ON, String.valueOf((endTime-startTime) / 1000), statsKey);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("user_login_type",
                        true, FLAG_ON, result.accountType + "", statsKey);
            }else {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("user_login_spend",
                        true, NEW, String.valueOf((endTime-startTime) / 1000), statsKey);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("user_login_type",
                        true, NEW, result.accountType + "", statsKey);
            }
        } else {
            String msg = result.getResultMsg();
            if (msg == null) {
                msg = "";
            }
            new LoginStatisticsReporter().reportLoginError(FAILED,
                    result.getResultCode(),
                    msg,
                    result.getLoginType());
            NetdiskStatisticsLog.logEventWithList("DMTJ_860_2", statsKey);
        }
    }

    private void reportBdLoginResult() {
        // Counts entrance_button_bd_login_result under statsKey with the last login type as text,
        // for example "2".
        int type = SapiUtils.getLastLoginType();
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("entrance_button_bd_login_result",
                true, statsKey, type + "");
    }
    
    /**
     * 判断是否能用三星登陆
     */
    public boolean isSamsungLoginAvailable() {
        // Both must hold: the device supports the SSO check in AppUtils, and the running package
        // name exactly equals the one in isSamsungPackage.
        return AppUtils.isSamsungSsoSupported(BaseApplication.getContext()) && isSamsungPackage();
    }

    /**
     * 判断是否三星渠道
     */
    public boolean isSamsungPackage() {
        return BaseApplication.getContext().getPackageName().equals("com.baidu.netdisk.samsung");
    }

	/**
	 * 根据设备注册状态选择登录方式并发起登录
	 */
	public void startLogin2(final SamsungSSOLoginManager mSamsungManager, final boolean needCallback,
                            final NetdiskWebAuthListener outerListener) {
        // Decision table: no settings object, or no config_has_device_registered key, gives
        // username login; the key present but false gives SMS login; the key true gives username
        // login.
        if (AppConfig2.getInstance() != null) {
            if (!AppConfig2.getInstance().has("config_has_device_registered")) {// 说明第一次启动
                startLoginWithType("extra_login_with_username", mSamsungManager, needCallback, outerListener);
            } else if (!AppConfig2.getInstance().getBoolean("config_has_device_registered")) {// 说明不是第一次启动，但是从来没有用自己的手机登录过账号
                startLoginWithType("extra_login_with_sms", mSamsungManager, needCallback, outerListener);
            } else {
                startLoginWithType("extra_login_with_username", mSamsungManager, needCallback, outerListener);
            }
        } else {
            startLoginWithType("extra_login_with_username", mSamsungManager, needCallback, outerListener);
        }
	}

    /**
     * Does nothing while loggingIn is true. Otherwise it records startTime, builds a WebLoginDTO
     * for the given loginType, starts the SDK login, counts the entry type, fires two UBC display
     * events and then sets loggingIn.
     */
    private void startLoginWithType(String loginType, final SamsungSSOLoginManager mSamsungManager, final boolean needCallback,
                                    final NetdiskWebAuthListener outerListener) {
        if (loggingIn) {
            return;
        }
        startTime = System.currentTimeMillis();
        WebLoginDTO dto = new WebLoginDTO();
        dto.loginType = loginType;
        // Fixed extras on every account login: the product key, the forcesetpwd and regdomestic
        // flags, and two SapiWebView-defined extras for the SMS page and overseas phone numbers.
        dto.extraParams.add(new PassNameValuePair(SUB_PRODUCT_KEY, PRODUCT_NAME));
        dto.extraParams.add(new PassNameValuePair("forcesetpwd", FLAG_ON));
        dto.extraParams.add(new PassNameValuePair("regdomestic", FLAG_ON));
        dto.extraParams.add(SapiWebView.EXTRA_SMS_LOGIN_SHOW_SOCIAL_LOGIN);
        dto.extraParams.add(SapiWebView.EXTRA_SUPPORT_OVERSEAS_PHONE_NUMBER);
        PassportSDK.getInstance().startLogin(mActivity, new NetdiskWebAuthListener() {
            @Override
            public void onSuccess(WebAuthResult result) {
                // Calling super first runs the first-login marking and growth event before any
                // routing below.
                super.onSuccess(result);
                loggingIn = false;
                Logger.d(TAG, "login onLogin()" + String
                        .format("登录成功（%d:%s）", result.getResultCode(), result.getResultMsg())
                        + "account type =" + result.accountType);

				// With a social session open, the account result completes that flow through
				// otherLoginHelper, and the loading view is shown when the host is
				// LoginRegisterActivity. Otherwise an outer listener takes over all handling. Only
				// without one do the default listener, the account-login result count and the
				// optional mSamsungManager callback run.
				if (otherLoginHelper.hasSocialSession()) {
					otherLoginHelper.handleWebAuthResult(result, BAIDU_TYPE);
                    if (mActivity != null && mActivity instanceof LoginRegisterActivity) {
                        ((LoginRegisterActivity) mActivity).setloadingViewVisibility(View.VISIBLE);
                    }

				} else {
                    if (outerListener != null) {
                        outerListener.onSuccess(result);
                    } else {
                        authorizationListener.onSuccess();
                        reportBdLoginResult();
                        if (needCallback) {
                            // mSamsungManager must be non-null whenever needCallback is true, or
                            // this call throws.
                            mSamsungManager.onCallback(null, "");
                        }
                    }
				}
				// endTime is stamped after the routing above, so the measured span includes that
				// handling; reportLoginResult runs on every success path.
				endTime = System.currentTimeMillis();
				reportLoginResult(true, result);
            }

            @Override
            public void onFailure(WebAuthResult result) {
                // Clearing loggingIn before routing means a handler below can start a new account
                // login without being blocked.
                loggingIn = false;
                Logger.d(TAG,
                        "login onLogout()" + String.format("登录失败（%d:%s）", result.getResultCode(), result.getResultMsg()));
                
                // Routing mirrors onSuccess, but no loading view is shown, and the failure is
                // always reported to statistics afterwards.
                if (otherLoginHelper.hasSocialSession()) {
                    otherLoginHelper.onFailed(result.getResultCode(), result.getResultMsg());
                } else {
                    if (outerListener != null) {
                        outerListener.onFailure(result);
                    } else {
                        authorizationListener.onFailed(result.getResultCode(), result.getResultMsg());
                    }
                }
                reportLoginResult(false, result);
            }

            @Override
            public void beforeSuccess(SapiAccount session) {
                Logger.d(TAG, "login beforeSuccess()");
            }

        }, dto);

        // Username login counts entry type "1" and SMS login counts "0".
        if (loginType == "extra_login_with_username") {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("entrance_button_login_type", true, statsKey, "1");
        } else if (loginType == "extra_login_with_sms") {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("entrance_button_login_type", true, statsKey, "0");
        }

        UBCStatistics.onEventStatistics("2157",
                "net_basics",
                "display",
                "account_input",
                "", "");
        UBCStatistics.onEventStatistics("2103",
                "net_basics",
                "display",
                "",
                "", "");

        // Set only after the SDK call returns; the listener above clears it again on success or
        // failure.
        loggingIn = true;
    }
    
    /**
     * Sends a WEIXIN social login request through PassportSDK. It does not check or set loggingIn,
     * takes no timing and never calls reportLoginResult. Without a social session, results go
     * straight to authorizationListener, and no outer listener is consulted.
     */
    public void loginWithWeixin() {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        boolean weixinInstalled = api.isWXAppInstalled();
        if (!weixinInstalled) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("entrance_button_wx_login_result", true, statsKey, WX_NOT_INSTALLED);
         }
        WebSocialLoginDTO dto = new WebSocialLoginDTO();
        dto.socialType = SocialType.WEIXIN;
        PassportSDK.getInstance().loadThirdPartyLogin(new NetdiskWebAuthListener() {

                    @Override
                    public void onSuccess(WebAuthResult result) {
                        Logger.d(TAG,
                                "login onLogin() " + "登录成功（" + result.getResultCode() + ":"
                                        + result.getResultMsg() + ":account type= " + result.accountType);
                        super.onSuccess(result);
						// The helper receives the result tagged WEIXIN_TYPE, and the loading view
						// stays visible while it finishes.
						if (otherLoginHelper.hasSocialSession()) {
							otherLoginHelper.handleWebAuthResult(result, WEIXIN_TYPE);
                            if (mActivity != null && mActivity instanceof LoginRegisterActivity) {
                                ((LoginRegisterActivity) mActivity).setloadingViewVisibility(View.VISIBLE);
                            }
						} else {
							authorizationListener.onSuccess();
						}
                    }

                    @Override
                    public void onFailure(WebAuthResult result) {
                        Logger.d(TAG,
                        		"login onLogout() " + "登录失败（" + result.getResultCode() + ":"
                        				+ result.getResultMsg() + "）");
                        if (otherLoginHelper.hasSocialSession()) {
							otherLoginHelper.onFailed(result.getResultCode(),result.getResultMsg());
						} else {
							authorizationListener.onFailed(result.getResultCode(),result.getResultMsg());
						}
                    }

                    @Override
                    public void beforeSuccess(SapiAccount session) {
                        Log.i(TAG, "login beforeSuccess()");
                    }

                }, dto
        );
    }
        
    /**
     * Same flow as loginWithWeixin for SINA_WEIBO_SSO, but with no install check and no statistics
     * count.
     */
    public void loginWithWeibo() {
        WebSocialLoginDTO dto = new WebSocialLoginDTO();
        dto.socialType = SocialType.SINA_WEIBO_SSO;
        PassportSDK.getInstance().loadThirdPartyLogin(new NetdiskWebAuthListener() {

            @Override
            public void onSuccess(WebAuthResult result) {
                Logger.d(TAG,
                        "login onLogin() " + "登录成功（" + result.getResultCode() + ":"
                                + result.getResultMsg() + ":account type= " + result.accountType);
                super.onSuccess(result);
				if (otherLoginHelper.hasSocialSession()) {
					otherLoginHelper.handleWebAuthResult(result, WEIBO_TYPE);
                    if (mActivity != null && mActivity instanceof LoginRegisterActivity) {
                        ((LoginRegisterActivity) mActivity).setloadingViewVisibility(View.VISIBLE);
                    }
				} else {
					authorizationListener.onSuccess();
				}
            }

            @Override
            public void onFailure(WebAuthResult result) {
                Logger.d(TAG,
                		"login onLogout() " + "登录失败（" + result.getResultCode() + ":"
                				+ result.getResultMsg() + "）");
                if (otherLoginHelper.hasSocialSession()) {
    				otherLoginHelper.onFailed(result.getResultCode(),result.getResultMsg());
				} else {
					authorizationListener.onFailed(result.getResultCode(),result.getResultMsg());
				}
            }

            @Override
            public void beforeSuccess(SapiAccount session) {
                Log.i(TAG, "login beforeSuccess()");
            }

        }, dto
        );
    }
    
    /**
     * Same flow for QQ_SSO. super.onSuccess runs before the log line here, and results handed to
     * otherLoginHelper are tagged QQ.
     */
    public void loginWithQq() {
        WebSocialLoginDTO dto = new WebSocialLoginDTO();
        dto.socialType = SocialType.QQ_SSO;
        PassportSDK.getInstance().loadThirdPartyLogin(new NetdiskWebAuthListener() {

            @Override
            public void onSuccess(WebAuthResult result) {
                super.onSuccess(result);
                Logger.d(TAG,
                        "login onLogin() " + "登录成功（" + result.getResultCode() + ":"
                                + result.getResultMsg() + ":account type= " + result.accountType);
				if (otherLoginHelper.hasSocialSession()) {
					otherLoginHelper.handleWebAuthResult(result, QQ);
                    if (mActivity != null && mActivity instanceof LoginRegisterActivity) {
                        ((LoginRegisterActivity) mActivity).setloadingViewVisibility(View.VISIBLE);
                    }
				} else {
					authorizationListener.onSuccess();
				}
            }

            @Override
            public void onFailure(WebAuthResult result) {
                Logger.d(TAG,
                		"login onLogout() " + "登录失败（" + result.getResultCode() + ":"
                				+ result.getResultMsg() + "）");
                if (otherLoginHelper.hasSocialSession()) {
    				otherLoginHelper.onFailed(result.getResultCode(),result.getResultMsg());
				} else {
					authorizationListener.onFailed(result.getResultCode(),result.getResultMsg());
				}
            }

            @Override
            public void beforeSuccess(SapiAccount session) {
                Log.i(TAG, "login beforeSuccess()");
            }

        }, dto
        );
    }
    
    /**
     * True while an account login started by startLoginWithType is waiting for its result.
     */
    public boolean isLoggingIn() {
        return loggingIn;
    }
        
}
