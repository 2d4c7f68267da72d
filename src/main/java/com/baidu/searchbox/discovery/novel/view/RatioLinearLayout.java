/*
 * A LinearLayout whose height follows its width by a ratio read from the rationWidth and
 * rationHeight XML attributes. With no ratio width, the height comes straight from the parent's
 * spec.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.novel.R;

/**
 * Title: RatioLinearLayout
 * </p>
 * Description: 宽高比的LinearLayout
 *
 */
public class RatioLinearLayout extends LinearLayout {

    /**
     * init always replaces these 1s: the XML values default to 0, and a null AttributeSet sets
     * both to 0, which disables the ratio.
     */
    private int ratioWidth = 1; // 宽比例
    private int ratioHeight = 1; // 高比例

    public RatioLinearLayout(Context context) {
        super(context);
        init(null);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (null != attrs) {

            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.RationView);

            ratioWidth = typedArray.getInteger(R.styleable.RationView_rationWidth, 0);
            ratioHeight = typedArray.getInteger(R.styleable.RationView_rationHeight, 0);

            typedArray.recycle();
        } else {
            ratioWidth = 0;
            ratioHeight = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children against the original specs; only this layout's own size is
        // replaced afterwards, so the children are not measured again for the ratio height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth != 0) {
            // For example, width 720 at ratio 16:9 gives 720 / 16 = 45, times 9 = 405.
            height = (int) ((width / (ratioWidth * 1.0)) * ratioHeight);
        }
        setMeasuredDimension(width, height);
    }
}
