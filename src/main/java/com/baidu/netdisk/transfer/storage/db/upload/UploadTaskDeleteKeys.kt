/*
 * Holds one string constant, the upload task delete action name.
 */
package com.baidu.netdisk.transfer.storage.db.upload

object UploadTaskDeleteKeys {
    const val uploadTaskDeleteAction = "uploadtask_delete"
}
