/*
 * Predicate over a cursor row that is true when the row's CloudFile path is in pathList; the
 * cursor field is never read.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.db.cursor.ObjectCursor

private class PathListFilter(
        val pathList: ArrayList<String>,
        val cursor: ObjectCursor<CloudFile>) : (ObjectCursor<CloudFile>) -> Boolean {
    override fun invoke(it: ObjectCursor<CloudFile>): Boolean {
        return pathList.contains(it.createObject().path)
    }
}
