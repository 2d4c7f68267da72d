/*
 * A magnifying loupe that follows a touch point while a selection or handle is dragged. start
 * resets the tracked screen index and forces a cache refresh, change moves the point, and end
 * hides the view. Each onDraw rebuilds the magnifier cache bitmap when scrolling has finished. The
 * rebuilt cache combines the edit-note view cache, the note rectangles near the point (through the
 * listener), and the visible head and tail handles. The result is drawn scaled by 1.3 through a
 * rounded-rect clip placed above the finger. setBDReaderNotationListener must be called before
 * start or the first draw, since refreshBitmap and onDraw use the listener directly.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.bdreader.manager.LayoutBitmapFactory;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.utils.DeviceUtils;

public class BDReaderMagnifierView extends RelativeLayout{
    private final Path mPath = new Path();
    private final Matrix matrix = new Matrix();
    /**
     * The loupe is 2 * RADIUS_PX wide and RADIUS_PX tall. At density 2 this is 120px, giving a
     * 240x120 loupe.
     */
    private final int RADIUS_PX = (int) DeviceUtils.dip2px(getContext(), 60);
    private RectF mRect;
    /**
     * The screen whose cache was last refreshed. start sets it to -1 to force a refresh.
     */
    private int mScreenIndex;
    private Paint mMagnifyPaint;
    private Canvas mMagnifyCacheCanvas;
    private IBDReaderNotationListener mBDReaderNotationListener;
    private float mCurrentX;
    private float mCurrentY;

    public BDReaderMagnifierView(Context context){
        this(context, null);
    }

    public void setBDReaderNotationListener(IBDReaderNotationListener BDReaderNotationListener){
        this.mBDReaderNotationListener = BDReaderNotationListener;
    }

    public BDReaderMagnifierView(Context context, AttributeSet attrs){
    	this(context, attrs, 0);
    }

    public BDReaderMagnifierView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }
    private void init(Context context){
    	initView(context);
        initPaint(context);
    }

    private void initView(Context context){
    }
    public int getWidthPX(){
        return (int) (RADIUS_PX * 2.0f);
    }
    /**
     * Centers the loupe horizontally on the touch x. With a touch x of 300 and width 240, this
     * gives 180.
     */
    public int getXPX(){
        return (int) (mCurrentX - getWidthPX() / 2);
    }
    /**
     * Sits the loupe 20dp above the finger, clamped to 0. At density 2 with height 120, touch y
     * 500 gives 340, and touch y 100 gives 0.
     */
    public int getYPX(){
        final float offset = DeviceUtils.dip2px(this.getContext(), 20);
        int h = (int)(mCurrentY - getHeightPX() - offset);
        if(h < 0){
            h = 0;
        }
        return h;
    }
    public int getHeightPX(){
        return (int) (RADIUS_PX * 1.0f);
    }
    private void initPaint(Context context){
        this.setWillNotDraw(false);
        mMagnifyCacheCanvas = new Canvas();
        mMagnifyPaint = new Paint();
        mMagnifyPaint.setAntiAlias(true);
        mRect = new RectF(0, 0, getWidthPX(), getHeightPX());
        // The clip path matches the loupe size with 6px rounded corners.
        mPath.addRoundRect(mRect, 6.0f, 6.0f, Path.Direction.CW);
        matrix.setScale(1 + 0.3f, 1 + 0.3f);
        if(DeviceUtils.API_11){
        	setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
    }
    /**
     * It returns false while the page is still scrolling, so onDraw reuses the existing cache
     * instead of recomposing it. When the current screen differs from mScreenIndex, or on reset,
     * it asks the listener to refresh that screen's cache.
     */
    private boolean refreshBitmap(boolean isReset){
        if(!mBDReaderNotationListener.isScrollFinish()){
            return false;
        }
        if(((BDReaderActivity.mScreenIndex != mScreenIndex) || isReset) && (mBDReaderNotationListener != null)){
            mScreenIndex = BDReaderActivity.mScreenIndex;
            mBDReaderNotationListener.refreshScreenCache(mScreenIndex);
        }
        return true;
    }
    public void start(float x, float y){
        // -1 matches no screen, so the next refresh also reloads the screen cache.
        mScreenIndex = -1;
        mCurrentX = x;
        mCurrentY = y;
        refreshBitmap(true);
        setVisibility(View.VISIBLE);
        bringToFront();
        invalidate();
    }
    
    public void change(float x, float y){
        mCurrentX = x;
        mCurrentY = y;
        bringToFront();
        invalidate();
    }
    
    public void end(){
        setVisibility(View.GONE);
    }
    
    @Override
    protected void onDraw(Canvas canvas){
        boolean refresh = refreshBitmap(false);
        Bitmap editNoteViewBitmap = LayoutBitmapFactory.getEditNoteViewCacheBitmap();
        Bitmap magnifyCacheBitmap = LayoutBitmapFactory.getMagnifierCacheBitmap(getContext());
        // If either cached bitmap is missing or recycled, nothing is magnified.
        if(editNoteViewBitmap != null 
        		&& !editNoteViewBitmap.isRecycled()
        		&& magnifyCacheBitmap != null
        		&& !magnifyCacheBitmap.isRecycled()){
            if (refresh) {
                // Clearing the cache first stops the previous frame's handles and rectangles from
                // showing through.
                magnifyCacheBitmap.eraseColor(Color.TRANSPARENT);
                mMagnifyCacheCanvas.setBitmap(magnifyCacheBitmap);
                mMagnifyCacheCanvas.drawBitmap(editNoteViewBitmap, 0, 0, mMagnifyPaint);

                // The region is 2 * RADIUS_PX by RADIUS_PX around the touch point. For a touch at
                // (300,500) with a radius of 120, it is (180,440,420,560).
                Rect mROI = new Rect((int) (mCurrentX - RADIUS_PX * 1.0f),
                					 (int) (mCurrentY -RADIUS_PX * 0.5f),
                        			 (int) (mCurrentX + RADIUS_PX * 1.0f),
                        			 (int) (mCurrentY + RADIUS_PX * 0.5f));

                mBDReaderNotationListener.refreshManifierCache(mMagnifyCacheCanvas,mROI,mMagnifyPaint);
                View view = mBDReaderNotationListener.getUpPointView();
                if(view.getVisibility() == View.VISIBLE){
                	drawView(mMagnifyCacheCanvas,view,true);
                }
                view = mBDReaderNotationListener.getDownPointView();
                if(view.getVisibility() == View.VISIBLE){
                	drawView(mMagnifyCacheCanvas,view,false);
                }
                mMagnifyCacheCanvas.save();
                mMagnifyCacheCanvas.restore();
            }

            float y = getYPX();
            float x = getXPX();
            canvas.translate(x, y);
            canvas.clipPath(mPath);
            // Combined with the translate to (x,y) and the 1.3 matrix scale, the net shift puts
            // the bitmap pixel under the finger at about (currentX, currentY - RADIUS_PX/2 -
            // 20dp). That is the loupe's center whenever getYPX was not clamped to 0.
            float offsetX = -x + mCurrentX * -0.29999995f;
            float offsetY = -y + mCurrentY * -0.29999995f - RADIUS_PX * 0.5f - (int) DeviceUtils.dip2px(getContext(), 20);
            canvas.translate(offsetX, offsetY);
            canvas.drawBitmap(magnifyCacheBitmap, matrix, mMagnifyPaint);
        }
        super.onDraw(canvas);
    }
    /**
     * The handle's drawing cache is rebuilt each time. It is stored in LayoutBitmapFactory only
     * when none is stored or the stored one is recycled, so a bitmap already stored is reused.
     */
    private void drawView(Canvas canvas,View view,boolean isUpPoint){
    	if(view == null){
    		return;
    	}
    	view.setDrawingCacheEnabled(true);
		view.destroyDrawingCache();
		view.buildDrawingCache();
		float left = view.getX();
		float top = view.getY();
		if(isUpPoint){
			if(LayoutBitmapFactory.getHeadPointViewCacheBitmap() == null 
					|| LayoutBitmapFactory.getHeadPointViewCacheBitmap().isRecycled()){
				LayoutBitmapFactory.setHeadPointViewCacheBitmap(view.getDrawingCache());
			}
			// Drawing errors are swallowed, so a bad handle bitmap simply leaves the handle out of
			// the loupe.
			try{
				canvas.drawBitmap(LayoutBitmapFactory.getHeadPointViewCacheBitmap(), left, top, mMagnifyPaint);
			}catch (Exception e) {
			}
		}else{
			if(LayoutBitmapFactory.getTailPointViewCacheBitmap() == null 
					|| LayoutBitmapFactory.getTailPointViewCacheBitmap().isRecycled()){
				LayoutBitmapFactory.setTailPointViewCacheBitmap(view.getDrawingCache());
			}
			try{
				canvas.drawBitmap(LayoutBitmapFactory.getTailPointViewCacheBitmap(), left, top, mMagnifyPaint);
			}catch (Exception e) {
			}
		}
    }
}
