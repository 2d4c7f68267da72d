/*
 * Converts a local album cursor row into a CloudFile by looking up columns by name. It copies URL,
 * size, dimensions, taken date, duration, day, month, year, local creation time and file name
 * whenever the column is present. The mapping matches the bucket wrapper field for field. FACTORY
 * provides the shared instance whose createFormCursor is called for each row.
 */
package com.baidu.netdisk.cloudimage;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

public class LocalAlbumFileWrapper extends CloudFile {
    
    private static final String TAG = "LocalAlbumFileWrapper";
    
    public static final LocalAlbumFileWrapper FACTORY = new LocalAlbumFileWrapper();
    
    @Override
    public CloudFile createFormCursor(final Cursor cursor) {
        // Starts from an empty CloudFile, so any column the cursor lacks keeps that object's
        // default value.
        CloudFile cloudfile = new CloudFile();
        int index = cursor.getColumnIndex("local_url");
        if (index >= 0) {
            cloudfile.localUrl = cursor.getString(index);
        }
        index = cursor.getColumnIndex("file_category");
        if (index >= 0) {
            cloudfile.category = cursor.getInt(index);
        } else {
            // An absent file_category maps to 3, the same fallback the fixed-position wrappers
            // use.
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
            // Duration goes through setVideoDuration rather than a direct field write, as in the
            // other wrappers.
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
            cloudfile.localCTime = cursor.getLong(index);
        }
        index = cursor.getColumnIndex("file_name");
        // Read last, but order does not matter, since each field is set independently of the
        // others.
        if (index >= 0) {
            cloudfile.filename = cursor.getString(index);
        }

        return cloudfile;
     }
}
