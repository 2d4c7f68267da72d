/*
 * A book cover view whose height follows its width by a ratio read from the rationWidth and
 * rationHeight XML attributes. With no ratio width, the height comes straight from the parent's
 * spec.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.discovery.novel.view.bookshelf.BookShelfBookCoverView;
import com.baidu.searchbox.novel.R;

/**
 * Title: RatioImageView
 * </p>
 * Description: 宽高比的ImageView
 *
 */
public class RatioImageView extends BookShelfBookCoverView {

    /**
     * init always replaces these 1s: the XML values default to 0, and a null AttributeSet sets
     * both to 0, which turns the ratio off.
     */
    private int ratioWidth = 1; // 宽比例
    private int ratioHeight = 1; // 高比例

    public RatioImageView(Context context) {
        super(context);
        init(null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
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
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sizes come straight from the specs, whatever their mode, and replace the size
        // super.onMeasure just set.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth != 0) {
            // For example, width 300 at ratio 3:4 gives 300 / 3 = 100, times 4 = 400; a
            // ratioHeight of 0 gives height 0.
            height = (int) ((width / (ratioWidth * 1.0f)) * ratioHeight);
        }
        setMeasuredDimension(width, height);
    }
}
