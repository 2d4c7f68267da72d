/*
 * Contract for a floating list header: the implementer fills the header view for a position and
 * reports or records its state.
 */
package com.baidu.netdisk.ui.widget;

import android.view.View;

public interface PinnedHeaderAdapter {

	/**
	 * The three state codes used with getHeaderState.
	 */
	public final static int HEADER_HIDDEN = 0;

	public final static int HEADER_VISIBLE = 1;

	public final static int HEADER_PUSHED_UP = 2;

	
	/**
	 * 配置悬浮Header布局
	 */
    void configureHeader(View header, int position);
	
	
    /**
     * 获取当前头部悬浮布局状态
     */
    int getHeaderState(int position);
    
    /**
     * 头部悬浮布局状态
     */
    void setHeaderState(int position);
	
}
