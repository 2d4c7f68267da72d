/*
 * Second-verification helper with two jobs. First, it answers read-only queries from a
 * SecondPwdInfoCatchHelper that each instance creates for itself. Second, refreshInfo shows a
 * loading dialog and queries the server through SafeBoxApiHelper. The reply goes to
 * RefreshResultReceiver, which dismisses the dialog while the caller activity is alive and passes
 * the caller's type to the listener on success. On failure it routes to phone binding, to
 * SecondPwdErrorHandler or to a toast. mProgressDialog is shared by refreshInfo, the receiver and
 * the back-key listener.
 */
package com.baidu.netdisk.secondpwd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;

import java.lang.ref.WeakReference;

/**
 * 二次验证helper.
 */
public class SecondPwdCheckHelper implements ISecondPwdCheckHelper {

    private static final String TAG = "SecondPwdCheckHelper";

    private Dialog mProgressDialog;
    /**
     * Created on the first refreshInfo call from that call's activity, then reused by later calls
     * even when they pass a different activity.
     */
    private ReceiverCallback mRefreshResultView;

    private final Context mContext;

    public SecondPwdCheckHelper(Context context) {
        this.mContext = context;
        infoStore= new SecondPwdInfoCatchHelper();
    }
    private final SecondPwdInfoCatchHelper infoStore;

    @Override
    public boolean checkPassword(String rawData){
        return infoStore.isSafeBoxPath(rawData);
    }
    @Override
    public boolean checkVerifyToken(String rawData){
        return infoStore.isCardCatalogPath(rawData);
    }

    @Override
    public String getUserPassword(){
        return infoStore.getSafeBoxPath();
    }

    @Override
    public String getSafeBoxPath() {
        return infoStore.getSafeBoxPath();
    }

    @Override
    public boolean isSafeBoxPath(String path) {
        return infoStore.isSafeBoxPath(path);
    }

    public String getSecondaryAccount() {
        return infoStore.getCardCatalogPath();
    }

    public boolean hasBoundContact() {
        // True when at least one contact is non-empty: an empty email with a non-empty mobile
        // gives true, and both empty gives false.
        return !TextUtils.isEmpty(infoStore.getEmail()) || !TextUtils.isEmpty(infoStore.getMobile());
    }

    public boolean isSecondPwdSet() {
        return infoStore.isSecondPwdSet();
    }

    public boolean isPhoneBound() {
        return !TextUtils.isEmpty(infoStore.getMobile());
    }

    /**
     * Whether the second password is set: callers unlock when true and set one when false.
     */
    public boolean isEmailBound() {
        return infoStore.isSecondPwdSet();
    }

    public boolean isMobileBound() {
        return !TextUtils.isEmpty(infoStore.getMobile());
    }

    public String getEmail() {
        return infoStore.getEmail();
    }

    public String getMobile() {
        return infoStore.getMobile();
    }

    public void reset() {
        // Delegates clearing to the store, which every getter in this class reads from.
        infoStore.clearCache();
    }

    private void showProgressDialog(int resId) {
        // Each call replaces mProgressDialog, so any earlier dialog is closed before the new one
        // is shown.
        dismissProgressDialog();
        mProgressDialog = LoadingDialog.show(mContext, resId);
        // 设置返回键监听事件，按返回键关闭对话框
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissProgressDialog();
                }
                // Returning false lets the dialog's own back-key handling continue after the
                // dismiss.
                return false;
            }
        });
    }

    /**
     * Returns true only when a visible dialog was dismissed; a dialog that exists but is not
     * showing stays in mProgressDialog.
     */
    private boolean dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
            return true;
        }
        return false;
    }

    /**
     * 刷新状态.
     */
    public void refreshInfo(Activity activity, ISecondPwdType fromType, IRefreshSecondPwdInfoListener refreshSecondPwdInfoListener) {
        // This dialog is closed by onInterceptResult when the result arrives while the activity is
        // alive, or by the back key.
        showProgressDialog(R.string.loading);
        if (mRefreshResultView == null) {
            mRefreshResultView = new ReceiverCallback.DefaultCallback(activity);
        }
        BindStatusCallback statusCallback = new BindStatusCallback(mContext,
                new RefreshResultReceiver(this, new Handler(), activity, fromType, refreshSecondPwdInfoListener, mRefreshResultView));
        SafeBoxApiHelper.querySecondPwdInfo(statusCallback);
    }

    private static class RefreshResultReceiver extends BaseResultReceiver<SecondPwdCheckHelper> {
        /**
         * All three are held weakly. The caller must keep its own references to the listener and
         * type, or onSecondPwdInfoRefreshed may be skipped and the type read as 0.
         */
        private final WeakReference<ISecondPwdType> fromTypeReference;
        private final WeakReference<IRefreshSecondPwdInfoListener> listenerReference;
        private final WeakReference<Activity> activityReference;

        public RefreshResultReceiver(SecondPwdCheckHelper target, Handler uiHandler, Activity activity,
                                     ISecondPwdType fromType, IRefreshSecondPwdInfoListener listener, ReceiverCallback receiverCallBack) {
            super(target, uiHandler, receiverCallBack);
            listenerReference = new WeakReference<>(listener);
            activityReference = new WeakReference<>(activity);
            fromTypeReference = new WeakReference<>(fromType);
        }

        @Override
        protected boolean onInterceptResult(SecondPwdCheckHelper target, int resultCode,
                                            Bundle resultData) {
            Activity activity = activityReference.get();
            // If the activity has been collected or is finishing, the dialog is not dismissed and
            // the base decision is inverted. Otherwise the dialog closes and the base decision is
            // returned unchanged.
            if (activity == null || activity.isFinishing()) {
                return !super.onInterceptResult(target, resultCode, resultData);
            } else {
                target.dismissProgressDialog();
                return super.onInterceptResult(target, resultCode, resultData);
            }
        }

        @Override
        protected void onSuccess(SecondPwdCheckHelper target, Bundle resultData) {
            super.onSuccess(target, resultData);
            IRefreshSecondPwdInfoListener listener = listenerReference.get();
            if (listener != null) {
                listener.onSecondPwdInfoRefreshed(getType());
            }
        }

        private int getType() {
            ISecondPwdType iSecondPwdType = fromTypeReference.get();
            if (iSecondPwdType != null) {
                return iSecondPwdType.getFromType();
            }
            return 0;
        }

        /**
         * Maps the caller type to a failure toast: 1 gives the safe box text, 2 the card package
         * text and 3 the set-password text. Any other value, such as 0, gives -1, which onFailed
         * treats as no toast.
         */
        private int getErrorTextResID() {
            switch (getType()) {
                case 1:
                    return R.string.safe_box_open_dialog_error;
                case 2:
                    return R.string.card_package_open_error;
                case 3:
                    return R.string.second_pwd_set_error;
                default:
                    return -1;
            }
        }

        @Override
        protected boolean onFailed(SecondPwdCheckHelper target, ErrorType errorType,
                                   int errorCode, Bundle resultData) {
            Activity activity = activityReference.get();
            // Checked first: code 22 opens the bind-phone screen with the caller type and the
            // request code from ConstantApiFacade, and the base result is inverted.
            if (errorCode == SecondPwdErrorCode.ERROR_BIND_PHONE_REQUIRED) {
                UiRouterHelper.startBindPhoneActivityForResult(activity,getType(),
                        ConstantApiFacade.getBindPhoneActivity2StartBindActivityRequestCode());
                return !super.onFailed(target, errorType, errorCode, resultData);
            }

            // Codes handled by SecondPwdErrorHandler, and account ban or other account errors,
            // also invert the base result; none of them gets a toast here.
            if (SecondPwdErrorHandler.handleError(activity, errorCode)) {
                return !super.onFailed(target, errorType, errorCode, resultData);
            }

            // 账号被封禁或其他账号错误
            if (errorType == ErrorType.ACCOUNT_BAN_ERROR || errorType == ErrorType.ACCOUNT_COMMON_ERROR) {
                return !super.onFailed(target, errorType, errorCode, resultData);
            }

            // 断网、超时等服务器无法访问的错误
            if (errorType == ErrorType.NETWORK_ERROR) {
                // For the remaining errors, NETWORK_ERROR shows the network message. Any other
                // type shows getErrorTextResID's text when that is not -1. Either way the base
                // result is returned unchanged.
                ToastUtils2.showToast(R.string.network_exception_message);
            } else {
                int resId = getErrorTextResID();
                if (resId != -1) {
                    ToastUtils2.showToast(resId);
                }
            }
            return super.onFailed(target, errorType, errorCode, resultData);
        }
    }
}
