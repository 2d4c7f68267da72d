/*
 * Declares, as bodiless signatures, the calls this package can make on the provider class that the
 * annotation names by string. The calls cover activity launches, locking, factory methods and
 * constant lookups. Holding the target only as a string keeps this interface free of any
 * compile-time reference to that class.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSSecondPwdApi")
public interface FSSecondPwdApiGen {
    void startLatestImageActivityForResult(android.app.Activity activity, int reqCode);
    void startSecondPwdPresenterCardPackage(com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView view, int status);
    void promptUseFaceId(com.baidu.netdisk.ui.secondpwd.cardpackage.presenter.IPrepareVerifyInfoView view);
    void startSecondPwdUnlockActivity(android.app.Activity activity, int type);
    /**
     * This is the only member that returns a boolean; the answer is computed from an activity and
     * a result code.
     */
    boolean handleSecondPwdErrorHandlerError(android.app.Activity activity, int resultCode);
    void lockSecondPwd( com.baidu.netdisk.base.service.BindStatusCallback callback, int type);
    com.baidu.netdisk.ui.secondpwd.SecondPwdLockManager createSecondPwdLockManager(com.baidu.netdisk.ui.secondpwd.ISecondPwdType type);
    /**
     * These three getters take no arguments and return only a String or an int value.
     */
    String getSecondPwdWebViewActivity2ForgetPassWordSuccess();
    String getSecondPwdWebViewActivity2ModifyPassWordSuccess();
    int getLatestImageActivity2PickImage();
    androidx.fragment.app.Fragment createSelectImageBottomBarFragment(com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener onBtnClickListener);
    com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper createSecondPwdCheckHelper(android.content.Context context);
}
