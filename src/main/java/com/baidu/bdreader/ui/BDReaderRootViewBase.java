/*
 * Abstract RelativeLayout base for the reader's root view: its three constructors forward
 * unchanged to RelativeLayout, and subclasses must supply a view-state reset, the page index,
 * touch transparency and a page-ready check taking a toast flag.
 */
package com.baidu.bdreader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BDReaderRootViewBase extends RelativeLayout {
	public BDReaderRootViewBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BDReaderRootViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BDReaderRootViewBase(Context context) {
		super(context);
	}

	public abstract void resetViewState(int status);

	public abstract int getPageIndex();

	public abstract void setTransparentTouch(boolean isTransparent);

	public abstract boolean isPageReadey(boolean showToast);
}
