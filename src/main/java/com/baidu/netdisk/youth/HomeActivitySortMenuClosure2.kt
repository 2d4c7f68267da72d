/*
 * Factory function that returns a new FileSortMenuController on every call.
 */
package com.baidu.netdisk.youth

import com.baidu.netdisk.youth.titlebar.FileSortMenuController

internal object HomeActivitySortMenuClosure2 : ()-> FileSortMenuController {
    override fun invoke(): FileSortMenuController {
        return FileSortMenuController();
    }
}
