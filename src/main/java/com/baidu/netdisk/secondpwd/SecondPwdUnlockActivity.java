/*
 * Shows a second-password entry screen that has to be passed before a locked area opens, then
 * reports the outcome to the caller or opens the next screen. The launch type is read in onCreate
 * from the ARouter "from" extra or the type extra. It picks the progress text, the request code
 * sent to SafeBoxApiHelper.unlockSafeBox, and what happens after success. A confirm tap or the
 * keyboard's done action runs openSafeBox, and its answer comes back through UnlockResultReceiver.
 * That receiver either asks for a captcha through showVCodeDialog and resends the same password,
 * or sets an OK result and finishes. The user can instead switch to face verification, which
 * returns an OK result without checking any password here, or open the forgot-password flow.
 */
package com.baidu.netdisk.secondpwd;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.data.AccountConfig;
import com.baidu.netdisk.account.data.FaceConfig;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.filesystem.caller.CardPackageCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.router.Router;
import com.baidu.netdisk.secondpwd.safebox.network.model.UnLockSafeBoxResponse;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudp2p.VerifyCodeEditText;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.widget.LengthLimitedEditText;
import com.google.gson.Gson;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

/**
 * @function 网盘2级密码输入页面，保险箱和卡包加锁后打开时需要校验2级密码
 */
public class SecondPwdUnlockActivity extends BaseActivity implements View.OnClickListener,
        ICommonTitleBarClickListener, LengthLimitedEditText.EditTextWatcher {
    private static final String TAG = "SecondPwdUnlockActivity";

    public static final int REQUEST_CODE_VERIFY_SECOND_PWD = 0x20EC;

    public static final String EXTRA_TITLE_NAME = "extra_title_name";

    /**
     * Boolean extra read in refreshFaceIdIcon; a missing extra counts as true, so the face switch
     * is considered unless the caller passes false.
     */
    public static final String EXTRA_SHOW_FACE_SECOND_PWD = "extra_show_face_second_pwd";


    /*校验通过后启动卡包页面时携带的标记*/
    public static final String IMPORT_GUIDE_SECOND_PWD_VERIFY_OK = "second_pwd_verify_ok";

    /*从卡包入口进入记录输入密码次数*/
    private int inputCount = 0;

    /**
     * Result-intent key set to true only after a successful password check, which lets a caller
     * tell that result apart from the face-verification result, which lacks it.
     */
    public static final String ACTION_SECOND_PWD_VERITY_OK = "action_second_pwd_verify_ok";

    private PasswordEditText mPasswordEditText; // 密码输入控件
    private Button mConfirmBtn; // 确定按钮
    private TextView mForgetTextView;
    private TextView mFaceIdVerify; // 用人脸进行验证
    private Dialog mProgressDialog;
    /**
     * Launch type, public so the ARouter injector can write it. Types 1 and 2 set lock preferences
     * and pick success targets, 4 picks the face-enable text, and every other value is handled
     * like 2 when the request code is chosen.
     */
    public int mFromType;
    /**
     * cardPackageFrom extra, -1 when missing; the value 258 only drives statistics on this screen.
     */
    private int mExtraFrom;
    private boolean mShowFaceSecondPwdIcon = true;
    /**
     * Created on first use and shared by the first request and any captcha retry, so both answers
     * reach the same handler.
     */
    private UnlockResultReceiver mResultReceiver;

    /**
     * Both starters put the type under the same key that onCreate reads; only the ForResult
     * variant lets the caller receive the success or face-verification result.
     */
    public static void startActivity(Activity activity, int fromType) {
        Intent intent = new Intent(activity, SecondPwdUnlockActivity.class);
        intent.putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", fromType);
        activity.startActivity(intent);
    }

    public static void startSecondPwdActivityForResult(Activity activity, int fromType, int requestCode) {
        Intent intent = new Intent(activity, SecondPwdUnlockActivity.class);
        intent.putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", fromType);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Shared UI callback for the receiver: it closes the loading dialog on every result and picks
     * the error text shown for a failed unlock.
     */
    private ReceiverCallback mResultView = new ReceiverCallback(this) {

        @Override
        protected void dismissLoading() {
            dismissProgressDialog();
        }

        @Override
        protected void onResult(Bundle resultData) {
            super.onResult(resultData);
            dismissLoading();
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int retCode, Bundle resultData, Activity activity) {

            // Network errors take priority over the type-specific messages: type 2 with a server
            // error gets the card package text, while type 2 with a network error gets the generic
            // network text.
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            }
            if (mFromType == 1) {
                return activity.getString(R.string.unlock_safe_box_error);
            }
            if (mFromType == 2) {
                return activity.getString(R.string.unlock_card_package_error);
            }

            return super.getErrorMessage(errorType, retCode, resultData, activity);
        }
    };

    /**
     * Must run before onCreate reads the type extra. ARouter fills mFromType from the "from"
     * extra, and a non-zero value is copied into the type extra so that the later read keeps it.
     * Example: launched by route with from=2 and no type extra, mFromType becomes 2 and is written
     * back, so onCreate reads 2 instead of the default 0.
     */
    private void initRoute() {
        KernelLog.d(TAG, "mFromType" + mFromType);
        ARouter.getInstance().inject(this);
        KernelLog.d(TAG, "mFromType" + mFromType);
        if (mFromType != 0) {
            getIntent().putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", mFromType);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content view is set, so this
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        initRoute();

        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            // Overwrites the injected value; when neither extra is present, the type ends up as 0.
            mFromType = getIntent().getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0);
            mExtraFrom = getIntent()
                    .getIntExtra("cardPackageFrom", -1);
        }


        // Opening this screen records the matching area as locked, committed right away.
        if (mFromType == 1) {
            AppConfig4.getPreferences().putBoolean("safe_box_lock", true);
            AppConfig4.getPreferences().commit();
        } else if (mFromType == 2) {
            AppConfig4.getPreferences().putBoolean("card_package_lock", true);
            AppConfig4.getPreferences().commit();
        }

        if (mExtraFrom == 258) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .updateCount("enter_second_pwd_unlock_activity_by_card_import_guide");
        }

        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("second_pwd_unlock_activity_show");


    }

    @Override
    protected int getLayoutId() {
        return R.layout.second_pwd_unlock_activity;
    }

    @Override
    protected void initView() {
        // Falls back to a new title bar when the base class has not supplied one, so the setters
        // below never hit null.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setTitleRes(R.string.second_pwd_unlock_activity_title);
        mTitleBar.setOnCommonClickListener(this);

        mConfirmBtn = (Button) findViewById(R.id.confirm_button);
        mConfirmBtn.setOnClickListener(this);

        mForgetTextView = (TextView) findViewById(R.id.forget_passwd_text);
        mForgetTextView.setOnClickListener(this);

        mFaceIdVerify = (TextView) findViewById(R.id.use_face_id_verify);
        mFaceIdVerify.setOnClickListener(this);

        // Runs after setTitleRes, so a title passed in the extras replaces the default one.
        refreshTitleBar();

        refreshFaceIdIcon();

        mPasswordEditText = (PasswordEditText) findViewById(R.id.passwd_edit);
        mPasswordEditText.showKeyBoard();
        mPasswordEditText.setEditTextWatcher(this);       //设置输入监听
        mPasswordEditText.getEditText().setMaxByteLength(16);       //设置密码长度最大为16

        mPasswordEditText.setTextHint(R.string.passwd_edit_hint);
        // 输入框内容为空时键盘点击无效
        mPasswordEditText.setActionDoneListener(new PasswordEditText.ActionDoneListener() {
            @Override
            public void onActionDone() {
                openSafeBox();
            }
        });

        // The button starts disabled; afterTextChanged enables it once text is typed.
        if (TextUtils.isEmpty(mPasswordEditText.getPassWord())) {
            mConfirmBtn.setEnabled(false);
        }

    }

    @Override
    public void onBackButtonClicked() {

        // The field is null until initView has run.
        if (mPasswordEditText != null) {
            mPasswordEditText.hideKeyBoard();
        }
        // finish only schedules the close, so the statistics below still run.
        this.finish();

        if (mExtraFrom == 258) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .updateCount("enter_by_card_import_guide_second_pwd_back_key_click");
        }

        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("second_pwd_back_key_click");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here without the isFinishing check used in dismissProgressDialog, so the
        // dialog does not outlive the window.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        inputCount = 0;
    }

    @Override
    public void onRightButtonClicked(View rightView) {
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm_button) {
            openSafeBox();
            // The card confirm statistic is counted after the request has been started, and only
            // for type 2.
            if (mFromType == 2) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .updateCount("my_card_confirm_password");
            }
        } else if (id == R.id.forget_passwd_text) {
            if (mPasswordEditText != null) {
                mPasswordEditText.hideKeyBoard();
            }
            Intent intent = new Intent(this, ForgetSecondPwdSelectActivity.class);
            // The forgot flow is always tagged with 1, whatever the launch type.
            intent.putExtra("forget_seconde_pwd_from_type", 1);
            startActivity(intent);

            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("safe_box_forget_password_in_lock");
            if (mFromType == 2) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("my_card_forget_password");
            }

        } else if (id == R.id.use_face_id_verify) {
            // With key_use_face_id set, control goes back to the caller with RESULT_OK, the launch
            // type and cardPackageFrom (-1 if absent). The ACTION_SECOND_PWD_VERITY_OK flag is not
            // included.
            if (AppConfig4.getPreferences().getBoolean("key_use_face_id", false)) {
                int cardPackageFrom = getIntent().getIntExtra("cardPackageFrom", -1);
                Intent intent = new Intent();
                intent.putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", mFromType);
                intent.putExtra("cardPackageFrom", cardPackageFrom);
                setResult(Activity.RESULT_OK, intent);
                finish();

            } else {
                // Face verification is not enabled, so the dialog offers a jump to the account
                // security settings page.
                CommonDialog2 dialog = new CommonDialog2();
                dialog.setOnDialogCtrListener(new DialogCtrListener() {
                    @Override
                    public void onOkBtnClick() {
                        Intent newIntent = new Intent(SecondPwdUnlockActivity.this, ConstantApiFacade.getSettingChildActivity());
                        newIntent.putExtra(ConstantApiFacade.getSettingChildActivity2FragmentTag(), ConstantApiFacade.getSettingChildActivity2AccountSecuritySettingTag());
                        startActivity(newIntent);
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("face_second_pwd_dialog_ok_btn_click");
                    }

                    @Override
                    public void onCancelBtnClick() {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("face_second_pwd_dialog_cancel_btn_click");
                    }
                });
                dialog.showTwoButtonDialog(this, "尚未开启刷脸验证", "开启后可刷脸进入卡包、隐藏空间，更安全快捷。", "去开启", "知道了").show();
            }
        }
    }

    /**
     * 验证安全密码
     */
    private void openSafeBox() {
        // Launch type maps to a request code and progress text: 1 gives 0, 4 gives 2, and every
        // other type gives 1 with the card package text. showVCodeDialog repeats this mapping, and
        // the two must stay in step. Example: type 4 sends from=2 and shows the face-enable text.
        if (checkPassword()) {
            int showDialogResId = R.string.unlocking_card_package;
            int from = 1;
            if (mFromType == 1) {
                showDialogResId = R.string.unlocking_safe_box;
                from = 0;
            } else if (mFromType == 4) {
                showDialogResId = R.string.enable_face_second_pwd;
                from = 2;
            }
            showProgressDialog(showDialogResId);
            // Trimmed before sending; the captcha retry trims the same way, so both requests carry
            // the same text.
            String securityPasswd = mPasswordEditText.getPassWord().trim();
            if (mResultReceiver == null) {
                mResultReceiver = new UnlockResultReceiver(this, new Handler(), mResultView);
            }
            // First attempt, so the vcode and sid arguments are null.
            SafeBoxApiHelper.unlockSafeBox(new BindStatusCallback(this, mResultReceiver), securityPasswd, null, null, from);
        }

        // Counted on every call, including input that checkPassword rejects as empty.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("ok_btn_click_in_second_pwd_page");
    }

    /**
     * Static, so it holds no implicit reference to the activity; the activity arrives as host in
     * each callback.
     */
    private static class UnlockResultReceiver extends BaseResultReceiver<SecondPwdUnlockActivity> {

        public UnlockResultReceiver(SecondPwdUnlockActivity secondPwdUnlockActivity, Handler handler, ReceiverCallback callback) {
            super(secondPwdUnlockActivity, handler, callback);
        }

        @Override
        protected boolean onInterceptResult(SecondPwdUnlockActivity host, int statusCode, Bundle resultData) {
            if (host.isFinishing()) {
                return !super.onInterceptResult(host, statusCode, resultData);
            }
            return super.onInterceptResult(host, statusCode, resultData);
        }

        @Override
        protected void onSuccess(SecondPwdUnlockActivity host, Bundle resultData) {
            super.onSuccess(host, resultData);
            UnLockSafeBoxResponse response = null;
            if (resultData != null) {
                // The response parcelable is read from the result key; a missing bundle or entry
                // leaves it null, and that case is handled as a success.
                response = (UnLockSafeBoxResponse) resultData.getParcelable("com.torsavio.RESULT");
            }
            // The call can succeed yet ask for a captcha. In that case the screen stays open and
            // errNoCaptcha is handed to the captcha dialog.
            if (response != null && response.needVcode()) {
                host.showVCodeDialog(response.errNoCaptcha);
            } else {
                if (host.mExtraFrom == 258) {
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .updateCount("enter_by_card_import_guide_second_pwd_password_verify_success");
                }

                Intent intent = new Intent();
                intent.putExtra(ACTION_SECOND_PWD_VERITY_OK, true);
                // Each success without a captcha sets RESULT_OK with the verify flag. Types other
                // than 1 and 2, such as 4, only return this result and finish.
                host.setResult(Activity.RESULT_OK, intent);

                if (host.mFromType == 1) {
                    intent.putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", host.mFromType);

                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("enter_safe_box_by_second_pwd");
                } else if (host.mFromType == 2) {

                    // For the card package, a positive cardPackageFrom opens the card page
                    // directly with the verified flag. Otherwise the router link is used and the
                    // value is passed on (0 when the extra is missing).
                    Intent intentData = host.getIntent();
                    int cardPackageFrom = 0;
                    if (intentData != null && intentData.hasExtra("cardPackageFrom")) {
                        cardPackageFrom = intentData.getIntExtra("cardPackageFrom", 0);
                    }

                    if (cardPackageFrom > 0) {
                        Class<?> cls = CardPackageCaller.getMyCardPackageActivity();
                        // When CardPackageCaller gives null, nothing is opened, but the screen
                        // still finishes below.
                        if (cls != null) {
                            host.startActivity(new Intent(host, cls).putExtra("cardPackageFrom", cardPackageFrom)
                                    .putExtra(IMPORT_GUIDE_SECOND_PWD_VERIFY_OK, true));
                        }
                    } else {
                        Router.INSTANCE.navigate(Uri.parse("bdnetdisk://router/cardPackage/native/MyCardPackageActivity").buildUpon().appendQueryParameter("cardPackageFrom", String.valueOf(cardPackageFrom)).toString());
                    }

                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("enter_card_page_by_second_pwd");
                }


                host.finish();
            }
        }

        @Override
        protected boolean onFailed(SecondPwdUnlockActivity host, ErrorType errorType, int iErrorCode, Bundle resultData) {
            if (host.mFromType == 2) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("my_card_password_error");
            }

            // Error code 26 is counted as a wrong-password failure.
            if (iErrorCode == 26) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .updateCount("second_pwd_unlock_failed_by_password");
            }

            // When SecondPwdErrorHandler handles the code, and also for account ban or common
            // account errors, the base handler still runs but its return value is inverted. Other
            // failures return the base value unchanged.
            if (SecondPwdErrorHandler.handleError(host, iErrorCode)) {
                return !super.onFailed(host, errorType, iErrorCode, resultData);
            }

            if (errorType == ErrorType.ACCOUNT_BAN_ERROR || errorType == ErrorType.ACCOUNT_COMMON_ERROR) {
                return !super.onFailed(host, errorType, iErrorCode, resultData);
            }

            return super.onFailed(host, errorType, iErrorCode, resultData);
        }
    }

    /*
     * 验证密码
     */
    private boolean checkPassword() {
        // Checks the untrimmed text, the same text whose length drives the button in
        // afterTextChanged.
        if (TextUtils.isEmpty(mPasswordEditText.getPassWord())) {
            ToastUtils2.showToast(R.string.passwd_input_nothing);
            return false;
        }
        return true;
    }

    @Override
    public void afterTextChanged(int textCharNum) {
        // 按钮的可用性
        if (textCharNum > 0) {
            // Any character enables the button, and deleting back to zero disables it again.
            mConfirmBtn.setEnabled(true);

            // inputCount makes the input statistic count only once per screen: it is zero only
            // until the first keystroke in this branch.
            if (inputCount == 0 && mExtraFrom == 258) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .updateCount("enter_by_card_import_guide_second_pwd_input_password");
                inputCount++;
            }
        } else {
            mConfirmBtn.setEnabled(false);
        }
    }

    /*
     * 需要验证码时显示验证码输入框
     */
    private void showVCodeDialog(final int errNoCaptcha) {
        // Same type mapping as openSafeBox, copied into finals so the listener can use it.
        int showDialogResId = R.string.unlocking_card_package;
        int from = 1;
        if (mFromType == 1) {
            showDialogResId = R.string.unlocking_safe_box;
            from = 0;
        } else if (mFromType == 4) {
            showDialogResId = R.string.enable_face_second_pwd;
            from = 2;
        }
        final int id = showDialogResId;
        final int request = from;
        // Usually already created by openSafeBox; it is built here if missing so the retry always
        // has a receiver.
        if (mResultReceiver == null) {
            mResultReceiver = new UnlockResultReceiver(this, new Handler(), mResultView);
        }
        CommonApiCaller.showVerifyCodeDialog(this, R.string.input_verify_dialog_title, R.string.unlock_vcode_desc, errNoCaptcha, "sbox", new VerifyCodeEditText.OnVerifyCodeEditTextListener() {

            @Override
            public void onVerifyCodeComplete(String sid, String vcode) {
                // Both sid and vcode must be non-empty; otherwise a toast is shown and nothing is
                // sent. The password field is read again at the moment the code is completed.
                if (!TextUtils.isEmpty(vcode) && !TextUtils.isEmpty(sid)) {
                    showProgressDialog(id);
                    String securityPasswd = mPasswordEditText.getPassWord().trim();
                    SafeBoxApiHelper.unlockSafeBox(new BindStatusCallback(getContext(), mResultReceiver), securityPasswd, vcode, sid, request);
                } else {
                    ToastUtils2.showToast(R.string.vcode_invalide);
                }
            }
        });
    }

    /*
     * 显示进度等待对话框
     */
    private void showProgressDialog(final int msgID) {
        // Each call replaces the field, so only the latest dialog is tracked for dismissal.
        mProgressDialog = LoadingDialog.show(this, msgID);
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dismissProgressDialog();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the back key unconsumed, so the dialog's own back
                // handling still runs after the dismissal.
                return false;
            }
        });
    }

    private boolean dismissProgressDialog() {
        // Returns true only when it closed a visible dialog; a finishing activity is left to
        // onDestroy.
        if (mProgressDialog != null && mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.dismiss();
            return true;
        }
        return false;
    }

    private void refreshTitleBar() {
        if (getIntent() != null) {
            String titleName = getIntent().getStringExtra(EXTRA_TITLE_NAME);
            if (!TextUtils.isEmpty(titleName)) {
                mTitleBar.setTitleText(titleName);
            }
        }

    }

    private void refreshFaceIdIcon() {

        if (getIntent() != null) {
            // A missing extra keeps the face logic on.
            mShowFaceSecondPwdIcon = getIntent().getBooleanExtra(EXTRA_SHOW_FACE_SECOND_PWD, true);
        }

        if (mShowFaceSecondPwdIcon) {
            KernelLog.d(TAG, "显示人脸切换按钮");
            // If the account config says face is open, the face entry is shown. Otherwise, with
            // key_use_face_id set, a disabled grey notice with no icon and no click listener is
            // shown. In all other cases the view keeps its layout visibility.
            if (isOpenFace()) {
                mFaceIdVerify.setVisibility(View.VISIBLE);
                mFaceIdVerify.setOnClickListener(this);
            } else {
                if (AppConfig4.getPreferences().getBoolean("key_use_face_id", false)) {
                    mFaceIdVerify.setText(R.string.second_pwd_face_stop);
                    mFaceIdVerify.setCompoundDrawables(null, null, null, null);
                    mFaceIdVerify.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_common_color_999));
                    mFaceIdVerify.setVisibility(View.VISIBLE);
                    mFaceIdVerify.setEnabled(false);
                    mFaceIdVerify.setOnClickListener(null);
                }
            }
        } else {
            KernelLog.d(TAG, "不显示人脸切换按钮");
        }

    }

    public boolean isOpenFace() {
        // The preference holds JSON for AccountConfig; only the first FaceConfig in its list
        // counts, and open must equal 1.
        String strFaceConfig = AppConfig4.getPreferences().getString("key_account_setting_area_config");
        boolean open = false;
        try {
            AccountConfig accountConfig = new Gson().fromJson(strFaceConfig, AccountConfig.class);
            FaceConfig faceConfig = accountConfig.getList().get(0);
            if (faceConfig.getOpen() == 1) {
                open = true;
            }
        } catch (Exception e) {
            KernelLog.d(TAG, "get openface status fail message " + e.getMessage());
        }
        return open;
    }

    @Override
    public void onTextOverLength() {
    }
}
