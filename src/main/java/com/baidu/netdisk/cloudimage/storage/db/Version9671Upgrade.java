/*
 * Upgrades the database to version 9671 by executing a single SQL statement held in AlbumAllViews,
 * with debug logs around it. Nothing catches exceptions here, so a failing statement propagates
 * out of upgrade.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 数据库升级到版本9671的执行逻辑
 *
 */
public class Version9671Upgrade implements IVersion {

    private static final String TAG = "Version9671";

    @Override
    public void upgrade(SQLiteDatabase db) {
        Logger2.d(TAG, "9671版本，执行数据库升级操作");
        createCloudAlbumAllView(db);
        Logger2.d(TAG, "9671版本，数据库升级操作完毕");
    }

    /**
     * 创建云图相关的视图
     * @param db 数据库对象
     */
    private void createCloudAlbumAllView(SQLiteDatabase db){
        Logger2.d("album_tag","创建云图相关的视图");
        //云相册全部列表文件类型过滤器
        db.execSQL(AlbumAllViews.albumAllFilterViewSql);
        Logger2.d("album_tag","创建云图相关的视图完毕");

    }

}
