/*
 * Base activity that wraps the subclass layout in an extra FrameLayout, creates a set of dialogs
 * and toasts on first use and reuses them, and manages an eye-protect overlay. onCreate sets the
 * layout from getLayoutId, then calls the initViews and initData hooks in that order, so
 * subclasses override those three. mShowing is true between onStart and onStop and gates several
 * dismiss methods. The eye-protect view is added when the window attaches, and a listener
 * registered with the eye-protect preference helper shows or hides it when that helper reports a
 * change; onDestroy releases the dialogs and unregisters the brightness observer.
 */
package com.baidu.bdreader.bdnetdisk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.widget.AnimationType;
import com.baidu.bdreader.bdnetdisk.widget.BaseActivity;
import com.baidu.bdreader.bdnetdisk.widget.EyeProtectModeManager;
import com.baidu.bdreader.bdnetdisk.widget.YueduAnimationLoadingDialog;
import com.baidu.bdreader.bdnetdisk.widget.YueduLoadingToast;
import com.baidu.bdreader.bdnetdisk.widget.YueduMsgDialog;
import com.baidu.bdreader.bdnetdisk.widget.YueduToast;
import com.baidu.bdreader.eyeprotect.BDReaderEyeProtectView;
import com.baidu.bdreader.helper.BDReaderEyeProtectPreferenceHelper;
import com.baidu.bdreader.ui.BDReaderState;

/**
 * fragment层浮层View
 */
public class BaseFragmentActivity extends FragmentActivity {
    /**
     * When true, setContentView places the inflated layout inside a new FrameLayout; it must hold
     * its final value before onCreate calls setContentView for it to take effect.
     */
    protected boolean mShowFloatView = true;
    protected boolean mIsViewInflater = false;

    protected YueduAnimationLoadingDialog mLoadingDialog;
    protected YueduMsgDialog mMsgDialog;
    protected YueduAnimationLoadingDialog mAnimationLoadingDialog;
    protected YueduLoadingToast mLoadingToast;
    protected YueduToast mToast;
    /**
     * Set in onStart and cleared in onStop; dismissConfirmDialog,
     * dismissLoadingToast(AnimationType) and dismissToast do nothing while it is false.
     */
    private boolean mShowing;
    /**
     * Assigned only in addEyeProtectView; while it is null, eyeProtectOpen and eyeProtectClose do
     * nothing.
     */
    private BDReaderEyeProtectView eyeProtectView;
    /**
     * Created on each window attach and registered with the eye-protect preference helper only
     * when fitEyeProtectMode returns true.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener spLinstener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsViewInflater = false;
        // The layout is set before initViews so that views looked up there already exist.
        setContentView(getLayoutId());
        // Any failure to register the observer is swallowed, so creation still goes on to
        // initViews and initData.
        try {
            getContentResolver().registerContentObserver(Settings.System
                    .getUriFor(Settings.System.SCREEN_BRIGHTNESS), true,
                    mBrightnessObserver);
        } catch (Throwable e1) {
        }
        initViews();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        // onCreate passes getLayoutId here, which returns 0 unless a subclass overrides it.
        if (mShowFloatView) {
            FrameLayout contentView = new FrameLayout(this);
            // With a null root, the layout_ attributes of the layout's root are dropped, and
            // addView then gives the view FrameLayout's default match-parent size.
            View v = View.inflate(this, layoutResID, null);
            contentView.addView(v);
            super.setContentView(contentView);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mShowing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mShowing = false;
    }

    @Override
    protected void onDestroy() {
        // Teardown errors are swallowed so that super.onDestroy still runs.
        try {
            if (mToast != null) {
                mToast.dismiss();
            }
            if (mMsgDialog != null) {
                mMsgDialog.dismiss();
            }
            if (mLoadingToast != null) {
                mLoadingToast.dismiss();
            }
            if (mAnimationLoadingDialog != null) {
                mAnimationLoadingDialog.release();
            }
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
                mLoadingDialog.release();
            }
            // Pairs with the registration made in onCreate.
            getContentResolver().unregisterContentObserver(
                    mBrightnessObserver);
        } catch (Throwable throwable) {
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void checkEyeProtectMode() {
        // Reads the global BDReaderState flag; the preference listener calls this right after
        // EyeProtectModeManager.initStatus.
        if (BDReaderState.isEyeProtectMode) {
            eyeProtectOpen();
        } else {
            eyeProtectClose();
        }
    }

    private void eyeProtectClose() {
        if (eyeProtectView != null) {
            // Both helpers work on the window's android.R.id.content container, the parent of the
            // view given to setContentView.
            EyeProtectModeManager.getInstance().dissMissEyeProtect((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }

    private void eyeProtectOpen() {
        if (eyeProtectView != null) {
            EyeProtectModeManager.getInstance().showEyeProtect((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void initViews() {

    }

    protected void initData() {

    }

    protected int getLayoutId() {
        return 0;
    }

    protected boolean isShowing() {
        return this.mShowing;
    }

    /**
     * Reconfigures the single shared mMsgDialog with a fixed cancel label. Unlike the other
     * overloads, it does not first dismiss a dialog already showing. The listener runs before the
     * dialog is dismissed.
     */
    public void showConfirmDialog(String msg, String okText, final BaseActivity.IDialogButtonClickListener listener) {
        if (mMsgDialog == null) {
            mMsgDialog = new YueduMsgDialog(this);
        }
        mMsgDialog.setMsg(msg);
        mMsgDialog.setPositiveButtonText(okText);
        mMsgDialog.setNegativeButtonText("取消");
        mMsgDialog.setButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (v.getId() == R.id.positive) {
                        listener.onPositiveClick();
                    } else if (v.getId() == R.id.negative) {
                        listener.onNegativeClick();
                    }
                }
                mMsgDialog.dismiss();
            }
        });
        // The back key is left enabled for this dialog.
        mMsgDialog.setInvalidBackKey(false);
        mMsgDialog.show(false);
    }



    /**
     * 展示Dialog对话框
     *
     * @param msg           对话框内容
     * @param okText        确认按钮内容文字
     * @param cancelText    取消按钮内容文字
     * @param listener      对话框按钮点击监听
     * @param invalidBackKey 是否屏蔽返回键
     */
    public void showConfirmDialog(String msg, String okText, String cancelText, final BaseActivity.IDialogButtonClickListener listener, boolean invalidBackKey) {
        // A dialog that is already visible is dismissed before it gets its new text and listener
        // and is shown again.
        if (mMsgDialog == null) {
            mMsgDialog = new YueduMsgDialog(this);
        } else {
            if (mMsgDialog.isShowing()) {
                mMsgDialog.dismiss();
            }
        }
        mMsgDialog.setMsg(msg);
        mMsgDialog.setPositiveButtonText(okText);
        mMsgDialog.setNegativeButtonText(cancelText);
        mMsgDialog.setButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (v.getId() == R.id.positive) {
                        listener.onPositiveClick();
                    } else if (v.getId() == R.id.negative) {
                        listener.onNegativeClick();
                    }
                }
                mMsgDialog.dismiss();
            }
        });
        // The caller decides whether the back key is blocked while this dialog shows.
        mMsgDialog.setInvalidBackKey(invalidBackKey);
        mMsgDialog.show(false);
    }

    /**
     * 展示Dialog对话框
     *
     * @param msg           对话框内容
     * @param okText        确认按钮内容文字
     * @param cancelText    取消按钮内容文字
     * @param listener      对话框按钮点击监听
     */
    public void showConfirmDialog(String msg, String okText, String cancelText, final BaseActivity.IDialogButtonClickListener listener) {
        if (mMsgDialog == null) {
            mMsgDialog = new YueduMsgDialog(this);
        } else {
            if (mMsgDialog.isShowing()) {
                mMsgDialog.dismiss();
            }
        }
        mMsgDialog.setMsg(msg);
        mMsgDialog.setPositiveButtonText(okText);
        mMsgDialog.setNegativeButtonText(cancelText);
        mMsgDialog.setButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that shows
                // another confirm dialog on mMsgDialog is not closed by this dismiss.
                mMsgDialog.dismiss();
                if (listener != null) {
                    if (v.getId() == R.id.positive) {
                        listener.onPositiveClick();
                    } else if (v.getId() == R.id.negative) {
                        listener.onNegativeClick();
                    }
                }
            }
        });
        mMsgDialog.setInvalidBackKey(false);
        mMsgDialog.show(false);
    }

    /**
     * Does nothing after onStop, because isShowing then returns false.
     */
    public void dismissConfirmDialog(AnimationType type) {
        if (mMsgDialog != null && isShowing()) {
            mMsgDialog.dismiss(type);
        }
    }

    /**
     * The toast is created once and reused for every later call.
     */
    public void showLoadingToast(boolean center) {
        if (mLoadingToast == null) {
            mLoadingToast = new YueduLoadingToast(this);
        }
        mLoadingToast.show(center);
    }

    /**
     * 显示Loading加载框. 同时可以设置文字.
     *
     * @param center       加载框显示位置
     * @param stringResId 加载文字资源Id
     */
    public void showLoadingToast(boolean center, int stringResId) {
        if (mLoadingToast == null) {
            mLoadingToast = new YueduLoadingToast(this);
        }
        // The text is looked up in resources on each call, so stringResId must name an existing
        // string.
        mLoadingToast.setLoadingString(getResources().getString(stringResId));
        mLoadingToast.show(center);
    }

    /**
     * 颜色纯色/透明的Loading加载框
     *
     * @param isTransparent true == 透明  false == 纯色
     */
    public void showLoadingDialog(boolean isTransparent) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new YueduAnimationLoadingDialog(this);
        }
        mLoadingDialog.show(isTransparent);
    }

    /**
     * DismissLoadingDialog
     */
    public void dissMissLoadingDialog() {
        // Checks the dialog's own showing state, not whether the activity is visible.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    public void dismissLoadingToast(AnimationType type) {
        if (mLoadingToast != null && isShowing()) {
            mLoadingToast.dismiss(type);
        }
    }

    /**
     * Returns true only when a visible loading toast was actually dismissed.
     */
    public boolean dismissLoadingToast() {
        if (mLoadingToast != null && mLoadingToast.isShowing()) {
            mLoadingToast.dismiss();
            return true;
        }
        return false;
    }


    /**
     * @param msg    提示信息
     * @param center 是否居中显示 true==居中  false==底部弹出
     * @param hasPic 是否包含图片
     */
    public void showToast(final String msg, boolean center, boolean hasPic) {
        // Bottom gravity is set only when the toast is first created; the center flag passed to
        // show chooses placement on each call.
        if (mToast == null) {
            mToast = new YueduToast(this);
            mToast.setGraVity(Gravity.BOTTOM);
        }
        // Failures while setting the message or showing the toast are printed and swallowed.
        try {
            mToast.setMsg(msg, hasPic);
            mToast.show(center);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissToast(AnimationType type) {
        if (mToast != null && isShowing()) {
            mToast.dismiss(type);
        }
    }


    public void setPageFromType(int pageFromType) {

    }

    @Override
    public void startActivity(Intent intent) {
        // Launch failures, such as no activity matching the intent, are printed instead of
        // propagating to the caller.
        try {
            super.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so the overlays are dismissed after the activity may
        // already be finishing.
        super.onBackPressed();
        if (mMsgDialog != null) mMsgDialog.dismiss();
        if (mLoadingToast != null) mLoadingToast.dismiss();
        if (mAnimationLoadingDialog != null) mAnimationLoadingDialog.dismiss();
        if (mToast != null) mToast.dismiss();
    }

    /**
     * Handler() binds to the looper of the constructing thread, which for an activity is the main
     * thread.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        public void onChange(boolean selfChange) {
        }
    };


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new listener object is created on every window attach.
        spLinstener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                EyeProtectModeManager.getInstance().initStatus();
                checkEyeProtectMode();
            }
        };
        // When fitEyeProtectMode returns false, no overlay is added and no listener is registered,
        // so later eye-protect changes do not affect this activity.
        if (fitEyeProtectMode()) {
            addEyeProtectView();
            BDReaderEyeProtectPreferenceHelper.getInstance(this)
                    .registerOnSharedPreferenceChangeListener(spLinstener);
        }
    }

   private void addEyeProtectView() {
        eyeProtectView = EyeProtectModeManager.getInstance().addEyeProtectView(this);
    }

    /**
     * Subclasses return false here to opt out of the eye-protect overlay.
     */
    protected boolean fitEyeProtectMode() {
        return true;
    }

}
