package com.baidu.netdisk.ui.open;

import android.view.View;

/**
 * 顶部TitleBar的按钮监听器
 *
 */
public interface IOpenTitleBarClickListener {

	/**
	 * 右侧按钮点击回调
	 */
	public void onRightButtonClicked(View v, View v2);

}
