/*
 * Private version and file-name values matching the literals VideoRecordDatabase passes.
 */
package com.baidu.netdisk.preview.video.storage.db

object VideoRecordDbConstants{
    private const val DATABASE_VERSION = 2
    private const val DATABASE_NAME ="video_record.db"
}
