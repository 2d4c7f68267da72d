/*
 * Builds a CloudFile from one cursor row by reading columns at fixed positions, then links a
 * parent built from the path and fills category and duration from named columns when they exist.
 * FACTORY gives a shared instance to call createFormCursor on; the instance itself carries no row
 * data.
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
public class CloudImageFileWrapper extends CloudFile {
    private static final String TAG = "CloudImageFileWraper";
    public static final CloudImageFileWrapper FACTORY = new CloudImageFileWrapper();
 
    @Override
    public CloudFile createFormCursor(final Cursor cursor) {
        // Columns are read by position: name 1, md5 10, fsid 12, ctime 13, mtime 14, path 15, size
        // 16, width 18 and height 19. A projection in any other order silently fills the wrong
        // fields.
        String fsid = cursor.getString(12);
        long size = cursor.getLong(16);
        String path = cursor.getString(15);
        String md5 = cursor.getString(10);
        String fileName = cursor.getString(1);
        long serverMTime = cursor.getLong(14);
        long serverCTime = cursor.getLong(13);
        int width = cursor.getInt(18);
        int height = cursor.getInt(19);
        CloudFile file = new CloudFile(fsid, 0, size, path, md5, fileName);
        file.serverCTime = serverCTime;
        file.serverMTime = serverMTime;
        file.mImageWidth = width;
        file.mImageHeight = height;
        
        String parentPath = FileUtils2.getParentPath(path);
        // A path with no parent leaves the file without a parent rather than linking an empty one.
        if (!TextUtils.isEmpty(parentPath)) {
            CloudFile parent = new CloudFile(parentPath);
            file.setParent(parent);
        }
        int categoryIndex = cursor.getColumnIndex("file_category");
        // getColumnIndex returns -1 for an absent column, so such cursors get category 3 as the
        // default.
        if (categoryIndex >= 0) {
            file.setCategory(cursor.getInt(categoryIndex));
        } else {
            file.setCategory(3);
        }
        int videoDurationIndex = cursor.getColumnIndex("duration");
        // Duration is set only when the column exists; otherwise the CloudFile default stays.
        if (videoDurationIndex >= 0) {
            file.setVideoDuration(cursor.getLong(videoDurationIndex));
        }
        return file;
    }
}
