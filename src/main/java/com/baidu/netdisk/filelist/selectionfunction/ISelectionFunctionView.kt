package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.view.View

/**
 * 功能选择控件封装的接口。
 */
interface ISelectionFunctionView<MODEL> {

    /**
     * 提供View
     */
    fun createView(activity: Activity): View

    /**
     * 设置控件支持的功能。
     */
    fun setFunctions(functions: List<BaseSelectionFunction<MODEL>>)

    /**
     * 显示控件
     */
    fun show()

    /**
     * 隐藏控件
     */
    fun hide()
}
