/*
 * Builds SQL text for four SQLite views. The inner query joins cloud_image_files to
 * image_tag_table on fs_id, keeps images and life videos, and groups to one row per fs_id.
 * album_all_filter selects from that query directly. The three local views union it with
 * local_media_files and differ only in the filter on the local branch. All strings are built when
 * the interface is initialized, because lifeVideoTimeMillis is read from config at that point.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import com.baidu.netdisk.cloudimage.storage.config.CloudImageConfigKey;
import com.baidu.netdisk.config.AppConfig4;

public interface AlbumAllViews extends Views {

    String albumAllFilter = "album_all_filter";
    String albumLocalMediaFilter = "album_local_media_filter";
    String albumLocalImageFilter = "album_local_image_filter";
    String albumLocalVideoFilter = "album_local_video_filter";
    /**
     * Lists 33 columns that must match localMediaColumns position by position. For cloud rows, the
     * constants put blanks or 0 into local_url, backup_state, thumbnail_url, suffix_name and
     * tag_id.
     */
    String cloudFileColumns = "_id,city,country,district,province,street,day,month,year,latitude,longitude,recovery,"
    		+ "date_taken,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime,server_path,"
    		+ "file_size,fs_id,image_width,image_height,parent_path,file_category,duration,'' AS local_url,0 AS backup_state,"
    		+ "'' AS thumbnail_url,'' AS suffix_name,0 AS tag_id";

    /**
     * Uses a default of 180000 and is baked into lifeVideoCondition as a literal. A video with
     * tag_id 1100 and duration 60000 passes the first branch, while one with duration 200000 fails
     * it.
     */
    long lifeVideoTimeMillis = AppConfig4.getInstance().getLong(CloudImageConfigKey.lifeVideoTime, 180000L);

    /**
     * The NULL, 0 and '' placeholders fill cloud-only columns such as city, file_md5 and
     * server_path. UNION takes its column names from the first SELECT, so these need no aliases.
     */
    String localMediaColumns = "_id,NULL ,NULL ,NULL ,NULL ,NULL ,day,month,year,0 ,0 ,NULL ,date_taken,client_ctime,"
    		+ "NULL ,NULL ,0 ,file_name,NULL ,NULL ,NULL ,file_size,'' ,image_width,image_height,NULL ,file_category,"
    		+ "duration,local_url,backup_state,thumbnail_url,suffix_name,tag_id";
    // 图片或者时刻
    String imageOrVideoCondition = "file_category = 3 OR file_category = 1";

    // 图片/时刻过滤条件字符串
    String imageOrVideoFilter = "file_category = 3 OR file_category = 1";

    // 图片过滤条件字符串
    String imageCategoryCondition = "file_category = 3";

    // 时刻过滤条件字符串
    String videoCategoryCondition = "file_category = 1";

    // 图片filter string
    String imageCategoryFilter = "file_category = 3";

    String albumAllFilterColumns = "_id,city,country,district,province,street,day,month,year,latitude,longitude,recovery,"
    		+ "date_taken,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime,server_path,"
    		+ "file_size,fs_id,image_width,image_height,parent_path,file_category,duration,action_year,action_month,"
    		+ "action_day,action_type,ctimte";

    /**
     * Picks columns by name from the union, so these names resolve to the cloudFileColumns
     * aliases.
     */
    String localFileColumns = "_id,city,country,district,province,street,day,month,year,latitude,longitude,recovery,"
    		+ "date_taken,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime,server_path,"
    		+ "file_size,fs_id,image_width,image_height,parent_path,file_category,duration,local_url,backup_state,"
    		+ "thumbnail_url,suffix_name,tag_id";
    //生活视频过滤条件
    String lifeVideoCondition = "(file_category = 1 AND duration < " + lifeVideoTimeMillis + " AND duration > 0 AND tag_id = 1100) OR "
            + "(file_category = 1 AND duration > 0 AND server_path like '/来自：%' AND server_path not like '%小飞机%')";

    // 所有媒体资源过滤条件
    String allMediaCondition = imageCategoryCondition + " OR " + lifeVideoCondition;

    // 最内层sql
    String cloudImageQuery = " SELECT * FROM cloud_image_files as a "
    		+ " LEFT JOIN image_tag_table as b "
    		+ " ON a.fs_id = b.fs_id"
    		+ " WHERE " + allMediaCondition
    		+ " GROUP BY a.fs_id";

    // 本地媒体资源 包括图片 时刻 sql
    String localMediaFilterQuery = "(SELECT " + AlbumAllViews.cloudFileColumns + " FROM (" + cloudImageQuery + ") " + "WHERE " + AlbumAllViews.imageOrVideoCondition
            + " UNION SELECT " + AlbumAllViews.localMediaColumns + " FROM local_media_files"
            + " WHERE " + AlbumAllViews.imageOrVideoCondition+")";

    /**
     * Only the local branch is narrowed to images. Cloud rows are already limited by
     * cloudImageQuery to images and life videos.
     */
    String localImageFilterQuery = "(SELECT " + AlbumAllViews.cloudFileColumns + " FROM (" + cloudImageQuery + ") " + "WHERE " + AlbumAllViews.imageOrVideoCondition
            + " UNION SELECT " + AlbumAllViews.localMediaColumns + " FROM local_media_files"
            + " WHERE " + AlbumAllViews.imageCategoryFilter+")";

    /**
     * Matches the image query except that the local branch keeps only file_category 1 rows.
     */
    String localVideoFilterQuery = "(SELECT " + AlbumAllViews.cloudFileColumns + " FROM (" + cloudImageQuery + ") " + "WHERE " + AlbumAllViews.imageOrVideoCondition
            + " UNION SELECT " + AlbumAllViews.localMediaColumns + " FROM local_media_files"
            + " WHERE " + AlbumAllViews.videoCategoryCondition+")";

    // album_all_filter view定义sql
    String albumAllFilterViewSql = "CREATE VIEW IF NOT EXISTS " + albumAllFilter
    		+ " AS SELECT " + AlbumAllViews.albumAllFilterColumns
    		+ " FROM (" + cloudImageQuery + ")";

    // album_local_media_filter view定义sql
    String albumLocalMediaFilterViewSql = "CREATE VIEW IF NOT EXISTS " + albumLocalMediaFilter
            + " AS SELECT " + AlbumAllViews.localFileColumns
            + " FROM " + localMediaFilterQuery;

    String albumLocalImageFilterViewSql = "CREATE VIEW IF NOT EXISTS " + albumLocalImageFilter
            + " AS SELECT " + AlbumAllViews.localFileColumns
            + " FROM " + localImageFilterQuery;

    String albumLocalVideoFilterViewSql = "CREATE VIEW IF NOT EXISTS " + albumLocalVideoFilter
            + " AS SELECT " + AlbumAllViews.localFileColumns
            + " FROM " + localVideoFilterQuery;
}
