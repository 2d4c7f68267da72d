/*
 * Maps the cursor's current row to a ThumbnailInput. Each column index is looked up by name
 * through the InputContract columns. The cursor must already sit on a row, and this method never
 * moves it.
 */
package com.baidu.netdisk.terminalcalc.compress.service.operator

import android.database.Cursor

object ThumbnailInputMapper {

    fun Cursor.toThumbnailInput(): ThumbnailInput {
        // The column position is resolved again for every row and every field. No index is cached,
        // so the column order in the query does not matter.
        val id = getLong(getColumnIndex(InputContract.idColumn.toString()))
        val fsid = getString(getColumnIndex(InputContract.fsidColumn.toString()))
        val localPath = getString(getColumnIndex(InputContract.localPathColumn.toString()))
        val originMD5 = getString(getColumnIndex(InputContract.originMd5Column.toString()))
        val thumbSizes = getString(getColumnIndex(InputContract.thumbSizeListColumn.toString()))
        val thumbSizeTypes = getString(getColumnIndex(InputContract.thumbSizeTypeListColumn.toString()))
        // Only a stored 1 counts as true; 0 or any other number gives false.
        val isWifiOnly = getInt(getColumnIndex(InputContract.isWifiOnlyColumn.toString())) == 1
        val stoken = getString(getColumnIndex(InputContract.stokenColumn.toString()))
        val lastQueryStatus = getString(getColumnIndex(InputContract.lastQueryStatusColumn.toString()))
        return ThumbnailInput(
            id = id,
            fsid = fsid,
            localPath = localPath,
            originMD5 = originMD5,
            thumbSizes = thumbSizes,
            thumbSizeTypes = thumbSizeTypes,
            isWifiOnly = isWifiOnly,
            stoken = stoken,
            lastQueryStatus = lastQueryStatus,
        )
    }
}
