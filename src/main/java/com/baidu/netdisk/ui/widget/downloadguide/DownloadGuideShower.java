/*
 * Plays a one-shot guide animation over an activity. It inflates a guide layout into a full-screen
 * popup that does not take touches, and shows it over the window's decor view. The guide view then
 * moves from DownloadGuideInfo's start point to its end point while it shrinks and fades. When the
 * animation set ends, its listener closes the popup through dismissWindow, which always does the
 * dismissal on the main thread.
 */
package com.baidu.netdisk.ui.widget.downloadguide;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.baidu.netdisk.component.base.R;

public class DownloadGuideShower {

    /**
     * Duration in milliseconds of every animation in the set, applied by setDuration on the set.
     */
    private static final long ANIMATION_DURATION = 550;
    /**
     * Delay fraction for the shrink: 0.54545456 × 550 ms ≈ 300 ms of no scaling, then scaling over
     * the remaining 250 ms.
     */
    private static final float DELAY_SCALE = 0.54545456F;
    /**
     * Delay fraction for the fade: 0.8181818 × 550 ms ≈ 450 ms at full opacity, then fading over
     * the last 100 ms.
     */
    private static final float DELAY_ALPHA = 0.8181818F;

    public void show(Activity activity, DownloadGuideInfo info) {
        if (activity == null || info == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.download_guide_layout, null);
        View guideView = contentView.findViewById(R.id.guide);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-touchable popup lets touches reach the window underneath while the guide plays.
        popupWindow.setTouchable(false);
        // Any exception from showing the popup or starting the animation is swallowed, so the
        // guide just does not appear.
        try {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            guideView.startAnimation(createAnimation(info, popupWindow));
        } catch (Exception e) {

        }
    }

    private AnimationSet createAnimation(DownloadGuideInfo info, final PopupWindow popupWindow) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.4f,
                1, 0.4f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new DelayInterpolator(DELAY_SCALE));

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setInterpolator(new DelayInterpolator(DELAY_ALPHA));

        // The info coordinates are used as offsets from the guide view's own laid-out position.
        TranslateAnimation xAxisAnimation = new TranslateAnimation(info.startX, info.endX, 0, 0);
        xAxisAnimation.setInterpolator(new LinearInterpolator());

        // X moves linearly while Y decelerates, so the guide follows a curved path instead of a
        // straight line.
        TranslateAnimation yAxisAnimation = new TranslateAnimation(0, 0, info.startY, info.endY);
        yAxisAnimation.setInterpolator(new DecelerateInterpolator());

        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        // The whole set waits 250 ms before starting.
        animationSet.setStartOffset(250);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(yAxisAnimation);
        animationSet.addAnimation(xAxisAnimation);
        animationSet.setDuration(ANIMATION_DURATION);
        // Keeps the shrunk, faded end state until the popup is dismissed, so the guide does not
        // jump back to its full size.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The popup is only closed here, once the animation has finished.
                dismissWindow(popupWindow);
            }
        });
        return animationSet;
    }

    public void dismissWindow(final PopupWindow popupWindow) {
        // PopupWindow must be dismissed on the main thread; calls from other threads are posted to
        // the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The isShowing check makes a repeated or late dismissal do nothing.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }
}
