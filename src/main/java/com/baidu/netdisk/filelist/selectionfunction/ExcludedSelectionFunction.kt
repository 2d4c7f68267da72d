package com.baidu.netdisk.filelist.selectionfunction

/**
 * Marks a selection function that the bottom selection bar leaves out of its buttons.
 */
interface ExcludedSelectionFunction
