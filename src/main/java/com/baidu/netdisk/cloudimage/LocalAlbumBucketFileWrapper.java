/*
 * Builds a CloudFile from one local album cursor row. It looks up each column by name and copies
 * only the ones that exist, so cursors with partial projections still work. Missing columns leave
 * the CloudFile defaults in place, except category, which becomes 3. FACTORY gives a shared
 * instance for createFormCursor.
 */
package com.baidu.netdisk.cloudimage;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

public class LocalAlbumBucketFileWrapper extends CloudFile{
    
    private static final String TAG = "LocalAlbumBucketFileWrapper";
    
    public static final LocalAlbumBucketFileWrapper FACTORY = new LocalAlbumBucketFileWrapper();

    @Override
    public CloudFile createFormCursor(final Cursor cursor) {
        // Unlike the fixed-position wrappers, this sets no fsid, path, md5 or parent; the result
        // describes only a local item.
        CloudFile cloudfile = new CloudFile();
        // Every lookup reuses index. getColumnIndex returns -1 for an absent name, and the >= 0
        // checks skip it.
        int index = cursor.getColumnIndex("local_url");
        if (index >= 0) {
            cloudfile.localUrl = cursor.getString(index);
        }
        index = cursor.getColumnIndex("file_category");
        if (index >= 0) {
            cloudfile.category = cursor.getInt(index);
        } else {
            // Category is the only field given an explicit default, so a cursor without
            // file_category still yields category 3.
            cloudfile.category = 3;
        }
        index = cursor.getColumnIndex("thumbnail_url");
        if (index >= 0) {
            cloudfile.localThumbnailUrl = cursor.getString(index);
        }
        index = cursor.getColumnIndex("file_size");
        if (index >= 0) {
            cloudfile.size = cursor.getLong(index);
        }
        index = cursor.getColumnIndex("image_width");
        if (index >= 0) {
            cloudfile.mImageWidth = cursor.getInt(index);
        }
        index = cursor.getColumnIndex("image_height");
        if (index >= 0) {
            cloudfile.mImageHeight = cursor.getInt(index);
        }
        index = cursor.getColumnIndex("date_taken");
        if (index >= 0) {
            cloudfile.mDateTaken = cursor.getLong(index);
        }
        index = cursor.getColumnIndex("duration");
        if (index >= 0) {
            cloudfile.setVideoDuration(cursor.getLong(index));
        }
        index = cursor.getColumnIndex("day");
        if (index >= 0) {
            cloudfile.mDay = cursor.getInt(index);
        }
        index = cursor.getColumnIndex("month");
        if (index >= 0) {
            cloudfile.mMonth = cursor.getInt(index);
        }
        index = cursor.getColumnIndex("year");
        if (index >= 0) {
            cloudfile.mYear = cursor.getInt(index);
        }
        index = cursor.getColumnIndex("client_ctime");
        if (index >= 0) {
            // client_ctime feeds localCTime, not the server times that the fixed-position wrappers
            // set.
            cloudfile.localCTime = cursor.getLong(index);
        }
        index = cursor.getColumnIndex("file_name");
        if (index >= 0) {
            cloudfile.filename = cursor.getString(index);
        }

        return cloudfile;
    }
    
}
