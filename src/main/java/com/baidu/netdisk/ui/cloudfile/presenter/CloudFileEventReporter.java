/*
 * Sends statistics events for operations on a single cloud file. logFileOperation first records a
 * plain download_file event for any non-null file. Then, for files whose category is 2 or 4, it
 * maps the op code to an event key and records that key again, adding the category and the
 * lower-cased file extension as extra fields.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.utils.PathUtils;

/**
 * 类功能：网盘文件事件上报类
 */
public class CloudFileEventReporter {

    /**
     * Operation codes accepted by logFileOperation. Each selects one event key in its switch, and
     * codes 10 to 13 select keys prefixed with recent_.
     */
    public final static int OP_DOWNLOAD = 1;
    public final static int OP_SHARE = 2;
    public final static int OP_DELETE = 3;
    public final static int OP_RENAME = 4;
    public final static int OP_MOVE = 5;
    public final static int OP_COPY = 6;
    public final static int OP_PRINT = 7;
    public final static int OP_COLLECT = 8;
    public final static int OP_MOVE_TO_SAFEBOX = 9;
    public final static int OP_RECENT_DOWNLOAD = 10;
    public final static int OP_RECENT_SHARE = 11;
    public final static int OP_RECENT_PRINT = 12;
    public final static int OP_RECENT_DELETE = 13;

    public static void logFileOperation(int op, CloudFile file) {
        // A null file records nothing at all, not even the plain event below.
        if (file == null) {
            return;
        }

        NetdiskStatisticsLogForMutilFields statisticsLog = NetdiskStatisticsLogForMutilFields.getInstance();
        statisticsLog.recordEvent("download_file");
        int category = file.getCategory();
        // Only categories 2 and 4 get the detailed event; other categories stop after the plain
        // event.
        if (category == 2 || category == 4) {
            // Fallback key: an op code outside 1 to 13 matches no case and is reported as
            // download_file.
            String key = "download_file";
            switch (op) {
                case OP_DOWNLOAD:
                    key = "download_file";
                    break;
                case OP_SHARE:
                    key = "share_file";
                    break;
                case OP_DELETE:
                    key = "delete_file";
                    break;
                case OP_RENAME:
                    key = "rename_file";
                    break;
                case OP_MOVE:
                    key = "move_file";
                    break;
                case OP_COPY:
                    key = "copy_file";
                    break;
                case OP_PRINT:
                    key = "print_file";
                    break;
                case OP_COLLECT:
                    key = "collection_file";
                    break;
                case OP_MOVE_TO_SAFEBOX:
                    key = "move_to_safebox_file";
                    break;
                case OP_RECENT_DOWNLOAD:
                    key = "recent_download_file";
                    break;
                case OP_RECENT_SHARE:
                    key = "recent_share_file";
                    break;
                case OP_RECENT_PRINT:
                    key = "recent_print_file";
                    break;
                case OP_RECENT_DELETE:
                    key = "recent_delete_file";
                    break;
            }
            // Records the key with the category as a string and the lower-cased extension from
            // getExtensionWithoutDot. For example, op 2 on a category 4 file gives share_file with
            // "4" as its first field.
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(key, String.valueOf(category),
                    PathUtils.getExtensionWithoutDot(file.getFileName()).toLowerCase());
        }
    }
}
