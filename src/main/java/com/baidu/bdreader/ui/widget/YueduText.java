package com.baidu.bdreader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.bdreader.utils.TypefaceUtil;

/**
 * A text view of the reader's dialogs and lists, in the reader's typeface.
 */
public class YueduText extends TextView {

    public YueduText(Context context) {
        this(context, null);
    }

    public YueduText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YueduText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TypefaceUtil.getInstance().getTypeface(context), getTypeface() == null ? 0 : getTypeface().getStyle());
    }
}
