/*
 * Looks up the positions of the recent-file columns in a cursor once, so rows can later be read by
 * index without name lookups.
 */
package com.baidu.netdisk.recent.cursor;

import android.database.Cursor;

public class RecentColumnIndexes {

    /**
     * Each index stays -1 when Cursor.getColumnIndex finds no such column, so readers can detect a
     * missing column with a >= 0 test.
     */
    private int fileNameIndex = -1;

    private int serverPathIndex = -1;

    private int sizeIndex = -1;

    private int fsIdIndex = -1;

    private int md5Index = -1;

    private int serverCtimeIndex = -1;

    public RecentColumnIndexes(Cursor cursor) {
        bindColumns(cursor);
    }

    private void bindColumns(Cursor cursor) {
        // Names are matched exactly as written, so the cursor's projection must use these exact
        // column names.
        fileNameIndex = cursor.getColumnIndex("fileName");
        serverPathIndex = cursor.getColumnIndex("serverPath");
        sizeIndex = cursor.getColumnIndex("size");
        fsIdIndex = cursor.getColumnIndex("fsId");
        md5Index = cursor.getColumnIndex("file_md5");
        serverCtimeIndex = cursor.getColumnIndex("server_ctime");
    }

    public int getFileNameIndex() {
        return fileNameIndex;
    }

    public int getServerPathIndex() {
        return serverPathIndex;
    }

    public int getSizeIndex() {
        return sizeIndex;
    }

    public int getFsIdIndex() {
        return fsIdIndex;
    }

    public int getMd5Index() {
        return md5Index;
    }

    public int getServerCtimeIndex() {
        return serverCtimeIndex;
    }

    public static RecentColumnIndexes fromCursor(Cursor cursor) {
        return new RecentColumnIndexes(cursor);
    }
}
