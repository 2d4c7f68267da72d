/*
 * Paints a white shape behind the layout's children whose top edge sags downward in a curve,
 * leaving the area above that edge unpainted. The arc depth and start line come from XML
 * attributes, setArc, setArcDegree or defaults. A one-time pre-draw listener settles them once the
 * view has a size. onDraw then rebuilds the path from those values on every draw.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.R;

public class NovelArcBackgroundView extends RelativeLayout {

    /**
     * Fraction of the view height used as the arc depth when nothing else sets it: a 400 px tall
     * view gets a 40 px arc.
     */
    private static final float ARC_DEFAULT_DEGREE = 0.1f;

    private Paint mPaint;
    private Path  mTopPath;

    /**
     * Depth of the curve's control point below mStartY, in pixels; the curve's lowest point sits
     * half this distance below mStartY.
     */
    private int   mArcHeight;
    /**
     * Y coordinate in pixels where the white shape's top corners meet the left and right edges.
     */
    private int   mStartY;
    private int mArc;

    /**
     * Fraction of the view height to use as the arc depth; -1 means unset.
     */
    private float mArcDegree = -1;

    public NovelArcBackgroundView(Context context) {
        this(context, null);
    }

    public NovelArcBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelArcBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mTopPath = new Path();
        // A layout skips its own onDraw unless told otherwise; the arc is painted there.
        setWillNotDraw(false);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NovelArcBackgroundView);
            mArcHeight = a.getDimensionPixelSize(R.styleable.NovelArcBackgroundView_ArcBackgroundViewHeight,0);
            mStartY = a.getDimensionPixelSize(R.styleable.NovelArcBackgroundView_startY,0);
            a.recycle();
        }

        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this run only at the first pre-draw, so setArc
                // and setArcDegree take effect only if called before then. If that pass sees a
                // zero size it returns early and the attribute values stay as read.
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (getWidth() <= 0 || getHeight() <= 0) {
                    return true;
                }
                // Later steps override earlier ones: a fraction beats setArc, which beats the XML
                // height, and a zero result falls back to the default. Example: a height of 800
                // and a degree of 0.25 give 200 px whatever setArc set.
                if (mArc != 0) {
                    mArcHeight = mArc;
                }
                if (mArcDegree != -1) {
                    mArcHeight = (int) (getHeight() * mArcDegree);
                }
                if (mArcHeight == 0) {
                    mArcHeight = (int) (getHeight() * ARC_DEFAULT_DEGREE);
                }
                // A zero start line, whether unset or set to 0 in XML, becomes 500 px from the
                // top.
                if (mStartY == 0) {
                    mStartY = 500;
                }
                return true;
            }
        });
    }

    public void setArc(int arc) {
        mArc = arc;
    }

    public void setArcDegree(float arcDegree) {
        mArcDegree = arcDegree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }

        // Throws when the arc depth exceeds the view height; mStartY is not part of this check.
        if (getHeight() - mArcHeight < 0) {
            throw new IllegalStateException(getResources().getString(R.string.novel_video_arc_warning));
        }

        // 上边为内陷的弧度
        mTopPath.reset();
        // The path runs down the left edge, along the bottom and up the right edge. It then curves
        // back to the start, with its control point at the horizontal centre, mArcHeight below
        // mStartY. Example: mStartY 500 and mArcHeight 100 put the curve's lowest point at y 550,
        // mid-width.
        mTopPath.moveTo(0, mStartY);
        mTopPath.lineTo(0, getHeight());
        mTopPath.lineTo(getWidth(), getHeight());
        mTopPath.lineTo(getWidth(), mStartY);
        mTopPath.quadTo(((int) (getWidth()) / 2), mArcHeight + mStartY, 0, mStartY);
        mTopPath.close();
        canvas.drawPath(mTopPath, mPaint);
    }
}
