/*
 * Looks up the positions of six recent-file columns once per cursor, so rows can be read by index
 * without repeated name lookups. RecentParseHelper takes an instance and checks each index before
 * reading.
 */
package com.baidu.netdisk.recent.cursor2;

import android.database.Cursor;

public class RecentColumnIndexes {

    /**
     * Every index starts at -1 and is overwritten in the constructor. Cursor.getColumnIndex
     * returns -1 for a missing column, so -1 after construction means the cursor lacks that
     * column.
     */
    private int fileNameIndex = -1;

    private int serverPathIndex = -1;

    private int sizeIndex = -1;

    private int fsIdIndex = -1;

    private int fileMd5Index = -1;

    private int serverCtimeIndex = -1;

    public RecentColumnIndexes(Cursor cursor) {
        initColumnIndexes(cursor);
    }

    /**
     * Names must match the cursor's column names exactly, including the mix of camelCase and
     * snake_case. A misspelt name yields -1 without any error, and that field is then skipped when
     * parsing.
     */
    private void initColumnIndexes(Cursor cursor) {
        fileNameIndex = cursor.getColumnIndex("fileName");
        serverPathIndex = cursor.getColumnIndex("serverPath");
        sizeIndex = cursor.getColumnIndex("size");
        fsIdIndex = cursor.getColumnIndex("fsId");
        fileMd5Index = cursor.getColumnIndex("file_md5");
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

    public int getFileMd5Index() {
        return fileMd5Index;
    }

    public int getServerCtimeIndex() {
        return serverCtimeIndex;
    }

    public static RecentColumnIndexes of(Cursor cursor) {
        return new RecentColumnIndexes(cursor);
    }
}
