package com.baidu.netdisk.widget.fastscroller.callback;

/**
 * What the fast scroller shows for the list: by default no label, and the thumb follows the
 * position callback.
 */
public class SpannableCallback {
    private FastScrollerPositionCallback positionCallback;

    public void setPositionCallback(FastScrollerPositionCallback positionCallback) {
        this.positionCallback = positionCallback;
    }

    public FastScrollerPositionCallback getPositionCallback() {
        return positionCallback;
    }

    /** The label text of the section at sectionIndex; none by default. */
    public String getText(int sectionIndex) {
        return null;
    }

    public boolean isLabelVisible() {
        return false;
    }

    /** Whether the thumb is shown at all. */
    public boolean isEnabled() {
        return true;
    }

    /**
     * The scrolled fraction of the list, 0 at the top and 1 at the last row; 0 without a
     * callback or rows.
     */
    public float getScrollFraction() {
        if (positionCallback == null) {
            return 0f;
        }
        int count = positionCallback.getItemCount();
        int first = positionCallback.getFirstVisiblePosition();
        if (count <= 1 || first <= 0) {
            return 0f;
        }
        return Math.min(1f, first / (float) (count - 1));
    }
}
