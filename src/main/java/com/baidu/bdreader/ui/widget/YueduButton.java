package com.baidu.bdreader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.baidu.bdreader.utils.TypefaceUtil;

/**
 * A button of the reader (the book's own buttons), in the reader's typeface.
 */
public class YueduButton extends Button {

    public YueduButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceUtil.getInstance().getTypeface(context));
    }
}
