/*
 * A TextView that switches to single-line mode when its max lines is 1, checked once in each
 * constructor after the superclass has applied its attributes.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * maxLines = 1 时设置为单行显示
 */
public class PatchedTextView extends TextView {

	public PatchedTextView(Context context) {
		super(context);
		init();
	}

	public PatchedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PatchedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// getMaxLines exists only from API 16, so older versions skip the check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && getMaxLines() == 1) {
			setSingleLine(true);
		}
	}
}
