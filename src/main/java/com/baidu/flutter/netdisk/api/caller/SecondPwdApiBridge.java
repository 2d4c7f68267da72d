/*
 * Reaches second-password features through an FSSecondPwdApiGen implementation that
 * CommunicationManager's proxy creates on every call. These cover image picking, unlock and lock
 * flows, error handling, face-ID prompts and helper or fragment creation. Values are passed
 * through unchanged; results come back as given or as a fallback. No state is kept between calls.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.SecondPwdLockManager;
import com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener;
import com.baidu.netdisk.ui.secondpwd.cardpackage.presenter.IPrepareVerifyInfoView;

/**
 * Static entry points to {@link FSSecondPwdApiGen}. Each call returns false, -1 or null
 * (or does nothing) when the API is not available.
 */
public final class SecondPwdApiBridge {

    /**
     * Returns an int from the API, or -1 when unavailable.
     */
    public static int getLatestImageActivity2PickImage() {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        return api != null ? api.getLatestImageActivity2PickImage() : -1;
    }

    /**
     * Without the API, nothing launches and no result for requestCode will come back.
     */
    public static void startLatestImageActivityForResult(Activity activity, int requestCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.startLatestImageActivityForResult(activity, requestCode);
        }
    }

    /**
     * Returns a helper built by the API, or null; callers must check before using it.
     */
    public static ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        return api != null ? api.createSecondPwdCheckHelper(context) : null;
    }

    /**
     * The && short-circuit returns false without calling the API when the lookup is null. Callers
     * see the same value as "error not handled", so they should fall back to their own handling.
     */
    public static boolean handleSecondPwdErrorHandlerError(Activity activity, int code) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        return api != null && api.handleSecondPwdErrorHandlerError(activity, code);
    }

    /**
     * The type is forwarded unchanged; the result is a lock manager or null.
     */
    public static SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType type) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        return api != null ? api.createSecondPwdLockManager(type) : null;
    }

    /**
     * headView and requestCode are forwarded unchanged; nothing happens when the API is missing.
     */
    public static void startSecondPwdPresenterCardPackage(ISecondPwdHeadView headView, int requestCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.startSecondPwdPresenterCardPackage(headView, requestCode);
        }
    }

    /**
     * Without the API, nothing launches and no result for requestCode will come back.
     */
    public static void startSecondPwdUnlockActivity(Activity activity, int requestCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.startSecondPwdUnlockActivity(activity, requestCode);
        }
    }

    /**
     * Returns a String from the API, or null. The next getter follows the same rule.
     */
    public static String getSecondPwdWebViewActivity2ModifyPassWordSuccess() {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        return api != null ? api.getSecondPwdWebViewActivity2ModifyPassWordSuccess() : null;
    }

    public static String getSecondPwdWebViewActivity2ForgetPassWordSuccess() {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        return api != null ? api.getSecondPwdWebViewActivity2ForgetPassWordSuccess() : null;
    }

    /**
     * A null result means there is no fragment to add, so callers must check before a fragment
     * transaction.
     */
    public static Fragment createSelectImageBottomBarFragment(OnBtnClickListener listener) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        return api != null ? api.createSelectImageBottomBarFragment(listener) : null;
    }

    /**
     * When the API is missing no face-ID prompt is shown, and the view receives no call from here.
     */
    public static void promptUseFaceId(IPrepareVerifyInfoView view) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.promptUseFaceId(view);
        }
    }

    /**
     * Without the API this bridge never invokes callback, so a caller waiting on it receives no
     * answer.
     */
    public static void lockSecondPwd(BindStatusCallback callback, int eventFrom) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.lockSecondPwd(callback, eventFrom);
        }
    }
}
