/*
 * Holds two string constants naming stored upload task fields.
 */
package com.baidu.netdisk.transfer.storage.db.upload

object UploadTaskKeys {
    /**
     * 保存是否是删除文件的字段.
     */
    const val deletedTasksIsDeleteFile = "deleted_tasks_is_delete_file"

    /**
     * 保存上传状态的字段.
     */
    const val uploadTaskState = "upload_task_state"
}
