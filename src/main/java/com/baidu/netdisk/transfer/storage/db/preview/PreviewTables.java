/*
 * Holds the three preview table names used by all the schema SQL and by the provider.
 */
package com.baidu.netdisk.transfer.storage.db.preview;

interface PreviewTables {

    String tasksTable = "preview_tasks";

    String filesTable = "preview_task_files";

    String deletedTasksTable = "deleted_preview_tasks";
}
