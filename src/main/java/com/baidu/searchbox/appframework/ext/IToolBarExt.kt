/*
 * Toolbar extension contract: implementers supply the item list and click handling, and get NORMAL
 * mode unless they override getToolbarMode.
 */
package com.baidu.searchbox.appframework.ext

import android.view.View
import com.baidu.searchbox.toolbar.CommonToolBar
import com.baidu.searchbox.toolbar.ToolBarItem

interface IToolBarExt : IToolBarExtObject {

    fun getToolbarMode(): CommonToolBar.ToolbarMode {
        return CommonToolBar.ToolbarMode.NORMAL
    }

    fun getToolBarItemList() : List<ToolBarItem>

    fun onToolBarItemClick(v: View?, toolBarItem: ToolBarItem?): Boolean
}
