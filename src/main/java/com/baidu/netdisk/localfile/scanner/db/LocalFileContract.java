/*
 * Defines the provider authority, the column names, and the helpers that build and parse content
 * URIs for the local file list.
 */
package com.baidu.netdisk.localfile.scanner.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;

/**
 * 本地文件数据库的字段和URI定义
 */
public class LocalFileContract implements BaseContract {
    private static final String TAG = "LocalFileContract";

    public static final String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME + ".local_file";

    private static final Uri BASE_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static class LocalFileListColumns implements BaseColumns {
        public static final String LOCAL_PATH = "local_path";

        public static final String CATEGORY = "category";

        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(
                LocalFileContentProvider.PATH_LOCAL_FILE_LIST).build();

        public static Uri getUriForId(long localFileId) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(localFileId)).build();
        }

        public static Uri getUriForCategory(int category) {
            return CONTENT_URI.buildUpon().appendPath("category").appendPath(String.valueOf(category)).build();
        }

        public static int getCategoryFromUri(Uri uri) {
            // Expects the shape built by getUriForCategory. For .../localfilelist/category/5 the
            // path segments are localfilelist, category and 5, so index 2 gives 5. A shorter path
            // throws IndexOutOfBoundsException and a non-numeric segment throws
            // NumberFormatException.
            return Integer.parseInt(uri.getPathSegments().get(2));
        }
    }

}
