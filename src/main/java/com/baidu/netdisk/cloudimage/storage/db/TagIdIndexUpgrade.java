/*
 * Creates an index on tag_id in image_tag_table. Unlike most steps here, a SQLiteException (for
 * example, when image_tag_table does not exist) is only logged as a warning. upgrade then returns
 * normally.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 *  1、为image_tag_table表创建tag_id的索引
 * 
 */

public class TagIdIndexUpgrade implements IVersion {

    private static final String TAG = "Version860";

    @Override
    public void upgrade(SQLiteDatabase db) {
        createTagIdIndex(db);
    }

    /**
     * 为image_tag_table表创建tag_id的索引
     */
    private void createTagIdIndex(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE INDEX IF NOT EXISTS tag_id_index ON "
                    + "image_tag_table"
                    + "(tag_id)");
        } catch (SQLiteException e) {
            Logger2.w(TAG, e.getMessage(), e);
        }
    }
}
