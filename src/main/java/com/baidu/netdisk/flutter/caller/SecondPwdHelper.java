/*
 * Exposes second-password features: lock managers, check helpers, unlock and image-pick screens,
 * face-ID prompts and locking. Each call gets an FSSecondPwdApiGen implementation from the
 * CommunicationManager proxy. When none is available, void methods do nothing and value-returning
 * ones fall back to -1, false or null. Every returned object or string therefore needs a null
 * check before use. The class holds no state and imposes no call order.
 */
package com.baidu.netdisk.flutter.caller;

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

public final class SecondPwdHelper {

    /**
     * Falls back to -1 when no implementation exists. Code that reuses this value elsewhere has to
     * be ready for -1 in that case.
     */
    public static int getLatestImageActivity2PickImage() {
        FSSecondPwdApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (apiGen != null) {
            return apiGen.getLatestImageActivity2PickImage();
        }
        return -1;
    }

    public static void startLatestImageActivityForResult(Activity activity, int requestCode) {
        FSSecondPwdApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (apiGen != null) {
            apiGen.startLatestImageActivityForResult(activity, requestCode);
        }
    }


    /**
     * A null result means no check helper exists. Calling into ISecondPwdCheckHelper without
     * checking first would throw NullPointerException.
     */
    public static ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context) {
        FSSecondPwdApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (apiGen != null) {
            return apiGen.createSecondPwdCheckHelper(context);
        }
        return null;
    }

    /**
     * Returns false both when the implementation does not handle errorCode and when there is no
     * implementation. The caller cannot tell these two cases apart from the result.
     */
    public static boolean handleSecondPwdErrorHandlerError(Activity activity, final int errorCode) {
        FSSecondPwdApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (apiGen != null) {
            return apiGen.handleSecondPwdErrorHandlerError(activity, errorCode);
        }
        return false;
    }


    /**
     * Null here means no lock manager is available. Callers that store the result must check it
     * before calling into SecondPwdLockManager.
     */
    public static SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType secondPwdType) {
        FSSecondPwdApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (apiGen != null) {
            return apiGen.createSecondPwdLockManager(secondPwdType);
        }
        return null;
    }


    /**
     * Only forwards the view and the from value. No presenter is returned or kept, so nothing in
     * this class can reach or stop it later.
     */
    public static void startSecondPwdPresenterCardPackage(ISecondPwdHeadView mView, int from) {
        FSSecondPwdApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (apiGen != null) {
            apiGen.startSecondPwdPresenterCardPackage(mView, from);
        }
    }

    public static void startSecondPwdUnlockActivity(Activity activity, int requestCode) {
        FSSecondPwdApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (apiGen != null) {
            apiGen.startSecondPwdUnlockActivity(activity, requestCode);
        }
    }

    /**
     * The string is null when no implementation exists. Calling equals on the returned value would
     * then throw, while calling equals on a known constant with this value as the argument would
     * not.
     */
    public static String getSecondPwdWebViewActivity2ModifyPassWordSuccess() {
        FSSecondPwdApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (apiGen != null) {
            return apiGen.getSecondPwdWebViewActivity2ModifyPassWordSuccess();
        }
        return null;
    }

    /**
     * Same null fallback as the modify-password value. Each of the two strings comes from its own
     * lookup and call.
     */
    public static String getSecondPwdWebViewActivity2ForgetPassWordSuccess() {
        FSSecondPwdApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (apiGen != null) {
            return apiGen.getSecondPwdWebViewActivity2ForgetPassWordSuccess();
        }
        return null;
    }


    /**
     * Returns null instead of a Fragment when no implementation exists. Check it before adding it
     * to a fragment transaction.
     */
    public static Fragment createSelectImageBottomBarFragment(OnBtnClickListener listener) {
        FSSecondPwdApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (apiGen != null) {
            return apiGen.createSelectImageBottomBarFragment(listener);
        }
        return null;
    }

    public static void promptUseFaceId(IPrepareVerifyInfoView prepareVerifyInfoView) {
        FSSecondPwdApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (apiGen != null) {
            apiGen.promptUseFaceId(prepareVerifyInfoView);
        }
    }

    /**
     * callback and lockWay are forwarded unchecked. With no implementation the callback is never
     * invoked from here, so a caller awaiting it gets no reply.
     */
    public static void lockSecondPwd(BindStatusCallback callback, int lockWay) {
        FSSecondPwdApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (apiGen != null) {
            apiGen.lockSecondPwd(callback, lockWay);
        }
    }
}
