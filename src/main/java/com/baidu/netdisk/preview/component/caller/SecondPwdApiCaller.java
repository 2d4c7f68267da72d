/*
 * Exposes the second-password module's helpers, lock manager, launch actions and result keys to
 * other modules. Each method asks CommunicationManager's proxy to create an FSSecondPwdApiGen and
 * forwards its arguments unchanged when one is created. Otherwise the int getter returns -1,
 * object getters return null, handleSecondPwdErrorHandlerError returns false and the void methods
 * do nothing. No state is kept between calls.
 */
package com.baidu.netdisk.preview.component.caller;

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
 * 二次密码模块API
 * @file SecondPwdApiCaller
 **/
public final class SecondPwdApiCaller {

    /**
     * Returns -1 rather than a request value when no implementation exists.
     */
    public static int getLatestImageActivity2PickImage() {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            return api.getLatestImageActivity2PickImage();
        } else {
            return -1;
        }
    }
    
    /**
     * With no implementation nothing is launched, so no result for requestCode arrives at the
     * activity from this call.
     */
    public static void startLatestImageActivityForResult(Activity activity, int requestCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.startLatestImageActivityForResult(activity, requestCode);
        }
    }
    
    /**
     * The helper is built from the caller's context; null means no implementation was created.
     */
    public static ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            return api.createSecondPwdCheckHelper(context);
        } else {
            return null;
        }
    }
    
    /**
     * False is also the result when no implementation exists. In that case errno counts as not
     * handled, and the caller is left to deal with it.
     */
    public static boolean handleSecondPwdErrorHandlerError(Activity activity, int errno) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            return api.handleSecondPwdErrorHandlerError(activity, errno);
        } else {
            return false;
        }
    }
    
    /**
     * type is forwarded unchanged. A null manager comes back without an implementation, so later
     * calls on it need a null check.
     */
    public static SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType type) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            return api.createSecondPwdLockManager(type);
        } else {
            return null;
        }
    }
    
    /**
     * Launch is driven through the head view and requestCode. A silent no-op when create yields
     * null.
     */
    public static void startSecondPwdPresenterCardPackage(ISecondPwdHeadView iSecondPwdHeadView, int requestCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.startSecondPwdPresenterCardPackage(iSecondPwdHeadView, requestCode);
        }
    }
    
    public static void startSecondPwdUnlockActivity(Activity activity, int requestCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.startSecondPwdUnlockActivity(activity, requestCode);
        }
    }
    
    /**
     * Null without an implementation.
     * getSecondPwdWebViewActivity2ModifyPassWordSuccess().equals(action) would then throw a
     * NullPointerException, so compare with the received value on the left or check for null.
     */
    public static String getSecondPwdWebViewActivity2ModifyPassWordSuccess() {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            return api.getSecondPwdWebViewActivity2ModifyPassWordSuccess();
        } else {
            return null;
        }
    }
    
    /**
     * Same null fallback as the modify-success key above.
     */
    public static String getSecondPwdWebViewActivity2ForgetPassWordSuccess() {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            return api.getSecondPwdWebViewActivity2ForgetPassWordSuccess();
        } else {
            return null;
        }
    }
    
    /**
     * The bottom-bar fragment is built with the caller's listener. A null result must be checked
     * before the fragment is added to a layout.
     */
    public static Fragment createSelectImageBottomBarFragment(OnBtnClickListener listener) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            return api.createSelectImageBottomBarFragment(listener);
        } else {
            return null;
        }
    }
    
    /**
     * Without an implementation nothing is prompted and the view receives no call from this path.
     */
    public static void promptUseFaceId(IPrepareVerifyInfoView iPrepareVerifyInfoView) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.promptUseFaceId(iPrepareVerifyInfoView);
        }
    }
    
    /**
     * When create yields null, bindStatusCallback is never invoked and the lock request for
     * requestCode is dropped without an error.
     */
    public static void lockSecondPwd(BindStatusCallback bindStatusCallback, int requestCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.lockSecondPwd(bindStatusCallback, requestCode);
        }
    }
}
