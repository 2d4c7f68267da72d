/*
 * Told when one item position is selected or when the selection is cleared.
 */
package com.baidu.netdisk.timeline.view

interface OnSelectedListener {
    /**
     * 标记item被选择到
     */
    fun onItemSelected(position: Int)

    /**
     * 清除item选择状态
     */
    fun onSelectionCleared()


}
