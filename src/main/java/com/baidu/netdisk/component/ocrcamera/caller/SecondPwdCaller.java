/*
 * Routes second-password features (latest-image and unlock screens, check helpers, lock managers,
 * error handling, face-ID prompts and locking) to an FSSecondPwdApiGen implementation obtained
 * through the CommunicationManager proxy. Each method asks for the api object on every call and,
 * when it is null, returns a neutral fallback. That fallback is -1 for the pick-image code, false
 * for error handling, and null for helpers, managers, fragments and result strings; the void
 * methods do nothing. Callers must handle these fallbacks, above all null objects before calling
 * methods on them.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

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

public final class SecondPwdCaller {
    /**
     * Without the api this is -1, so check for it before matching the value against a request or
     * result code.
     */
    public static int getLatestImageActivity2PickImage() {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        return api != null ? api.getLatestImageActivity2PickImage() : -1;
    }


    public static void startLatestImageActivityForResult(Activity activity, int requestCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.startLatestImageActivityForResult(activity, requestCode);
        }
    }

    public static ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        return api != null ? api.createSecondPwdCheckHelper(context) : null;
    }

    /**
     * Returns false when the api is missing, which reports the error as not handled by this path.
     */
    public static boolean handleSecondPwdErrorHandlerError(Activity context, int errorNo) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        return api != null ? api.handleSecondPwdErrorHandlerError(context, errorNo) : false;
    }

    /**
     * May return null; anything that then calls methods on the manager needs a null check.
     */
    public static SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType seType) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        return api != null ? api.createSecondPwdLockManager(seType) : null;
    }

    public static void startSecondPwdPresenterCardPackage(ISecondPwdHeadView context, int requestCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.startSecondPwdPresenterCardPackage(context, requestCode);
        }
    }

    public static void startSecondPwdUnlockActivity(Activity activity, int requestCode) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.startSecondPwdUnlockActivity(activity, requestCode);
        }
    }

    /**
     * This string and the one below come back null when the api is missing, so compare them from
     * the received value's side or with a null-safe equals. Calling equals on a null result would
     * throw.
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
     * The Fragment must be null-checked before it is added to a transaction.
     */
    public static Fragment createSelectImageBottomBarFragment(OnBtnClickListener listener) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        return api != null ? api.createSelectImageBottomBarFragment(listener) : null;
    }

    public static void promptUseFaceId(IPrepareVerifyInfoView view) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.promptUseFaceId(view);
        }
    }

    /**
     * When the api is missing, bindStatusCallback is never invoked from here, so a caller waiting
     * on it gets no callback at all.
     */
    public static void lockSecondPwd(BindStatusCallback bindStatusCallback, int from) {
        FSSecondPwdApiGen api = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (api != null) {
            api.lockSecondPwd(bindStatusCallback, from);
        }
    }
}
