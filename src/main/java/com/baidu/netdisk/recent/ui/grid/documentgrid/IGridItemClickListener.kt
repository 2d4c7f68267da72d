package com.baidu.netdisk.recent.ui.grid.documentgrid

/**
 * 文档工具 item 点击事件的监听
 */
interface IGridItemClickListener {
    /**
     * Receives the clicked item's title; a registered sender receives its own click too.
     */
    fun onClick(title: String)
}
