/*
 * Builds the content URIs that address preview tasks, deleted-task records and finished preview
 * files, all rooted at previewTasksUri under TransferContract.BASE_URI, and names the columns of
 * the files table. Each build method appends the account's bduss as a query parameter. Some also
 * add an is_notify or is_delete_file flag that PreviewTaskProvider reads back: is_notify decides
 * whether an insert notifies observers, and is_delete_file marks deleted-task rows during a
 * delete. Path segments such as processing, finished, failed, scheduler and finished/files match
 * the patterns registered in PreviewTaskProvider.addUris, which picks the table and state filter
 * for each.
 */
package com.baidu.netdisk.transfer.storage.db.preview;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

/**
 * 在线预览保存transfer.db的表结构：
 * <p/>
 * 主表preview_tasks：任务列表
 * preview_task_files:缓存文件列表
 * deleted_preview_tasks：删除任务列表
 */
public class PreviewContract implements BaseContract {

    //预览主表结构定义
    public static class PreviewTasks extends TransferContract.Tasks {

        /**
         * Root of every preview URI in this contract; each sub-URI below appends one more path
         * segment to it.
         */
        public static final Uri previewTasksUri = TransferContract.BASE_URI.buildUpon().appendPath("previewtasks").build();

        //正在处理的任务
        public static final Uri processingUri = previewTasksUri.buildUpon().appendPath("processing").build();

        //已完成的任务
        public static final Uri finishedUri = previewTasksUri.buildUpon().appendPath("finished").build();

        /**
         * Failed tasks; the provider filters this list to state 106.
         */
        public static final Uri failedUri = previewTasksUri.buildUpon().appendPath("failed").build();

        //当新加预览或者有预览任务状态发生变化，都会通知该scheduler
        public static final Uri schedulerUri = previewTasksUri.buildUpon().appendPath("scheduler").build();

        public static Uri buildTasksUri(String bduss) {
            return previewTasksUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * The flag is written as 1 or 0. When a delete through the tasks URI removes rows, the
         * provider uses this flag to set is_delete_file on the matching deleted-task rows.
         */
        public static Uri buildDeleteFileUri(String bduss, boolean needDeleteFile) {
            return previewTasksUri.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("is_delete_file", String.valueOf(needDeleteFile ? 1 : 0)).build();
        }

        /**
         * 带有通知功能的正在预览任务的Uri
         *
         * @param bduss bduss
         * @return Uri
         */
        public static Uri buildNotifyProcessingUri(String bduss) {
            // Same as buildProcessingUri with notify true, so an insert through it notifies
            // observers unless a transaction is running.
            return buildProcessingUri(bduss, true);
        }

        /**
         * @param bduss   bduss
         * @param notify 是否要通知
         * @return 正在预览任务的Uri
         */
        public static Uri buildProcessingUri(String bduss, boolean notify) {
            // notify is written as "true" or "false", which is the form Boolean.parseBoolean reads
            // back in the provider's onInsertNotify; updates and deletes ignore it.
            return processingUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("is_notify", String.valueOf(notify)).build();
        }

        public static Uri buildSchedulerUri(String bduss) {
            return schedulerUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildFinishedUri(String bduss, boolean notify) {
            return finishedUri.buildUpon().appendQueryParameter("is_notify", String.valueOf(notify))
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildFailedUri(String bduss) {
            return failedUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

    }

    // 已删除任务表的Uri定义
    public static class DeletedTasks {
        /**
         * Rows in this table come from the task delete trigger; this URI reads or edits that
         * table, not the tasks table.
         */
        public static final Uri deletedUri = PreviewTasks.previewTasksUri.buildUpon().appendPath("deleted").build();

        public static Uri buildDeletedUri(String bduss) {
            return deletedUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

    }

    //预览文件表结构定义
    public static class FinishedFiles implements BaseColumns, TaskFilesColumns {

        /**
         * Ends in finished/files, so file queries and inserts reach the files table rather than
         * the tasks table.
         */
        private static final Uri CONTENT_URI = PreviewTasks.previewTasksUri.buildUpon()
                .appendPath("finished").appendPath("files").build();

        public static Uri buildFilesUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static class FileProjection {
            /**
             * The columns a finished-file query needs, with the row _id first.
             */
            public static final String[] projection = new String[]{
                    BaseColumns._ID,
                    TaskFilesColumns.serverPath,
                    TaskFilesColumns.localPath,
                    TaskFilesColumns.fileTrueMd5,
                    TaskFilesColumns.localLastModifyTime,
            };
        }
    }

    //任务文件列表
    protected interface TaskFilesColumns {
        //文件服务器端路径
        String serverPath = "server_path";

        //本地下载路径
        String localPath = "local_path";

        //文件的MD5值
        String fileTrueMd5 = "file_true_md5";

        //本地修改时间
        String localLastModifyTime = "local_last_modify_time";
    }
}
