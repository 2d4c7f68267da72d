/*
 * Exposes second-password features by delegating to the FSSecondPwdApiGen implementation from
 * CommunicationManager. These include image picking, check and lock helpers, error-code handling,
 * the unlock and card-package flows, web view routes, face ID prompts and locking. Each call
 * repeats the lookup. If the lookup yields null, int getters return -1, object getters return
 * null, handleSecondPwdErrorHandlerError returns false, and void methods return without effect.
 */
package com.baidu.netdisk.component.preview.caller;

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
 * The class holds no state, so the methods can be called in any order.
 */
public final class SecondPwdCaller {

    /**
     * 获取二次密码模块的接口实现，可能为 null
     */
    private static FSSecondPwdApiGen sProxy() {
        return CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
    }

    public static int getLatestImageActivity2PickImage() {
        FSSecondPwdApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getLatestImageActivity2PickImage();
        } else {
            // The fallback is -1, so a caller comparing this value with a request code must rule
            // out -1 first.
            return -1;
        }
    }

    public static void startLatestImageActivityForResult(Activity activity, int requestCode) {
        FSSecondPwdApiGen proxy = sProxy();
        if (proxy != null) {
            // Without the module no picker is started, so this call delivers nothing to
            // onActivityResult for requestCode.
            proxy.startLatestImageActivityForResult(activity, requestCode);
        }
    }

    /**
     * 二次密码检查工具
     */
    public static ISecondPwdCheckHelper createSecondPwdCheckHelper(Context mContext) {
        FSSecondPwdApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.createSecondPwdCheckHelper(mContext);
        } else {
            // No helper exists without the module, so every later use of the returned helper must
            // be guarded against null.
            return null;
        }
    }

    /**
     * 处理二次密码错误码
     */
    public static boolean handleSecondPwdErrorHandlerError(Activity activity, int errorCode) {
        FSSecondPwdApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.handleSecondPwdErrorHandlerError(activity, errorCode);
        } else {
            // A missing module yields false, so callers that branch on this value take their false
            // branch for every errorCode.
            return false;
        }
    }

    /**
     * 二次密码管理工具
     */
    public static SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType iSecondPwdType) {
        FSSecondPwdApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.createSecondPwdLockManager(iSecondPwdType);
        } else {
            // Null on fallback. A caller that keeps the manager in a field must guard each use of
            // it.
            return null;
        }
    }


    public static void startSecondPwdPresenterCardPackage(ISecondPwdHeadView iSecondPwdHeadView, int type) {
        FSSecondPwdApiGen proxy = sProxy();
        if (proxy != null) {
            // type is passed through unchecked together with the head view.
            proxy.startSecondPwdPresenterCardPackage(iSecondPwdHeadView, type);
        }
    }

    /**
     * 保险箱解锁页
     */
    public static void startSecondPwdUnlockActivity(Activity activity, int requestCode) {
        FSSecondPwdApiGen proxy = sProxy();
        if (proxy != null) {
            // If the module is absent no unlock page starts, and the caller gets no result for
            // requestCode.
            proxy.startSecondPwdUnlockActivity(activity, requestCode);
        }
    }

    /**
     * 修改二次密码，成功后路由
     */
    public static String getSecondPwdWebViewActivity2ModifyPassWordSuccess() {
        FSSecondPwdApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getSecondPwdWebViewActivity2ModifyPassWordSuccess();
        } else {
            // The route is null on fallback, so call equals on the other operand or check for null
            // before comparing.
            return null;
        }
    }

    /**
     * 忘记二次密码，成功后路由
     */
    public static String getSecondPwdWebViewActivity2ForgetPassWordSuccess() {
        FSSecondPwdApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getSecondPwdWebViewActivity2ForgetPassWordSuccess();
        } else {
            // Same null fallback as the modify-password route.
            return null;
        }
    }

    public static Fragment createSelectImageBottomBarFragment(OnBtnClickListener onCameraBtnClickListener) {
        FSSecondPwdApiGen proxy = sProxy();
        if (proxy != null) {
            // The listener is only handed on. With the module absent no fragment exists, so the
            // listener is never called.
            return proxy.createSelectImageBottomBarFragment(onCameraBtnClickListener);
        } else {
            return null;
        }
    }

    /**
     * 二次密码 显示提示框确认使用 faceId
     */
    public static void promptUseFaceId(final IPrepareVerifyInfoView view) {
        FSSecondPwdApiGen proxy = sProxy();
        if (proxy != null) {
            // With no module, view receives no prompt and no further call from here.
            proxy.promptUseFaceId(view);
        }
    }

    public static void lockSecondPwd(BindStatusCallback callback, final int owner_type) {
        FSSecondPwdApiGen proxy = sProxy();
        if (proxy != null) {
            // callback is never invoked on the fallback path, so a caller waiting on it gets no
            // answer. owner_type is forwarded as given.
            proxy.lockSecondPwd(callback, owner_type);
        }
    }
}
