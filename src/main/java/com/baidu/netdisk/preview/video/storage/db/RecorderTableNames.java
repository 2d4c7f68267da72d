/*
 * Names of the playback record table and its temporary rebuild copy.
 */
package com.baidu.netdisk.preview.video.storage.db;

interface RecorderTableNames {
    String TABLE_NAME = "video_recorder_fileinfo";
    String TEMP_TABLE_NAME = "video_recorder_fileinfo_temp";
}
