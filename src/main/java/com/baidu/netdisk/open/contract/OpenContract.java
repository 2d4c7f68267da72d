/*
 * Defines the content provider contract: the authority built from the app's package name, the URIs
 * of its apps, sessions and task tables, and their column names. Task URIs nest a session id and a
 * path under a table base URI, and the two helpers read those segments back.
 */
package com.baidu.netdisk.open.contract;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo;

public class OpenContract {

    private static final String TAG = "OpenContract";
	
	public static final int FLAG_ENABLED = 1;
	
	public static final int FLAG_DISABLED = 0;

    public static final String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME + ".open";

    public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Inherits _ID and _COUNT from BaseColumns alongside the app columns.
     */
    public static class AppTable implements BaseColumns, AppColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY + "/apps");

    }

    interface AppColumns {

        String APP_ID = "app_id";

        String PACKAGE_NAME = "package_name";

        String SIGN_MD5 = "sign_md5";

        String IS_AUTHENTICATED = "is_authenticated";

    }

    public static class SessionTable implements BaseColumns, SessionColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY + "/sessions");

    }

    interface SessionColumns {

        String SESSION_ID = "session_id";

        String ACTION = "action";

        String BINDER_ID = "binder_id";

        String DATE = "date";

    }

    public static class TaskTable implements BaseColumns, TaskColumns {

        public static final Uri DOWNLOADS_URI = Uri.parse("content://" + CONTENT_AUTHORITY + "/downloads");

        public static final Uri PREVIEWS_URI = Uri.parse("content://" + CONTENT_AUTHORITY + "/previews");

        public static final Uri UPLOADS_URI = Uri.parse("content://" + CONTENT_AUTHORITY + "/uploads");

        public static Uri buildTaskUri(Uri baseUri, String sessionId, String path) {
            return baseUri.buildUpon().appendPath(sessionId).appendPath(path).build();
        }

        /**
         * Segment 0 is the table name, so index 1 is the session id and index 2 is the decoded
         * path; a URI with fewer segments throws IndexOutOfBoundsException.
         */
        public static String getPathSegmentOne(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static String getPathSegmentTwo(Uri uri) {
            return uri.getPathSegments().get(2);
        }
    }

    interface TaskColumns {

        String DATE = "date";

        String ERROR_CODE = "error_code";

        String IS_NOTIFIED = "is_notified";

    }

}
