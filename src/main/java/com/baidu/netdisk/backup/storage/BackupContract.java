package com.baidu.netdisk.backup.storage;

import android.net.Uri;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

/**
 * Content URIs of the album backup's task tables, one set per account (bduss).
 */
public class BackupContract {

    public static final String CONTENT_AUTHORITY = BaseContract.CONTENT_AUTHORITY + ".backup";

    public static final Uri BASE_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static class Tasks {

        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath("tasks").build();

        /** The account's backup tasks of one type (2 photos, 3 videos, 0 both). */
        public static Uri buildTasksUri(String bduss, int type) {
            return buildUri(CONTENT_URI.buildUpon().appendPath(String.valueOf(type)).build(), bduss);
        }

        /** One of the task lists (processing, success, failed, finished) of the account. */
        public static Uri buildStateUri(String state, String bduss) {
            return buildUri(CONTENT_URI.buildUpon().appendPath(state).build(), bduss);
        }

        private static Uri buildUri(Uri uri, String bduss) {
            return uri.buildUpon().appendQueryParameter("bduss", bduss == null ? "" : bduss).build();
        }
    }
}
