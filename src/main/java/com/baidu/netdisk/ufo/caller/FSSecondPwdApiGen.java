/*
 * Declares the second-password operations. These are result keys for the password web pages, a
 * request code for the latest-image picker, factories for check helpers and lock managers, and
 * starters for the unlock, card-package and image screens. Factories take the context, type or
 * listener the created object uses. Start methods carry request codes so results return to the
 * Activity or head view.
 */
package com.baidu.netdisk.ufo.caller;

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

    String getSecondPwdWebViewActivity2ForgetPassWordSuccess();

    String getSecondPwdWebViewActivity2ModifyPassWordSuccess();

    int getLatestImageActivity2PickImage();

    ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context);

    SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType type);

    /**
     * Returns void, so the lock outcome reaches the caller only through lockSecPwdCallBack.
     * funcType is passed through as a plain int.
     */
    void lockSecondPwd(BindStatusCallback lockSecPwdCallBack, int funcType);

    void startSecondPwdPresenterCardPackage(ISecondPwdHeadView headView, int requestCode);

    /**
     * Takes an error type as a plain int and returns a boolean that the caller can branch on.
     */
    boolean handleSecondPwdErrorHandlerError(Activity activity,int errorType);

    void startSecondPwdUnlockActivity(Activity activity, int requestCode);

    Fragment createSelectImageBottomBarFragment(OnBtnClickListener clickListener);

    /**
     * Results arrive at the Activity under requestCode. getLatestImageActivity2PickImage supplies
     * an int named for the same screen.
     */
    void startLatestImageActivityForResult(Activity activity, int requestCode);

    void promptUseFaceId(IPrepareVerifyInfoView iPrepareVerifyInfoView);

}
