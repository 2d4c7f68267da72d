/*
 * Loading indicator that plays the frame animation set as its background. start shows the view and
 * runs the animation; stop halts it and hides the view with GONE, so it takes no layout space.
 */
package com.baidu.bdreader.ui.base.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.baidu.bdreader.R;

public class BDReaderLoadingView extends ImageView {

    private AnimationDrawable mAnimationDrawable;

    public BDReaderLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BDReaderLoadingView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The background resource must be an animation-list, because getBackground() is cast to
     * AnimationDrawable.
     */
    private void initView(Context context) {
        setBackgroundResource(R.drawable.bdreader_loading);
        mAnimationDrawable = ((AnimationDrawable) this.getBackground());
    }

    public void start() {
        setVisibility(View.VISIBLE);
        mAnimationDrawable.start();
    }

    public void stop() {
        mAnimationDrawable.stop();
        setVisibility(View.GONE);
    }
}
