/*
 * Declares the second-password calls made through the class named in the @Caller string. These
 * cover handling errors, unlocking, locking, building lock managers and check helpers, and picking
 * images. Several calls hand back objects (SecondPwdLockManager, ISecondPwdCheckHelper, a
 * Fragment) that the caller then drives itself. lockSecondPwd reports back through a
 * BindStatusCallback rather than a return value.
 */
package com.baidu.netdisk.component.transfer.caller;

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

/**
 * The string is a fully qualified class name in a separate provider package, and it is the only
 * link shown between that class and this interface.
 */
@Caller("com.baidu.netdisk.component.filesystem.provider.FSSecondPwdApi")
public interface FSSecondPwdApiGen {

    /**
     * 是否需要解锁
     */
    boolean handleSecondPwdErrorHandlerError(Activity activity, int errorCode);

    /**
     * 解锁Activity所在的位置
     */
    void startSecondPwdUnlockActivity(Activity activity, int requestCode);


    /**
     * 锁住二次验证
     */
    void lockSecondPwd(BindStatusCallback bindStatusCallback, int posFromType);

    /**
     * 忘记二次验证密码的成功页面
     */
    String getSecondPwdWebViewActivity2ForgetPassWordSuccess();

    /**
     * 修改二级密码，成功页面
     */
    String getSecondPwdWebViewActivity2ModifyPassWordSuccess();

    /**
     * Each call to the factory takes an ISecondPwdType, so a manager is obtained per position type
     * rather than shared through this interface.
     */
    SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType posType);

    /**
     * Needs only a Context, and the returned helper carries any further checking state on its own.
     */
    ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context);

    /**
     * Takes the view interface for preparing verify info, so any prompt appears through that view
     * rather than through a return value.
     */
    void promptUseFaceId(IPrepareVerifyInfoView iPrepareVerifyInfoView);

    /**
     * Takes a head-view interface instead of an Activity, along with a request code, so the host
     * is reached through that view.
     */
    void startSecondPwdPresenterCardPackage(ISecondPwdHeadView headView, int requestCode);

    /**
     * 跳转到最新图片界面
     */
    void startLatestImageActivityForResult(Activity activity, int requestCode);


    /**
     * 跳转的最新图片界面的activityKey
     */
    int getLatestImageActivity2PickImage();


    /**
     * 创建选择图片的底部栏Fragment
     */
    Fragment createSelectImageBottomBarFragment(OnBtnClickListener onBtnClickListener);
}
