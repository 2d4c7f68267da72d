/*
 * A checked text view that, on construction, swaps in the typeface from TypefaceUtil. It keeps the
 * bold or italic style it got from XML or from the default text view style.
 */
package com.baidu.bdreader.bdnetdisk.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.baidu.bdreader.utils.TypefaceUtil;

/**
 * 此处实现字体设置拦截
 */
public class YueduCheckedTextView extends AppCompatCheckedTextView {

    public YueduCheckedTextView(Context context) {
        this(context, null);
    }

    public YueduCheckedTextView(Context context, AttributeSet attrs) {
        // Uses the platform text view style as its default style attribute.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public YueduCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Typeface theNewTypeFace = TypefaceUtil.getInstance().getTypeface(getContext());
        Typeface oldTypeface = this.getTypeface();

        // With no custom typeface available, the view keeps its default font.
        if (theNewTypeFace == null) return;
        // Passing the old style keeps, for example, bold text bold after the font is replaced.
        if (oldTypeface != null) {
            this.setTypeface(theNewTypeFace, oldTypeface.getStyle());
        } else {
            this.setTypeface(theNewTypeFace);
        }
    }
}
