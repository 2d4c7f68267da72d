/*
 * Declares second-password operations reachable from the OCR camera module: unlock and
 * card-package verification flows, locking with an interval, error-number handling and a face-id
 * prompt. It also builds helper objects and a bottom-bar Fragment. Two String getters and an int
 * getter expose values held by the provider, so callers never hard-code them.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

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

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSSecondPwdApi")
public interface FSSecondPwdApiGen {

    void startSecondPwdPresenterCardPackage(ISecondPwdHeadView secondPwdHeadView, int operation);

    /**
     * Takes the Activity and the raw errno and returns a boolean to the caller.
     */
    boolean handleSecondPwdErrorHandlerError(Activity activity, int errno);

    void startSecondPwdUnlockActivity(Activity activity, int requestCode);

    void lockSecondPwd(BindStatusCallback callback, int lockInterval);

    void promptUseFaceId(IPrepareVerifyInfoView iPrepareVerifyInfoView);

    /**
     * Both factories return helpers built by the provider, from a Context or from an
     * ISecondPwdType. The caller never names the classes that do the work.
     */
    ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context);

    SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType type);

    String getSecondPwdWebViewActivity2ModifyPassWordSuccess();

    String getSecondPwdWebViewActivity2ForgetPassWordSuccess();

    int getLatestImageActivity2PickImage();

    void startLatestImageActivityForResult(Activity activity, int requestCode);

    /**
     * The returned Fragment reports button clicks through the OnBtnClickListener passed in, and
     * the caller is left to attach it.
     */
    Fragment createSelectImageBottomBarFragment(OnBtnClickListener onBtnClickListener);
}
