/*
 * Runs short color and image transitions on views: background and text colors are blended with
 * ArgbEvaluator and applied every frame, while image changes cross-fade between two drawable
 * resources. Each helper does nothing for a null view and logs and swallows exceptions. Only the
 * background animation reports completion, through Listener.
 */
package com.baidu.searchbox.novel.common.utils;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novelui.cardview.RelativeCardView;

public class ViewColorChangeAnimUtils {

    /**
     * Callback for the background animation, invoked from onAnimationEnd.
     */
    public interface Listener {
        void onAnimFinished();
    }

    /**
     * start and end are ARGB colors and duration is in milliseconds. Views of type
     * RelativeCardView are colored through their card background setter, every other view through
     * setBackgroundColor.
     */
    public static void startViewBgColorChangeAnim(final View view, int start, int end,
                                                  int duration, final Listener listener) {
        if (view == null) return;
        try {
            ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animCurrentValue = (int) animation.getAnimatedValue();
                    if (view != null) {
                        if (view instanceof RelativeCardView) {
                            ((RelativeCardView) view).setCardBackgroundColor(animCurrentValue);
                        } else {
                            view.setBackgroundColor(animCurrentValue);
                        }
                    }
                }
            });

            colorAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onAnimFinished();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            colorAnim.setDuration(duration);
            colorAnim.start();
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
    }

    /**
     * Same color blending as the background animation, applied with setTextColor and with no
     * completion callback.
     */
    public static void startTextColorChangeAnim(final TextView view, int start, int end,
                                                int duration) {
        if (view == null) return;
        try {
            ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animCurrentValue = (int) animation.getAnimatedValue();
                    if (view != null) {
                        view.setTextColor(animCurrentValue);
                    }
                }
            });
            colorAnim.setDuration(duration);
            colorAnim.start();
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
    }

    /**
     * Here start and end are drawable resource ids, not colors. The TransitionDrawable shows the
     * first layer and fades to the second over duration milliseconds; with cross-fade enabled the
     * first layer fades out as the second fades in, so transparent areas do not show both images.
     * An unknown id throws in getDrawable, which is logged and leaves the view unchanged.
     */
    public static void startImageViewChangeAnim(ImageView view, int start, int end,
                                                int duration) {
        if (view == null) return;
        try {
            Drawable beforeDrawable = NovelAppContext.getAppContext().getResources().getDrawable(start);
            Drawable afterDrawable = NovelAppContext.getAppContext().getResources().getDrawable(end);
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{beforeDrawable, afterDrawable});
            transitionDrawable.setCrossFadeEnabled(true);
            view.setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(duration);
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
    }
}
