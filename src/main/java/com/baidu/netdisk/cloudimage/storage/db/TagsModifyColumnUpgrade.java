package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 添加 7、tag标签打是否确认修改的标志位
 * 
 */

public class TagsModifyColumnUpgrade implements IVersion {

    private static final String TAG = "Version810";

    @Override
    public void upgrade(SQLiteDatabase db) {

        // If tags_config_table does not exist yet, the SQLiteException is logged and passed on, so
        // the upgrade is not treated as done.
        try {
            // 添加tag标签打是否确认修改的标志位
            TableBuilder builder = new TableBuilder(
                    "tags_config_table");
            builder.addColumn("is_modify", "INTEGER").execute(db);
        } catch (SQLiteException e) {
            Logger2.e(TAG, "Upgrade failed!", e);
            throw e;
        }
    }
}
