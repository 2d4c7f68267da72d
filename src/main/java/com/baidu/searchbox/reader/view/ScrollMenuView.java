/*
 * A ScrollView whose measured height is capped at two thirds of the real screen height. The cap is
 * computed at construction. refreshShowMenu recomputes it only when the orientation value read
 * from ZLibrary differs from the last one seen, then requests a layout so onMeasure applies the
 * new cap.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.baidu.searchbox.reader.utils.UIUtils;

import org.geometerplus.zlibrary.core.library.ZLibrary;

public class ScrollMenuView extends ScrollView {

    private int maxHeight;
    private String orientation = "portrait";

    public ScrollMenuView(Context context) {
        super(context);
        updateMaxHeight();
    }

    public ScrollMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateMaxHeight();
    }

    public ScrollMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateMaxHeight();
    }

    private void updateMaxHeight() {
        maxHeight = UIUtils.getRealScreenHeight(getContext()) * 2 / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredHeight = getMeasuredHeight();
        // For example, a 1920-pixel screen gives a cap of 1280, so a measured height of 1500
        // becomes 1280. Shorter content keeps its own height, and the width is left unchanged.
        int height = measuredHeight <= maxHeight ? measuredHeight : maxHeight;
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public void refreshShowMenu() {
        String currentOrientation;
        ZLibrary library = ZLibrary.Instance();
        if (library != null) {
            // Without a ZLibrary instance the orientation counts as "portrait", the same as the
            // field's initial value.
            currentOrientation = library.getOrientationOption().getValue();
        } else {
            currentOrientation = "portrait";
        }

        if (!currentOrientation.equals(orientation)) {
            orientation = currentOrientation;
            maxHeight = UIUtils.getRealScreenHeight(getContext()) * 2 / 3;
            requestLayout();
        }
    }
}
