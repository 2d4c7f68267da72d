/*
 * A full-size FrameLayout that shows a player gesture guide in one of two forms, chosen by the
 * type passed to the constructor. initLayer must be called after construction. LAYER_TYPE adds a
 * static guide over a background colour. ANIMATION_TYPE adds a hidden guide and builds an
 * animation that fades it in, slides it up a third of the display height, then slides it back
 * while fading out. The animation is only built; callers fetch it with getAnimatorSet and start
 * it.
 */
package com.baidu.searchbox.novel.player.layer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.airbnb.novel.NovelLottieAnimationView;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.videoplayer.ui.R;

public class NewPlayerGuideLayer extends FrameLayout {
    public static final int LAYER_TYPE = 0;
    public static final int ANIMATION_TYPE = 1;

    /**
     * Full run length: 3000 ms delay + 500 fade-in + 1333 up + 667 down = 5500 ms.
     */
    private static final long ANIMATION_DELAY_TIME = 3000L;
    private static final int NEW_GUIDE_ICON_SHOW_DURATION = 500;
    private static final int UP_ANIMATION_DURATION = 1333;
    private static final int DOWN_ANIMATION_DURATION = 667;

    private Context mContext;
    /**
     * Defaults to 0, which equals LAYER_TYPE, so the one-argument constructor gives the static
     * guide.
     */
    private int mType;
    private AnimatorSet mAnimatorSet;

    /**
     * These hold the last offsets seen by the up and down update listeners. mValueDownBefore is
     * first set to the gap height in execGuideAnimation.
     */
    private int mValueUpBefore;
    private int mValueDownBefore;

    public NewPlayerGuideLayer(Context context) {
        super(context);
        mContext = context;
    }

    public NewPlayerGuideLayer(Context context, int type) {
        this(context);
        mType = type;
    }

    public void initLayer() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        // Any other type value adds no child, and getAnimatorSet then returns null.
        if (mType == LAYER_TYPE) {
            setBackgroundColor(mContext.getResources().getColor(R.color.bd_full_end_bgd));
            LinearLayout mGuideTapLayout = (LinearLayout) LayoutInflater.from(
                    mContext).inflate(
                    R.layout.bd_video_new_player_guide_layout, null);
            addView(mGuideTapLayout);
        } else if (mType == ANIMATION_TYPE) {
            LinearLayout mGuideTapLayout = (LinearLayout) LayoutInflater.from(
                    mContext).inflate(R.layout.landscape_video_animation_player_guide, null);
            addView(mGuideTapLayout);
            execGuideAnimation(mGuideTapLayout);
        }
    }

    private void execGuideAnimation(LinearLayout guideTapLayout) {
        // Starts fully transparent so nothing shows during the start delay; the first animator
        // fades it in.
        guideTapLayout.setAlpha(0.0f);
        NovelLottieAnimationView lottieAnimationView =
                (NovelLottieAnimationView) guideTapLayout.findViewById(R.id.landscape_video_shake_guide_gesture);
        // Lottie plays only frames 0 to 24 and starts at once, not after the set's delay.
        lottieAnimationView.setMinAndMaxFrame(0,24);
        lottieAnimationView.playAnimation();

        AnimatorSet upAnimatorSet = new AnimatorSet();
        ObjectAnimator upAlphaAnimator = ObjectAnimator.ofFloat(guideTapLayout,
                "alpha", new float[]{0.0f, 1.0f});
        upAlphaAnimator.setDuration(NEW_GUIDE_ICON_SHOW_DURATION);
        // For example, a display height of 1920 pixels gives a gapHeight of 640, so the guide
        // rises 640 pixels and returns.
        int gapHeight = DeviceUtil.ScreenInfo.getDisplayHeight(mContext) / 3;
        mValueDownBefore = gapHeight;
        ValueAnimator valueAnimatorUpVertical = ValueAnimator.ofInt(0, gapHeight);
        valueAnimatorUpVertical.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int valueNow = (int) animation.getAnimatedValue();
                int step = valueNow - mValueUpBefore;
                mValueUpBefore = valueNow;
            }
        });
        ObjectAnimator upTranslationAnimator = ObjectAnimator.ofFloat(guideTapLayout,
                "translationY", new float[]{0.0f, -gapHeight});
        upTranslationAnimator.setDuration(UP_ANIMATION_DURATION);
        valueAnimatorUpVertical.setDuration(UP_ANIMATION_DURATION);
        upAnimatorSet.playTogether(valueAnimatorUpVertical, upTranslationAnimator);

        AnimatorSet downAnimatorSet = new AnimatorSet();
        ValueAnimator downAnimator = ValueAnimator.ofInt(gapHeight, 0);
        downAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int valueNow = (int) animation.getAnimatedValue();
                int step = valueNow - mValueDownBefore;
                mValueDownBefore = valueNow;
            }
        });
        downAnimator.setDuration(DOWN_ANIMATION_DURATION);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(guideTapLayout,
                "alpha", new float[]{1.0f,0.0f});
        alphaAnimator.setDuration(DOWN_ANIMATION_DURATION);
        ObjectAnimator downTransitionAnimator = ObjectAnimator.ofFloat(guideTapLayout,
                "translationY", new float[]{-gapHeight, 0.0f});
        downTransitionAnimator.setDuration(DOWN_ANIMATION_DURATION);
        downAnimatorSet.playTogether(downAnimator, downTransitionAnimator, alphaAnimator);

        mAnimatorSet = new AnimatorSet();
        // Runs fade-in, then the up pair together, then the down trio together. The set's
        // interpolator is applied to every child, making all timing linear.
        mAnimatorSet.playSequentially(upAlphaAnimator, upAnimatorSet, downAnimatorSet);
        mAnimatorSet.setInterpolator(new LinearInterpolator());
        mAnimatorSet.setStartDelay(ANIMATION_DELAY_TIME);
    }

    /**
     * Null until initLayer has run with ANIMATION_TYPE; starting the set is left to the caller.
     */
    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

}
