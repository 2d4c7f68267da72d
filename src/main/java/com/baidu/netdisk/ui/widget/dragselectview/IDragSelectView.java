/*
 * Hooks a drag-select view supplies: finding the child under a point, a parent drag view, and an
 * auto-scroll helper.
 */
package com.baidu.netdisk.ui.widget.dragselectview;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.AutoScrollHelper;

/**
 * 该接口类定义支持拖动多选的view所需要有的方法
 */
public interface IDragSelectView {


    View findChildViewUnder(ViewGroup parent, float x, float y);

    ViewGroup getParentDragView();

    AutoScrollHelper initAutoScrollHelper();


}
