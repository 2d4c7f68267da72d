/*
 * Defines the URIs, column names, projections and state constants through which transfer tasks,
 * mostly downloads, are stored and queried in a content provider under the "transfer" path. Every
 * table URI descends from BASE_URI through DownloadTasks.TASKS_URI, and most builders add a bduss
 * query parameter to pick the account, plus flags such as is_notify, is_delete_file or the
 * download mode. Each Query interface pairs a PROJECTION array with index constants so cursor
 * reads go by column position; changing an array without its constants shifts every read that uses
 * them.
 */
package com.baidu.netdisk.transfer.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.baidu.netdisk.common.db.base.DBConfigManager;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.transfer.storage.downloadmode.DownloadModeConfig;
import com.baidu.netdisk.transfer.storage.downloadmode.DownloadModeCreator;

/**
 * Constracts for transfer provider.
 *
 */
public class TransferContract implements BaseContract {

    public static final Uri BASE_URI = Uri.parse("content://" + CONTENT_AUTHORITY + "/transfer");

    /**
     * Column names of the task tables; Tasks implements this interface, so DownloadTasks and its
     * projections use the same names.
     */
    public interface TasksColumns {
        /**
         * 创建时间
         */
        public static final String DATE = "date";
        /**
         * 文件大小
         */
        public static final String SIZE = "size";
        /**
         * 片段信息
         */
        public static final String EXTRA_INFO = "extra_info";
        /**
         * 优先级
         */
        public static final String PRIORITY = "priority";

        /**
         * 任务状态
         */
        public static final String STATE = "state";

        /**
         * 任务类型
         */
        public static final String TYPE = "type";

        /**
         * 本地文件路径
         */
        public static final String LOCAL_URL = "local_url";

        /**
         * 远程文件路径
         */
        public static final String REMOTE_URL = "remote_url";

        /**
         * 已传输大小
         */
        public static final String OFFSET_SIZE = "offset_size";

        /**
         * 传输速度
         */
        public static final String RATE = "rate";

        /**
         * 片段的个数
         */
        public static final String EXTRA_INFO_NUM = "extra_info_num";

        /**
         * 原片段的个数
         */
        public static final String EXTRA_INFO_ORIGINAL_NUM = "extra_info_original_num";

        /**
         * 传输器类型
         */
        public static final String TRANSMITTER_TYPE = "transmitter_type";


        /**
         * p2p 是否失败
         */
        public static final String IS_P2P_FAILED = "is_p2p_failed";
        /**
         * p2p 组id
         */
        public static final String P2P_FGID = "p2p_fgid";

        /**
         * 是否是p2p任务
         */
        public static final String IS_P2P_TASK = "is_p2p_task";
        /**
         * 是否是download sdk任务
         */
        public static final String IS_DOWNLOAD_SDK_TASK = "is_download_sdk_task";

        /**
         * 是否使用tkbind
         */
        public static final String IS_TKBIND = "is_tkbind";

        /**
         * 本地文件是否已删除
         */
        public static final String IS_LOCAL_DELETE = "is_local_delete";

        /**
         * 是否使用数据包
         */
        public static final String USE_DATA_PACK = "use_data_pack";

        /**
         * Column fsl, read by DownloadTasks.ProcessingQuery at FSL_INDEX 13.
         */
        public static final String FSL = "fsl";
    }

    /**
     * 任务附加列
     */
    interface TaskExtraColumns {
        /**
         * 视频类型
         */
        public static final String VIDEO_TYPE = "video_type";
        /**
         * 本地文件路径
         */
        public static final String LOCAL_URL = "local_url";

        /**
         * 群id，个人id
         */
        public static final String GROUP_ID_CONVERSATION_UK = "group_id_conversation_uk";
        /**
         * 来源用户uk
         */
        public static final String FROM_UK = "from_uk";

        /**
         * 分享文件fid
         */
        public static final String SHARE_FID = "share_fid";
        /**
         * 原本地路径
         */
        public static final String OLD_LOCAL_PATH = "old_local_path";
        /**
         * 转码视频pcspath
         */
        public static final String PCS_PATH = "pcs_path";
        /**
         * 原始文件path
         */
        public static final String ORIGIN_PATH = "origin_path";
        /**
         * 原始文件大小
         */
        public static final String ORIGIN_SIZE = "origin_size";
        /**
         * 视频时长
         */
        public static final String DURING = "during";
        /**
         * 分享path
         */
        public static final String SHARE_PATH = "share_path";
        /**
         * share_id and share_uk sit at SHARE_ID_INDEX 7 and SHARE_UK_INDEX 8 of the smooth video
         * projection.
         */
        public static final String SHARE_ID = "share_id";
        public static final String SHARE_UK = "share_uk";

        /**
         * task_id is not part of DownloadSmoothVideoTasks.Query.PROJECTION; DirTasksColumns
         * declares its own TASK_ID with the same value.
         */
        public static final String TASK_ID = "task_id";

        /**
         * 消息id
         */
        public static final String MESSAGE_ID = "message_id";

        /**
         * 消息类型
         */
        public static final String MESSAGE_TYPE = "message_type";

    }

    /**
     * 文件下载表columns
     */
    protected interface DownloadTaskFilesColumns {

        /** 服务器文件路径 */
        public static final String SERVER_PATH = "server_path";

        /** 本地文件路径 */
        public static final String LOCAL_PATH = "local_path";

        /** 服务器返回的md5 */
        public static final String FILE_TRUE_MD5 = "file_true_md5";

        /** 本地文件最后修改时间 */
        public static final String LOCAL_LAST_MODIFY_TIME = "local_last_modify_time";

    }

    /**
     * 文件夹下载表columns
     */
    public interface DirTasksColumns extends BaseColumns {
        /**
         * 文件夹下载唯一id
         */
        public static final String TASK_ID = "task_id";
        /**
         * 本地存储根路径
         */
        public static final String SOURCE_DIR_PATH = "source_dir_path";

        /**
         * 父目录路径
         */
        public static final String PARENT_PATH = "parent_path";
    }

    /**
     * 下载文件夹表columns
     */
    public interface DirsColumns extends BaseColumns {
        /**
         * 创建时间
         */
        public static final String DATE = "date";

        /**
         * 任务状态
         */
        public static final String STATE = "state";

        /**
         * 本地文件路径
         */
        public static final String LOCAL_URL = "local_url";

        /**
         * 远程文件路径
         */
        public static final String REMOTE_URL = "remote_url";

        /**
         * 文件是否是文件夹
         */
        public static final String IS_DIR = "isdir";

        /**
         * 本地存储根路径
         */
        public static final String SOURCE_DIR_PATH = "source_dir_path";

        /**
         * 父目录路径
         */
        public static final String PARENT_PATH = "parent_path";
    }

    /**
     * 文件夹下载任务表
     */
    public static class DirTasks {
        /**
         * Reading this field first triggers class initialization of DownloadTasks, and with it
         * Tasks, so TASKS_URI is set before this line runs; the result is
         * .../transfer/downloadtasks/dirtask.
         */
        public static final Uri CONTENT_URI = DownloadTasks.TASKS_URI.buildUpon()
                .appendPath("dirtask").build();

        /**
         * 文件夹下载任务表的Uri 根据bduss区分用户
         *
         * @param bduss
         * @return
         */
        public static Uri buildDirTasksUri(String bduss) {
            // bduss goes through Uri.encode and then appendQueryParameter, which encodes again, so
            // getQueryParameter("bduss") on this URI returns the Uri.encode form: "a b" becomes
            // "a%20b" on the way in and reads back as "a%20b". Every bduss builder in this
            // contract follows this pattern, so a provider reading them must expect it.
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * 下载文件夹表
     */
    public static class DownloadDirs {
        /**
         * Path .../transfer/downloadtasks/dirs.
         */
        public static final Uri CONTENT_URI = DownloadTasks.TASKS_URI.buildUpon()
                .appendPath("dirs").build();
        /**
         * Same values as Tasks.FLAG_OFF and FLAG_ON.
         */
        public final static int FLAG_OFF = 0;
        public final static int FLAG_ON = 1;

        public static Uri buildDirsUri(String bduss) {
            // Same bduss encoding as buildDirTasksUri; no notify or delete flag is added.
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * subfinished表
     */
    public static class SubfinishedTasks {
        /**
         * Path .../transfer/downloadtasks/subfinished.
         */
        public static final Uri CONTENT_URI = DownloadTasks.TASKS_URI.buildUpon()
                .appendPath("subfinished").build();

        /**
         * subfinished表的Uri 根据bduss区分用户，path不为空时追加到路径中
         */
        public static Uri buildSubfinishedUri(String bduss, String path) {
            // appendPath encodes path as one segment, slashes included: path "/a/b" with bduss "x"
            // gives .../subfinished/%2Fa%2Fb?bduss=x, so the provider sees it as a single segment.
            // A null or empty path adds no segment.
            if (!TextUtils.isEmpty(path)) {
                return CONTENT_URI.buildUpon().appendPath(path).appendQueryParameter("bduss", Uri.encode(bduss)).build();
            } else {
                return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
            }
        }
    }

    /**
     * 下载任务文件表columns.
     */
    public static class DownloadTaskFiles implements BaseColumns, DownloadTaskFilesColumns {

        /**
         * Private, so getFinishedFilesUri is the only way to reach it; the path is
         * .../downloadtasks/finished/files, one level below FINISHED_URI's path.
         */
        private static final Uri CONTENT_URI = DownloadTasks.TASKS_URI.buildUpon()
                .appendPath("finished").appendPath("files").build();

        /**
         * 完成任务的文件表的Uri 根据bduss区分用户
         *
         * @param bduss
         * @return
         */
        public static Uri getFinishedFilesUri(String bduss) {
            // Carries only bduss, without the download mode and is_notify parameters that
            // getFinishedUri adds.
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        // The name the account and file database cleaners reach the finished files table by.
        public static Uri buildUri(String bduss) {
            return getFinishedFilesUri(bduss);
        }

        public interface Query {

            /**
             * Columns sit at positions 0 to 4; this interface declares no index constants for
             * them.
             */
            public static final String[] PROJECTION = {BaseColumns._ID,
                    DownloadTaskFilesColumns.SERVER_PATH,
                    DownloadTaskFilesColumns.LOCAL_PATH,
                    DownloadTaskFilesColumns.FILE_TRUE_MD5,
                    DownloadTaskFilesColumns.LOCAL_LAST_MODIFY_TIME
            };
        }
    }

    /**
     * 流畅视频下载任务表
     */
    public static class DownloadSmoothVideoTasks implements TaskExtraColumns {
        public final static int CODE_0 = 0;
        public final static int CODE_1 = 1;
        public final static int CODE_2 = 2;
        public final static int CODE_3 = 3;
        public final static int CODE_4 = 4;

        /**
         * Path .../transfer/downloadtasks/smoothvideo.
         */
        public static final Uri CONTENT_URI = DownloadTasks.TASKS_URI.buildUpon()
                .appendPath("smoothvideo").build();

        /**
         * 流畅视频下载任务表的Uri 根据bduss区分用户
         */
        public static Uri getSmoothVideoUri(String bduss) {
            // Adds only the bduss parameter, encoded as in buildDirTasksUri.
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        // The name the account change handler reaches this table by.
        public static Uri buildUserUri(String bduss) {
            return getSmoothVideoUri(bduss);
        }

        public interface Query {
            /**
             * 14 is the position of message_type, the last PROJECTION entry; every other constant
             * below matches its column's position, for example LOCAL_URL_INDEX 10 is local_url and
             * VIDEO_TYPE 0 is video_type.
             */
            public static final int TYPE = 14;
            public static final int VIDEO_TYPE = 0;
            public static final int LOCAL_URL_INDEX = 10;
            public static final int OLD_LOCAL_PATH_INDEX = 1;
            public static final int PCS_PATH_INDEX = 2;
            public static final int ORIGIN_PATH_INDEX = 3;
            public static final int ORIGIN_SIZE_INDEX = 4;
            public static final int DURING_INDEX = 5;
            public static final int SHARE_PATH_INDEX = 6;
            public static final int SHARE_ID_INDEX = 7;
            public static final int SHARE_UK_INDEX = 8;
            public static final int SHARE_FID_INDEX = 9;
            public static final int FROM_UK_INDEX = 11;
            public static final int MESSAGE_ID_INDEX = 12;
            public static final int GROUP_ID_CONVERSATION_UK_INDEX = 13;

            /**
             * Fifteen columns, indices 0 to 14. TaskExtraColumns is named explicitly because a
             * bare VIDEO_TYPE inside Query resolves to the int 0 declared above, not to the column
             * name.
             */
            public static final String[] PROJECTION = {TaskExtraColumns.VIDEO_TYPE,
                    TaskExtraColumns.OLD_LOCAL_PATH,
                    TaskExtraColumns.PCS_PATH,
                    TaskExtraColumns.ORIGIN_PATH,
                    TaskExtraColumns.ORIGIN_SIZE,
                    TaskExtraColumns.DURING,
                    TaskExtraColumns.SHARE_PATH,
                    TaskExtraColumns.SHARE_ID,
                    TaskExtraColumns.SHARE_UK,
                    TaskExtraColumns.SHARE_FID,
                    TaskExtraColumns.LOCAL_URL,
                    TaskExtraColumns.FROM_UK,
                    TaskExtraColumns.MESSAGE_ID,
                    TaskExtraColumns.GROUP_ID_CONVERSATION_UK,
                    TaskExtraColumns.MESSAGE_TYPE
            };
        }
    }

    /**
     * 已删除任务表
     */
    public static class DeletedTasks {
        /**
         * Path .../transfer/downloadtasks/deleted.
         */
        public static final Uri CONTENT_URI = DownloadTasks.TASKS_URI.buildUpon()
                .appendPath("deleted").build();

        /**
         * 已删除任务表的Uri 根据bduss区分用户
         */
        public static Uri getDeletedUri(String bduss) {
            // Adds only the bduss parameter.
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * Tasks: table: tasks
     */
    public static class Tasks implements BaseColumns, TasksColumns {

        /**
         * 任务等待状态
         */
        public final static int STATE_PENDING = 100;
        /**
         * 任务下载中
         */
        public final static int STATE_RUNNING = 104;
        /**
         * 任务暂停状态
         */
        public final static int STATE_PAUSE = 105;

        /**
         * 任务下载失败
         */
        public final static int STATE_FAILED = 106;

        public final static int CODE_109 = 109;
        public final static int CODE_110 = 110;

        public final static int CODE_MINUS_100 = -100;

        public final static int CODE_10 = 10;
        public final static int CODE_200 = 200;
        public final static int CODE_201 = 201;
        public final static int CODE_202 = 202;
        public final static int CODE_203 = 203;
        /**
         * uri中标识是否删除磁盘文件的字段名
         */
        public static final String DELETE_FILE_PARAM = "is_delete_file";
        public static final String TYPE_KEY_0 = "0";
        public static final String TYPE_KEY_1 = "1";
        public static final String TYPE_KEY_2 = "2";
        public static final String TYPE_KEY_3 = "3";
        public static final String TYPE_KEY_4 = "4";
        public static final String TYPE_KEY_5 = "5";
        public static final String TYPE_KEY_6 = "6";
        public static final String TYPE_KEY_7 = "7";
        public static final int CODE_ZERO = 0;
        public static final int CODE_ZERO_A = 0;
        public static final int CODE_ONE_A = 1;
        public static final int CODE_ONE = 1;
        public static final int CODE_MINUS_ONE = -1;
        public static final long CODE_MINUS_ONE_LONG = -1L;
        public static final long CODE_MINUS_TWO_LONG = -2L;
        public static final long CODE_ZERO_LONG = 0L;

        /**
         * Written by getDeleteTasksUri into is_delete_file and tested by isDeleteFileUri; only the
         * on value, text "1", counts there.
         */
        public final static int FLAG_OFF = 0;
        public final static int FLAG_ON = 1;
        public final static int CODE_204 = 204;
        public final static int CODE_11 = 11;

        public static boolean isDeleteFileUri(Uri uri) {
            // True only when is_delete_file is exactly "1"; a missing parameter gives null and so
            // false, as do "0" and any other text such as "true".
            return String.valueOf(FLAG_ON).equals(uri.getQueryParameter(DELETE_FILE_PARAM));
        }

        /**
         * 任务是否为活动状态，即等待或下载中状态。
         */
        public static boolean isActiveState(int state) {
            // Only 100 and 104 count; the pause value 105 and the failed value 106 do not.
            return state == STATE_PENDING || state == STATE_RUNNING;
        }

        /**
         * Four columns; each constant is its column's position in PROJECTION.
         */
        public interface CommonQuery {
            public static final int ID = 0;
            public static final int LOCAL_URL_INDEX = 1;
            public static final int REMOTE_URL_INDEX = 2;
            public static final int SIZE = 3;

            public static final String[] PROJECTION = {BaseColumns._ID,
                    TasksColumns.LOCAL_URL,
                    TasksColumns.REMOTE_URL,
                    TasksColumns.SIZE,
            };
        }

    }

    /**
     * 下载任务表
     */
    public static class DownloadTasks extends Tasks {

        public final static int DOWNLOAD_CODE_3 = 3;

        public final static int DOWNLOAD_CODE_21 = 21;
        public final static int DOWNLOAD_CODE_22 = 22;
        public final static int DOWNLOAD_CODE_23 = 23;
        public final static int DOWNLOAD_CODE_24 = 24;
        public final static int DOWNLOAD_CODE_25 = 25;
        public final static int DOWNLOAD_CODE_26 = 26;
        public final static int DOWNLOAD_CODE_27 = 27;
        public final static int DOWNLOAD_CODE_28 = 28;
        public final static int DOWNLOAD_CODE_29 = 29;
        public final static int DOWNLOAD_CODE_30 = 30;
        public final static int DOWNLOAD_CODE_31 = 31;
        public final static int DOWNLOAD_CODE_32 = 32;
        public final static int DOWNLOAD_CODE_33 = 33;
        public final static int DOWNLOAD_CODE_34 = 34;
        public final static int DOWNLOAD_CODE_35 = 35;
        public final static int DOWNLOAD_CODE_36 = 36;
        public final static int DOWNLOAD_CODE_37 = 37;
        public final static int DOWNLOAD_CODE_38 = 38;
        public final static int DOWNLOAD_CODE_39 = 39;
        public final static int DOWNLOAD_CODE_40 = 40;
        public final static int DOWNLOAD_CODE_41 = 41;
        public final static int DOWNLOAD_CODE_42 = 42;
        public final static int DOWNLOAD_CODE_43 = 43;
        public final static int DOWNLOAD_CODE_44 = 44;
        public final static int DOWNLOAD_CODE_45 = 45;
        public final static int DOWNLOAD_CODE_46 = 46;
        public final static int DOWNLOAD_CODE_1 = 1;

        public final static int DOWNLOAD_CODE_4 = 4;
        public final static int DOWNLOAD_CODE_5 = 5;
        public final static int DOWNLOAD_CODE_6 = 6;
        public final static int DOWNLOAD_CODE_7 = 7;
        public final static int DOWNLOAD_CODE_8 = 8;
        public final static int DOWNLOAD_CODE_9 = 9;
        public final static int DOWNLOAD_CODE_10 = 10;
        public final static int DOWNLOAD_CODE_11 = 11;
        public final static int DOWNLOAD_CODE_12 = 12;
        public final static int DOWNLOAD_CODE_13 = 13;
        public final static int DOWNLOAD_CODE_14 = 14;
        public final static int DOWNLOAD_CODE_15 = 15;
        public final static int DOWNLOAD_CODE_16 = 16;
        public final static int DOWNLOAD_CODE_17 = 17;
        public final static int DOWNLOAD_CODE_18 = 18;
        public final static int DOWNLOAD_CODE_19 = 19;
        public final static int DOWNLOAD_CODE_20 = 20;

        public final static int DOWNLOAD_CODE_47 = 47;
        public final static int DOWNLOAD_CODE_48 = 48;
        public final static int DOWNLOAD_CODE_49 = 49;
        public final static int DOWNLOAD_CODE_50 = 50;
        public final static int DOWNLOAD_CODE_51 = 51;
        public final static int DOWNLOAD_CODE_52 = 52;

        /**
         * Parent of every other table URI in this contract: .../transfer/downloadtasks. The static
         * URIs below in this class read it during initialization, so they must stay after it in
         * the source.
         */
        public static final Uri TASKS_URI = BASE_URI.buildUpon()
                .appendPath("downloadtasks").build();

        /** 正在下载的任务和等待下载的任务 */
        public static final Uri PROCESSING_URI = DownloadTasks.TASKS_URI.buildUpon()
                .appendPath("processing").build();

        /**
         * Path .../downloadtasks/finished; the private DownloadTaskFiles URI extends this path
         * with /files.
         */
        public static final Uri FINISHED_URI = DownloadTasks.TASKS_URI.buildUpon()
                .appendPath("finished").build();

        /**
         * Path .../downloadtasks/failed; getFailedUri adds bduss to it.
         */
        public static final Uri FAILED_URI = DownloadTasks.TASKS_URI.buildUpon()
                .appendPath("failed").build();

        /**
         * Parent of STATE_CHANGED_URI; getSchedulerUri adds bduss to it.
         */
        public static final Uri SCHEDULER_URI = DownloadTasks.TASKS_URI.buildUpon()
                .appendPath("scheduler").build();

        /** Notified when a task starts running, becomes pending or fails, and on any state change. */
        public static final Uri RUNNING_URI = DownloadTasks.TASKS_URI.buildUpon()
                .appendPath("running").build();

        /**
         * Path .../downloadtasks/pending_or_failed; no builder in this contract adds bduss to it.
         */
        public static final Uri PENDING_OR_FAILED_URI = DownloadTasks.TASKS_URI.buildUpon()
                .appendPath("pending_or_failed").build();

        /** Under the scheduler's address, so the download scheduler hears a task become pending or change state. */
        public static final Uri STATE_CHANGED_URI = DownloadTasks.SCHEDULER_URI.buildUpon()
                .appendPath("state_changed").build();

        /**
         * 删除网盘下载文件任务的Uri
         *
         * @param bduss           用户标识token
         * @param isDeleteLocFile 是否删除本地文件
         */
        public static Uri getDeleteTasksUri(String bduss, boolean isDeleteLocFile) {
            // No table segment is added, so the URI is TASKS_URI itself plus two parameters: (b,
            // true) gives .../downloadtasks?bduss=b&is_delete_file=1, which isDeleteFileUri reads
            // as true. DELETE_FILE_PARAM and the flags are inherited from Tasks.
            return DownloadTasks.TASKS_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter(DownloadTasks.DELETE_FILE_PARAM, String.valueOf(isDeleteLocFile ? FLAG_ON : FLAG_OFF))
                    .build();
        }

        /**
         * 下载任务表的Uri 根据bduss区分用户
         *
         * @param bduss
         * @return
         */
        public static Uri getTasksUri(String bduss) {
            // TASKS_URI with only bduss; buildUri and buildUserUri below return exactly this.
            return TASKS_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        // The name the download task jobs reach the tasks table by.
        public static Uri buildUri(String bduss) {
            return getTasksUri(bduss);
        }

        // The name the account change handler reaches the tasks table by.
        public static Uri buildUserUri(String bduss) {
            return getTasksUri(bduss);
        }

        /**
         * 正在进行中的下载任务表的Uri 根据bduss区分用户
         *
         * @param bduss     用于区分帐号
         */
        public static Uri getProcessingUri(String bduss) {
            // Always writes is_notify=true.
            return getProcessingUriWithNotify(bduss, true);
        }

        public static Uri getProcessingUriWithNotify(String bduss, boolean isNotNotify) {
            // The isNotNotify argument is written unchanged as "true" or "false" under the key
            // is_notify: (b, false) gives .../processing?bduss=b&is_notify=false.
            return PROCESSING_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("is_notify", String.valueOf(isNotNotify)).build();
        }

        /**
         * 正在进行中的下载任务表的Uri ，用来查询未到发起时间的任务
         *
         * @param bduss
         * @return
         */
        public static Uri getSchedulerUri(String bduss) {
            // SCHEDULER_URI with only bduss added.
            return SCHEDULER_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * 完成任务表的Uri 根据bduss区分用户
         *
         * @param bduss
         * @param isNotNotify
         * @return
         */
        public static Uri getFinishedUri(String bduss, boolean isNotNotify) {
            // Reads and parses the stored user config on every call, with no caching here, so the
            // mode written is the one in effect when the URI is built.
            String userConfigJson = DBConfigManager.getStore().getUserConfigJson();
            DownloadModeCreator creator = new DownloadModeCreator();
            DownloadModeConfig downloadModeConfig = creator.parseDownloadMode(
                    userConfigJson);
            // 0 stays when parsing yields null; otherwise the parsed mode is written. The
            // parameters are added in the order mode, is_notify, bduss.
            int queryParam = 0;
            if (downloadModeConfig != null) {
                queryParam = downloadModeConfig.getMode();
            }
            return FINISHED_URI.buildUpon()
                    .appendQueryParameter("query_parameter_download_mode", String.valueOf(queryParam))
                    .appendQueryParameter("is_notify", String.valueOf(isNotNotify))
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * 失败任务表的Uri 根据bduss区分用户
         *
         * @param bduss
         * @return
         */
        public static Uri getFailedUri(String bduss) {
            // FAILED_URI with only bduss added.
            return FAILED_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * 下载任务基础projection
         */
        public interface Query {

            /**
             * Index constants match PROJECTION positions 0 to 12; NEXT_INDEX 13 equals
             * PROJECTION.length, the first position after file_md5.
             */
            public static final int ID = 0;
            public static final int TYPE = 1;
            public static final int LOCAL_URL_INDEX = 2;
            public static final int REMOTE_URL_INDEX = 3;
            public static final int SIZE = 4;
            public static final int STATE = 5;
            public static final int OFFSET_SIZE_INDEX = 6;
            public static final int DATE = 7;
            public static final int EXTRA_INFO_NUM_INDEX = 8;
            public static final int PRIORITY_INDEX = 9;
            public static final int TRANSMITTER_TYPE_INDEX = 10;
            public static final int RATE_INDEX = 11;
            public static final int FILE_MD5_INDEX = 12;
            public static final int NEXT_INDEX = 13;

            /**
             * Columns are named through TasksColumns because inside Query the bare TYPE, SIZE,
             * STATE and DATE resolve to the int indexes above. file_md5 is a literal since
             * TasksColumns has no constant for it.
             */
            public static final String[] PROJECTION = {BaseColumns._ID,
                    TasksColumns.TYPE,
                    TasksColumns.LOCAL_URL,
                    TasksColumns.REMOTE_URL,
                    TasksColumns.SIZE,
                    TasksColumns.STATE,
                    TasksColumns.OFFSET_SIZE,

                    TasksColumns.DATE,
                    TasksColumns.EXTRA_INFO_NUM,
                    TasksColumns.PRIORITY,
                    TasksColumns.TRANSMITTER_TYPE,
                    TasksColumns.RATE,
                    "file_md5",
            };
        }

        /**
         * 正在进行中的下载任务表查询projection
         */
        public interface ProcessingQuery {

            /**
             * Positions 10 and 11, is_download_sdk_task and is_tkbind, have no index constant, so
             * USE_DATA_PACK_INDEX and FSL_INDEX jump to 12 and 13.
             */
            public static final int ID = 0;
            public static final int LOCAL_URL_INDEX = 1;
            public static final int REMOTE_URL_INDEX = 2;
            public static final int TRANSMITTER_TYPE_INDEX = 3;
            public static final int OFFSET_SIZE_INDEX = 4;
            public static final int SIZE = 5;
            public static final int STATE = 6;
            public static final int RATE_INDEX = 7;
            public static final int EXTRA_INFO_NUM_INDEX = 8;
            public static final int IS_P2P_TASK_INDEX = 9;
            public static final int USE_DATA_PACK_INDEX = 12;
            public static final int FSL_INDEX = 13;

            /**
             * Fourteen columns; keep them in step with the constants above.
             */
            public static final String[] PROJECTION = {BaseColumns._ID,
                    TasksColumns.LOCAL_URL,
                    TasksColumns.REMOTE_URL,
                    TasksColumns.TRANSMITTER_TYPE,
                    TasksColumns.OFFSET_SIZE,
                    TasksColumns.SIZE,
                    TasksColumns.STATE,
                    TasksColumns.RATE,
                    TasksColumns.EXTRA_INFO_NUM,
                    TasksColumns.IS_P2P_TASK,
                    TasksColumns.IS_DOWNLOAD_SDK_TASK,
                    TasksColumns.IS_TKBIND,
                    TasksColumns.USE_DATA_PACK,
                    TasksColumns.FSL
            };

        }

        /**
         * 失败任务表查询projection
         */
        public interface FailedQuery {

            /**
             * The order differs from Query: here remote_url comes fourth, after extra_info_num, so
             * these constants cannot be used with Query's projection.
             */
            public static final int ID = 0;
            public static final int LOCAL_URL_INDEX = 1;
            public static final int TRANSMITTER_TYPE_INDEX = 2;
            public static final int EXTRA_INFO_NUM_INDEX = 3;
            public static final int REMOTE_URL_INDEX = 4;
            public static final int EXTRA_INFO_INDEX = 5;
            public static final int EXTRA_INFO_ORIGINAL_NUM_INDEX = 6;

            /**
             * Seven columns at positions 0 to 6, matching the constants above.
             */
            public static final String[] PROJECTION = {BaseColumns._ID,
                    TasksColumns.LOCAL_URL,
                    TasksColumns.TRANSMITTER_TYPE,
                    TasksColumns.EXTRA_INFO_NUM,
                    TasksColumns.REMOTE_URL,
                    TasksColumns.EXTRA_INFO,
                    TasksColumns.EXTRA_INFO_ORIGINAL_NUM
            };

        }

        /**
         * 完成任务表查询projection
         */
        public interface FinishedQuery {

            /**
             * Positions 0 to 5 with remote_url last; some names repeat those in other interfaces
             * but the values differ, for example SIZE is 3 here and 4 in Query.
             */
            public static final int ID = 0;
            public static final int LOCAL_URL_INDEX = 1;
            public static final int TRANSMITTER_TYPE_INDEX = 2;
            public static final int SIZE = 3;
            public static final int DATE = 4;
            public static final int REMOTE_URL_INDEX = 5;
            public static final String[] PROJECTION = {
                    BaseColumns._ID,
                    TasksColumns.LOCAL_URL,
                    TasksColumns.TRANSMITTER_TYPE,
                    TasksColumns.SIZE,
                    TasksColumns.DATE,
                    TasksColumns.REMOTE_URL
            };
        }
    }
}
