/*
 * Draws one reader screen, identified by its screen index, from a cache bitmap that
 * LayoutBitmapFactory keeps per index. saveCache has the LayoutManager render the page into that
 * bitmap and records success in mHasRefreshed. onDraw copies the bitmap to the screen only while
 * that flag is set. preDraw and refresh decide when to re-render and invalidate, while
 * cleanBodyCache and saveEmptyCache drop the flag. The layout manager, screen index and root view
 * must be set before rendering.
 */
package com.baidu.bdreader.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.bdreader.manager.LayoutBitmapFactory;
import com.baidu.bdreader.manager.LayoutManager;

public class BDReaderBodyView extends View {

    private Paint mPaint;
    private LayoutManager mLayoutManager;
    private BDReaderRootView mBdReaderRootView;
    private int mScreenIndex;
    /**
     * True only after a render into the cache bitmap has succeeded. Cleared by cleanBodyCache,
     * saveEmptyCache and any failed render.
     */
    private boolean mHasRefreshed = false;

    /**
     * Static point shared by every instance and passed to each draw call.
     */
    private static Point sPoint = new Point();
    private static final boolean DEBUG = false;

    public BDReaderBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
    }

    public void setLayoutManager(LayoutManager manager) {
        this.mLayoutManager = manager;
    }

    public void setScreenIndex(int screenIndex) {
        mScreenIndex = screenIndex;
    }

    public void setRootView(BDReaderRootView rootView) {
        mBdReaderRootView = rootView;
    }

    public boolean drawReady() {
        return mLayoutManager != null && mLayoutManager.getDrawReadyState(mScreenIndex);
    }

    public void preDraw() {
        // Renders only when the page is ready and not yet cached, then invalidates whenever a
        // cached page exists.
        if (mLayoutManager != null && mLayoutManager.getDrawReadyState(mScreenIndex)) {
            if (!hasRefresh()) {
                saveCache();
            }
        }
        if (hasRefresh()) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A negative index means no page is assigned, so nothing is drawn.
        if (mScreenIndex < 0) {
            return;
        }
        Bitmap bitmap = LayoutBitmapFactory.getCacheBitmap(mScreenIndex, getContext(), getWidth(), getHeight());

        if (mLayoutManager != null && bitmap != null && !bitmap.isRecycled() && hasRefresh()) {
            canvas.drawBitmap(bitmap, 0, 0, mPaint);
        }
    }

    public boolean refresh(boolean refresh) {
        if (mLayoutManager != null && mLayoutManager.getDrawReadyState(mScreenIndex)) {
            // Passing true re-renders even a cached page, while false renders only if nothing is
            // cached yet. The return value tells whether the cache now holds a page.
            if (!hasRefresh() || refresh) {
                mHasRefreshed = false;
                saveCache();
                if (hasRefresh()) {
                    invalidate();
                }
            }
        }
        return hasRefresh();
    }

    public void cleanBodyCache() {
        mHasRefreshed = false;
    }

    public void saveCache() {
        try {
            // Only the active screen and its direct neighbours are rendered. With the active
            // screen at 5, indexes 4 to 6 render, while 3 returns here with the flag unchanged.
            if (Math.abs(mScreenIndex - BDReaderActivity.mScreenIndex) > 1) {
                return;
            }
            mBdReaderRootView.reSizeLayout();

            Canvas canvas = new Canvas();
            Bitmap bitmap = LayoutBitmapFactory.getCacheBitmap(mScreenIndex, getContext(), getWidth(), getHeight());
            // Clears the bitmap first so the new page is not drawn over the previous content.
            bitmap.eraseColor(Color.TRANSPARENT);
            canvas.setBitmap(LayoutBitmapFactory.getCacheBitmap(mScreenIndex, getContext(), getWidth(), getHeight()));

            mHasRefreshed = mLayoutManager.draw(mScreenIndex, canvas, sPoint);
            if (!mHasRefreshed) {
                return;
            }

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any exception while rendering leaves the cache marked empty.
            mHasRefreshed = false;
        }
    }

    public boolean hasRefresh() {
        return mHasRefreshed;
    }

    public void saveEmptyCache() {
        try {
            Canvas canvas = new Canvas();
            Bitmap bitmap = LayoutBitmapFactory.getCacheBitmap(mScreenIndex, getContext(), getWidth(), getHeight());
            bitmap.eraseColor(Color.TRANSPARENT);
            canvas.setBitmap(LayoutBitmapFactory.getCacheBitmap(mScreenIndex, getContext(), getWidth(), getHeight()));
            canvas.save();
            canvas.restore();
        } catch (Exception e){
            mHasRefreshed = false;
        }
        // The flag ends false even when clearing succeeds, so onDraw shows nothing until the next
        // successful saveCache.
        mHasRefreshed = false;
    }
}
