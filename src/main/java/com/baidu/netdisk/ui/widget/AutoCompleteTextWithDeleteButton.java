package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * An input box with a delete icon at its end: the icon shows while there is text, and a tap on it
 * clears the text. An EditTextWatcher hears each change with the new length, and hears when the
 * text reaches the box's length limit.
 */
public class AutoCompleteTextWithDeleteButton extends AppCompatAutoCompleteTextView implements TextWatcher {

    protected Drawable mDelete;
    protected int mIconWidth;
    private EditTextWatcher mEditTextWatcher;

    public AutoCompleteTextWithDeleteButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextChangedListener(this);
    }

    /** The delete icon. */
    protected void setIcon(Drawable icon) {
        mDelete = icon;
        mIconWidth = icon == null ? 0 : icon.getIntrinsicWidth();
    }

    /** Shows the delete icon while there is text, hides it otherwise. */
    protected void updateDeleteIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable end = length() > 0 ? mDelete : null;
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], end, drawables[3]);
    }

    /** Whether (x, y), in the view's coordinates, falls on the delete icon. */
    protected boolean isOnDelete(int x, int y) {
        return x >= getWidth() - getPaddingRight() - mIconWidth && x <= getWidth() && y >= 0 && y <= getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mDelete != null && length() > 0
                && isOnDelete((int) event.getX(), (int) event.getY())) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setEditTextWatcher(EditTextWatcher watcher) {
        mEditTextWatcher = watcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateDeleteIcon();
        if (mEditTextWatcher == null) {
            return;
        }
        mEditTextWatcher.afterTextChanged(s.length());
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter
                    && s.length() >= ((InputFilter.LengthFilter) filter).getMax()) {
                mEditTextWatcher.onTextOverLength();
            }
        }
    }

    public interface EditTextWatcher {
        void onTextOverLength();

        void afterTextChanged(int editTextLength);
    }
}
