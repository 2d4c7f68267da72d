/*
 * Builds a CloudFile from a recycle-bin cursor row through the shared FACTORY instance. It uses
 * the base cursor mapping, then sets the thumbnail from the large_thumb_url column.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.database.Cursor;

/**
 * 回收站中的文件
 *
 */
public class RecycleBinFileWrapper extends CloudFile {
    private static final String TAG = "RecycleBinFileWrapper";
    public static final RecycleBinFileWrapper FACTORY = new RecycleBinFileWrapper();

    @Override
    public CloudFile createFormCursor(final Cursor cursor) {
        // The cursor must hold a large_thumb_url column; its thumbnail is set after the base
        // mapping, so it is applied last.
        CloudFile cloudFile = super.createFormCursor(cursor);
        cloudFile.setThumbUrl(cursor.getString(cursor
                .getColumnIndex("large_thumb_url")));
        return cloudFile;
    }
}
