/*
 * A pinned-header grid list that supports drag multi-select by passing its touches to a
 * DragSelectViewHelper built on itself. Each touch event goes to the helper first, and the list
 * handles it only when the helper does not. Starting a selection and setting the listener are
 * forwarded to the same helper. To meet IDragSelectView, the list supplies a list auto-scroll
 * helper, a hit test for the grid item under a point, and a null parent drag view.
 */
package com.baidu.netdisk.ui.widget.dragselectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.widget.AutoScrollHelper;
import androidx.core.widget.ListViewAutoScrollHelper;

import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ui.widget.PinnedHeaderGridItemListView;

public class DragSelectPinnedHeaderGridItemListView extends PinnedHeaderGridItemListView implements
        IDragSelectView {


    /**
     * Both constructors create this in init, so it is set before any forwarding call.
     */
    protected DragSelectViewHelper mDragSelectViewHelper;

    public DragSelectPinnedHeaderGridItemListView(Context context) {
        super(context);
        init();
    }

    public DragSelectPinnedHeaderGridItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mDragSelectViewHelper = new DragSelectViewHelper(this);
    }

    public void dragToStartSelect(boolean isSelect, int firstSelected) {
        mDragSelectViewHelper.dragToStartSelect(isSelect, firstSelected);
    }

    public void setDragSelectListener(IDragSelectListener listener) {
        mDragSelectViewHelper.setDragSelectListener(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the helper consumes the event, the list never sees it and so neither scrolls nor
        // clicks for that touch.
        if (mDragSelectViewHelper.dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public AutoScrollHelper initAutoScrollHelper() {
        ListViewAutoScrollHelper autoScrollHelper = new ListViewAutoScrollHelper(this);
        autoScrollHelper.setEnabled(true);
        // Aims for a scroll speed of 20% of the view's width and height per second, with speed
        // ramping up and down over 100 ms each.
        autoScrollHelper.setRelativeVelocity(0.2f, 0.2f);
        autoScrollHelper.setRampUpDuration(100);
        autoScrollHelper.setRampDownDuration(100);
        return autoScrollHelper;
    }

    @Override
    public View findChildViewUnder(ViewGroup parent, float x, float y) {
        View aView = null;
        // Walks the children from last to first, so where views overlap, the one drawn on top is
        // hit first.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            final View child = parent.getChildAt(i);

            final float translationX = ViewCompat.getTranslationX(child);
            final float translationY = ViewCompat.getTranslationY(child);

            final float left = child.getLeft() + translationX;
            final float right = child.getRight() + translationX;
            final float top = child.getTop() + translationY;
            final float bottom = child.getBottom() + translationY;

            if (x >= left && x <= right && y >= top && y <= bottom) {
                View resultView = null;
                if (child instanceof ViewGroup) {
                    // A grid item container is returned whole rather than one of its inner views.
                    if (child.getId() == R.id.grid_item_layout) {
                        return child;
                    }
                    // Coordinates become child-local: with left 100 and x 130, the search
                    // continues at x 30.
                    resultView = findChildViewUnder((ViewGroup) child, x - left, y - top);
                }

                if (resultView != null) {
                    return resultView;
                }
                aView = child;
            }

            // The first child containing the point ends the search, and the child itself is the
            // fallback when no deeper view matches.
            if (aView != null) {
                return aView;
            }
        }
        return aView;
    }

    @Override
    public ViewGroup getParentDragView() {
        return null;
    }


}
