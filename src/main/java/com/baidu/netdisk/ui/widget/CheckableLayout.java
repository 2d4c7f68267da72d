package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.baidu.netdisk.component.base.R;

/**
 * A list row that can be checked. In multiple-choice mode it holds a check mark that follows the
 * checked state; onDrawCanvas draws it over the right view, or at the row's right edge.
 */
public class CheckableLayout extends RelativeLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    protected int mChoiceMode = AbsListView.CHOICE_MODE_NONE;

    protected Drawable mCheckMarkDrawable;

    private boolean mChecked;

    public CheckableLayout(Context context) {
        this(context, null);
    }

    public CheckableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setChoiceMode(int choiceMode) {
        setChoiceMode(choiceMode, null, null);
    }

    /** Multiple choice shows the check mark; any other mode shows none. */
    public void setChoiceMode(int choiceMode, View left, View right) {
        mChoiceMode = choiceMode;
        Drawable mark = choiceMode == AbsListView.CHOICE_MODE_MULTIPLE
                ? ContextCompat.getDrawable(getContext(), R.drawable.youth_list_check) : null;
        setCheckMarkDrawable(mark, left, right);
    }

    public void setCheckMarkDrawable(Drawable drawable, View left, View right) {
        if (mCheckMarkDrawable != null) {
            mCheckMarkDrawable.setCallback(null);
        }
        mCheckMarkDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            drawable.setState(getDrawableState());
        }
        requestLayout();
        invalidate();
    }

    protected void onDrawCanvas(Canvas canvas, View left, View right) {
        Drawable mark = mCheckMarkDrawable;
        if (mark == null || !mark.isVisible()) {
            return;
        }
        int width = mark.getIntrinsicWidth();
        int height = mark.getIntrinsicHeight();
        int centerX;
        int centerY;
        if (right != null && right.getVisibility() == VISIBLE) {
            centerX = (right.getLeft() + right.getRight()) / 2;
            centerY = (right.getTop() + right.getBottom()) / 2;
        } else {
            centerX = getWidth() - getPaddingRight() - width / 2;
            centerY = getHeight() / 2;
        }
        mark.setBounds(centerX - width / 2, centerY - height / 2, centerX - width / 2 + width,
                centerY - height / 2 + height);
        mark.draw(canvas);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mCheckMarkDrawable != null) {
            mCheckMarkDrawable.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mCheckMarkDrawable || super.verifyDrawable(who);
    }
}
