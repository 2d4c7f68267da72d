/*
 * Adds nullable INTEGER columns file_category and duration to cloud_image_files and
 * cloud_image_files_cache, stamps every existing cloud_image_files row with file_category 3, then
 * creates the image_filter view over rows with that category. The columns must exist before the
 * view is built, because the view's WHERE clause reads file_category. A SQLiteException from
 * either step is logged and rethrown.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 添加file_category和duration字段，创建image_filter过滤视图
 */
public class FileCategoryUpgrade implements IVersion {

    private static final String TAG = "Version830";

    @Override
    public void upgrade(SQLiteDatabase db) {

        try {
            // 添加字段
            addFileCategoryColumns(db);
            // 创建过滤视图
            createImageFilterView(db);
        } catch (SQLiteException e) {
            Logger2.e(TAG, "Upgrade failed!", e);
            throw e;
        }
    }

    /**
     * 添加字段
     */
    private void addFileCategoryColumns(SQLiteDatabase db) {
        TableBuilder builder = new TableBuilder("cloud_image_files");
        builder.addColumn("file_category", "INTEGER");
        builder.addColumn("duration", "INTEGER");
        builder.execute(db);

        TableBuilder cacheBuilder = new TableBuilder("cloud_image_files_cache");
        cacheBuilder.addColumn("file_category", "INTEGER");
        cacheBuilder.addColumn("duration", "INTEGER");
        cacheBuilder.execute(db);

        // There is no WHERE clause, so every row present at upgrade time gets category 3 and
        // appears in image_filter. Rows in the cache table are not updated here.
        db.execSQL("UPDATE cloud_image_files SET "
                + "file_category=3");
    }

    /**
     * 创建过滤视图：file_category=3
     */
    private void createImageFilterView(SQLiteDatabase db) {
        // The view lists the table's columns, but puts a constant 0 column between state and
        // file_name.
        db.execSQL("CREATE VIEW IF NOT EXISTS image_filter AS"
                + " SELECT _id,city,country,district,province,street,day,month,year,latitude,longitude,recovery,"
                + "date_taken,client_ctime,client_mtime,file_md5,state,0,file_name,"
                + "server_ctime,server_mtime,server_path,file_size,fs_id,image_width,image_height,parent_path"
                + " FROM cloud_image_files"
                + " WHERE file_category=3");
    }
}
