/*
 * Shows a centered loading animation in an undimmed dialog with a fade window animation. It builds
 * on the window set up by the base constructor. show resets and starts the loading view, shows the
 * dialog and then attaches the container view. dismiss stops the animation before closing the
 * dialog, and release frees the loading view separately. Both show and dismiss swallow every
 * exception, so calls on a dialog that was never built do nothing.
 */
package com.baidu.bdreader.bdnetdisk.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.bdreader.R;
import com.baidu.bdreader.ui.widget.LoadingView;
import com.baidu.bdreader.utils.VersionUtils;

/**
 * 加载动画dialog
 */
public class YueduAnimationLoadingDialog extends YueduBaseDialog {

    private static final String TAG = "NetdiskNovel/YueduNetLoadingDialog";
    private LoadingView mLoadingView;

    public YueduAnimationLoadingDialog(Activity activity) {
        super(activity);
        // The base constructor left mDialog and mWindow null here. Returning also leaves
        // mLoadingView null, so later show or dismiss calls fail inside their try blocks and have
        // no effect.
        if (activity == null) {
            return;
        }
        mContainerView = LayoutInflater.from(activity).inflate(R.layout.widget_yuedu_animation_dialog, null);
        mContentView = (ViewGroup) mContainerView.findViewById(R.id.widget_dialog_content_view);
        mLoadingView =  (LoadingView) mContainerView.findViewById(R.id.widget_loading_view);
        mLoadingView.setDrawable(activity.getResources().getDrawable(R.drawable.layer_grey_ball_medium));
        mLoadingView.setShapeDrawable(activity.getResources().getDrawable(R.drawable.ic_du_refresh));
        mLoadingView.setPaintColor(activity.getResources().getColor(R.color.refresh_paint_color));

        // A finishing activity still gets its views inflated, but it has no window to configure.
        if (mWindow == null)
            return;

        // A dim amount of 0 keeps the screen behind the spinner undimmed. Older versions also
        // clear FLAG_DIM_BEHIND through the window attributes.
        if (VersionUtils.hasIceScreamSandwich()) {
            mWindow.setDimAmount(0f);
        } else {
            WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
            layoutParams.dimAmount = 0f;
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setAttributes(layoutParams);
        }

        mWindow.setGravity(Gravity.CENTER);
        // Replaces the base class's fly-in-fly-out default with the fade style.
        mWindow.setWindowAnimations(mAnimations[AnimationType.DIALOG_FADE.getValue()]);
    }

    @Override
    public void show(boolean isAutoDismiss) {
        try {
            // Resets the loading view to level 0 and makes it visible before starting it, so each
            // showing begins from the same state.
            mLoadingView.setLevel(0);
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.start();
            mDialog.show();
            // The container is attached only after show has created the dialog window.
            mDialog.setContentView(mContainerView);
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        try {
            // Stops the animation before dismissing. This override closes the dialog directly,
            // without the base class's activity-lifecycle check.
            mLoadingView.stop();
            mDialog.dismiss();
        } catch (Exception e) {
        }
    }

    public void release() {
        if(mLoadingView != null){
            mLoadingView.release();
        }
    }
}
