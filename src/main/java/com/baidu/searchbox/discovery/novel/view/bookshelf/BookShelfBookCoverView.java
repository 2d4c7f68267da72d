/*
 * Draws the novel cover image clipped to a rectangle whose four corners can each be rounded by a
 * different amount. The radii come from XML attributes at construction or from setRoundRadius, and
 * the view's size is cached in onLayout. onDraw combines both into a clip path before the parent
 * draws, so layout has to run before the first draw for the clip to match the view.
 */
package com.baidu.searchbox.discovery.novel.view.bookshelf;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.R;

public class BookShelfBookCoverView extends NovelTemplateImageCover{

    /**
     * Reused across draws; it is reset and rebuilt in every onDraw so it follows the current size
     * and radii.
     */
    private Path mPath;
    private int leftTopRadius; //左上角圆角半径
    private int rightTopRadius; //右上角圆角半径
    private int leftBottomRadius; //左下角圆角半径
    private int rightBottomRadius; //右下角圆角半径
    /**
     * Cached in onLayout; both stay 0 until the first layout.
     */
    private int width,height; //BookCoverView的宽和高

    public BookShelfBookCoverView(Context context) {
        super(context);
        init(context, null);
    }

    public BookShelfBookCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public BookShelfBookCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Radii stay 0, giving square corners, when there are no attributes or an attribute is unset.
     * The TypedArray is recycled once all four are read.
     */
    private void init(Context context, AttributeSet attrs) {
        mPath = new Path();
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BookShelfBookCoverView);
            leftTopRadius = array.getDimensionPixelOffset(R.styleable.BookShelfBookCoverView_leftTopRadius, 0);
            rightTopRadius = array.getDimensionPixelOffset(R.styleable.BookShelfBookCoverView_rightTopRadius, 0);
            leftBottomRadius = array.getDimensionPixelOffset(R.styleable.BookShelfBookCoverView_leftBottomRadius, 0);
            rightBottomRadius = array.getDimensionPixelOffset(R.styleable.BookShelfBookCoverView_rightBottomRadius, 0);
            array.recycle();
        }

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
        height = getHeight();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Traces clockwise from the top edge. Each corner is a quadratic curve with its control
        // point at the true corner, so a radius of 20 on a 200-wide view runs the top edge from
        // x=20 to 180 and then bends down to (200,20).
        mPath.reset();
        mPath.moveTo(leftTopRadius, 0);
        mPath.lineTo(width - rightTopRadius, 0);
        mPath.quadTo(width, 0, width, rightTopRadius);
        mPath.lineTo(width, height  - rightBottomRadius);
        mPath.quadTo(width , height, width - rightBottomRadius, height);
        mPath.lineTo(leftBottomRadius, height);
        mPath.quadTo(0,height, 0, height - leftBottomRadius);
        mPath.lineTo(0, leftTopRadius);
        mPath.quadTo(0, 0, leftTopRadius, 0);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }

    /**
     * Redraws only when at least one radius changes; the new values take effect in the next
     * onDraw.
     */
    public void setRoundRadius(int leftTopRadius,int rightTopRadius,int leftBottomRadius, int rightBottomRadius) {
        if(this.leftTopRadius != leftTopRadius  //视图有变化
                || this.rightTopRadius != rightTopRadius
                || this.leftBottomRadius != leftBottomRadius
                || this.rightBottomRadius != rightBottomRadius) {
            this.leftTopRadius = leftTopRadius;
            this.rightTopRadius = rightTopRadius;
            this.leftBottomRadius = leftBottomRadius;
            this.rightBottomRadius = rightBottomRadius;
            invalidate();
        }
    }

}
