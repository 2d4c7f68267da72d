/*
 * Activity base that places whatever content a subclass sets inside a sliding container, so the
 * screen can be dragged aside to close it. Both setContentView overloads install the shared
 * activity_sliding_back layout, set up a translucent, tinted status bar, add the caller's view to
 * its content_view frame, and register this class as the SlidingLayout's slide listener.
 * onPanelSlide and finish() share mIsSlideFinish to choose the exit animation.
 */
package com.baidu.bdreader.bdnetdisk;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.widget.SlidingLayout;
import com.baidu.bdreader.bdnetdisk.widget.SystemBarTintManager;
import com.baidu.bdreader.utils.DeviceUtils;

/**
 * 名称：SlidingBackFragmentActivity 描述：滑动显示SlidingLayout
 */
public class SlidingBackFragmentActivity extends BaseFragmentActivity implements SlidingLayout.PanelSlideListener {

    private SlidingLayout slidingPane;
    private SystemBarTintManager mTintManager;
    private boolean mIsSlideFinish = false;

    @Override
    public void setContentView(int layoutResID) {
        // The given layout ID is not used as the content view directly; it is inflated below and
        // nested inside content_view.
        super.setContentView(R.layout.activity_sliding_back);
        initTranslucentStatusBar(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.none);
        FrameLayout view = (FrameLayout) findViewById(R.id.content_view);
        // It is inflated with no parent, so its root layout params are dropped and the full-size
        // params below take their place.
        View content = LayoutInflater.from(this).inflate(layoutResID, null);
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        localLayoutParams.setMargins(0, 0, 0, 0);
        view.addView(content, localLayoutParams);
        // slidingPane is assigned only here and in the other overload, so setSlideValid does
        // nothing until one of them has run.
        slidingPane = (SlidingLayout) findViewById(R.id.sliding_pane);
        int sliderFadeColor = getResources().getColor(R.color.transparent);

        slidingPane.setSliderFadeColor(sliderFadeColor);
        slidingPane.setPanelSlideListener(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(getLayoutInflater().inflate(R.layout.activity_sliding_back, null));
        initTranslucentStatusBar(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.none);
        FrameLayout container = (FrameLayout) findViewById(R.id.content_view);
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        localLayoutParams.setMargins(0, 0, 0, 0);
        container.addView(view, localLayoutParams);

        slidingPane = (SlidingLayout) findViewById(R.id.sliding_pane);
        int sliderFadeColor = getResources().getColor(R.color.transparent);
        slidingPane.setSliderFadeColor(sliderFadeColor);
        slidingPane.setPanelSlideListener(this);
    }

    @SuppressWarnings("deprecation")
    private void initTranslucentStatusBar(Context activity) {
        // API 23 and up use the CODESM variants, 19 to 22 use the plain translucent call, and
        // older versions get no translucent status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            DeviceUtils.setTranslucentStatusForCODESM(true, this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DeviceUtils.setTranslucentStatus(true, this);
        }
        // create our manager instance after the content view is set
        mTintManager = new SystemBarTintManager(this);
        // enable status bar tint
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.transparent);
        if (Build.VERSION.SDK_INT >= 23) {
            mTintManager.setStatusBarDarkModeForCODESM(true, this);
        } else {
            // Before API 23, if dark status-bar text is not applied (false is returned) on KitKat
            // or later, a solid status-bar colour is set instead.
            boolean flyModle = mTintManager.setStatusBarDarkMode(true, this);//修改字体颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !flyModle) {
                mTintManager.setStatusBarTintColor(activity.getResources().getColor(
                        R.color.color_status_bar));// 设置状态栏背景颜色
            }
        }
    }

    /**
     * 是否允许手势滑动
     * 
     * @param valid
     */
    public void setSlideValid(boolean valid) {
        if (null != slidingPane) {
            slidingPane.setValidSlide(valid);
        }
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // At 90% slide the activity finishes. The flag is true only for the length of that
        // finish() call, so that call picks the transparent exit; it is then reset for any later
        // finish().
        if (slideOffset >= 0.9) {
            mIsSlideFinish = true;
            SlidingBackFragmentActivity.this.finish();
        }

        mIsSlideFinish = false;
    }

    @Override
    public void onPanelOpened(View panel) {

    }

    @Override
    public void onPanelClosed(View panel) {

    }

    @Override
    public void finish() {
        // The exit animation is chosen right after super.finish(): slide_out_right for a normal
        // close, transparent_out when the screen was swiped away.
        super.finish();
        if (!mIsSlideFinish) {
            overridePendingTransition(R.anim.none, R.anim.slide_out_right);
        } else {
            overridePendingTransition(R.anim.none, R.anim.transparent_out);
        }
    }

}
