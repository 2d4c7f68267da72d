/*
 * Wraps an Android Dialog owned by an activity, with a transparent background and a window
 * animation picked from mAnimations by AnimationType value. Subclasses fill mContainerView and
 * mContentView in their constructors. setContentView places one centered child into mContentView,
 * and show attaches mContainerView once the dialog is showing. show can also schedule a
 * main-thread dismissal 1500 ms later through FunctionalThread. Dismissal goes through
 * dismissWithCheck, which skips closing when the owning activity is finishing or destroyed. Most
 * methods swallow exceptions, so failures leave the dialog as it was.
 */
package com.baidu.bdreader.bdnetdisk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.baidu.bdreader.R;
import com.baidu.bdreader.ui.widget.YueduText;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;

/**
 * base dialog
 */
@SuppressWarnings({ "deprecation", "rawtypes" })
public class YueduBaseDialog {

    // Delay in milliseconds before an auto-dismissing dialog closes itself.
    private static final int DISMISS_DURATION = 1500;
    
    // Styles are looked up by AnimationType.getValue(), so this order must match those values.
    protected int[] mAnimations = new int[]{
            R.style.Yuedu_Dialog_Animation_Fly,
            R.style.Yuedu_Dialog_Animation_Fade,
            R.style.Yuedu_Toast_Animation_Fly,
            R.style.Yuedu_Toast_Animation_Fade,
            R.style.Yuedu_Dialog_Animation_FlyInFadeOut,
            R.style.Yuedu_Dialog_Animation_FlyInFlyOut,
            R.style.Yuedu_Toast_Animation_FlyInFlyOut,
            R.style.Yuedu_Dialog_Animation_FlyInFlyOutBottom,
    };

    protected Dialog mDialog;
    protected Window mWindow;
    protected View mContainerView;
    protected YueduText mNegativeBtn;
    protected YueduText mPositiveBtn;
    protected ViewGroup mContentView;
    protected YueduBaseDialogStatusChangeListener stateListener;

    public YueduBaseDialog(Activity activity) {
        // When there is no usable activity, mDialog and mWindow stay null. Later calls rely on
        // null checks or try blocks to do nothing in that case.
        if(activity == null || activity.isFinishing()) {
            return;
        }
        try {
            mDialog = new Dialog(activity);
            mDialog.setOwnerActivity(activity);
            boolean isDialog = mDialog instanceof Dialog;
            mWindow = mDialog.getWindow();
            // Fly-in-fly-out is the default, and subclasses replace it in their own constructors
            // or show methods.
            mWindow.setWindowAnimations(mAnimations[AnimationType.DIALOG_FLY_IN_FLY_OUT.getValue()]);
            mWindow.setBackgroundDrawableResource(android.R.color.transparent);
            mWindow.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
        }
    }

    /**
     * 动态设置contentview
     *
     * @param contentView
     */
    public void setContentView(View contentView) {
        // If mContentView is null, the view is dropped silently, so subclasses assign mContentView
        // before calling this.
        if (mContentView != null) {
            // Clearing existing children first keeps at most one content child.
            mContentView.removeAllViews();
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The centering rule only takes effect when mContentView is a RelativeLayout.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentView.setLayoutParams(layoutParams);
            mContentView.addView(contentView);
        }
    }

    /**
     * 显示dialog
     *
     * @param isAutoDismiss autoDismiss
     */
    public void show(boolean isAutoDismiss) {
        // A subclass that never built a container shows nothing.
        if (mContainerView == null) {
            return;
        }
        try {
            // Skipping an already showing dialog also avoids scheduling a second auto-dismiss.
            if (mDialog.isShowing()) {
                return;
            }
            // The dialog's context wraps the activity passed in. If the base context is not an
            // activity, nothing is shown, and a failed cast is caught below.
            Context baseContext = ((ContextWrapper) mDialog.getContext()).getBaseContext();
            if (baseContext == null || !(baseContext instanceof Activity)) {
                return;
            }

            mDialog.show();
            mDialog.setContentView(mContainerView);

            if (isAutoDismiss) {
                // The delayed call goes through the virtual dismiss(), so subclass overrides run
                // after 1500 ms on the main thread.
                FunctionalThread.start().submit(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }).onMainThread().schedule(DISMISS_DURATION);
            }
        } catch (Exception e) {
        }
    }

    public void setDialogCancelable(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    /**
     * 隐藏dialog
     */
    public void dismiss() {
        // Closes with the same fly-in-fly-out style that the constructor sets by default.
        dismiss(AnimationType.DIALOG_FLY_IN_FLY_OUT);
    }

    /***
     * 隐藏dialog
     *
     * @param ty AnimationType
     */
    public void dismiss(AnimationType ty) {
        try {
            if (mDialog == null)
                return;
            if (mDialog.isShowing()) {
                // The exit style is applied to the window right before dismissing, so it governs
                // this close.
                setOutAnimation(ty);
                dismissWithCheck(mDialog);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 对调用dismiss的Activity做生命周期判断，在等待过程中若Activity已执行onDestroy，则不再执行dialog的dismiss操作，
     * 以免报划窗口错误
     *
     * @param dialog dialog
     */
    private void dismissWithCheck(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (baseContext != null && baseContext instanceof Activity) {
                try {
                    // Activity.isDestroyed exists only from API 17 on, so older versions check
                    // only isFinishing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) baseContext).isFinishing() && !((Activity) baseContext).isDestroyed()) {
                            dismissDialog(dialog);
                        }
                    } else {
                        if (!((Activity) baseContext).isFinishing()) {
                            dismissDialog(dialog);
                        }
                    }
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Dialogs whose base context is not an activity are dismissed without a lifecycle
                // check.
                dismissDialog(dialog);
            }
        }
    }

    // Swallows IllegalArgumentException, which the window manager throws when the dialog's window
    // is no longer attached.
    public static void dismissDialog(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {

        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    // Window animations cover both entry and exit, so setInAnimation and setOutAnimation perform
    // the same call.
    protected void setInAnimation(AnimationType ty) {
        if (mWindow != null) {
            mWindow.setWindowAnimations(mAnimations[ty.getValue()]);
        }
    }

    protected void setOutAnimation(AnimationType ty) {
        if (mWindow != null) {
            mWindow.setWindowAnimations(mAnimations[ty.getValue()]);
        }
    }
}
