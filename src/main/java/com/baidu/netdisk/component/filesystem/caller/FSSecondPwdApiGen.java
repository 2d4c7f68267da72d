/*
 * Declares second-password calls on the provider named in @Caller: an error check that returns a
 * boolean, and factories for a check helper, a lock manager and a bottom-bar fragment. It also
 * declares launchers that take request codes, plus getters for two Strings and an int. Results
 * reach the caller through return values or the callback and view arguments passed in.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
     * The caller passes its Activity and an int error code, and the boolean return is the only
     * feedback.
     */
    boolean handleSecondPwdErrorHandlerError(Activity activity, int errorCode);

    ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context);

    /**
     * Returns void, so any outcome comes back through the BindStatusCallback argument.
     */
    void lockSecondPwd(BindStatusCallback bindStatusCallback, int value);

    Fragment createSelectImageBottomBarFragment(OnBtnClickListener onBtnClickListener);

    /**
     * Returns the concrete SecondPwdLockManager class rather than an interface, so callers depend
     * on that class directly.
     */
    SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType iSecondPwdType);

    void startSecondPwdPresenterCardPackage(ISecondPwdHeadView iSecondPwdHeadView, int value);

    /**
     * Both start methods take an Activity and a requestCode and return nothing.
     */
    void startLatestImageActivityForResult(Activity activity, int requestCode);

    void startSecondPwdUnlockActivity(Activity activity, int requestCode);

    void promptUseFaceId(IPrepareVerifyInfoView iPrepareVerifyInfoView);

    /**
     * These two getters return Strings, and the one after them returns an int, so callers need not
     * import the provider's classes to get those values.
     */
    String getSecondPwdWebViewActivity2ForgetPassWordSuccess();

    String getSecondPwdWebViewActivity2ModifyPassWordSuccess();

    int getLatestImageActivity2PickImage();
}
