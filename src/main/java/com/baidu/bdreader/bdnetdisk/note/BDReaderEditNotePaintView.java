/*
 * Draws the highlight rectangles of one notation on one reader screen as child
 * BDReaderNoteRectButton views, built from an int[][] that BDReaderCloudSyncHelper parses and
 * stores in its shared static curData. onEditNotetion and onEditSelection both parse the incoming
 * object and skip work when isSameData reports it unchanged from oldRefreshNoteData. Otherwise
 * they clear the children and rebuild them through refreshNoteRect, which also reports the first
 * and last rows to the listener so it can place the head and tail handles. setLayoutInfo has to
 * run first, because the screen index and listener it stores are used by every rebuild.
 * refreshManifierCache later copies the built rectangles into the magnifier's canvas.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.bdreader.helper.BDReaderCloudSyncHelper;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.utils.DeviceUtils;

public class BDReaderEditNotePaintView extends RelativeLayout {
    private static Paint mRectPaint;
    /**
     * Receives the head and tail positions and the hide and end-select calls. It is set only
     * through setLayoutInfo.
     */
    private IBDReaderNotationListener mBDReaderNotationListener;
    private int mScreenIndex;

    public void setLayoutInfo(int screenIndex, IBDReaderNotationListener BDReaderNotationListener) {
        this.mScreenIndex = screenIndex;
        this.mBDReaderNotationListener = BDReaderNotationListener;
    }

    /**
     * Holds the last data array that was drawn, so identical data is not rebuilt. It is cleared
     * only by resetCacheNoteData.
     */
    private int[][] oldRefreshNoteData;

    public BDReaderEditNotePaintView(Context context) {
        this(context, null);
    }

    public BDReaderEditNotePaintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BDReaderEditNotePaintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A ViewGroup skips onDraw by default, so this flag turns drawing back on.
        this.setWillNotDraw(false);
        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setColor(Color.parseColor("#4c755b46"));
        if(DeviceUtils.API_11){
        	setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
    }

    /**
     * Edit-note path: it passes type 0 and isEditNote true to refreshNoteRect. When parsing yields
     * null, the view is left untouched.
     */
    public void onEditNotetion(Object obj, boolean isForce, int notationyType) {
        BDReaderCloudSyncHelper.curData = BDReaderCloudSyncHelper.parseData(obj);
        if (BDReaderCloudSyncHelper.curData != null) {
            setVisibility(View.VISIBLE);

            // The view is made visible before this check, so unchanged data still shows whatever
            // children are already there.
            if (BDReaderCloudSyncHelper.getInstance(getContext()).isSameData(oldRefreshNoteData)) {
                return;
            }

            oldRefreshNoteData = BDReaderCloudSyncHelper.curData;

            removeAllViews();

            refreshNoteRect(BDReaderCloudSyncHelper.curData, mScreenIndex, 0, isForce, notationyType, true,
                    mBDReaderNotationListener);
        }
    }

    /**
     * Selection path: it passes type 1 and isEditNote false. When parsing yields null and
     * notationyType is 0, the listener hides the note view and ends the selection.
     */
    public void onEditSelection(Object obj, boolean isForce, int notationyType) {
        BDReaderCloudSyncHelper.curData = BDReaderCloudSyncHelper.parseData(obj);
        if (BDReaderCloudSyncHelper.curData == null) {
            if (notationyType == 0) {
                mBDReaderNotationListener.hideNoteView();
                mBDReaderNotationListener.endSelect();
            }
            return;
        }

        setVisibility(View.VISIBLE);

        if (BDReaderCloudSyncHelper.getInstance(getContext()).isSameData(oldRefreshNoteData)) {
            return;
        }

        oldRefreshNoteData = BDReaderCloudSyncHelper.curData;

        removeAllViews();

        refreshNoteRect(BDReaderCloudSyncHelper.curData, mScreenIndex, 1, isForce, notationyType, false,
                mBDReaderNotationListener);
    }

    public void resetCacheNoteData() {
        oldRefreshNoteData = null;
    }

    /**
     * Each row must have exactly 6 ints: relative screen, left, top, width, height, and a value
     * passed to setUI and the listener. A row is drawn only if data[0] equals screenIndex minus
     * BDReaderActivity.mScreenOffset. For example, with screenIndex 5, offset 2 and row
     * {3,10,20,100,30,t}, the row gives Rect(10,20,110,50). Head and tail are reported only when
     * row 0 or the last row also matches.
     */
    public void refreshNoteRect(int[][] dataArray, int screenIndex, int type, boolean isForce,
                                int notationyType, boolean isEditNote, IBDReaderNotationListener BDReaderNotationListener) {
        if (dataArray == null) {
            return;
        }

        // An exception stops the loop but keeps the buttons already added.
        try {
            for (int i = 0; i < dataArray.length; i++) {
                int[] data = dataArray[i];
                if (data != null && data.length == 6 && data[0] == screenIndex - BDReaderActivity.mScreenOffset) {
                    // The padding is converted from px to dip before it is handed to the listener
                    // with each handle position.
                    int paddingTop = DeviceUtils.px2dipForInt(this.getContext(), this.getPaddingTop());
                    int paddingLeft = DeviceUtils.px2dipForInt(this.getContext(), this.getPaddingLeft());
                    Rect rect = new Rect(data[1], data[2], data[1] + data[3], data[2] + data[4]);
                    BDReaderNoteRectButton btn = new BDReaderNoteRectButton(getContext());
                    btn.setUI(type, rect, data[5]);
                    addView(btn);
                    if (BDReaderNotationListener != null) {
                        if (i == 0) {
                            BDReaderNotationListener.onHeadPointViewChange(data[0], data[1], data[2], data[4],
                                    data[5], isForce, notationyType, isEditNote, paddingTop, paddingLeft);
                        }
                        if (i == dataArray.length - 1) {
                            // The tail x is the rectangle's right edge, data[1]+data[3], which is
                            // 110 in the example above.
                            BDReaderNotationListener.onTailPointViewChange(data[0], data[1] + data[3], data[2],
                                    data[4], data[5], isForce, notationyType, isEditNote, paddingTop, paddingLeft);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * For each child, the bounds come from getX/getY plus its size and are tested against mROI
	 * with inMagifier. The drawing cache of each overlapping child is drawn at the same position
	 * in cacheCanvas.
	 */
	public void refreshManifierCache(Canvas cacheCanvas,Rect mROI,Paint paint) {

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View mView = getChildAt(i);
			int left = (int) mView.getX();
			int top = (int) mView.getY();
			int right = (left + mView.getWidth());
			int bottom = top + mView.getHeight();
			if (BDReaderCloudSyncHelper.inMagifier(left, top, right, bottom, mROI)) {
				mView.setDrawingCacheEnabled(true);
				Bitmap bitmap = mView.getDrawingCache();
				if (cacheCanvas != null && bitmap != null) {
					cacheCanvas.drawBitmap(bitmap, left, top, paint);
				}
			}
		}
	}

	/**
	 * oldRefreshNoteData is kept here, so resetCacheNoteData is what makes the same data rebuild
	 * its rectangles later.
	 */
	public void hideNoteView() {
		removeAllViews();
		this.setVisibility(View.GONE);
	}
}
