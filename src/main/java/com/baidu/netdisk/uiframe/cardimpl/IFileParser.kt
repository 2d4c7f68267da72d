/*
 * Contract for reading a Cursor row into a CloudFile, either returned new or filled in place.
 */
package com.baidu.netdisk.uiframe.cardimpl

import android.database.Cursor

import com.baidu.netdisk.cloudfile.io.model.CloudFile

interface IFileParser {

    fun getCloudFile(cursor: Cursor): CloudFile

    /**
     * fill cloud file from cursor
     */
    fun fillFromCursor(cursor: Cursor, cloudFile: CloudFile)


}
