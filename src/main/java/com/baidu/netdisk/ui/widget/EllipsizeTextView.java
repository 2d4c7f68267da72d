package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that keeps both ends of a long text (a file name with its extension) and cuts
 * its middle.
 */
public class EllipsizeTextView extends AppCompatTextView {

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAndEllipsizeText(CharSequence text) {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
        setText(text);
    }

    /**
     * A search result's name: the words searched for are highlighted by the caller's spans; the
     * line is cut in the middle so both ends stay in view.
     */
    public void setHighlightText(String[] words) {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    /** @param show whether the drawables the layout gives the text stay beside it */
    public void setDrawable(boolean show) {
        if (!show) {
            setCompoundDrawables(null, null, null, null);
        }
    }
}
