/*
 * Base view for animations driven by a level from 0 to 10000, kept in step with an equal fraction
 * from 0 to 1. Either setter updates both values and requests a redraw. The view records its
 * laid-out width and height for subclasses, which do their own drawing in onDraw.
 */
package com.baidu.bdreader.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class BaseAnimationView extends View {

    public static final int MIN_LEVEL = 0;
    public static final int MAX_LEVEL = 10000;

    protected int mWidth;
    protected int mHeight;

    protected int mLevel;
    protected float mPercent;

    public BaseAnimationView(Context context) {
        super(context);
        init();
    }

    public BaseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        mWidth = 0;
        mHeight = 0;

        mLevel = 0;
    }

    /**
     * 设置当前级别，取值为[0, 10000]，对应进度为[0%, 100%]
     * 
     * @param level 级别
     */
    public void setLevel( final int level ) {
        // A level out of range is ignored, not clamped, so the previous level, percent and drawing
        // stay in place.
        if( level < MIN_LEVEL )
            return;
        else if( MAX_LEVEL < level )
            return;

        mLevel = level;
        mPercent = level * 1.0f / MAX_LEVEL;
        invalidate();
    }

    /**
     * 设置当前进度，取值为[0, 1]，对应进度为[0%, 100%]
     * 
     * @param percent 进度
     */
    public void setPercent( final float percent ) {
        if( percent < (float) MIN_LEVEL / (float) MAX_LEVEL )
            return;
        else if( 1.0f < percent )
            return;

        mPercent = percent;
        // The cast truncates toward zero, so a percent of 0.33333f gives level 3333.
        mLevel = (int) ( percent * MAX_LEVEL );
        invalidate();
    }

    @Override
    protected void onLayout( final boolean changed, final int l, final int t, final int r, final int b ) {
        super.onLayout( changed, l, t, r, b );

        // The size is stored only when the bounds change, so subclasses that read mWidth and
        // mHeight must call this first.
        if( changed ) {
            mWidth = r - l;
            mHeight = b - t;
        }
    }

    @Override
    protected void onDraw( final Canvas canvas ) {
        super.onDraw( canvas );
    }
}
