/*
 * File list ordering in which type 4 sorts by server_mtime instead of server_atime and names
 * always sort by file_name, ignoring the preference.
 */
package com.baidu.netdisk.sort.converter

import com.baidu.netdisk.sort.config.ISortConfig

class FolderFirstSortConverter(config: ISortConfig): FileListSortConverter(config) {

    override fun buildServerTimeOrder(order: Int): String {
        return "isdir DESC, server_mtime " + directionFor(order)
    }

    override fun buildNameOrder(order: Int): String {
        return "isdir DESC, file_name COLLATE LOCALIZED " + directionFor(order)
    }
}
