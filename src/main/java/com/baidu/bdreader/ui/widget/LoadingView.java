/*
 * Draws a looping loading animation: small copies of a bitmap fly in from the left and merge into
 * a central circle that grows, then in the second half of the cycle fly out to the right while the
 * circle shrinks. A filled bridge is drawn wherever a moving ball touches the circle. A Handler
 * reposts itself every 16 ms, moving a message index forward by 72 modulo 10000 and easing it into
 * the inherited level, whose setter triggers onDraw. Each frame recomputes all geometry from the
 * bitmap size, the centre set in onLayout and the current level.
 */
package com.baidu.bdreader.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.baidu.bdreader.utils.DrawableUtils;
import com.baidu.bdreader.utils.MathUtils;
import com.baidu.bdreader.utils.VersionUtils;

public class LoadingView extends BaseAnimationView implements ILoadingListener {

    private static final int DEFAULT_NUMBER = 6;
    private static final float DEFAULT_OFFSET = 0.6f;
    private static final float PER_RADIUS_OFFSET = 1.2f;

    // 拖影根据level控制
    private Paint mPaint;
    private PaintFlagsDrawFilter mPaintFlagsDrawFilter;
    private Bitmap mBitmap;
    private Bitmap mShapeBitmap;
    private RectF mRectF;
    private Path mPath;
    private float mPerLevel;
    private float mPerSpeed;

    private int mBitmapWidth;
    private int mBitmapHeight;
    private int mCenterX;
    private int mCenterY;
    private float mCurrentRadius;
    private float mNextRadius;

    private float mMeltRadius;
    private float mPerCenterX;

    private int mNumber;
    private float mOffset;

    private boolean mIsRunning;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from the BaseAnimationView constructor before this class's field initializers run.
     * The fields set here have no initializers of their own, so their values survive, while
     * mHandler is created only after init returns.
     */
    @Override
    protected void init() {
        super.init();
        mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        mOffset = DEFAULT_OFFSET;
        mNumber = DEFAULT_NUMBER;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPath = new Path();
        mRectF = new RectF();
    }

    public void setDrawable( final Drawable d ) {
        setBitmap( DrawableUtils.convertDrawableToBitmap( d ) );
    }

    /**
     * Until a bitmap is set, onDraw returns at once and nothing is drawn.
     */
    public void setBitmap( final Bitmap b ) {
        mBitmap = b;
    }

    public void setShapeDrawable( final Drawable d ) {
        setShapeBitmap( DrawableUtils.convertDrawableToBitmap( d ) );
    }

    public void setShapeBitmap( final Bitmap b ) {
        mShapeBitmap = b;
    }

    /**
     * This one paint fills the bridge paths from drawCurve and is also passed to every drawBitmap
     * call.
     */
    public void setPaintColor( final int color ) {
        mPaint.setColor( color );
    }

    @Override
    protected void onLayout( final boolean changed, final int l, final int t, final int r, final int b ) {
        super.onLayout( changed, l, t, r, b );

        // mWidth and mHeight are set by the super call above, so that call must come first, or the
        // centre would use the old size.
        if( changed ) {
            mCenterX = mWidth / 2;
            mCenterY = mHeight / 2;
        }
    }

    @Override
    protected void onDraw( final Canvas canvas ) {
        super.onDraw( canvas );
        
        try {
            if( null == mBitmap )
                return;
            
            canvas.setDrawFilter( mPaintFlagsDrawFilter );

            mBitmapWidth = mBitmap.getWidth();
            mBitmapHeight = mBitmap.getHeight();
    
            // The integer division happens before the float conversion, so an 81 by 81 bitmap
            // gives radius 40, not 40.5.
            float radius = ( mBitmapWidth < mBitmapHeight ? mBitmapWidth : mBitmapHeight ) / 2;
            // Each small ball gets 1/N of the full area, shrunk a further 1.2 times. With radius
            // 60 and six balls, this is 60 / 2.449 / 1.2, about 20.4.
            float newRadius = (float) ( radius / Math.sqrt( (double) mNumber ) / PER_RADIUS_OFFSET );
            // The number of levels one ball spends moving. Ball i starts mOffset * i * mPerLevel
            // levels in, so with six balls and offset 0.6 this is 5000 / 4 = 1250, and the balls
            // start at 0, 750, 1500 and so on.
            mPerLevel = ( MAX_LEVEL / 2 ) / ( ( mNumber - 1 ) * mOffset + 1.0f );
            // Pixels moved per level, so that across mPerLevel levels a ball covers centerX +
            // newRadius. With centerX 100 and newRadius 20 that is 120 / 1250 = 0.096.
            mPerSpeed = ( mCenterX + newRadius ) / mPerLevel;
            mRectF.set( mCenterX - newRadius, mCenterY - newRadius, mCenterX + newRadius, mCenterY + newRadius );
            canvas.drawBitmap( mBitmap, null, mRectF, mPaint );
    
            // The count of balls that have reached the centre, mirrored in the second half. At
            // level 2000 this gives (2000 - 1250) / 750 + 1 = 2, and at level 0 the value is
            // -0.67, which truncates to 0.
            int index = (int) ( ( mLevel < MAX_LEVEL / 2 ? mLevel - mPerLevel
                    : MAX_LEVEL - mLevel - mPerLevel ) / ( mOffset * mPerLevel ) + 1.0f );
            // The radius grows with the square root of the count, so the area is proportional to
            // the balls gathered. Three of six gives radius * 0.707.
            mCurrentRadius = (float) ( radius * Math.sqrt( (double) ( index * 1.0f / mNumber ) ) );
            mNextRadius = (float) ( radius * Math.sqrt( (double) ( ( index + 1 ) * 1.0f / mNumber ) ) );
    
            float curX;
    
            // Reset each frame; if several balls overlap the circle, the last one in the loop sets
            // the final melt radius.
            mMeltRadius = mCurrentRadius;
            if( mLevel < MAX_LEVEL / 2 ) {
                for( int i = 0; i < mNumber; i++ ) {
                    // Ball i is drawn only between levels 750i and 750i + 1250, with the default
                    // six balls and offset.
                    if( mLevel < mOffset * i * mPerLevel || ( 1 + mOffset * i ) * mPerLevel < mLevel )
                        continue;
    
                    // At the start of its window the ball sits at -newRadius, just off the left
                    // edge. At the end it reaches centerX, because mPerLevel * mPerSpeed equals
                    // centerX + newRadius.
                    curX = ( (float) mLevel - mOffset * i * mPerLevel ) * mPerSpeed - newRadius;
                    mPerCenterX = curX;
                    mRectF.set( curX - newRadius, mCenterY - newRadius, curX + newRadius, mCenterY + newRadius );
                    canvas.drawBitmap( mBitmap, null, mRectF, mPaint );
    
                    // 融合
                    float dt = ( mCenterX - mPerCenterX ) - mCurrentRadius;
                    // dt is the gap from the circle's rim to the small ball's centre. Below
                    // newRadius the two overlap, and the melt radius rises linearly from
                    // mCurrentRadius when dt equals newRadius to mNextRadius when dt is 0.
                    if( dt < newRadius ) {
                        if( dt < 0 ) {
                            dt = 0;
                        }
                        
                        mMeltRadius = mCurrentRadius
                                + ( ( newRadius - dt ) * ( mNextRadius - mCurrentRadius ) / newRadius );
                        drawCurve( canvas, mMeltRadius, curX, newRadius );
                    }
                }
            }
            else {
                for( int i = 0; i < mNumber; i++ ) {
                    // The first half mirrored with m = MAX_LEVEL - mLevel, so the balls now leave
                    // one by one as the level climbs toward 10000.
                    if( MAX_LEVEL - mLevel < mOffset * i * mPerLevel
                            || ( 1 + mOffset * i ) * mPerLevel < MAX_LEVEL - mLevel )
                        continue;
    
                    // When m equals 750i + 1250 the ball is at centerX. When m equals 750i it has
                    // moved to 2 * centerX + newRadius, past the right edge.
                    curX = ( mPerLevel - ( MAX_LEVEL - (float) mLevel - mOffset * i * mPerLevel ) ) * mPerSpeed
                            + mCenterX;
                    mPerCenterX = curX;
                    mRectF.set( curX - newRadius, mCenterY - newRadius, curX + newRadius, mCenterY + newRadius );
                    canvas.drawBitmap( mBitmap, null, mRectF, mPaint );
    
                    // 融合
                    float dt = ( mPerCenterX - mCenterX ) - mCurrentRadius;
                    if( dt < newRadius ) {
                        if( dt < 0 ) {
                            dt = 0;
                        }
                        
                        mMeltRadius = mCurrentRadius
                                + ( ( newRadius - dt ) * ( mNextRadius - mCurrentRadius ) / newRadius );
                        drawCurve( canvas, mMeltRadius, curX, newRadius );
                    }
                }
            }
    
            // The central circle is drawn last, at the melt radius, so it covers the inner ends of
            // the bridges drawn earlier.
            mRectF.set( mCenterX - mMeltRadius, mCenterY - mMeltRadius, mCenterX + mMeltRadius, mCenterY
                    + mMeltRadius );
            canvas.drawBitmap( mBitmap, null, mRectF, mPaint );
    
            // 热点图片
            if( null != mShapeBitmap && radius / 3.0f * 2.0f < mCurrentRadius ) {
                // Reached only when mCurrentRadius exceeds two thirds of radius; with six balls
                // that means index 3 or more, since sqrt(3/6) is about 0.71. The shape is scaled
                // from its half size by mCurrentRadius / radius, so it grows with the circle.
                int shapeWidth = (int) ( ( mShapeBitmap.getWidth() / 2 ) * mCurrentRadius / radius );
                int shapeHeight = (int) ( ( mShapeBitmap.getHeight() / 2 ) * mCurrentRadius / radius );
                mRectF.set( mCenterX - shapeWidth, mCenterY - shapeHeight, mCenterX + shapeWidth, mCenterY
                        + shapeHeight );
                canvas.drawBitmap( mShapeBitmap, null, mRectF, mPaint );
            }
        } catch ( Exception e ) {
            // 绘制异常时忽略本帧
        }
    }

    /**
     * Builds a closed path between the small ball at cx with radius rs and the centre circle with
     * radius r. The path runs from the small ball's upper tangent point along a quadratic curve to
     * the circle, straight down, and back along a mirrored curve. The control point comes from the
     * triangle cosine MathUtils returns for rs, the centre distance and r.
     */
    private void drawCurve( final Canvas canvas, final float r, final float cx, final float rs ) {
        // 1. 获得切点
        float sina = ( r - rs ) / ( mCenterX - cx );
        float cosa = (float) Math.sqrt( 1 - sina * sina );
        float pX1 = cx - sina * rs;
        float pY1 = mCenterY + cosa * rs;

        float pX2 = mCenterX - sina * r;
        // The path's vertical extent at the centre end uses mCurrentRadius, not the melt radius r
        // passed in.
        float angleCurve = mCurrentRadius;

        // 2. 锚点
        // 求出对应三角形的余弦
        float a = MathUtils.getTriangleConsine( rs, ( mCenterX - cx ), r );

        float b = (float) Math.sqrt( 1 - a * a );
        float cpX = cx + a * rs;

        mPath.reset();

        mPath.moveTo( pX1, mCenterY - cosa * rs );
        mPath.quadTo( cpX, mCenterY - b * rs, pX2, mCenterY - angleCurve * cosa );

        mPath.lineTo( pX2, mCenterY + angleCurve * cosa );
        mPath.quadTo( cpX, mCenterY + b * rs, pX1, pY1 );
        mPath.close();

        canvas.drawPath( mPath, mPaint );
    }

    // interface
    @Override
    public void start() {
        // Starts the cycle at message index 0, which is level 0, with all balls off to the left.
        start( 0 );
    }

    public void start( final int offset ) {
        mIsRunning = true;
        // Clears any pending frame, so calling start again does not run two self-posting chains at
        // once.
        mHandler.removeCallbacksAndMessages( null );
        mHandler.sendEmptyMessage( offset );
    }

    @Override
    public void stop() {
        // Only clears the flag: the frame already queued still runs once and updates the level,
        // then it is not posted again.
        mIsRunning = false;
    }

    @Override
    public void toSetVisibility( final int visibility ) {
        setVisibility( visibility );
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the view, so the
     * frames run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage( final Message msg ) {
            int offset = 5000;
            int index = msg.what;

            // The first half eases out and the second half eases in, so the level slows near 5000
            // and speeds up toward the wrap. For example, index 2500 gives 3750 and index 7500
            // gives 6250.
            if( index < offset )
                setLevel( getDecelerateLevel( index, offset ) );
            else
                setLevel( offset + getAccelerateLevel( index - offset, offset ) );

            // Steps of 72 every 16 ms give about 139 frames, at least 2.2 seconds, per cycle. The
            // modulo wraps 9999 + 72 around to 71.
            if( mIsRunning )
                mHandler.sendEmptyMessageDelayed( ( index + 72 ) % MAX_LEVEL, 16 );
        }
    };

    // 减速渐变公式
    private int getDecelerateLevel( final float x, final float maxX ) {
        // For example, x = 1000 and maxX = 5000 gives (1 - 0.64) * 5000 = 1800.
        return (int) ( (float) ( 1 - Math.pow( ( 1 - ( x / maxX ) ), 2 ) ) * maxX );
    }

    // 加速渐变公式
    private int getAccelerateLevel( final float x, final float maxX ) {
        // For example, x = 1000 and maxX = 5000 gives 0.04 * 5000 = 200.
        return (int) ( (float) Math.pow( ( x / maxX ), 2 ) * maxX );
    }

    public void release() {
        // When VersionUtils.hasHoneycombMR1() is true, this returns without touching either
        // bitmap.
        if( VersionUtils.hasHoneycombMR1() )
            return;

        // A recycled bitmap is set to null as well, so onDraw then returns early instead of
        // drawing it.
        if( null != mBitmap && !mBitmap.isRecycled() ) {
            mBitmap.recycle();
            mBitmap = null;
        }

        if( null != mShapeBitmap && !mShapeBitmap.isRecycled() ) {
            mShapeBitmap.recycle();
            mShapeBitmap = null;
        }
    }
}
