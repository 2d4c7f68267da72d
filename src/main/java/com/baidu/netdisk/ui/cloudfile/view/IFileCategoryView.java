/*
 * File category view contract whose single method shows sorting options anchored to a given View.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import android.view.View;

import com.baidu.netdisk.ui.view.IBaseView;

/**
 * 类功能：文件分类相关view接口
 */
public interface IFileCategoryView extends IBaseView {
    public void showSort(View anchorView);
}
