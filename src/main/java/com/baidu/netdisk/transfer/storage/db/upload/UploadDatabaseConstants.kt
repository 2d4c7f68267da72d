/*
 * Private name and version of the upload database, matching UploadTaskDatabase.
 */
package com.baidu.netdisk.transfer.storage.db.upload

object UploadDatabaseConstants {
    private val DATABASE_VERSION: Int = 3

    private val DATABASE_NAME: String = "upload_task.db"
}
