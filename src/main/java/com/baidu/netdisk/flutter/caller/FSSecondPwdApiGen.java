/*
 * Declares calls into the file system component around the second password lock. These cover
 * handling its error codes, starting unlock and image-picking screens, creating lock managers,
 * check helpers and a bottom bar fragment, locking, and face ID prompts. Created objects come back
 * through interfaces such as ISecondPwdCheckHelper, so callers depend only on those types.
 */
package com.baidu.netdisk.flutter.caller;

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
public interface FSSecondPwdApiGen{
    /**
     * Maps an int error code for the given Activity to a boolean, which callers can branch on.
     */
    boolean handleSecondPwdErrorHandlerError(Activity activity, int errorCode);

    void startSecondPwdUnlockActivity(Activity activity, int requestCode);

    SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType type);

    String getSecondPwdWebViewActivity2ForgetPassWordSuccess();

    String getSecondPwdWebViewActivity2ModifyPassWordSuccess();

    Fragment createSelectImageBottomBarFragment(OnBtnClickListener listener);

    /**
     * Returns void, so any outcome of locking reaches the caller only through the
     * BindStatusCallback.
     */
    void lockSecondPwd(BindStatusCallback callback, int type);

    ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context);

    void promptUseFaceId(IPrepareVerifyInfoView view);

    int getLatestImageActivity2PickImage();

    void startSecondPwdPresenterCardPackage(ISecondPwdHeadView headView, int type);

    void startLatestImageActivityForResult(Activity activity, int requestCode);
}
