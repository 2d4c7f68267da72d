/*
 * Runs short 200 ms property animations on views. bulge and scale pulse a view about its centre,
 * showMenu fades a view in, and hideMenu fades it out and then applies a final visibility. Each
 * call builds and starts its own ObjectAnimator instances, so calls share no state.
 */
package com.baidu.bdreader.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimationUtils {

    private static final int DEFAULT_DURATION = 200;

    /**
     * The pivot is moved to the centre so the view swells evenly. The X and Y animators have equal
     * duration and keyframes and are started one after the other, so they run together. The four
     * keyframes split 200 ms into three segments of about 67 ms: grow to 1.2, shrink to 0.8,
     * settle back to 1.
     */
    public static void bulge(View view) {
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 0.8f, 1f);
        scaleXAnim.setDuration(DEFAULT_DURATION);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 0.8f, 1f);
        scaleYAnim.setDuration(DEFAULT_DURATION);
        scaleXAnim.start();
        scaleYAnim.start();
    }

    /**
     * The repeated 1.5 keyframe holds the enlarged size through the middle third, about 67 ms,
     * before the view returns to normal size.
     */
    public static void scale(View view) {
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.5f, 1.5f, 1f);
        scaleXAnim.setDuration(DEFAULT_DURATION);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.5f, 1.5f, 1f);
        scaleYAnim.setDuration(DEFAULT_DURATION);
        scaleXAnim.start();
        scaleYAnim.start();
    }

    public static void showMenu(View menuView) {
        showMenu(menuView, null, null);
    }

    /**
     * Visibility is set before the fade so the view can be seen while it fades in. Starting alpha
     * at 0 overrides any earlier alpha, and bringToFront raises the view above its siblings.
     */
    public static void showMenu(View menuView, Runnable startRunnable, Runnable finishRunnable) {
        menuView.setVisibility(View.VISIBLE);
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(menuView, "alpha", 0.0f, 1.0f);
        showAnim.setDuration(DEFAULT_DURATION);
        showAnim.setInterpolator(new LinearInterpolator());
        menuView.bringToFront();
        showAnim.start();
    }

    /**
     * INVISIBLE is the default, so the hidden view keeps its layout space.
     */
    public static void hideMenu(View menuView) {
        hideMenu(menuView, View.INVISIBLE, null, null);
    }

    public static void hideMenu(View menuView, int visibility) {
        hideMenu(menuView, visibility, null, null);
    }

    /**
     * The view stays visible during the fade and gets its final visibility only on end or cancel.
     * On end, finishRunnable runs before setVisibility. The cancel callback applies visibility
     * without calling finishRunnable itself.
     */
    public static void hideMenu(final View menuView, final int visibility, final Runnable startRunnable, final Runnable finishRunnable) {
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(menuView, "alpha", 1.0f, 0.0f);
        showAnim.setDuration(DEFAULT_DURATION);
        showAnim.setInterpolator(new LinearInterpolator());
        showAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (startRunnable != null) {
                    startRunnable.run();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (finishRunnable != null) {
                    finishRunnable.run();
                }
                menuView.setVisibility(visibility);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                menuView.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        showAnim.start();
    }
}
