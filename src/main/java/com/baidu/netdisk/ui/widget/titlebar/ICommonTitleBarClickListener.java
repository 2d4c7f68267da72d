package com.baidu.netdisk.ui.widget.titlebar;

import android.view.View;

/**
 * 通用标题栏事件回调类
 * 
 */
public interface ICommonTitleBarClickListener {
    /**
     * 返回按钮点击事件
     *
     */
    public void onBackButtonClicked();

    /**
     * 右侧按钮被点击事件
     */
    public void onRightButtonClicked(View v);
}
