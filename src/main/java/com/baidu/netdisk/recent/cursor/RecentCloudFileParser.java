/*
 * Turns the current row of a recent-files cursor into a CloudFile, using column indexes that were
 * resolved once and passed in at construction. getCloudFile creates the object, and fillCloudFile
 * copies each column whose index is non-negative. A column missing from the query therefore leaves
 * that field at its default.
 */
package com.baidu.netdisk.recent.cursor;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.recent.cursor2.RecentColumnIndexes;

/**
 * 解析最新文件记录 Cursor 的工具类
 */
public class RecentCloudFileParser {

    private static final String TAG = "RecentParseHelper";

    private RecentColumnIndexes columnIndexes;

    /**
     * The indexes are used as column positions without any recheck, so they must come from a
     * cursor with the same projection as the cursors later passed to getCloudFile.
     */
    public RecentCloudFileParser(RecentColumnIndexes columnIndexes) {
        this.columnIndexes = columnIndexes;
    }

    /**
     * 返回 cursor 当前行对应的文件对象
     *
     * @param cursor 已定位到目标行的 cursor
     * @return 文件对象 {@link CloudFile}
     */
    public CloudFile getCloudFile(Cursor cursor) {
        CloudFile cloudFile = new CloudFile();
        fillCloudFile(cursor, cloudFile);
        return cloudFile;
    }

    private void fillCloudFile(Cursor cursor, CloudFile file) {
        if (columnIndexes.getFileNameIndex() >= 0) {
            file.filename = cursor.getString(columnIndexes.getFileNameIndex());
        }
        if (columnIndexes.getServerPathIndex() >= 0) {
            file.path = cursor.getString(columnIndexes.getServerPathIndex());
        }
        if (columnIndexes.getSizeIndex() >= 0) {
            file.size = cursor.getLong(columnIndexes.getSizeIndex());
        }
        // An empty fsId is skipped before parsing. A non-numeric one is logged and leaves id at
        // its default instead of failing the whole row.
        try {
            if (columnIndexes.getFsIdIndex() >= 0) {
                String strId = cursor.getString(columnIndexes.getFsIdIndex());
                if (!TextUtils.isEmpty(strId)) {
                    file.id = Long.parseLong(strId);
                }
            }
        } catch (NumberFormatException e) {
            Logger2.d(TAG, "RecentParseHelper 解析id时转化数字错误");
        }
        if (columnIndexes.getFileMd5Index() >= 0) {
            file.md5 = cursor.getString(columnIndexes.getFileMd5Index());
        }
        if (columnIndexes.getServerCtimeIndex() >= 0) {
            file.serverCTime = cursor.getLong(columnIndexes.getServerCtimeIndex());
        }
    }
}
