/*
 * Maps a cursor row to its current position as a string, so position 7 gives "7".
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.db.cursor.ObjectCursor

private object PositionText : (ObjectCursor<CloudFile>) -> String {
    override fun invoke(it: ObjectCursor<CloudFile>): String {
        return it.position.toString()
    }
}
