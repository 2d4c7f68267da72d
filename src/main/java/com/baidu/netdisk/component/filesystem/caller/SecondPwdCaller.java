/*
 * Exposes second-password features to other modules: request codes, screen launches, check
 * helpers, lock managers and a bottom-bar fragment. Each method looks up an FSSecondPwdApiGen
 * implementation through CommunicationManager's proxy on every call and forwards its arguments
 * unchanged, keeping no state of its own. On a null lookup, int getters return -1, boolean checks
 * false, object and string getters null, and void actions do nothing.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.SecondPwdLockManager;
import com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener;
import com.baidu.netdisk.ui.secondpwd.cardpackage.presenter.IPrepareVerifyInfoView;

/**
 * 二次密码调用者
 * 提供二次密码能力
 * 注意：二次密码目前属于无权限态，无权限态提供的Helper类需要先登录后使用
 */
public final class SecondPwdCaller {

    /**
     * LatestImageActivity选择图片跳转code
     *
     * @return
     */
    public static int getLatestImageActivity2PickImage() {
        FSSecondPwdApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (genApi != null) {
            return genApi.getLatestImageActivity2PickImage();
        }

        // -1 is the fallback when no implementation is found, not a code from the implementation.
        return -1;
    }

    /**
     * 启动LatestImageActivity
     *
     * @param requestCode
     */
    public static void startLatestImageActivityForResult(Activity activity, int requestCode) {
        // requestCode is forwarded unchanged; a null lookup starts nothing, so no activity result
        // follows from this call.
        FSSecondPwdApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (genApi != null) {
            genApi.startLatestImageActivityForResult(activity, requestCode);
        }
    }

    /**
     * 创建一个SecondPwdCheckHelper
     *
     * @param context
     * @return 注意：无权限态提供的Helper需要先登录后使用
     */
    public static ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context) {
        FSSecondPwdApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (genApi != null) {
            return genApi.createSecondPwdCheckHelper(context);
        }

        // Each call performs its own lookup and returns whatever the implementation creates; null
        // when none is found, so callers must check it.
        return null;
    }

    /**
     * 二次密码错误处理
     *
     * @param activity
     * @param errno
     * @return true 表示已截取业务层处理，false表示未处理，自行处理
     */
    public static boolean handleSecondPwdErrorHandlerError(Activity activity, int errno) {
        FSSecondPwdApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (genApi != null) {
            return genApi.handleSecondPwdErrorHandlerError(activity, errno);
        }

        // False on a null lookup matches the javadoc's "not handled" meaning, so the caller then
        // handles the error number itself.
        return false;
    }

    /**
     * 创建二次密码锁对象
     *
     * @param type 需要加密的类型。ISecondPwdType类型用来标识二次密码加密的类型，请自行在外部业务实现ISecondPwdType，返回与
     *             加密类型匹配的extra。此type需要在更新二次密码锁状态时一直跟随
     * @return 注意：无权限态提供的Helper需要先登录后使用
     */
    public static SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType type) {
        FSSecondPwdApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (genApi != null) {
            return genApi.createSecondPwdLockManager(type);
        }

        // Null fallback; check the lock manager before calling anything on it.
        return null;
    }

    /**
     * 启动二次密码引导购买卖点页面
     *
     * @param view
     * @param type
     */
    public static void startSecondPwdPresenterCardPackage(ISecondPwdHeadView view, int type) {
        FSSecondPwdApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (genApi != null) {
            // Nothing is launched on a null lookup, and view gets no call back from this class.
            genApi.startSecondPwdPresenterCardPackage(view, type);
        }
    }

    /**
     * 启动二次密码解锁界面
     *
     * @param activity
     * @param requestCode
     */
    public static void startSecondPwdUnlockActivity(Activity activity, int requestCode) {
        FSSecondPwdApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (genApi != null) {
            // A null lookup starts no unlock screen, so no result for requestCode arrives from
            // this call.
            genApi.startSecondPwdUnlockActivity(activity, requestCode);
        }
    }

    /**
     * 获取二次密码SecondPwdWebViewActivity启动用于跳转到修改二次密码成功页面的requestCode
     *
     * @return
     */
    public static String getSecondPwdWebViewActivity2ModifyPassWordSuccess() {
        FSSecondPwdApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (genApi != null) {
            return genApi.getSecondPwdWebViewActivity2ModifyPassWordSuccess();
        }

        // The code is returned as a String, not an int; null when no implementation is found.
        return null;
    }

    /**
     * 获取二次密码SecondPwdWebViewActivity启动用于跳转到忘记二次密码成功页面的requestCode
     *
     * @return
     */
    public static String getSecondPwdWebViewActivity2ForgetPassWordSuccess() {
        FSSecondPwdApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (genApi != null) {
            return genApi.getSecondPwdWebViewActivity2ForgetPassWordSuccess();
        }

        // Same String-typed code and null fallback as the modify-password getter.
        return null;
    }

    /**
     * 创建选择单张相片底部栏Fragment
     *
     * @param result 空白区域点击时的点击回调
     * @return
     */
    public static Fragment createSelectImageBottomBarFragment(OnBtnClickListener result) {
        FSSecondPwdApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (genApi != null) {
            return genApi.createSelectImageBottomBarFragment(result);
        }
        // Null fallback, so callers must check the fragment before adding it to a transaction.
        return null;
    }

    /**
     * 使用FaceId支付成功提示
     *
     * @param view 人脸识别二次密码输入界面
     */
    public static void promptUseFaceId(IPrepareVerifyInfoView view) {
        FSSecondPwdApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (genApi != null) {
            // Does nothing on a null lookup; view is only reached through the implementation.
            genApi.promptUseFaceId(view);
        }
    }

    /**
     * 手动锁定
     * @param callback 二次密码登录成功的回调
     * @param lockType 加密类型ISecondPwdType，设置保险箱加密是SafeBoxSecondPwdType::TYPE，加密图片是SimpleImageLockType::TYPE
     */
    public static void lockSecondPwd(BindStatusCallback callback, int lockType) {
        FSSecondPwdApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
        if (genApi != null) {
            // callback is only reached through the implementation, so on a null lookup nothing is
            // locked and callback is never called.
            genApi.lockSecondPwd(callback, lockType);
        }
    }
}
