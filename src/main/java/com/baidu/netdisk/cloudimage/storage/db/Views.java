/*
 * Defines the image_filter view, a positional projection of cloud_image_files limited to
 * file_category = 3, and serves as the base interface that AlbumSelectedViews extends.
 */
package com.baidu.netdisk.cloudimage.storage.db;

public interface Views {

    /**
     * 过滤版图片Album
     */
    String imageFilterViewName = "image_filter";

    /**
     * The literal 0 has no alias, so its column has no name of its own. IF NOT EXISTS leaves an
     * existing view unchanged when this text is edited.
     */
    String createImageFilterSql = "CREATE VIEW IF NOT EXISTS "
            + imageFilterViewName
            + " AS SELECT "
            + "_id,"
            + "city,"
            + "country,"
            + "district,"
            + "province,"
            + "street,"
            + "day,"
            + "month,"
            + "year,"
            + "latitude,"
            + "longitude,"
            + "recovery,"
            + "date_taken,"
            + "client_ctime,"
            + "client_mtime,"
            + "file_md5,"
            + "state,"
            + "0,"//为了和cloud_image_files_cache表columns数量保持一致插入0
            + "file_name,"
            + "server_ctime,"
            + "server_mtime,"
            + "server_path,"
            + "file_size,"
            + "fs_id,"
            + "image_width,"
            + "image_height,"
            + "parent_path,"
            + "thumbnail_state,"
            + "fgid,"
            + "is_optimal"
            + " FROM " + Tables.cloudImageFilesTable
            + " WHERE " + "file_category" + "=" + "3";
}
