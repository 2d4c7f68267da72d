package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * A file list's row: a CheckableLayout whose check mark sits at its right edge and can be hidden.
 */
public class CheckableItemLayout extends CheckableLayout {

    public CheckableItemLayout(Context context) {
        super(context);
    }

    public CheckableItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChoiceMode(int choiceMode) {
        setChoiceMode(choiceMode, null, null);
    }

    public int getChoiceMode() {
        return mChoiceMode;
    }

    public void showCheckMarkDrawable(boolean show) {
        if (mCheckMarkDrawable != null) {
            mCheckMarkDrawable.setVisible(show, false);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawCanvas(canvas, null, null);
    }
}
