/*
 * Callback that receives the category number of a clicked search tab.
 */
package com.baidu.netdisk.ui.cloudfile.view

interface OnSearchTabClickedListener {
    fun onTabClicked(category: Int)
}
