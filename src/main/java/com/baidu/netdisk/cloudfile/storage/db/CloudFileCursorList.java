/*
 * Binds a database Cursor to CloudFile objects: ObjectCursor does the iteration and the passed
 * ICursorCreator turns each row into a model, and this subclass adds no behaviour of its own.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.db.cursor.ICursorCreator;
import com.baidu.netdisk.db.cursor.ObjectCursor;

/**
 * 实现文件列表Cursor的转换，与CloudFile类的模型绑定
 */
public class CloudFileCursorList<M extends CloudFile> extends ObjectCursor<CloudFile> {

    /**
     * 构造函数
     *
     * @param cursor  数据库游标
     * @param creator 数据转换器
     */
    public CloudFileCursorList(Cursor cursor, ICursorCreator<CloudFile> creator) {
        super(cursor, creator);
    }

}
