/*
 * Names the three tables the provider reads, writes and deletes from.
 */
package com.baidu.netdisk.transfer.storage.db.upload;

interface UploadTableNames {
    String UPLOAD_TASKS_TABLE = "upload_tasks";
    String DELETED_UPLOAD_TASKS_TABLE = "deleted_upload_tasks";
    String ALBUM = "album_backup";
}
