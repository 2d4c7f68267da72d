/*
 * Measures as a RelativeLayout whose height follows its width: the height spec is rebuilt from the
 * available width divided by a ratio. The ratio comes from an XML attribute or setRatio, and the
 * parent's height mode is kept.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.netdisk.widget.R;

/**
 * 固定宽高比例的{@link RelativeLayout}<br>
 * 该布局集成于{@link RelativeLayout}的渲染和布局优势，并可自由配置宽高比例，通过宽度除以宽高比例获得布局的高度<br>
 * <br>
 * 在xml中的使用设置举例：<br>
 * <pre>
 * &lt;com.baidu.netdisk.ui.widget.FixedRatioRelativeLayout
 *   xmlns:fslv="http://schemas.android.com/apk/res-auto"
 *   ...
 *   fslv:frrl_fix_aspect_ratio="1.5"
 *   ...&gt;
 *   ...各种所需视图
 * &lt;/com.baidu.netdisk.ui.widget.FixedRatioRelativeLayout&gt;
 * </pre>
 */
public class FixedRatioRelativeLayout extends RelativeLayout {

    /** 默认宽高比例 */
    public static final float DEFAULT_ASPECT_RATIO = 1;
    /** 宽高比例，默认为1 */
    private float mRatio = DEFAULT_ASPECT_RATIO;

    public FixedRatioRelativeLayout(Context context) {
        this(context, null);
    }

    public FixedRatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedRatioRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }
    public FixedRatioRelativeLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs, defStyle);
    }

    /**
     * Reads frrl_fix_aspect_ratio with -1 as a marker for a missing attribute. Any negative value
     * falls back to 1, while zero and above are kept as given.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FixedRatioRelativeLayout, defStyle, 0);
        // 如无法获取到属性值直接设置为宽度和高度一样
        mRatio = ta.getFloat(R.styleable.FixedRatioRelativeLayout_frrl_fix_aspect_ratio, -1f);
        if(mRatio < 0) {
            mRatio = DEFAULT_ASPECT_RATIO;
        }
        ta.recycle();
    }
    /**
     * Width minus horizontal padding is divided by the ratio and rounded half up. For width 300,
     * no padding and ratio 1.5, the height becomes 200 (200.5 truncated). Padding is not added
     * back to the height, and the width spec passes through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取测量的宽度Spec的大小，减去两边的内边距
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // 获取测量的高度Spec的模式
        int heighMode = MeasureSpec.getMode(heightMeasureSpec);
        // 生成新的heightMeasureSpec
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)((float)width / mRatio + 0.5f), heighMode);
        // 设置大小
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    /**
     * 设置宽高比例
     * @param ratio
     */
    public void setRatio(float ratio) {
        // The new ratio is applied the next time onMeasure runs.
        mRatio = ratio;
    }
}
