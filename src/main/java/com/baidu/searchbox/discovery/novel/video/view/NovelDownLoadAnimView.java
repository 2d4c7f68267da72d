/*
 * Runs an endless pulse on two children of the inflated layout. The inner view bounces in scale,
 * while the outer view grows to three times its size and fades out. The five animators are built
 * once at construction. They play together in a fresh AnimatorSet each time the view is attached
 * to a window and are cancelled when it is detached.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.R;

public class NovelDownLoadAnimView extends FrameLayout {

    private ObjectAnimator mAnimatorWidth;
    private ObjectAnimator mAnimatorHeight;
    private ObjectAnimator mAnimatorWidthOutter;
    private ObjectAnimator mAnimatorHeightOutter;
    private ObjectAnimator mAnimatorAlphaOutter;
    private AnimatorSet mAnimatorSet;

    public NovelDownLoadAnimView(Context context) {
        this(context, null);
    }

    public NovelDownLoadAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelDownLoadAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.novel_ad_video_download_layout, this);
        // Lets the scaled children draw beyond their laid-out bounds, since the outer view grows
        // to three times its size.
        setClipChildren(false);
        View outter = findViewById(R.id.outter_anim);
        View inner = findViewById(R.id.inner_anim);
        // Eleven keyframes give ten equal steps, but the bounce interpolator remaps time. The
        // width reaches 1.05 by 30% of the cycle and holds there until 50%, then returns to 1.0 by
        // 70%. It runs the small 1.003 to 1.01 wobble between 70% and 80%, then rests at 1.0. The
        // height follows the same timing with a single 1.15 peak.
        mAnimatorWidth = setAnimatorProperty(inner, "scaleX", new NovelMyBounceInterpolator(NovelMyBounceInterpolator.X_SCALE_STYLE), 1.0F, 1.05F, 1.0F, 1.003F, 1.006F, 1.008F, 1.01F, 1.007F, 1.003F,1.0F,1.0F);
        mAnimatorHeight = setAnimatorProperty(inner, "scaleY", new NovelMyBounceInterpolator(NovelMyBounceInterpolator.Y_SCALE_STYLE), 1.0F, 1.15F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F,1.0F,1.0F);
        mAnimatorWidthOutter = setAnimatorProperty(outter, "scaleX", new NovelMyOutterInterpolator(), 1.0F, 3.0F);
        mAnimatorHeightOutter = setAnimatorProperty(outter, "scaleY", new NovelMyOutterInterpolator(), 1.0F, 3.0F);
        mAnimatorAlphaOutter = setAnimatorProperty(outter, "alpha", new NovelMyOutterInterpolator(), 1.0F, 0F);
    }

    /**
     * Every animator repeats without end, so the set never finishes on its own and only stopAnim
     * ends it.
     */
    private ObjectAnimator setAnimatorProperty(View view, String propertyName, Interpolator interpolator, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, values);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        return animator;
    }

    private void startAnim(ObjectAnimator... animator) {
        if (animator.length == 0) {
            return;
        }
        // A new set is made on each start. Its 3000 ms duration replaces each animator's own
        // duration, so one pulse lasts three seconds.
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animator);
        mAnimatorSet.setDuration(3000);
        mAnimatorSet.start();
    }

    private void stopAnim() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAnimatorWidth != null && mAnimatorHeight != null
                && mAnimatorWidthOutter != null && mAnimatorHeightOutter != null
                && mAnimatorAlphaOutter != null) {
                startAnim(mAnimatorWidth, mAnimatorHeight,
                        mAnimatorWidthOutter, mAnimatorHeightOutter,
                        mAnimatorAlphaOutter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the endless animators while the view is off screen; attaching
        // again starts them over with a new set.
        stopAnim();

    }
}
