/*
 * Turns the current row of a recent-files cursor into a new CloudFile, using column positions
 * computed in advance by RecentColumnIndexes. The cursor must already be moved to a row and must
 * have the same column layout as the cursor the indexes came from, since only the positions are
 * reused.
 */
package com.baidu.netdisk.recent.cursor2;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.Logger2;

public class RecentParseHelper {

    private static final String TAG = "RecentParseHelper";

    private RecentColumnIndexes columnIndexes;

    public RecentParseHelper(RecentColumnIndexes columnIndexes) {
        this.columnIndexes = columnIndexes;
    }

    public CloudFile getCloudFile(Cursor cursor) {
        CloudFile cloudFile = new CloudFile();
        fillCloudFile(cursor, cloudFile);
        return cloudFile;
    }

    /**
     * Each field is assigned only when its column exists (index >= 0); an absent column leaves
     * whatever value new CloudFile gave that field.
     */
    private void fillCloudFile(Cursor cursor, CloudFile cloudFile) {
        if (columnIndexes.getFileNameIndex() >= 0) {
            cloudFile.filename = cursor.getString(columnIndexes.getFileNameIndex());
        }
        if (columnIndexes.getServerPathIndex() >= 0) {
            cloudFile.path = cursor.getString(columnIndexes.getServerPathIndex());
        }
        if (columnIndexes.getSizeIndex() >= 0) {
            cloudFile.size = cursor.getLong(columnIndexes.getSizeIndex());
        }
        // fsId is read as text and parsed. "123" gives id 123, and a null or empty string is
        // skipped. "12a" throws NumberFormatException, which is logged and leaves id unset, while
        // md5 and serverCTime are still filled afterwards.
        try {
            if (columnIndexes.getFsIdIndex() >= 0) {
                String fsIdStr = cursor.getString(columnIndexes.getFsIdIndex());
                if (!TextUtils.isEmpty(fsIdStr)) {
                    cloudFile.id = Long.parseLong(fsIdStr);
                }
            }
        } catch (NumberFormatException e) {
            Logger2.d(TAG, "RecentParseHelper 解析id时转化数字错误");
        }
        if (columnIndexes.getFileMd5Index() >= 0) {
            cloudFile.md5 = cursor.getString(columnIndexes.getFileMd5Index());
        }
        if (columnIndexes.getServerCtimeIndex() >= 0) {
            cloudFile.serverCTime = cursor.getLong(columnIndexes.getServerCtimeIndex());
        }
    }
}
