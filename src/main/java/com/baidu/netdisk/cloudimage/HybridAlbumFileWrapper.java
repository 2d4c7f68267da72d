/*
 * Builds a CloudFile from one cursor row that combines cloud and local album data. It reads fixed
 * column positions for identity, times, size, image size, local URLs and the parts of the taken
 * date. It then links a parent from the path and fills category and duration from named columns
 * when they are present. FACTORY supplies a shared instance to call createFormCursor on.
 */
package com.baidu.netdisk.cloudimage;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.utils.path.FileUtils2;

/**
 * CloudFile 的构造工厂类
 *
 */
public class HybridAlbumFileWrapper extends CloudFile {

    private static final String TAG = "HybridAlbumFileWrapper";

    public static final HybridAlbumFileWrapper FACTORY = new HybridAlbumFileWrapper();

    @Override
    public CloudFile createFormCursor(final Cursor cursor) {
        String fsid = cursor.getString(12);
        long size = cursor.getLong(16);
        String path = cursor.getString(15);
        String md5 = cursor.getString(10);
        String fileName = cursor.getString(1);
        long serverMTime = cursor.getLong(14);
        long serverCTime = cursor.getLong(13);
        int width = cursor.getInt(18);
        int height = cursor.getInt(19);
        // Besides the positions shared with the cloud image layout, 22 and 25 hold the local and
        // thumbnail URLs, 7 to 9 hold year, month and day, and 17 holds the taken date. The
        // projection must match this order.
        String localUrl = cursor.getString(22);
        String thumbnailUrl = cursor.getString(25);
        int day = cursor.getInt(9);
        int month = cursor.getInt(8);
        int year = cursor.getInt(7);
        long dateTaken = cursor.getLong(17);
        CloudFile file = new CloudFile(fsid, 0, size, path, md5, fileName);
        file.serverCTime = serverCTime;
        file.serverMTime = serverMTime;
        file.mImageWidth = width;
        file.mImageHeight = height;
        file.localUrl = localUrl;
        file.localThumbnailUrl = thumbnailUrl;
        file.mDay = day;
        file.mMonth = month;
        file.mYear = year;
        file.mDateTaken = dateTaken;

        String parentPath = FileUtils2.getParentPath(path);
        // No parent is set when the path yields an empty or null parent path.
        if (!TextUtils.isEmpty(parentPath)) {
            CloudFile parent = new CloudFile(parentPath);
            file.setParent(parent);
        }
        int categoryIndex = cursor.getColumnIndex("file_category");
        // Category falls back to 3 when the column is missing and the index is -1.
        if (categoryIndex >= 0) {
            file.setCategory(cursor.getInt(categoryIndex));
        } else {
            file.setCategory(3);
        }
        int videoDurationIndex = cursor.getColumnIndex("duration");
        if (videoDurationIndex >= 0) {
            file.setVideoDuration(cursor.getLong(videoDurationIndex));
        }
        return file;
    }
}
