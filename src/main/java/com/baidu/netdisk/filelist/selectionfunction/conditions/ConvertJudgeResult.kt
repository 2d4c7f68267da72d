/*
 * Pairs the convert menu item with the entrances it leads to, as returned by
 * ConvertFunction.getResult.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.document.DocumentConfigEntrance
import com.baidu.netdisk.filelist.selectionfunction.SelectionItem

data class ConvertJudgeResult(
    val menuInfo: SelectionItem,
    val entranceList: MutableList<DocumentConfigEntrance>
)
