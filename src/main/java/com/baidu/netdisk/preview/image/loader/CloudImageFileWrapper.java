/*
 * Turns a cloud image cursor row into a CloudFile, adding its times, image size, parent, category
 * and video duration.
 */
package com.baidu.netdisk.preview.image.loader;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.utils.path.PathUtils;

public class CloudImageFileWrapper extends CloudFile {
    private static final String TAG = "CloudImageFileWraper";
    /**
     * Shared instance; createFormCursor reads only the cursor and builds new CloudFile objects, so
     * one instance serves every call.
     */
    public static final CloudImageFileWrapper FACTORY = new CloudImageFileWrapper();

    /**
     * Reads fixed column positions, so the cursor must come from a projection with the matching
     * layout. The size is passed as 0, and only file_category and duration are looked up by name.
     */
    @Override
    public CloudFile createFormCursor(Cursor cursor) {
        CloudFile file;
        String serverFileName = cursor.getString(12);
        long fileId = cursor.getLong(16);
        String path = cursor.getString(15);
        String md5 = cursor.getString(10);
        String fileName = cursor.getString(1);
        long mtime = cursor.getLong(14);
        long ctime = cursor.getLong(13);
        int width = cursor.getInt(18);
        int height = cursor.getInt(19);
        file = new CloudFile(serverFileName, 0, fileId, path, md5, fileName);
        file.serverMTime = mtime;
        file.serverCTime = ctime;
        file.mImageWidth = width;
        file.mImageHeight = height;
        // A parent is attached only when the path yields a non-empty parent path.
        String parentPath = PathUtils.getParentPath(path);
        if (!TextUtils.isEmpty(parentPath)) {
            file.setParent(new CloudFile(parentPath));
        }
        int colIndex = cursor.getColumnIndex("file_category");
        if (colIndex >= 0) {
            file.setCategory(cursor.getInt(colIndex));
        } else {
            file.setCategory(3);
        }
        colIndex = cursor.getColumnIndex("duration");
        if (colIndex >= 0) {
            file.setVideoDuration(cursor.getInt(colIndex));
        }
        return file;
    }
}
