/*
 * Declares the second-password calls this module can make: locking, opening the unlock screen, the
 * card-package and face-verification prompts, the latest-image picker, and builders for lock and
 * check helpers. The interface holds no state. Callers pass in request codes, views, listeners or
 * a Context. Results come back as return values, or through the BindStatusCallback,
 * OnBtnClickListener or view that was passed in.
 */
package com.baidu.netdisk.preview.component.caller;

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
 * The provider class is named only as a string literal, so the compiler does not check that this
 * name matches a real class.
 */
@Caller("com.baidu.netdisk.component.filesystem.provider.FSSecondPwdApi")
public interface FSSecondPwdApiGen {
    /**
     * 上锁
     *
     * @param bindStatusCallback bindStatusCallback
     * @param requestCode        requestCode
     */
    void lockSecondPwd(BindStatusCallback bindStatusCallback, int requestCode);

    /**
     * 开始解锁
     *
     * @param activity    activity
     * @param requestCode requestCode
     */
    void startSecondPwdUnlockActivity(Activity activity, int requestCode);

    /**
     * 卡包
     *
     * @param view        view
     * @param requestCode requestCode
     */
    void startSecondPwdPresenterCardPackage(ISecondPwdHeadView view, int requestCode);

    /**
     * 提示使用人脸验证
     *
     * @param dialogFragment dialogFragment
     */
    void promptUseFaceId(IPrepareVerifyInfoView dialogFragment);

    /************ 以上是上锁 / 开锁 / 卡包的方法 *******************/

    /************ 以下是锁图片的方法 *******************/


    /**
     * 获取选择最新图片的请求码
     */
    int getLatestImageActivity2PickImage();

    /**
     * 创建底栏fragment
     */
    Fragment createSelectImageBottomBarFragment(OnBtnClickListener callback);

    /**
     * 打开最新图片页面
     *
     * @param activity    activity
     * @param requestCode requestCode
     */
    void startLatestImageActivityForResult(Activity activity, int requestCode);

    /**
     * 创建二次密码锁管理器
     */
    SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType type);

    /************ 以上是锁图片的方法 *******************/

    /**
     * 获取二次密码检查帮助类
     */

    ISecondPwdCheckHelper createSecondPwdCheckHelper(final Context context);


    /**
     * This getter and the next return plain strings, so callers read the values at run time
     * through this interface rather than as compile-time constants.
     */
    String getSecondPwdWebViewActivity2ForgetPassWordSuccess();

    String getSecondPwdWebViewActivity2ModifyPassWordSuccess();

    /**
     * Takes the Activity and an int error number and returns a boolean to the caller.
     */
    boolean handleSecondPwdErrorHandlerError(final Activity activity, final int errNo);
}
