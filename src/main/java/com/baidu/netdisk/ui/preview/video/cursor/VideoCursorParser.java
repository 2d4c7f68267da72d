/*
 * Copies one cursor row into a CloudFile using positions cached in a VideoColumnIndexes. Each
 * field is written only when its index is non-negative, so a column missing from the cursor leaves
 * the CloudFile's existing value untouched. getCloudFile allocates a fresh object and delegates to
 * fillFromCursor, which can also refill an existing one. The cursor must already be on a row,
 * since neither method moves it.
 */
package com.baidu.netdisk.ui.preview.video.cursor;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.uiframe.cardimpl.IFileParser;

public class VideoCursorParser implements IFileParser {

    private static final String TAG = "VideoParseHelper";

    /**
     * Must be built from a cursor with the same column layout as the cursors passed in.
     */
    private VideoColumnIndexes indexes;

    public VideoCursorParser(VideoColumnIndexes indexes) {
        this.indexes = indexes;

    }

    @Override
    public CloudFile getCloudFile(Cursor cursor) {
        CloudFile file = new CloudFile();
        fillFromCursor(cursor, file);
        return file;
    }

    @Override
    public void fillFromCursor(Cursor cursor, CloudFile file) {
        if (indexes.getServerFilenameIndex() >= 0) {
            file.filename = cursor.getString(indexes.getServerFilenameIndex());
        }
        if (indexes.getIsDirIndex() >= 0) {
            file.isDir = cursor.getInt(indexes.getIsDirIndex());
        }
        if (indexes.getPathIndex() >= 0) {
            file.path = cursor.getString(indexes.getPathIndex());
        }
        if (indexes.getSizeIndex() >= 0) {
            file.size = cursor.getLong(indexes.getSizeIndex());
        }
        // The id column holds text and is parsed to a long. The fsid column wins whenever it
        // exists, even if its value is empty; in that case id is left as is and the alternate
        // column is not read.
        try {
            if (indexes.getFsidIndex() >= 0) {
                String fsidStr = cursor.getString(indexes.getFsidIndex());
                if (!TextUtils.isEmpty(fsidStr)) {
                    file.id = Long.parseLong(fsidStr);
                }
            } else if (indexes.getAltFsidIndex() >= 0) {
                String altFsid = cursor.getString(indexes.getAltFsidIndex());
                if (!TextUtils.isEmpty(altFsid)) {
                    file.id = Long.parseLong(altFsid);
                }
            }
        } catch (NumberFormatException e) {
            // A non-numeric id such as "abc" leaves id unchanged. The catch covers only the id
            // block, so the later fields are still filled.
            Logger2.d(TAG, "VideoParseHelper 解析id时转化数字错误");
        }
        if (indexes.getCategoryIndex() >= 0) {
            file.category = cursor.getInt(indexes.getCategoryIndex());
        }
        if (indexes.getMd5Index() >= 0) {
            file.md5 = cursor.getString(indexes.getMd5Index());
        }
        if (indexes.getServerCTimeIndex() >= 0) {
            file.serverCTime = cursor.getLong(indexes.getServerCTimeIndex());
        }
        if (indexes.getServerMTimeIndex() >= 0) {
            file.serverMTime = cursor.getLong(indexes.getServerMTimeIndex());
        }
        if (indexes.getLocalCTimeIndex() >= 0) {
            file.localCTime = cursor.getLong(indexes.getLocalCTimeIndex());
        }
        if (indexes.getLocalMTimeIndex() >= 0) {
            file.localMTime = cursor.getLong(indexes.getLocalMTimeIndex());
        }
        if (indexes.getFileStatusIndex() >= 0) {
            file.mFileStatus = cursor.getInt(indexes.getFileStatusIndex());
        }
        if (indexes.getThumbnailUrlIndex() >= 0) {
            file.setThumbUrl(cursor.getString(indexes.getThumbnailUrlIndex()));
        }
    }
}
