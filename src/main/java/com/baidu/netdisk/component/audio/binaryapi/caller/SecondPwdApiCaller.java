/*
 * Wraps an FSSecondPwdApiGen implementation, obtained from CommunicationManager's proxy on each
 * call, behind static methods for image picking, lock management, unlock screens and verification
 * prompts. Each method first requests the implementation with create and only delegates when that
 * is not null. The fallbacks are -1 for the int getter, false for the boolean handler, null for
 * helpers, managers, fragments and Strings, and no action for void methods. No field holds the
 * implementation, so nothing has to be set up before the first call.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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

public final class SecondPwdApiCaller {

    /**
     * Returns the implementation's int, or -1 when no implementation exists.
     */
    public static int getLatestImageActivity2PickImage() {

        FSSecondPwdApiGen fssecondpwdapigen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);

        return fssecondpwdapigen != null ? fssecondpwdapigen.getLatestImageActivity2PickImage() : -1;

    }

    /**
     * Without an implementation nothing is started, so no result for requestCode comes back from
     * this call.
     */
    public static void startLatestImageActivityForResult(Activity activity, int requestCode) {

        FSSecondPwdApiGen fssecondpwdapigen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);

        if (fssecondpwdapigen != null) {

            fssecondpwdapigen.startLatestImageActivityForResult(activity, requestCode);

        }

    }

    /**
     * A null helper means no implementation was found; the context is passed through unchanged.
     */
    public static ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context) {

        FSSecondPwdApiGen fssecondpwdapigen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);

        return fssecondpwdapigen != null ? fssecondpwdapigen.createSecondPwdCheckHelper(context) : null;

    }

    /**
     * The false fallback cannot be told apart from an implementation that returns false for this
     * error code, so false may also mean no implementation handled the error.
     */
    public static boolean handleSecondPwdErrorHandlerError(Activity activity, int errorCode) {

        FSSecondPwdApiGen fssecondpwdapigen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);

        return fssecondpwdapigen != null ? fssecondpwdapigen.handleSecondPwdErrorHandlerError(activity, errorCode) : false;

    }

    /**
     * The type is forwarded and this wrapper keeps no reference to the returned manager; repeated
     * calls each perform a new lookup.
     */
    public static SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType type) {

        FSSecondPwdApiGen fssecondpwdapigen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);

        return fssecondpwdapigen != null ? fssecondpwdapigen.createSecondPwdLockManager(type) : null;

    }

    /**
     * The view and int go to the implementation as given; with none, nothing happens.
     */
    public static void startSecondPwdPresenterCardPackage(ISecondPwdHeadView view, int value) {

        FSSecondPwdApiGen fssecondpwdapigen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);

        if (fssecondpwdapigen != null) {

            fssecondpwdapigen.startSecondPwdPresenterCardPackage(view, value);

        }

    }

    /**
     * Like the image picker starter above, a missing implementation means no activity starts for
     * requestCode.
     */
    public static void startSecondPwdUnlockActivity(Activity activity, int requestCode) {

        FSSecondPwdApiGen fssecondpwdapigen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);

        if (fssecondpwdapigen != null) {

            fssecondpwdapigen.startSecondPwdUnlockActivity(activity, requestCode);

        }

    }

    /**
     * Both String getters here return null, not an empty string, when create returns null.
     */
    public static String getSecondPwdWebViewActivity2ModifyPassWordSuccess() {

        FSSecondPwdApiGen fssecondpwdapigen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);

        return fssecondpwdapigen != null ? fssecondpwdapigen.getSecondPwdWebViewActivity2ModifyPassWordSuccess() : null;

    }

    public static String getSecondPwdWebViewActivity2ForgetPassWordSuccess() {

        FSSecondPwdApiGen fssecondpwdapigen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);

        return fssecondpwdapigen != null ? fssecondpwdapigen.getSecondPwdWebViewActivity2ForgetPassWordSuccess() : null;

    }

    /**
     * The listener is only passed along; a null Fragment comes back when there is no
     * implementation.
     */
    public static Fragment createSelectImageBottomBarFragment(OnBtnClickListener listener) {

        FSSecondPwdApiGen fssecondpwdapigen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);

        return fssecondpwdapigen != null ? fssecondpwdapigen.createSelectImageBottomBarFragment(listener) : null;

    }

    /**
     * With no implementation the view receives no prompt from this call.
     */
    public static void promptUseFaceId(IPrepareVerifyInfoView view) {

        FSSecondPwdApiGen fssecondpwdapigen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);

        if (fssecondpwdapigen != null) {

            fssecondpwdapigen.promptUseFaceId(view);

        }

    }

    /**
     * The callback is invoked only by the implementation; when none is found this returns without
     * calling it, so code waiting on the callback cannot count on it firing.
     */
    public static void lockSecondPwd(BindStatusCallback callback, int value) {

        FSSecondPwdApiGen fssecondpwdapigen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);

        if (fssecondpwdapigen != null) {

            fssecondpwdapigen.lockSecondPwd(callback, value);

        }

    }

}
