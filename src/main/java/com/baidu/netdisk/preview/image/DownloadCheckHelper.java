/*
 * Finds the downloaded local copy of a cloud file. It looks up the download record by server path,
 * reads local_path from the first row, and returns a File only when that path is non-empty and
 * still exists on disk; otherwise it returns null.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.component.caller.DownloadCaller;

import java.io.File;

public class DownloadCheckHelper {

    private static final String TAG = "DownloadCheckHelper";

    protected File getLocalFile(CloudFile cloudFile) {
        // cloudFile must be non-null, since its path is read before any check.
        Cursor cursor = DownloadCaller.getDownloadFileCursorByServerPath(
                cloudFile.getFilePath());
        if (cursor == null) {
            return null;
        }
        String localPath = null;
        try {
            if (cursor.moveToFirst()) {
                localPath = cursor.getString(cursor.getColumnIndex("local_path"));
            }
        } catch (Exception e) {
            // a failed read is treated as not downloaded
            localPath = null;
        } finally {
            // Runs on every path, including a failed read, so the cursor is always released.
            cursor.close();
        }

        if (TextUtils.isEmpty(localPath)) {
            return null;
        }
        File file = new File(localPath);
        // A record whose file was deleted from disk counts as not downloaded.
        if (!file.exists()) {
            return null;
        }
        return file;
    }


}
