/*
 * Layout that inflates the eye-protect content into itself whichever constructor runs, and lets
 * callers tint its background with a protection color.
 */
package com.baidu.searchbox.reader.eyeprotect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.R;

public class FBReaderEyeProtectView extends RelativeLayout {
    public FBReaderEyeProtectView(Context context) {
        super(context);
        initView(context);
    }

    public FBReaderEyeProtectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FBReaderEyeProtectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children directly to this RelativeLayout.
        inflater.inflate(R.layout.fdreader_eye_protect_content, this);
    }

    public void setProtectedColor(int color){
        // Replaces this view's background with a solid color.
        setBackgroundColor(color);
    }
}
