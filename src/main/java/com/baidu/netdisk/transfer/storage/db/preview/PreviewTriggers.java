/*
 * Names of the two preview triggers created by the schema creator and the version 23 upgrade.
 */
package com.baidu.netdisk.transfer.storage.db.preview;

interface PreviewTriggers {

    // 删除预览任务时，删除对应的文件记录并记入已删除任务表
    String taskDeleteTrigger = "preview_task_delete";

    // 删除cachefilelist记录时，删除对应的预览文件记录
    String fileDeleteTrigger = "file_delete_preview_task";

}
