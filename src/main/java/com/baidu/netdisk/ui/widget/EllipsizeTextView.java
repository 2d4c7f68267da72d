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

    /** Words the text highlights (a search's): the cut is placed so that the first one found stays in view. */
    private String[] mHighlightWords;

    /** Whether the text ends with a picture (an icon span), which the cut must keep. */
    private boolean mEndsWithDrawable;

    public void setHighlightText(String[] words) {
        mHighlightWords = words;
    }

    public void setDrawable(boolean endsWithDrawable) {
        mEndsWithDrawable = endsWithDrawable;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mHighlightWords == null || text == null) {
            return;
        }
        String lower = text.toString().toLowerCase(java.util.Locale.ROOT);
        for (String word : mHighlightWords) {
            int index = TextUtils.isEmpty(word) ? -1 : lower.indexOf(word.toLowerCase(java.util.Locale.ROOT));
            if (index >= 0) {
                // A word in the first half stays when the end is cut (the middle, to keep a
                // trailing picture); one in the second half stays when the start is cut.
                if (index < text.length() / 2) {
                    setEllipsize(mEndsWithDrawable ? TextUtils.TruncateAt.MIDDLE : TextUtils.TruncateAt.END);
                } else {
                    setEllipsize(TextUtils.TruncateAt.START);
                }
                return;
            }
        }
    }

    public void setAndEllipsizeText(CharSequence text) {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
        setText(text);
    }
}
