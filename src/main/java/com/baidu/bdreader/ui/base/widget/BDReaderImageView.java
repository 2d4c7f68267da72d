/*
 * Image slot on a reader page: a RelativeLayout wrapping one ImageView that shows a loading
 * drawable until a resource or bitmap is supplied, with an optional shadow on the image. Callers
 * position it with the align and size methods, and pad the inner image on chosen sides with
 * setMarginStyle. Taps come through OnReaderTapListener and run the up runnable only inside this
 * view and on the screen index recorded by setBDReaderViewPager.
 */
package com.baidu.bdreader.ui.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.bdreader.R;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderViewPagerHelper;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.ui.widget.shadow.ShadowProperty;
import com.baidu.bdreader.ui.widget.shadow.ShadowViewHelper;

public class BDReaderImageView extends RelativeLayout implements BDReaderViewPagerHelper.OnReaderTapListener {

    private ImageView mImageView = null;
    public int CANCELLENGTH = 60;

    public BDReaderImageView(Context context) {
        super(context);
        init(context);
    }

    public BDReaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BDReaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private Runnable mUpRunnable = null;

    public void setUpRunnable(Runnable upRunnable) {
        this.mUpRunnable = upRunnable;
    }

    /**
     * Compared with BDReaderActivity.mScreenIndex on every tap; the pager argument of the setter
     * is not stored.
     */
    private int mScreenIndex;
    public void setBDReaderViewPager(SlideFlipViewPager bdReaderViewPager, int screenIndex) {
        mScreenIndex = screenIndex;
    }

    public ImageView getImageView(){
        return mImageView;
    }

    /**
     * The attribute-set constructors take this path, so they never get a shadow.
     */
    private void init(Context context) {
        init(context, false, false);
    }

    /**
     * With needshadow true, a shadow helper is bound to the inner image.
     */
    public BDReaderImageView(Context context,boolean needflat,boolean needshadow) {
        super(context);
        init(context, needflat, needshadow);
    }

    /**
     * Pixel margin that setMarginStyle applies to each selected side of the inner image.
     */
    private int mShadorMagin = 40;

    private void init(Context context,boolean needflat,boolean needshadow) {
        // Starts with RelativeLayout.LayoutParams, which setAlignLeftPosition and
        // setAlignRightPosition rely on when they cast getLayoutParams().
        setLayoutParams(new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));

        mImageView = new ImageView(context);
        LayoutParams mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mImageView.setLayoutParams(mLayoutParams);
        // CENTER_INSIDE never enlarges the placeholder. loadResid switches to FIT_CENTER so that a
        // loaded image scales up or down to fit.
        mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mImageView.setImageResource(R.drawable.bdreader_pic_loading);
        if(needshadow){
            ShadowProperty sp = new ShadowProperty();
            sp.setShadowColor(Color.parseColor("#14000000"));
            sp.setShadowDx(5);
            sp.setShadowDy(10);
            sp.setShadowRadius(20);

            ShadowViewHelper.bindShadowHelper(sp, mImageView);
        }
        this.addView(mImageView);
    }

    public void loadResid(int resid){
        if (mImageView != null) {
            mImageView.setImageResource(resid);
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * Places this view by left and top margins. The current params must be
     * RelativeLayout.LayoutParams, or the cast throws.
     */
    public void setAlignLeftPosition(int left,int top){
        LayoutParams layoutParams = (LayoutParams)this.getLayoutParams();
        layoutParams.setMargins(left,top,0,0);
        this.setLayoutParams(layoutParams);
    }

    /**
     * Despite its name, left becomes the right margin. The view is pinned to the parent's
     * top-right corner and inset by left and top.
     */
    public void setAlignRightPosition(int left,int top){
        LayoutParams layoutParams = (LayoutParams)this.getLayoutParams();
        layoutParams.setMargins(0,top,left,0);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        this.setLayoutParams(layoutParams);
    }
    /**
     * Replaces the params outright, which drops any margins and rules set by the align methods, so
     * call this before them.
     */
    public void setImageSize(int width,int height){
        LayoutParams layoutParams = new LayoutParams(width,height);
        this.setLayoutParams(layoutParams);
    }

    /**
     * Unlike the link view, a missing runnable returns false instead of being run.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        if (mUpRunnable == null) {
            return false;
        }

        // check if x, y is in view
        if (!BDReaderViewPagerHelper.isPointInsideView(ev.getX(), ev.getY(), this)) {
            return false;
        }
        // 不是同一个page，不做处理
        if (BDReaderActivity.mScreenIndex != mScreenIndex) {
            return false;
        }

        mUpRunnable.run();

        return true;
    }

    /**
     * Only the last decimal digit selects the sides, so 21 pads the same as 1. A digit of 0, or a
     * negative style (Java's % keeps the sign), matches no case and resets every margin to 0.
     */
    public void setMarginStyle(int style){
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;

        switch(style%10){
            case 1://四周
                left = mShadorMagin;
                right = mShadorMagin;
                top = mShadorMagin;
                bottom = mShadorMagin;
                break;
            case 2://左
                left = mShadorMagin;
                right = 0;
                top = 0;
                bottom = 0;
                break;
            case 3://右
                left = 0;
                right = mShadorMagin;
                top = 0;
                bottom = 0;
                break;
            case 4://上
                left = 0;
                right = 0;
                top = mShadorMagin;
                bottom = 0;
                break;
            case 5://下
                left = 0;
                right = 0;
                top = 0;
                bottom = mShadorMagin;
                break;
            case 6://左上
                left = mShadorMagin;
                right = 0;
                top = mShadorMagin;
                bottom = 0;
                break;
            case 7://右下
                left = 0;
                right = mShadorMagin;
                top = 0;
                bottom = mShadorMagin;
                break;
            case 8://左右
                left = mShadorMagin;
                right = mShadorMagin;
                top = 0;
                bottom = 0;
                break;

            case 9://上下
                left = 0;
                right = 0;
                top = mShadorMagin;
                bottom = mShadorMagin;
                break;
        }

        // The inner image's params were created in init as RelativeLayout.LayoutParams, so the
        // cast holds. The margins inset the image within this view.
        LayoutParams layoutParams = (LayoutParams)mImageView.getLayoutParams();
        layoutParams.setMargins(left,top,right,bottom);
        mImageView.setLayoutParams(layoutParams);
    }

    public void setColorFilter(int color) {
        if (mImageView != null) {
            mImageView.setColorFilter(color);
        }
    }

    public void setBitmapForImage(Bitmap bitmap) {
        if (mImageView != null) {
            mImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Returns null when there is no drawable. A drawable that is not a BitmapDrawable makes the
     * cast throw.
     */
    public Bitmap getImageViewBitmap() {
        if (mImageView != null) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) mImageView.getDrawable();
            if (bitmapDrawable != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        return null;
    }

}
