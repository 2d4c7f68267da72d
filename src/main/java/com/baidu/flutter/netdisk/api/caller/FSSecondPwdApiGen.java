/*
 * Declares, under a @Caller string naming a provider, calls around a second password. These are
 * String and int constants, starters that take a request code, and factories for a check helper, a
 * lock manager and a bottom-bar Fragment. It also declares a lock call reporting through a
 * BindStatusCallback and an error check returning a boolean.
 */
package com.baidu.flutter.netdisk.api.caller;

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
    int getLatestImageActivity2PickImage();

    String getSecondPwdWebViewActivity2ModifyPassWordSuccess();

    String getSecondPwdWebViewActivity2ForgetPassWordSuccess();

    void startLatestImageActivityForResult(Activity activity, int activityRequestCode);

    ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context);

    void promptUseFaceId(IPrepareVerifyInfoView iPrepareVerifyInfoView);

    void startSecondPwdPresenterCardPackage(ISecondPwdHeadView iSecondPwdHeadView, int requestCode);

    void startSecondPwdUnlockActivity(Activity activity, int requestCode);

    /**
     * The method is void, so any result reaches the caller through bindStatusCallback rather than
     * a return value.
     */
    void lockSecondPwd(BindStatusCallback bindStatusCallback, int waitTimeout);

    boolean handleSecondPwdErrorHandlerError(Activity activity, int errorCode);

    /**
     * Returns the concrete SecondPwdLockManager class rather than an interface, given the
     * ISecondPwdType passed in.
     */
    SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType iSecondPwdType);

    Fragment createSelectImageBottomBarFragment(OnBtnClickListener onBtnClickListener);
}
