/*
 * Hosts the Passport SDK's native SMS login view, a password-login button and a fallback SMS
 * login, and links the resulting account through mSamsungSSOLoginManager. Each successful login
 * runs the same three steps: save session fields into an AuthBean, call
 * requestBindAuthCodeAndIdToken, then call finishLogin. An auth code with request code 1004
 * arrives through onActivityResult or mSamSungLoginCallback. Either way it goes to
 * bindSamsungToBaidu with bindDeviceSwitchReceiver, and a loading dialog is built. The receiver
 * closes that dialog and then records success in AppConfig2 or opens one of two message dialogs
 * that share mMessageDialog.
 */
package com.baidu.netdisk.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.doubleclick.ClickUtils2;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.R;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.SmsViewLoginCallback;
import com.baidu.sapi2.dto.PassNameValuePair;
import com.baidu.sapi2.dto.WebLoginDTO;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;
import com.baidu.sapi2.utils.Log;
import com.baidu.sapi2.utils.enums.SocialType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSLoginRegisterActivity extends BaseActivity {
	private static final String TAG = "SMSLoginRegisterActivity";
	private SmsLoginSamsungView smsLoginView;
	private Dialog mMessageDialog;
	private Dialog mLoadingDialog;
	private SamsungSSOLoginManager mSamsungSSOLoginManager;
	private LoginViewManager mLoginViewManager;
	private TextView mLoginBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(TAG, "SMSLoginRegisterActivity onCreate");

		// The callback is registered here so that an auth code reported to the manager can start
		// the bind step from this activity.
		mSamsungSSOLoginManager = SamsungSSOLoginManager.getInstance(this);
		mSamsungSSOLoginManager.addCallback(mSamSungLoginCallback);
		mLoginViewManager = new LoginViewManager(this);
		UBCStatistics.onEventStatistics("3019", "netdisk_samsung", "display",
				"Account_bind", "Account_bind", "");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_sapi_dialog_sms_login;
	}

	@Override
	protected void initView() {
		mTitleBar = new CommonTitleBar(this);
		mTitleBar.setBackButtonVisible(true);
		mTitleBar.setTitleRes(R.string.bind_baidu_account);
		mTitleBar.setOnCommonClickListener(new ICommonTitleBarClickListener() {
			@Override
			public void onBackButtonClicked() {
				finish();
			}

			@Override
			public void onRightButtonClicked(View view) {
			}
		});

		smsLoginView = (SmsLoginSamsungView) findViewById(R.id.sms_login_view);
		// The props JSON is URL-encoded as UTF-8. If building or encoding throws, the error is
		// only logged and loginPropStr stays null, which is passed to startSmsViewLogin unchanged.
		JSONObject loginProps = new JSONObject();
		String loginPropStr = null;
		try {
			loginProps.put("sms_login", "native");
			loginPropStr = URLEncoder.encode(loginProps.toString(), "utf-8");
		} catch (JSONException e) {
			Log.e(e);
		} catch (UnsupportedEncodingException e) {
			Log.e(e);
		}
		PassportSDK.getInstance().startSmsViewLogin(new SmsViewLoginCallback() {

			@Override
			public void onCheckCodeViewShow() {
				Logger.d(TAG, "onCheckCodeViewShow");
			}

			@Override
			public void onCheckCodeViewHide() {
				Logger.d(TAG, "onCheckCodeViewHide");
			}

			@Override
			public void onNeedBack(WebAuthResult result) {
				Logger.d(TAG, "onNeedBack");
				ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder();
				// Result code 12 picks the phone_login_error_content message, and every other code
				// picks the security message. Both dialogs offer the login center or cancel.
				if (12 == result.getResultCode()) {
					dialogBuilder.create(SMSLoginRegisterActivity.this, R.string.phone_login_error_title, R.string.phone_login_error_content,
							R.string.phone_login_error_go_login_center, R.string.cancel);
				} else {
					dialogBuilder.create(SMSLoginRegisterActivity.this, R.string.phone_login_error_title, R.string.phone_login_error_security_content,
							R.string.phone_login_error_go_login_center, R.string.cancel);
				}
				dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
					@Override
					public void onOkBtnClick() {
						// OK falls back to a full SMS login using the phone number currently typed
						// into the view.
						loginSMS(smsLoginView.phone.getText().toString());
					}

					@Override
					public void onCancelBtnClick() {
						finish();
					}
				});

				UBCStatistics.onEventStatistics("3019", "netdisk_samsung",
						"display", "Account_bind", "not_register", "");
			}

			@Override
			public void onSuccess(WebAuthResult result) {
				// This is the same success sequence as the password and fallback SMS paths: store
				// the session, request the bind code and token, then finish the login with a null
				// first argument and an empty string.
				saveLoginInfo();
				mSamsungSSOLoginManager.requestBindAuthCodeAndIdToken(SMSLoginRegisterActivity.this);
				mSamsungSSOLoginManager.finishLogin(null, "");
			}

			@Override
			public void onFailure(WebAuthResult result) {
				// Result code 1 is also what the password path sets for failures it does not
				// ignore.
				setResult(1);
				finish();
			}
		}, loginPropStr);

		mLoginBtn = (TextView) findViewById(R.id.login_pwd);
		mLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fast repeated taps are dropped so a second login flow does not start on top of
				// the first.
				if (ClickUtils2.isFastDoubleClick()) {
					return;
				}
				// The availability flag from mLoginViewManager is passed along. Success follows
				// the shared save, request and finish sequence.
				mLoginViewManager.startLogin2(mSamsungSSOLoginManager, mLoginViewManager.isSamsungLoginAvailable(), new NetdiskWebAuthListener() {
					@Override
					public void onSuccess(WebAuthResult result) {
						saveLoginInfo();
						mSamsungSSOLoginManager.requestBindAuthCodeAndIdToken(
								SMSLoginRegisterActivity.this);
						mSamsungSSOLoginManager.finishLogin(null, "");
					}

					@Override
					public void onFailure(WebAuthResult result) {
						super.onFailure(result);
						// A null result stops after the base class handling and leaves the
						// activity open.
						if (result == null) {
							return;
						}
						int resultCode = result.getResultCode();
						// Codes -301 and -202 keep the activity open. Any other failure code
						// closes it with result 1, so -100 would finish and -202 would not.
						if (-301 != resultCode && -202 != resultCode) {
							setResult(1);
							finish();
						}
					}
				});
			}
		});
	}

	/**
	 * Copies the current SapiAccountManager session into a new AuthBean and saves it. pToken is
	 * set only when a session exists. osHeadurl is set only for a social account, and osType
	 * additionally needs a non-null social type. The username, uid and bduss come from
	 * getSession(key) and are stored even when null.
	 */
	private void saveLoginInfo() {
		AuthBean authBean = new AuthBean();
		String bduss = SapiAccountManager.getInstance().getSession("bduss");
		String bduid = SapiAccountManager.getInstance().getSession("uid");
		String userName = SapiAccountManager.getInstance().getSession("displayname");
		SapiAccount account = SapiAccountManager.getInstance().getSession();
		if (null != account) {
			authBean.pToken = account.getPtoken();
		}
		if (null != account && account.isSocialAccount()) {
			SocialType socialType = SapiAccountManager.getInstance().getSession().getSocialType();
			if (null != socialType) {
				authBean.osType = String.valueOf(socialType.getType());
			}
			authBean.osHeadurl = SapiAccountManager.getInstance().getSession().getSocialPortrait();
		}
		authBean.passportUname = userName;
		authBean.bduid = bduid;
		authBean.bduss = bduss;
		AccountUtils.getInstance().saveAuthBean(authBean);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// smsLoginView is assigned in initView, which must have run before destroy for this call
		// to have a view.
		smsLoginView.close();
		Logger.d(TAG, "onDestroy");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Logger.d(TAG, "SMSLoginRegisterActivity onActivityResult requestCode:" + requestCode + "resultCode:"
				+ resultCode);
		// RESULT_OK with request 1004 reads the "authcode" extra and starts the bind. Result 1 and
		// any other nonzero code except 3 report -202 to the manager, while 3 reports -201. Result
		// 0, Android's canceled code, reports nothing. For example, resultCode 3 skips the first
		// two branches and calls onFail(-201, ...).
		if (resultCode == RESULT_OK) {
			if (requestCode == 1004) {
				String authCode = intent.getStringExtra("authcode");
				Logger.d(TAG, "SMSLoginRegisterActivity onActivityResult authcode:" + authCode);
				mSamsungSSOLoginManager.bindSamsungToBaidu(bindDeviceSwitchReceiver, authCode);
				showLoadingDialog();
			}
		} else if (resultCode == 1) {
			mSamsungSSOLoginManager.onFail(-202, "网络连接失败，请检查网络设置");
		} else if (resultCode != 0) {
			if (resultCode == 3) {
				mSamsungSSOLoginManager.onFail(-201, "网络连接不可用，请检查网络设置");
			} else {
				mSamsungSSOLoginManager.onFail(-202, "网络连接失败，请检查网络设置");
			}
		}
	}

	/**
	 * Receives the outcome of bindSamsungToBaidu. Both success and failure dismiss the loading
	 * dialog first.
	 */
	class BindSamsungAccountInfoReceiver extends BaseResultReceiver<Activity> {
		public BindSamsungAccountInfoReceiver(Activity t, Handler handler) {
			super(t, handler, null);
		}

		@Override
		protected void onSuccess(Activity context, Bundle bundle) {
			super.onSuccess(context, bundle);
			dismissLoadingDialog();
			int result = bundle.getInt("com.torsavio.RESULT");
			Logger.d(TAG, "GetSamsungAccountInfoReceiver onSuccess result: " + result);
			// Result 0 stores KEY_SAMSUNG_BIND_BAIDU as true and commits before finishing with
			// RESULT_OK. Result 2401 keeps the activity open behind the not-bound dialog. Any
			// other value finishes with RESULT_OK without storing the flag.
			if (0 == result) {
				AppConfig2.getInstance().putBoolean("KEY_SAMSUNG_BIND_BAIDU", true);
				AppConfig2.getInstance().commit();
				setResult(RESULT_OK);
				finish();
			} else if (2401 == result) {
				showNotBindPhoneMessageDialog(R.string.bind_baidu_tips);
			} else {
				setResult(RESULT_OK);
				finish();
			}
		}

		@Override
		protected boolean onFailed(Activity context, ErrorType errorType, int errCode, Bundle bundle) {
			Logger.d(TAG, "GetSamsungAccountInfoReceiver onFailed " + errCode);
			dismissLoadingDialog();
			// Every failure, whatever its error type or code, leads to the retry dialog.
			showRetryBindMessageDialog(R.string.bind_baidu_failed_tips);
			return true;
		}
	}

	/**
	 * Each call builds a new non-cancelable loading dialog and replaces the mLoadingDialog
	 * reference that dismissLoadingDialog closes.
	 */
	private void showLoadingDialog() {
		CommonDialog2 mDialog = new CommonDialog2();
		mLoadingDialog = mDialog.createLoadingDialog(this, -1, R.string.loading, -1);
		mLoadingDialog.setCancelable(false);
		mLoadingDialog.setCanceledOnTouchOutside(false);
	}

	private void dismissLoadingDialog() {
		// Nothing happens if no loading dialog has been built yet.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * mMessageDialog is rebuilt on each call, so the message and listeners always match the method
	 * that shows it, whether this one or showRetryBindMessageDialog.
	 */
	private void showNotBindPhoneMessageDialog(int message) {
		if (mMessageDialog != null) {
			mMessageDialog.dismiss();
			mMessageDialog = null;
		}
		if (mMessageDialog == null) {
			CommonDialog2 mDialog = new CommonDialog2();
			mDialog.setOnDialogCtrListener(new DialogCtrListener() {
				@Override
				public void onOkBtnClick() {
					// Continue clears the SMS view and logs out the session, leaving this activity
					// open for another login.
					smsLoginView.clean();
					SapiAccountManager.getInstance().logout();
					mMessageDialog.dismiss();
					UBCStatistics.onEventStatistics("3018", "netdisk_samsung",
							"clk", "unable_bind", "continue_in", "");
				}

				@Override
				public void onCancelBtnClick() {
					mMessageDialog.dismiss();
					setResult(RESULT_OK);
					finish();
					UBCStatistics.onEventStatistics("3018", "netdisk_samsung",
							"clk", "unable_bind", "reenter", "");
				}
			});

			mMessageDialog = mDialog.create(this, R.string.dialog_title_prompt, message, R.string.login_retry,
					R.string.login_continue);
			mMessageDialog.setCancelable(false);
			mMessageDialog.setCanceledOnTouchOutside(false);
		}

		// The display statistic below is sent even when the activity is finishing and the dialog
		// is not shown.
		if (!isFinishing()) {
			mMessageDialog.show();
		}
		UBCStatistics.onEventStatistics("3019", "netdisk_samsung", "display",
				"Account_bind", "unable_bind", "");
	}

	private void showRetryBindMessageDialog(int message) {
		if (mMessageDialog != null) {
			mMessageDialog.dismiss();
			mMessageDialog = null;
		}
		if (mMessageDialog == null) {
			CommonDialog2 mDialog = new CommonDialog2();
			mDialog.setOnDialogCtrListener(new DialogCtrListener() {

				@Override
				public void onOkBtnClick() {
					// Retry requests a new bind code and token and builds the loading dialog
					// again, so the bind step starts over.
					mMessageDialog.dismiss();
					mSamsungSSOLoginManager.requestBindAuthCodeAndIdToken(SMSLoginRegisterActivity.this);
					showLoadingDialog();
				}

				@Override
				public void onCancelBtnClick() {
					mMessageDialog.dismiss();
					setResult(RESULT_OK);
					finish();
					UBCStatistics.onEventStatistics("3017", "netdisk_samsung",
							"clk", "system_error", "Later_bind", "");
				}
			});
			mMessageDialog = mDialog.create(this, R.string.dialog_title_prompt, message, R.string.retry,
					R.string.bind_cancel);
			mMessageDialog.setCancelable(false);
			mMessageDialog.setCanceledOnTouchOutside(false);

		}
		mMessageDialog.show();
		UBCStatistics.onEventStatistics("3019", "netdisk_samsung", "display",
				"Account_bind", "System_error", "");
	}

	/**
	 * One receiver instance serves every bind call. It is tied to this activity and to a Handler
	 * on the thread that constructs the activity.
	 */
	private BindSamsungAccountInfoReceiver bindDeviceSwitchReceiver = new BindSamsungAccountInfoReceiver(this,
			new Handler());

	/**
	 * Only a successful result with request code 1004 starts the bind with the "authcode" value
	 * and builds the loading dialog. Other results are only logged.
	 */
	private final ISamsungLoginCallback mSamSungLoginCallback = new ISamsungLoginCallback() {
		@Override
		public void onReceiveAuthCode(int requestCode, boolean isSuccess, Bundle result) {
			Logger.d(TAG, " smsLogin  callback onReceiveAuthCode isSuccess: " + isSuccess);
			if (isSuccess) {
				if (requestCode == 1004) {
					String auth_code = result.getString("authcode");
					Logger.d(TAG, " smsLogin  callback onReceiveAuthCode auth code:" + auth_code);
					if (mSamsungSSOLoginManager == null) {
						return;
					}
					mSamsungSSOLoginManager.bindSamsungToBaidu(bindDeviceSwitchReceiver, auth_code);
					showLoadingDialog();
					mSamsungSSOLoginManager.addCallback(this);
				}
			}
		}
	};

	/**
	 * Fallback SMS login through the SDK web login, passing the phone number as loginUserName. On
	 * success it calls finishActivity(false) and then runs the shared save, request and finish
	 * sequence.
	 */
	private void loginSMS(String phoneNum) {
		Logger.i(TAG, "loginSMS : " + phoneNum);
		PassportSDK sapi = PassportSDK.getInstance();
		WebLoginDTO loginDTO = new WebLoginDTO();
		loginDTO.statExtra = "";
		loginDTO.loginType = "extra_login_with_sms";
		//不关闭证明登录页
		loginDTO.finishActivityAfterSuc = false;
		loginDTO.extraParams = new ArrayList<PassNameValuePair>();
		PassNameValuePair valuePair = new PassNameValuePair("loginUserName", phoneNum);
		loginDTO.extraParams.add(valuePair);
		sapi.startLogin(getContext(), new WebAuthListener() {

			@Override
			public void beforeSuccess(SapiAccount session) {
				super.beforeSuccess(session);
			}

			@Override
			public void onSuccess(WebAuthResult result) {
				Logger.i(TAG, "loginSMS onSuccess : " + result);
				result.finishActivity(false);
				saveLoginInfo();
				mSamsungSSOLoginManager.requestBindAuthCodeAndIdToken(SMSLoginRegisterActivity.this);
				mSamsungSSOLoginManager.finishLogin(null, "");
			}


			@Override
			public void onFailure(WebAuthResult result) {
				Logger.i(TAG, "login onFailed()" + String.format("登录失败（%d:%s）", result.getResultCode(), result.getResultMsg()));
				// Code -301 skips the toast. Every failure here finishes this activity, unlike the
				// password path, which stays open for -301 and -202.
				if (result.getResultCode() != -301) {
					ToastUtils2.showToast(R.string.login_need_back);
				}
				finish();
			}
		}, loginDTO);
	}
}
