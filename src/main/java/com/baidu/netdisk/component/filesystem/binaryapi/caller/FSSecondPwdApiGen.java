/*
 * Declares second-password operations: error handling with a boolean result, locking with a
 * BindStatusCallback, activity launchers, and getters for one int and two String values. It also
 * has factories for a check helper, a lock manager and a bottom-bar Fragment. Callers reach these
 * only through the provider class named in @Caller.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.SecondPwdLockManager;
import com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener;
import com.baidu.netdisk.ui.secondpwd.cardpackage.presenter.IPrepareVerifyInfoView;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSSecondPwdApi")
public interface FSSecondPwdApiGen {

    /**
     * Takes the Activity and an int errno and returns a boolean.
     */
    boolean handleSecondPwdErrorHandlerError(Activity activity, int errno);

    /**
     * The outcome is delivered through bindStatusCallback, and the int bindFshide goes with it.
     */
    void lockSecondPwd(BindStatusCallback bindStatusCallback, int bindFshide);

    void startSecondPwdUnlockActivity(Activity activity, int requestCodeFshideContainSafeboxFile);

    /**
     * The int passed here is the request code for the started Activity.
     * getLatestImageActivity2PickImage below is a separate int getter.
     */
    void startLatestImageActivityForResult(Activity activity, int requestCodeImagePickActivity);

    int getLatestImageActivity2PickImage();

    ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context);

    void promptUseFaceId(IPrepareVerifyInfoView iPreparePresenterView);

    String getSecondPwdWebViewActivity2ModifyPassWordSuccess();

    String getSecondPwdWebViewActivity2ForgetPassWordSuccess();

    /**
     * Returns a plain androidx Fragment, wired to the given OnBtnClickListener.
     */
    Fragment createSelectImageBottomBarFragment(OnBtnClickListener onBtnClickListener);

    void startSecondPwdPresenterCardPackage(ISecondPwdHeadView secondPwdHeadView, int secondPwdTypeOpenSafebox);

    /**
     * Takes an ISecondPwdType and returns a SecondPwdLockManager.
     */
    SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType latestLockType);
}
