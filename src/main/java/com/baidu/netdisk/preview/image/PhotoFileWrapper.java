/*
 * Turns a cursor row into an object holding only the row's DATA path, so that ObjectCursor can use
 * it. The shared CREATOR instance acts as the factory, and each createFormCursor call builds a new
 * wrapper. getFile returns null when the path column was null.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;
import android.provider.MediaStore;

import com.baidu.netdisk.db.cursor.ICursorCreator;

import java.io.File;

public class PhotoFileWrapper implements ICursorCreator {

    private String path;
    private String name;

    public static final PhotoFileWrapper CREATOR = new PhotoFileWrapper();
    private static final String TAG = "PhotoFileWrapper";

    @Override
    public Object createFormCursor(Cursor cursor) {
        return fromCursor(cursor);
    }

    public PhotoFileWrapper fromCursor(Cursor cursor) {
        PhotoFileWrapper wrapper = new PhotoFileWrapper();
        // The cursor must include the DATA column; getColumnIndex gives -1 otherwise, and
        // getString(-1) fails.
        wrapper.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        return wrapper;
    }

    /**
     * 获取文件路径对应的文件
     * @return 文件
     */
    public File getFile() {
        return path == null ? null : new File(path);
    }

}
