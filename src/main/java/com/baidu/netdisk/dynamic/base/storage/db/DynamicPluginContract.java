/*
 * Defines the content authority, URIs, column names and projections for the two tables behind the
 * dynamic plugin provider: plugins and download_tasks. Plugins combines BaseColumns' _ID with the
 * PluginColumns names, and its Query.PROJECTION lists every column. DownloadTasks inherits its
 * columns from TransferContract.DownloadTasks and adds plugin_id. Its Query index constants are
 * positions in its own PROJECTION array, and the provider registers its URI patterns against
 * CONTENT_AUTHORITY.
 */
package com.baidu.netdisk.dynamic.base.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

public class DynamicPluginContract {

    private static final String TAG = "DynamicPluginContract";

    /**
     * The package name plus ".dynamic"; DynamicPluginProvider registers all of its URI patterns
     * under this same constant.
     */
    public static final String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME +".dynamic";

    public static Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    
    interface PluginColumns {

        //插件ID
        String PLUGIN_ID = "plugin_id";

        String STATE = "state";
        String LOCAL_STATE = "local_state";
        String VERSION = "version";
        String START_TIME = "start_time";
        String END_TIME = "end_time";
        String TYPE = "type";
        String FILE_SIZE = "file_size";
        String FILE_MD5 = "file_md5";
        String DOWNLOAD_URL = "download_url";
        String TAG = "tag";
        String INFO = "info";
        String TEMP_FILE_PATH = "temp_file_path";
        String TEMP_FILE_RES = "temp_file_res";
        String INSTALL_PATH = "install_path";  //插件包安装位置
        String EXT_INFO = "ext_info";  // 扩展字段
        String CPU_TYPE = "cpu_type";  //对应的cpu类型

        String SORT = "sort";
        String PACKAGE_NAME = "package_name";

        String VERSION_CODE = "version_code";  //插件版本号

        String AUTO_INSTALL  = "auto_install";  //是否需要自动安装

        String AUTO_DOWNLOAD = "auto_download";

    }

    public static class Plugins implements BaseColumns, PluginColumns {
        public static Uri CONTENT_URI = DynamicPluginContract.CONTENT_URI.buildUpon()
                .appendPath("plugins").build();

        public interface Query {
            /**
             * There are no index constants for this array, so cursor positions follow this order,
             * which differs from the table's creation order: AUTO_DOWNLOAD comes before
             * AUTO_INSTALL, and CPU_TYPE is last.
             */
            String[] PROJECTION = {
                    _ID,
                    PLUGIN_ID,
                    STATE,
                    LOCAL_STATE,
                    VERSION,
                    START_TIME,
                    END_TIME,
                    TYPE,
                    FILE_SIZE,
                    FILE_MD5,
                    DOWNLOAD_URL,
                    TAG,
                    INFO,
                    TEMP_FILE_PATH,
                    TEMP_FILE_RES,
                    INSTALL_PATH,
                    EXT_INFO,
                    SORT,
                    PACKAGE_NAME,
                    VERSION_CODE,
                    AUTO_DOWNLOAD,
                    AUTO_INSTALL,
                    CPU_TYPE
            };
        }
    }

    interface PluginIdColumn {
        String PLUGIN_ID = "plugin_id";
    }

    /**
     * Inherits the transfer task columns and adds plugin_id through PluginIdColumn.
     */
    public static class DownloadTasks extends TransferContract.DownloadTasks implements PluginIdColumn {
        /**
         * SCHEDULER_URI and PROCESSING_URI are children of this path; the provider sends extra
         * change notifications to them when state or offset_size values are written.
         */
        public static Uri CONTENT_URI = Uri.parse("content://" + DynamicPluginContract.CONTENT_AUTHORITY + "/download_tasks");
        public static final Uri SCHEDULER_URI = CONTENT_URI.buildUpon().appendPath("scheduler").build();
        public static final Uri PROCESSING_URI = CONTENT_URI.buildUpon().appendPath("processing").build();

        /**
         * Only these three state values are defined here.
         */
        public static final int STATE_PENDING = 0;  // 下载任务等待下载
        public static final int STATE_RUNNING = 1;  // 下载任务下载中
        public static final int STATE_DONE = 3;  // 下载任务已完成

        /**
         * Each constant is a position in PROJECTION: ID 0 is "_id", LOCAL_URL 2 is "local_url",
         * and EXTRA_INFO_NUM 7 is "extra_info_num". Index 1, plugin_id, has no constant.
         * Reordering PROJECTION shifts every constant after the change.
         */
        public interface Query {
            int ID = 0;
            int LOCAL_URL = 2;
            int REMOTE_URL = 3;
            int SIZE = 4;
            int STATE = 5;
            int OFFSET_SIZE = 6;
            int EXTRA_INFO_NUM = 7;
            String[] PROJECTION = {
                    "_id", "plugin_id", "local_url", "remote_url", "size",
                    "state", "offset_size", "extra_info_num"
            };
        }
    }
}
