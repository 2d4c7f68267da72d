/*
 * Invisible tap target for a link on a reader page. It receives taps through OnReaderTapListener
 * and runs its up runnable only when the tap is inside its bounds and its recorded screen index
 * equals BDReaderActivity.mScreenIndex. changeColor restyles link views held in a caller's table,
 * matching them by key suffix and giving each an alpha and a rounded colored background.
 */
package com.baidu.bdreader.ui.base.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderViewPagerHelper;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.ColorUtil;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * 此View用于点击屏幕进行链接跳转
 * 链接对应的View在表中的key以 HREF_KEY_PRE + 编号 结尾，changeColor 按编号给这些View设置透明度和圆角背景色。
 */
public class BDReaderHrefView extends View implements BDReaderViewPagerHelper.OnReaderTapListener {

    public static final String HREF_KEY_PRE = "@id:";

    public static final float HREF_ALHLA = 0.2f;

    private Runnable mUpRunnable;
    private Runnable mDownRunnable;
    private Runnable mCancelRunnable;

    public void setCancelRunnable(Runnable mCancelRunnable) {
        this.mCancelRunnable = mCancelRunnable;
    }

    public void setUpRunnable(Runnable mUpRunnable) {
        this.mUpRunnable = mUpRunnable;
    }

    public void setDownRunnable(Runnable mDownRunnable) {
        this.mDownRunnable = mDownRunnable;
    }

    private int mScreenIndex;
    /**
     * Returns at once for a null or empty table. Each matching key must map to a non-null view,
     * because setAlpha is called outside the try block.
     */
    public void changeColor(int resId, float alpha, String idKey, int displayId, Hashtable<String, View> clickTable)
    {
        if(clickTable == null || clickTable.size()<=0)
            return;

        Iterator<String> it = clickTable.keySet().iterator();
        while(it!=null && it.hasNext())
        {
            String key = it.next();
            if(!TextUtils.isEmpty(key) && key.endsWith(HREF_KEY_PRE+displayId))
            {

                View v = clickTable.get(key);

                v.setAlpha(alpha);
                // 用代码实现圆角背景
                try{
                    // The corner radius is an eighth of the current height, so a 40 px tall view
                    // gets 5 px corners. Before layout the height is 0, giving square corners.
                    float radius = v.getHeight() / 8.0f;
                    // RoundRectShape takes an x/y radius pair for each of the four corners, so
                    // eight equal values round every corner alike.
                    float[] outerR = new float[] {radius, radius, radius, radius, radius,radius, radius, radius};
                    RoundRectShape rr = new RoundRectShape( outerR, null, null);
                    ShapeDrawable drawable = new ShapeDrawable(rr);
                    // Errors from resolving resId or building the drawable are swallowed, and the
                    // alpha already set stays applied.
                    drawable.getPaint().setColor(ColorUtil.parseInt(getContext(), resId));
                    v.setBackgroundDrawable(drawable);
                }
                catch (Exception e)
                {

                }
            }
        }

    }

    public BDReaderHrefView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BDReaderHrefView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BDReaderHrefView(Context context) {
        super(context);
    }

    private SlideFlipViewPager mBdReaderViewPager;

    /**
     * Only the screen index is used by the tap check below.
     */
    public void setBDReaderViewPager(SlideFlipViewPager bdReaderViewPager, int screenIndex) {
        mBdReaderViewPager = bdReaderViewPager;
        mScreenIndex = screenIndex;
    }

    /**
     * Returns true after running mUpRunnable, which must already be set, and false when the point
     * is outside this view or another screen is showing.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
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
}
