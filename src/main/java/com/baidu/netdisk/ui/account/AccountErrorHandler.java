package com.baidu.netdisk.ui.account;

import android.content.Context;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.component.base.R;

/**
 * Takes the account errors of failed requests: a sign-in that the server no longer accepts (errno
 * -6) signs the account out and tells the user to sign in again. Each handle call returns whether
 * it took the error; the caller shows its own failure otherwise. The scene numbers that some
 * callers pass name the operation that failed.
 */
public class AccountErrorHandler {

    /** The server's errno for a sign-in (BDUSS) that is no longer valid. */
    private static final int ERRNO_BDUSS_INVALID = -6;

    public boolean handleErrorCode(Context context, int errno) {
        if (errno != ERRNO_BDUSS_INVALID) {
            return false;
        }
        Context app = context != null ? context : AppInfo.getApplication();
        AccountUtils.getInstance().logout(app);
        ToastUtils2.showToast(app, R.string.bduss_invalid);
        return true;
    }

    public boolean handleErrorCode(Context context, int errno, int scene) {
        return handleErrorCode(context, errno);
    }

    public boolean handleAccountError(Context context, int errno, int scene) {
        return handleErrorCode(context, errno, scene);
    }

    /**
     * A failure the server wants verified on the sign-in SDK's security page (its template, random
     * and signature given); that page is not rebuilt, so the failure is not taken here.
     */
    public boolean handleAuthWidgetError(Context context, int errno, int scene, String safeTpl, String safeRand,
            String safeSign) {
        return false;
    }

    public boolean handleError(Context context, int errno) {
        return handleErrorCode(context, errno);
    }

    /** A null info (a failure that carried none) is not taken. */
    public boolean handleRemoteExceptionInfo(Context context, RemoteExceptionInfo info) {
        return info != null && handleErrorCode(context, info.getErrorCode());
    }

    public boolean handleError(Context context, RemoteExceptionInfo info) {
        return handleRemoteExceptionInfo(context, info);
    }

    public boolean handleRemoteException(Context context, RemoteExceptionInfo info) {
        return handleRemoteExceptionInfo(context, info);
    }

    /**
     * A refusal that asks for the safety check (the auth widget, given by safeTpl, safeRand and
     * safeSign, whose result would come back under requestCode) is answered by the sign-in SDK's
     * verification page, which is not rebuilt: only an expired sign-in is taken.
     */
    public boolean handleAccountError(android.app.Activity activity, int errno, int requestCode, String safeTpl,
            String safeRand, String safeSign) {
        return handleErrorCode(activity, errno);
    }
}
