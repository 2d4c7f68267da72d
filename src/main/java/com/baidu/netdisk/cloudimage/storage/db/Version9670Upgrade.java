package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 数据库升级到版本9670的执行逻辑
 *
 */
public class Version9670Upgrade implements IVersion {

    private static final String TAG = "Version9670";

    /**
     * The order matters: the index comes last because CREATE INDEX needs
     * cloud_album_selected_files_cache to exist. A SQLException from any step ends this upgrade.
     */
    @Override
    public void upgrade(SQLiteDatabase db) {
        Logger2.d(TAG, "9670版本，执行数据库升级操作");
        //创建本地媒体库数据表
        createLocalMediaTable(db);
        //创建通过视图过滤数据的视图
        createCloudAlbumViews(db);
        //扩展缓存表
        extendCacheTable(db);
        //创建云相册选中文件缓存记录的表
        createSelectedFilesTable(db, "cloud_album_selected_files_cache");
        //创建索引
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudalbum_selected_cache_datetaken_index ON cloud_album_selected_files_cache(date_taken DESC)");
        Logger2.d(TAG, "9670版本，数据库升级操作完毕");
    }

    /**
     *  创建本地媒体库表
     * @param db 数据库对象
     */
    private void createLocalMediaTable(SQLiteDatabase db){
        Logger2.d("album_tag","创建本地媒体表");
        // IF NOT EXISTS makes a rerun do nothing. With ON CONFLICT REPLACE, inserting a local_url
        // that is already present deletes the old row and inserts the new one under a fresh _id
        // instead of failing.
        final String sql = "CREATE TABLE IF NOT EXISTS local_media_files(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," + // 主键ID
                "local_url TEXT NOT NULL," +// 本地路径
                "file_category INTEGER NOT NULL DEFAULT 0," +// 文件分类
                "backup_state INTEGER NOT NULL DEFAULT 0," + // 备份状态
                "thumbnail_url TEXT," + // 缩略图路径
                "file_size INTEGER NOT NULL DEFAULT 0," + // 文件大小
                "tag_id INTEGER NOT NULL DEFAULT 0," + // 标签
                "suffix_name TEXT," + // 文件后缀名
                "image_width INTEGER NOT NULL DEFAULT 0," + // 图片宽
                "image_height INTEGER NOT NULL DEFAULT 0," + // 图片高
                "date_taken INTEGER NOT NULL DEFAULT 0," + // 拍摄时间
                "duration INTEGER NOT NULL DEFAULT 0," + // 时长
                "day INTEGER NOT NULL DEFAULT 0," + // 日期
                "month INTEGER NOT NULL DEFAULT 0," + // 月份
                "year INTEGER NOT NULL DEFAULT 0," + // 年份
                "client_ctime INTEGER," + // 创建时间
                "file_name TEXT," + // 文件名
                "UNIQUE(local_url ) ON CONFLICT REPLACE" +
                ");";
        db.execSQL(sql);
        Logger2.d("album_tag","创建本地媒体表完毕");
    }

    /**
     * 创建云图相关的视图
     * @param db 数据库对象
     */
    private void createCloudAlbumViews(SQLiteDatabase db){
        // None of these statements is guarded, so one failing view aborts the whole upgrade.
        Logger2.d("album_tag","创建云图相关的视图");
        //云相册本地媒体文件过滤器
        db.execSQL(AlbumAllViews.albumLocalMediaFilterViewSql);
        //云相册本地图片过滤器
        db.execSQL(AlbumAllViews.albumLocalImageFilterViewSql);
        //云相册本地视频过滤器
        db.execSQL(AlbumAllViews.albumLocalVideoFilterViewSql);
        //云相册选中文件缓存过滤器
        db.execSQL(AlbumSelectedViews.createAlbumSelectedFilterSql);
        //云相册选中本地媒体文件过滤器
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalMediaFilterSql);
        //云相册选中本地图片过滤器
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalImageFilterSql);
        //云相册选中本地视频过滤器
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalVideoFilterSql);
        Logger2.d("album_tag","创建云图相关的视图完毕");

    }

    /**
     * 扩展云图缓存数据表
     * @param db 数据库对象
     */
    private void extendCacheTable(SQLiteDatabase db){
        // One try covers all five columns; a failure is logged and passed on, so the upgrade is
        // not treated as done.
        try{
            Logger2.d("album_tag","扩展缓存表");

            TableBuilder cacheTableBuilder = new TableBuilder(
                    "cloud_album_files_cache");
            //扩展本地路径字段
            cacheTableBuilder.addColumn("local_url",
                    "TEXT NOT NULL DEFAULT ''").apply(db);
            //扩展备份状态字段
            cacheTableBuilder.addColumn("backup_state",
                    "INTEGER").apply(db);
            //扩展缩略图路径字段
            cacheTableBuilder.addColumn("thumbnail_url",
                    "TEXT").apply(db);
            //扩展文件后缀名字段
            cacheTableBuilder.addColumn("suffix_name",
                    "TEXT").apply(db);
            //扩展标签字段
            cacheTableBuilder.addColumn("tag_id",
                    "INTEGER").apply(db);
            Logger2.d("album_tag","扩展缓存表 完成");

        } catch (Exception e){
            Logger2.e(TAG, e.getMessage(), e);
            throw e;
        }
    }
    /**
     * 创建云相册选中文件缓存表
     * @param db 数据库对象
     */
    private void createSelectedFilesTable(SQLiteDatabase db, String name){
        // The name is joined into the SQL unquoted, so it must be a plain identifier. Rows are
        // keyed by fs_id: inserting an existing fs_id replaces that row. fs_id and local_url must
        // never be null.
        final String sql = "CREATE TABLE IF NOT EXISTS " + name + "(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," + // 主键ID
                "city TEXT," + // 城市
                "country TEXT," + // 国家
                "district TEXT," + // 区
                "province TEXT," + // 省
                "street TEXT," + // 街道
                "day INTEGER NOT NULL DEFAULT 0," + // 日期
                "month INTEGER NOT NULL DEFAULT 0," + // 月份
                "year INTEGER NOT NULL DEFAULT 0," + // 年份
                "latitude INTEGER NOT NULL DEFAULT 0," + // 纬度
                "longitude INTEGER NOT NULL DEFAULT 0," + // 经度
                "recovery INTEGER NOT NULL DEFAULT 0," + // 是否回收站
                "date_taken INTEGER NOT NULL DEFAULT 0," + // 拍摄时间
                "client_ctime INTEGER," + // 客户端创建时间
                "client_mtime INTEGER," + // 客户端修改时间
                "file_md5 TEXT," + // 文件md5码
                "state INTEGER NOT NULL DEFAULT 0," + // 数据状态
                "file_name TEXT," + // 文件名
                "server_ctime INTEGER," + // 创建时间
                "server_mtime INTEGER," + // 修改时间
                "server_path TEXT," + // 文件路径
                "file_size INTEGER," + // 文件大小
                "fs_id TEXT NOT NULL," + // fsid
                "image_width INTEGER," + // 图片宽
                "image_height INTEGER," + // 图片高
                "parent_path TEXT," + // 父路径
                "file_category INTEGER," + // 文件分类
                "duration INTEGER," + // 时长
                "image_orientation TEXT," + // 图片orientation
                "face_info TEXT," + // 人脸信息
                "local_url TEXT NOT NULL," + // 本地路径
                "backup_state INTEGER," + // 备份状态
                "thumbnail_url TEXT," + // 缩略图路径
                "suffix_name TEXT," + // 后缀名
                "tag_id INTEGER," + // 标签
                "UNIQUE(fs_id) ON CONFLICT REPLACE" +
                ");";
        db.execSQL(sql);
    }

}
