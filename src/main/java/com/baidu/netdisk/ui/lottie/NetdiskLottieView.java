package com.baidu.netdisk.ui.lottie;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The app's animation view.
 */
public class NetdiskLottieView extends LottieAnimationView {

    public NetdiskLottieView(Context context) {
        super(context);
    }

    public NetdiskLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetdiskLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
