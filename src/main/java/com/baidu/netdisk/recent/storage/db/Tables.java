/*
 * Table names; RecentContract.QueryLocalRecordsFsIds prefixes the first two onto column names.
 */
package com.baidu.netdisk.recent.storage.db;

public interface Tables {
    String RECENT_RECORD_TABLE = "recent_record";
    String RECENT_FILE_TABLE = "recent_file";
    String VIDEO_SERVICE_RECENT_TABLE = "video_service_recent";
}
