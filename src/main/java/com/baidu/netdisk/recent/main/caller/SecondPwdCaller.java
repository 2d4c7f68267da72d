/*
 * Reaches second-password features through an FSSecondPwdApiGen implementation that
 * CommunicationManager's proxy creates on each call. These features are image-picking screens, a
 * check helper, a lock manager, unlock and card-package flows, web-view result keys, a bottom-bar
 * fragment, a face-ID prompt and a lock request. Each method forwards its arguments unchanged and
 * returns the implementation's result. With no implementation it returns -1, null or false, or
 * does nothing for void methods. No state is shared between methods, and no call order is required
 * by this class.
 */
package com.baidu.netdisk.recent.main.caller;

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
 * Every method repeats the proxy lookup; nothing is cached in the class.
 */
public final class SecondPwdCaller {

    /**
     * -1 on fallback. A caller matching a request code against this value will match a -1 code
     * when no implementation exists.
     */
    public static int getLatestImageActivity2PickImage() {
        FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            return fsSecondPwdApiGen.getLatestImageActivity2PickImage();
        }
        return -1;
    }

    /**
     * requestCode is forwarded unchanged; with no implementation no activity starts and no result
     * arrives for it.
     */
    public static void startLatestImageActivityForResult(Activity activity, int requestCode) {
        FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            fsSecondPwdApiGen.startLatestImageActivityForResult(activity, requestCode);
        }
    }

    /**
     * The context is passed through; a null helper means no second-password check can run.
     */
    public static ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context) {
        FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            return fsSecondPwdApiGen.createSecondPwdCheckHelper(context);
        }
        return null;
    }

    /**
     * false on fallback, so the error code is reported as not handled and the caller's own
     * handling path is taken.
     */
    public static boolean handleSecondPwdErrorHandlerError(Activity activity, int errorCode) {
        FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            return fsSecondPwdApiGen.handleSecondPwdErrorHandlerError(activity, errorCode);
        }
        return false;
    }

    /**
     * iSecondPwdType is forwarded unread; null means no lock manager exists.
     */
    public static SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType iSecondPwdType) {
        FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            return fsSecondPwdApiGen.createSecondPwdLockManager(iSecondPwdType);
        }
        return null;
    }

    /**
     * The head view and requestCode go to the implementation unchanged; nothing happens on
     * fallback.
     */
    public static void startSecondPwdPresenterCardPackage(ISecondPwdHeadView iSecondPwdHeadView, int requestCode) {
        FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            fsSecondPwdApiGen.startSecondPwdPresenterCardPackage(iSecondPwdHeadView, requestCode);
        }
    }

    public static void startSecondPwdUnlockActivity(Activity activity, int requestCode) {
        FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            fsSecondPwdApiGen.startSecondPwdUnlockActivity(activity, requestCode);
        }
    }

    /**
     * This key and the forget-password key below both return null on fallback. Then the two are
     * equal to each other, so a caller can't tell the two outcomes apart by them.
     */
    public static String getSecondPwdWebViewActivity2ModifyPassWordSuccess() {
        FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            return fsSecondPwdApiGen.getSecondPwdWebViewActivity2ModifyPassWordSuccess();
        }
        return null;
    }

    public static String getSecondPwdWebViewActivity2ForgetPassWordSuccess() {
        FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            return fsSecondPwdApiGen.getSecondPwdWebViewActivity2ForgetPassWordSuccess();
        }
        return null;
    }

    /**
     * This method does not call onBtnClickListener itself; it returns a null Fragment on fallback,
     * which must not be added to a transaction.
     */
    public static Fragment createSelectImageBottomBarFragment(OnBtnClickListener onBtnClickListener) {
        FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            return fsSecondPwdApiGen.createSelectImageBottomBarFragment(onBtnClickListener);
        }
        return null;
    }

    /**
     * On fallback no prompt is shown, and iPrepareVerifyInfoView is not called by this method.
     */
    public static void promptUseFaceId(IPrepareVerifyInfoView iPrepareVerifyInfoView) {
        FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            fsSecondPwdApiGen.promptUseFaceId(iPrepareVerifyInfoView);
        }
    }

    /**
     * The int is forwarded unchanged. This method never calls bindStatusCallback, so with no
     * implementation that callback is not invoked.
     */
    public static void lockSecondPwd(BindStatusCallback bindStatusCallback, int i) {
        FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            fsSecondPwdApiGen.lockSecondPwd(bindStatusCallback, i);
        }
    }

}
