/*
 * Registered as both the touch and the click listener of one view, it decides whether a click
 * landed in a fixed top band. onTouch records the last touch point and returns false so the click
 * still fires. onClick then reports an outer click only if that point lies inside a rectangle that
 * starts at the view's top-left, spans the display width and is 147dp tall.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.core.utils.BitmapFiles;

public class OnDialogOuterClickHelper implements View.OnClickListener, View.OnTouchListener {
    public OnDialogOuterClickListener listener;
    private float touchX;
    private float touchY;
    private RectF rectF;

    public OnDialogOuterClickHelper(Context c) {
        // Touch coordinates from getX/getY are relative to the view, so this rectangle is in the
        // view's own coordinates.
        rectF = new RectF(0, 0, BitmapFiles.getDisplayWidth(c),
                c.getResources().getDimensionPixelSize(R.dimen.novel_dimens_147dp));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return false;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // If no touch was recorded, the stored point stays at (0, 0), which lies inside the
            // rectangle, so a programmatic click is reported at the corner.
            if (rectF.contains(touchX, touchY)) {
                listener.onOuterClick(v, touchX, touchY);
            }
        }
    }

    public interface OnDialogOuterClickListener {
        void onOuterClick(View view, float x, float y);
    }

    public void setOnDialogOuterClickListener(OnDialogOuterClickListener listener) {
        this.listener = listener;
    }
}
