/*
 * Declares second-password calls for errno handling, locking, creating a lock manager and a check
 * helper, face-ID prompting, and picking a latest image with its bottom-bar fragment. The unlock
 * and image starts take a requestCode, so their results come back through the caller's
 * activity-result handling.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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
     * Returns a boolean for the given errno, so callers branch on the result instead of catching
     * an exception.
     */
    boolean handleSecondPwdErrorHandlerError(Activity activity, int errno);

    /**
     * Reports through BindStatusCallback rather than a return value; type is a plain int.
     */
    void lockSecondPwd(BindStatusCallback callback, int type);

    SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType type);

    void startSecondPwdUnlockActivity(Activity activity, int requestCode);

    void startSecondPwdPresenterCardPackage(ISecondPwdHeadView secondPwdHeadView, int requestCode);

    ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context);

    String getSecondPwdWebViewActivity2ForgetPassWordSuccess();

    String getSecondPwdWebViewActivity2ModifyPassWordSuccess();

    void promptUseFaceId(IPrepareVerifyInfoView iPrepareVerifyInfoView);

    int getLatestImageActivity2PickImage();

    void startLatestImageActivityForResult(Activity activity, int requestCode);

    Fragment createSelectImageBottomBarFragment(OnBtnClickListener listener);
}
