/*
 * Static helpers reach second-password features (unlock and image-picking screens, check helpers,
 * lock managers, face-id prompts and locking) through an FSSecondPwdApiGen implementation obtained
 * from CommunicationManager's proxy. Each method repeats the lookup and null check, so the class
 * keeps no state and its methods can be called in any order. Void methods do nothing without an
 * implementation, while value methods fall back to -1, false or null. As a result,
 * handleSecondPwdErrorHandlerError reads false both when the component returns false and when no
 * component exists.
 */
package com.baidu.netdisk.ufo.caller;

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
 * Forwards second-password requests to the {@link FSSecondPwdApiGen} component; returns defaults when it is unavailable.
 */
public final class SecondPwdCaller {

    /**
     * Returns -1 when no implementation is available, so the value must be checked before it is
     * compared with a real request code.
     */
    public static int getLatestImageActivity2PickImage() {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            return api.getLatestImageActivity2PickImage();
        }
        return -1;
    }

    public static void startLatestImageActivityForResult(Activity activity, int requestCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.startLatestImageActivityForResult(activity, requestCode);
        }
    }

    /**
     * Callers receive null here when the component is absent and must guard before using the
     * helper.
     */
    public static ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            return api.createSecondPwdCheckHelper(context);
        }
        return null;
    }

    /**
     * false covers both outcomes described above, so a caller that falls back to its own error
     * handling on false will also do so whenever no implementation is present.
     */
    public static boolean handleSecondPwdErrorHandlerError(Activity activity, int errorCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            return api.handleSecondPwdErrorHandlerError(activity, errorCode);
        }
        return false;
    }

    /**
     * The ISecondPwdType argument is passed as is; a null argument is not rejected here.
     */
    public static SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType liteCheckHelper) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            return api.createSecondPwdLockManager(liteCheckHelper);
        }
        return null;
    }

    /**
     * resultCode is forwarded unchanged; nothing here checks it against a known set of values.
     */
    public static void startSecondPwdPresenterCardPackage(ISecondPwdHeadView iSecondPwdHeadView, int resultCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.startSecondPwdPresenterCardPackage(iSecondPwdHeadView, resultCode);
        }
    }

    public static void startSecondPwdUnlockActivity(Activity activity, int requestCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.startSecondPwdUnlockActivity(activity, requestCode);
        }
    }

    /**
     * Both string getters return null without an implementation. A comparison should therefore
     * call equals on a known string, since calling equals on this result could throw
     * NullPointerException.
     */
    public static String getSecondPwdWebViewActivity2ModifyPassWordSuccess() {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            return api.getSecondPwdWebViewActivity2ModifyPassWordSuccess();
        }
        return null;
    }

    public static String getSecondPwdWebViewActivity2ForgetPassWordSuccess() {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            return api.getSecondPwdWebViewActivity2ForgetPassWordSuccess();
        }
        return null;
    }

    /**
     * Yields a null Fragment when the component is absent; callers must check before adding it to
     * a FragmentManager.
     */
    public static Fragment createSelectImageBottomBarFragment(OnBtnClickListener onBtnClickListener) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            return api.createSelectImageBottomBarFragment(onBtnClickListener);
        }
        return null;
    }

    public static void promptUseFaceId(IPrepareVerifyInfoView view) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.promptUseFaceId(view);
        }
    }

    /**
     * callback and behaviorCode are forwarded unchanged. Without an implementation the callback is
     * never handed on from this path, so a caller waiting on it gets no reply.
     */
    public static void lockSecondPwd(BindStatusCallback callback, int behaviorCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.lockSecondPwd(callback, behaviorCode);
        }
    }
}
