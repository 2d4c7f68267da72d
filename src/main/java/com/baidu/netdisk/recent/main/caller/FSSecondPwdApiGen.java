/*
 * Declares calls for locking, checking and unlocking the second password, and for picking images,
 * routed to the provider named in @Caller. Some methods return objects the caller keeps: a
 * SecondPwdLockManager created for an ISecondPwdType, an ISecondPwdCheckHelper created from a
 * Context, and a Fragment created with an OnBtnClickListener. The others start screens by request
 * code, report on an int error, or return String and int values.
 */
package com.baidu.netdisk.recent.main.caller;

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

    public void lockSecondPwd(BindStatusCallback callback,  int fastFlag);

    public void promptUseFaceId(IPrepareVerifyInfoView view);

    public boolean handleSecondPwdErrorHandlerError(Activity activity, int error);

    public void startSecondPwdUnlockActivity(Activity activity, int requestCode);

    public int getLatestImageActivity2PickImage();

    public SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType pwdType);

    public String getSecondPwdWebViewActivity2ModifyPassWordSuccess();

    public Fragment createSelectImageBottomBarFragment(OnBtnClickListener onBtnClickListener);

    public String getSecondPwdWebViewActivity2ForgetPassWordSuccess();

    public ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context);

    public void startLatestImageActivityForResult(Activity activity, int requestCode);

    /**
     * pwdType is a plain int here, while createSecondPwdLockManager takes an ISecondPwdType
     * object, so the two cannot be passed interchangeably.
     */
    public void startSecondPwdPresenterCardPackage(ISecondPwdHeadView view,  int pwdType);
}
