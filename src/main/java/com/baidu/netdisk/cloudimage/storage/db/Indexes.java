/*
 * Holds SQLite index names as constants. serverPathColumn sits among them but holds a column name,
 * server_path, rather than an index name; no index SQL is built here.
 */
package com.baidu.netdisk.cloudimage.storage.db;

public interface Indexes {

    String cloudImageDatetakenIndex = "cloudimage_datetaken_index";

    String cloudImageYearMonthDayIndex = "cloudimage_yearmonthday_index";

    String cloudImageCacheDatetakenIndex = "cloudimage_cache_datetaken_index";

    String cloudAlbumCacheDatetakenIndex = "cloudalbum_cache_datetaken_index";

    String cloudImageFsIdIndex = "cloudimage_fs_id_index";

    String tagIdIndex = "tag_id_index";

    String serverPathColumn = "server_path";

    String fileNameIndex = "file_name_index";

    String fileSortNameIndex = "file_sort_name_index";
}
