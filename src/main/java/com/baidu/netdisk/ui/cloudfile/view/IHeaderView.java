/*
 * Base contract for views whose lists accept header views added and removed by callers.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import android.view.View;

import com.baidu.netdisk.ui.view.IBaseView;

/**
 * 用于给列表添加heardview
 */
public interface IHeaderView extends IBaseView {
    public void addHeaderView(View view);

    public void removeHeaderView(View view);
}
