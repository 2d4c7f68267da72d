/*
 * Title bar contract: a click listener for its buttons, four selector drawables for its icons, and
 * setters for the title and nickname text.
 */
package com.baidu.netdisk.ui.open;

import android.graphics.drawable.Drawable;

// 顶部TitleBar接口
public interface INetdiskOpenTitleBar {

	public void setClickListener(IOpenTitleBarClickListener clickListener);

	public void setIcons(Drawable activitySelector,
			Drawable menuSelector, Drawable searchSelector,
			Drawable sortSelector);

	public void setTitle(String title);
	
	public void setNickname(String nicekname);
}
