/*
 * Builds, purely by string concatenation, the SQL for four SQLite views behind the selected-album
 * feature. A join of cloud_image_files with image_tag_table is filtered by image and short-video
 * tests, and one row is kept per fs_id. Three of the views then UNION that cloud result with
 * matching rows of the local media table, projected into the same 33-column layout. Every string
 * is an interface constant built once when the interface is initialised, including the configured
 * video length limit.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import com.baidu.netdisk.config.AppConfig4;

/**
 * selectedImageWhere requires category 3, a JPG, JPEG, LIVP or HEIC suffix (SQLite LIKE ignores
 * ASCII case by default), file_size above 409600 (400 × 1024), both dimensions at least 1000, one
 * of the listed tag_id values and a nonzero date_taken.
 */
public interface AlbumSelectedViews extends Views {
    /**
     * 相册精选功能的图片选择条件
     */
    String selectedImageWhere =
            " ( file_category = 3 AND (file_name LIKE '%JPG' "
                    + " OR file_name LIKE '%JPEG' "
                    + " OR file_name LIKE '%LIVP' "
                    + " OR file_name LIKE '%HEIC' ) "
                    + "AND file_size > 409600 "
                    + "AND image_width >= 1000 "
                    + "AND image_height >= 1000 "
                    + "AND ( tag_id = 1000 "
                    + "OR tag_id = 506 "
                    + "OR tag_id = 507 "
                    + "OR tag_id = 501 "
                    + "OR tag_id = 504 "
                    + "OR tag_id = 513 "
                    + "OR tag_id = 509 "
                    + "OR tag_id = 508 "
                    + "OR tag_id = 503 "
                    + "OR tag_id = 21 "
                    + "OR tag_id = 100 "
                    + "OR tag_id = 801 "
                    + "OR tag_id = 1002 "
                    + "OR tag_id = 200 "
                    + "OR tag_id = 1101) "
                    + "AND date_taken != 0)";

    /**
     * 相册精选过滤的指定图片
     */
    String fgidOptimalWhere = "((fgid is null) OR (fgid is not null  AND is_optimal = 1))";
    /**
     * Like fgidOptimalWhere, this passes rows with no mgid and, among rows that have one, only
     * those with is_optimal = 1; it is applied to local media rows.
     */
    String mgidOptimalWhere = "((mgid is null) OR (mgid is not null  AND is_optimal = 1))";

    /**
     * "相册精选" 相关view
     */
    String albumSelectedFilterViewName = "album_selected_filter";
    /**
     * Each view name goes into the matching CREATE VIEW string at the end of this interface.
     */
    String albumSelectedLocalMediaFilterViewName = "album_selected_local_media_filter";
    String albumSelectedLocalImageFilterViewName = "album_selected_local_image_filter";
    String albumSelectedLocalVideoFilterViewName = "album_selected_local_video_filter";

    /**
     * 云端列名，本地新增的列填默认值
     */
    String cloudImageColumnsWithLocalDefaults =
            "_id,city,country,district,province,street,day,month,year,latitude,longitude,recovery,"
            + "date_taken,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime,"
            + "server_path,file_size,fs_id,image_width,image_height,parent_path,file_category,duration,"
            + "'' AS local_url,0 AS backup_state,'' AS thumbnail_url,'' AS suffix_name,0 AS tag_id";


    /**
     * Positional projection of local media rows for the second branch of each UNION. It must keep
     * the same 33 columns in the same order as cloudImageColumnsWithLocalDefaults, because UNION
     * matches columns by position and takes names from the first branch. So a local row's fs_id
     * comes out as '' and its state as 0, while client_mtime, file_md5, the server times,
     * server_path and parent_path come out as NULL.
     */
    String localMediaColumnsProjection =
        "_id,"

        //城市信息（本地为无效，填null）
        + "NULL ,"
        + "NULL ,"
        + "NULL ,"
        + "NULL ,"
        + "NULL ,"
        + "day,"
        + "month,"
        + "year,"
        // 本地经度/纬度/还原 都填无效
        + "0 ,"
        + "0 ,"
        + "NULL ,"

        //时间相关
        + "date_taken,"
        + "client_ctime,"
        + "NULL ,"
        + "NULL ,"

        //状态
        + "0 ,"

        //文件名/创建时间/修改时间/路径/size/fsid
        + "file_name,"
        + "NULL ,"
        + "NULL ,"
        + "NULL ,"
        + "file_size,"
        + "'' ,"          //本地无效

        // 图片长/宽/父目录
        + "image_width,"
        + "image_height,"
        + "NULL ,"
        + "file_category,"
        + "duration,"
        + "local_url,"
        + "backup_state,"
        + "thumbnail_url,"
        + "suffix_name,"
        + "tag_id";

    /**
     * Applied to joined rows that already passed the image-or-life-video test. Category 1 rows
     * always pass; category 3 rows pass only if fgidOptimalWhere holds.
     */
    String albumSelectedFilterWhere = "(file_category = 3 AND " + fgidOptimalWhere + ") "
    + "OR file_category = 1";


    String selectedImageWithMgidWhere = AlbumSelectedViews.selectedImageWhere
                + " AND " + mgidOptimalWhere;

    /**
     * Qualifies date_taken with the alias a that albumSourceJoinQuery gives cloud_image_files, so
     * 'date_taken != 0' becomes 'a.date_taken != 0'. replace rewrites every occurrence, so any
     * column added later whose name contains that text would be prefixed too.
     */
    String selectedImageWhereAliased      = selectedImageWhere.replace("date_taken", "a.date_taken");

    /**
     * The 28 cloud columns read by the cloud-only view; each name must exist in the joined
     * subquery.
     */
    String cloudImageColumnList =
            "_id,city,country,district,province,street,day,month,year,latitude,longitude,recovery,"
            + "date_taken,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime,"
            + "server_path,file_size,fs_id,image_width,image_height,parent_path,file_category,duration";

    /**
     * The 28 cloud columns plus the five names aliased in cloudImageColumnsWithLocalDefaults. The
     * outer SELECT resolves these names because UNION takes them from its first branch.
     */
    String cloudImageColumnListWithLocal =
            "_id,city,country,district,province,street,day,month,year,latitude,longitude,recovery,"
                    + "date_taken,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime,"
                    + "server_path,file_size,fs_id,image_width,image_height,parent_path,file_category,duration,"
                    + "local_url,backup_state,thumbnail_url,suffix_name,tag_id";


    // 获取生命视频的时间，默认三分钟
    long lifeVideoTimeMs = AppConfig4.getInstance().getLong("life_video_time", 180000L);

    /**
     * Life videos are category 1 with tag 1100, a nonzero a.date_taken and duration strictly
     * between 0 and lifeVideoTimeMs; with the default 180000 the text reads 'duration < 180000'.
     * The limit is read once at interface initialisation, so later config changes do not reach
     * these strings.
     */
    String lifeVideoWhereAliased = "(file_category = 1 AND duration < " + lifeVideoTimeMs
            + " AND duration > 0 AND tag_id = 1100 AND a.date_taken != 0)";

    /**
     * This is the only WHERE of albumSourceJoinQuery; both sides are parenthesised, so the OR
     * cannot mix with their inner ANDs.
     */
    String selectedImageOrLifeVideoWhereAliased = selectedImageWhereAliased + " OR " + lifeVideoWhereAliased;

    /**
     * Unaliased copy of the life-video test for the local media table, which is queried without a
     * join.
     */
    String lifeVideoWhere = "(file_category = 1 AND duration < " + lifeVideoTimeMs
        + " AND duration > 0 AND tag_id = 1100 AND date_taken != 0)";

    /**
     * The outer parentheses keep the mgid check on the image test only, so life videos in the
     * local table pass whatever their mgid.
     */
    String selectedWithMgidOrLifeVideoWhere = "(" + selectedImageWithMgidWhere + ")"
            + " OR " + lifeVideoWhere;

    /**
     * Filter for the local branch of the video-only view.
     */
    String lifeVideoSelectionWhere =  lifeVideoWhere;

    // 相册精选过滤view：相册精选相关filesource中的重复抽出
    String albumSourceJoinQuery = " SELECT * FROM cloud_image_files as a "
            + " INNER JOIN image_tag_table as b "
            + " ON a.fs_id = b.fs_id WHERE "
            + AlbumSelectedViews.selectedImageOrLifeVideoWhereAliased
            + " GROUP BY a.fs_id";

    /**
     * Wraps albumSourceJoinQuery, whose GROUP BY a.fs_id keeps one row per cloud file even when
     * several tag rows match (SQLite takes the other columns from one of them). It then applies
     * albumSelectedFilterWhere.
     */
    String albumSelectedFilterSubquery = "(SELECT * "
                + " FROM (" + AlbumSelectedViews.albumSourceJoinQuery + ")"
                + " WHERE " + AlbumSelectedViews.albumSelectedFilterWhere + ")";

    /**
     * Cloud rows get defaults for the local columns. UNION, rather than UNION ALL, also drops rows
     * that are identical in all 33 columns. The local branch keeps selected images that pass the
     * mgid check, plus life videos.
     */
    String albumSelectedLocalMediaSubquery = "(SELECT "
                + AlbumSelectedViews.cloudImageColumnsWithLocalDefaults
                + " FROM (" + AlbumSelectedViews.albumSourceJoinQuery + ")"
                + " WHERE " + AlbumSelectedViews.albumSelectedFilterWhere
                + " UNION "
                + "SELECT " + AlbumSelectedViews.localMediaColumnsProjection
                + " FROM " + Tables.localMediaFilesTable
                + " WHERE " + AlbumSelectedViews.selectedWithMgidOrLifeVideoWhere + ")";

    /**
     * The cloud branch is unchanged; the local branch keeps only selected images that pass the
     * mgid check.
     */
    String albumSelectedLocalImageSubquery = "(SELECT "
                + AlbumSelectedViews.cloudImageColumnsWithLocalDefaults
                + " FROM (" + AlbumSelectedViews.albumSourceJoinQuery + ")"
                + " WHERE " + AlbumSelectedViews.albumSelectedFilterWhere
                + " UNION "
                + "SELECT " + AlbumSelectedViews.localMediaColumnsProjection
                + " FROM " + Tables.localMediaFilesTable
                + " WHERE " + AlbumSelectedViews.selectedImageWithMgidWhere + ")";

    /**
     * The cloud branch is unchanged; the local branch keeps only life videos.
     */
    String albumSelectedLocalVideoSubquery = "(SELECT "
                + AlbumSelectedViews.cloudImageColumnsWithLocalDefaults
                + " FROM (" + AlbumSelectedViews.albumSourceJoinQuery + ")"
                + " WHERE " + AlbumSelectedViews.albumSelectedFilterWhere
                + " UNION "
                + "SELECT " + AlbumSelectedViews.localMediaColumnsProjection
                + " FROM " + Tables.localMediaFilesTable
                + " WHERE " + AlbumSelectedViews.lifeVideoSelectionWhere + ")";


    /**
     * IF NOT EXISTS makes re-running harmless, but an existing view keeps its old definition after
     * these strings change unless it is dropped first.
     */
    String createAlbumSelectedFilterSql = "CREATE VIEW IF NOT EXISTS "
            + albumSelectedFilterViewName + " AS "
            + "SELECT "
            + AlbumSelectedViews.cloudImageColumnList
            + " FROM " + AlbumSelectedViews.albumSelectedFilterSubquery;

    /**
     * The three union views differ only in name and subquery, and all read the 33-column list.
     */
    String createAlbumSelectedLocalMediaFilterSql = "CREATE VIEW IF NOT EXISTS "
                + albumSelectedLocalMediaFilterViewName + " AS "
                + "SELECT "
                + AlbumSelectedViews.cloudImageColumnListWithLocal
                + " FROM " + AlbumSelectedViews.albumSelectedLocalMediaSubquery;

    String createAlbumSelectedLocalImageFilterSql = "CREATE VIEW IF NOT EXISTS "
            + albumSelectedLocalImageFilterViewName + " AS "
            + "SELECT "
            + AlbumSelectedViews.cloudImageColumnListWithLocal
            + " FROM " + AlbumSelectedViews.albumSelectedLocalImageSubquery;

    String createAlbumSelectedLocalVideoFilterSql = "CREATE VIEW IF NOT EXISTS "
                + albumSelectedLocalVideoFilterViewName + " AS "
                + "SELECT "
                + AlbumSelectedViews.cloudImageColumnListWithLocal
                + " FROM " + AlbumSelectedViews.albumSelectedLocalVideoSubquery;
}
