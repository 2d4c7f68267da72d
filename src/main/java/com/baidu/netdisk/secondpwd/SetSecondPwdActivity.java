package com.baidu.netdisk.secondpwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;

/**
 * Sets the account's second password for the safe box (type 1) or the card package (type 2): the
 * password is typed twice, sent to the server, which then unlocks that area, and the page closes
 * with extra_set_password_success and the type.
 */
public class SetSecondPwdActivity extends BaseActivity implements View.OnClickListener {

    private static final String TYPE_EXTRA = "com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA";

    private PasswordEditText mPassword;
    private PasswordEditText mConfirmPassword;
    private int mFromType;

    public static void startSetPasswdSafeBoxActivity(Activity activity, int type, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SetSecondPwdActivity.class).putExtra(TYPE_EXTRA, type),
                requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_second_pwd_activity;
    }

    @Override
    protected void initView() {
        mFromType = getIntent().getIntExtra(TYPE_EXTRA, 0);
        mPassword = (PasswordEditText) findViewById(R.id.passwd_edit);
        mConfirmPassword = (PasswordEditText) findViewById(R.id.passwd_confirm_edit);
        mPassword.getEditText().setMaxByteLength(16);
        mConfirmPassword.getEditText().setMaxByteLength(16);
        mPassword.setTextHint(R.string.passwd_edit_hint);
        mConfirmPassword.setTextHint(R.string.passwd_confirm_hint);
        findViewById(R.id.confirm_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String password = mPassword.getPassWord().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils2.showToast(R.string.passwd_input_nothing);
            return;
        }
        if (!password.equals(mConfirmPassword.getPassWord().trim())) {
            ToastUtils2.showToast(R.string.passwd_not_same);
            return;
        }
        // The server's type: 0 the safe box, 1 the card package.
        SafeBoxApiHelper.initSecondPwd(new BindStatusCallback(this, new SetResultReceiver(this, new ReceiverCallback(this))),
                password, mFromType == 1 ? 0 : 1);
    }

    private static class SetResultReceiver extends BaseResultReceiver<SetSecondPwdActivity> {

        SetResultReceiver(SetSecondPwdActivity activity, ReceiverCallback callback) {
            super(activity, new Handler(), callback);
        }

        @Override
        protected void onSuccess(SetSecondPwdActivity host, Bundle resultData) {
            super.onSuccess(host, resultData);
            host.setResult(Activity.RESULT_OK, new Intent().putExtra("extra_set_password_success", true)
                    .putExtra(TYPE_EXTRA, host.mFromType));
            host.finish();
        }

        @Override
        protected boolean onFailed(SetSecondPwdActivity host, ErrorType errorType, int errno, Bundle resultData) {
            return SecondPwdErrorHandler.handleError(host, errno) || super.onFailed(host, errorType, errno, resultData);
        }
    }
}
