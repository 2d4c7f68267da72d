package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 更新图片过滤视图，将thumbnail_state，fgid，is_optimal字段加入视图中，并重置缩略图下载状态。
 * 
 */
public class ImageFilterViewUpgrade implements IVersion {

    private static final String TAG = "Version9610";

    @Override
    public void upgrade(SQLiteDatabase db) {
        // 创建过滤视图
        try {
            // Drops the view only when the database version is 5 or higher; below that the old
            // image_filter stays and CREATE IF NOT EXISTS does nothing.
            if (db.getVersion() >= 5) {
                db.execSQL("DROP VIEW image_filter");
            }
            // SQLite resolves the view's columns when it is read, not here; fgid and is_optimal
            // come with a later step (Version1040Upgrade), which builds this view again.
            db.execSQL("CREATE VIEW IF NOT EXISTS image_filter AS"
                    + " SELECT _id,city,country,district,province,street,day,month,year,latitude,longitude,recovery,"
                    + "date_taken,client_ctime,client_mtime,file_md5,state,0,file_name,"
                    + "server_ctime,server_mtime,server_path,file_size,fs_id,image_width,image_height,parent_path,"
                    + "thumbnail_state,fgid,is_optimal"
                    + " FROM cloud_image_files"
                    + " WHERE file_category=3");
            // 重置缩略图下载状态
            resetThumbnailState(db);
            Logger2.i(TAG, "update view image_filter success.");
        } catch (Exception e) {
            // Logged with its cause and passed on, so the upgrade is not treated as done.
            Logger2.e(TAG, "update view image_filter fail.", e);
            throw e;
        }
    }

    private void resetThumbnailState(SQLiteDatabase db) {
        db.execSQL("UPDATE cloud_image_files SET "
                + "thumbnail_state = 0");
    }
}
