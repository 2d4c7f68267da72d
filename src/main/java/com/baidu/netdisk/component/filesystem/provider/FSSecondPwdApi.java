/*
 * Passes second-password and safe-box operations on to the classes that do the work. It starts
 * screens for a result and builds check helpers, lock managers, presenters and a bottom-bar
 * fragment. It also returns a few string and integer literals. The presenter methods make a new
 * presenter each call and run one action at once, without keeping a reference to it. The class has
 * no fields.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.safebox.secondpwd.cardpackage.SelectImageBottomBarFragment;
import com.baidu.netdisk.safebox.secondpwd.cardpackage.SelectNetdiskImageActivity;
import com.baidu.netdisk.safebox.secondpwd.cardpackage.presenter.PromptUseFaceIdPresenter;
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.secondpwd.SecondPwdPresenter;
import com.baidu.netdisk.secondpwd.SecondPwdUnlockActivity;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.secondpwd.SafeBoxLockManager;
import com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.SecondPwdLockManager;
import com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener;
import com.baidu.netdisk.ui.secondpwd.cardpackage.presenter.IPrepareVerifyInfoView;

public class FSSecondPwdApi {
    public void startLatestImageActivityForResult(final Activity activity, final int requestCode) {
        SelectNetdiskImageActivity.startActivityForResult(activity, requestCode);
    }

    public ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context) {
        // Makes a new helper for each call, bound to the context and returned through the
        // ISecondPwdCheckHelper interface.
        return new SecondPwdCheckHelper(context);
    }

    public boolean handleSecondPwdErrorHandlerError(Activity activity, int errorno) {
        // Passes errorno on unchanged and returns the handler's boolean as it is.
        return SecondPwdErrorHandler.handleError(activity, errorno);
    }

    /**
     * These two strings are literals that callers compare against. They must stay equal to
     * whatever value the caller matches.
     */
    public String getSecondPwdWebViewActivity2ForgetPassWordSuccess() {
        return "safeboxforgetpassword:forgetpwd";
    }

    public String getSecondPwdWebViewActivity2ModifyPassWordSuccess() {
        return "safeboxmodifypassword:modifypwd";
    }

    public SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType secondPwdType) {
        // Returns a SafeBoxLockManager built from the given type and typed as
        // SecondPwdLockManager.
        return new SafeBoxLockManager(secondPwdType);
    }

    public void startSecondPwdPresenterCardPackage(ISecondPwdHeadView view, int requestCode) {
        // No reference to the presenter is kept after startCardPackage returns, so this method
        // gives the caller only the side effect.
        SecondPwdPresenter presenter = new SecondPwdPresenter(view);
        presenter.startCardPackage(requestCode);
    }

    public void startSecondPwdUnlockActivity(final Activity activity, final int requestCode) {
        SecondPwdUnlockActivity.startActivity(activity, requestCode);
    }

    public Fragment createSelectImageBottomBarFragment(OnBtnClickListener clickListener) {
        // The listener is set before the fragment is returned, so it is in place by the time the
        // caller adds the fragment.
        SelectImageBottomBarFragment fragment = new SelectImageBottomBarFragment();
        fragment.setOnBtnClickListener(clickListener);
        return fragment;
    }

    public void promptUseFaceId(IPrepareVerifyInfoView iPrepareVerifyInfoView) {
        // The presenter is created and used at once. Whether a prompt appears is decided inside
        // promptUseFaceIdIfNeeded.
        PromptUseFaceIdPresenter presenter = new PromptUseFaceIdPresenter(iPrepareVerifyInfoView);
        presenter.promptUseFaceIdIfNeeded();
    }

    public int getLatestImageActivity2PickImage() {
        // Literal 1, not tied here to any constant of the activity.
        return 1;
    }

    public void lockSecondPwd(BindStatusCallback bindStatusCallback, int errorStateCode) {
        // Passes the callback and the error state code on unchanged to the static helper.
        SafeBoxApiHelper.lockSecondPwd(bindStatusCallback, errorStateCode);
    }
}
