/*
 * A mutable holder for the toolbar state that the IToolBarExt extensions keep in toolBarExtObject.
 */
package com.baidu.searchbox.appframework.ext

import android.view.ViewTreeObserver
import com.baidu.searchbox.toolbar.CommonToolBar

class NovelStatistics {

    /** toolbar扩展相关属性  */
    var toolBar: CommonToolBar? = null
    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var toolBarShown = false
}
