package com.baidu.netdisk.share.storage.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo;

/**
 * URI and column contract for the resources provider. Every data URI carries the account token as
 * the "bduss" query parameter, which the provider compares with the signed-in account.
 */
public class OfflineResourcesContract {
    private static final String TAG = "OfflineResourcesContract";
    private static final String QUERY_BDUSS="bduss";
    /* database path */
    static final String DATABASES_PATH = "databases";
    /* offline_resource path   */
    static final String OFFLINE_RESOURCE_PATH = "offline_resource";
    /* history_resource path   */
    static final String HISTORY_RESOURCE_PATH = "history_resource";
    /* transfer_file_resource path   */
    static final String TRANSFER_FILE_RESOURCE_PATH = "transfer_file_resource";
    /* transfer_task_id path   */
    static final String TRANSFER_TASK_ID_PATH = "transfer_task_id";
    /* Content provider authority.  */
    static final String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME + ".resource";

    /**
     * The provider's UriMatcher registers its routes under this same authority, so the two must
     * stay in step.
     */
    static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private static final int FLAG_ONE = 1;
    /**
     * FLAG_TWO is used as a path-segment index: in transfer_file_resource/transfer_task_id/7 the
     * task id 7 is segment 2.
     */
    private static final int FLAG_TWO = 2;

    /**
     * The builders below encode the token with Uri.encode before appendQueryParameter encodes it
     * again. getQueryParameter removes one layer and Uri.decode removes the other, so the encode
     * here and the decode must always be changed together.
     */
    static String getBdussFromUri(Uri uri) {
        String bduss = uri.getQueryParameter(QUERY_BDUSS);
        return  Uri.decode(bduss);
    }

    public static class HistoryResourceColumns implements BaseColumns {
        static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.netdisk.historyresource";

        static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.netdisk.histroyresouce";

        /**
         * The title of the item.
         * <P>Type: TEXT</P>
         */
        public static final String TITLE = "title";

        /**
         * The url of the item.
         * <P>Type: TEXT</P>
         */
        public static final String URL = "url";

        /**
         * The resource url of the item.
         * <P>Type: TEXT</P>
         */
        public static final String RESOURCE_URL = "resource_url";

        /**
         * The status of the url.
         * <P>Type: INTEGER</P>
         */
        public static final String STATUS = "status";

        /**
         * Values of the status.
         */
        public static final int STATUS_FLAG_ZERO = 0;
        public static final int STATUS_FLAG_ONE = 1;

        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(HISTORY_RESOURCE_PATH).build();

        public static Uri getBdussUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        /**
         * Gives history_resource/<id> with no token, as returned from insert. If insert failed, id
         * is -1 and the path ends in /-1.
         */
        public static Uri getIdUri(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        /**
         * Expects segments [table, id], so history_resource/42 gives 42. A null uri gives -1. A
         * missing second segment throws IndexOutOfBoundsException, and a non-numeric one throws
         * NumberFormatException.
         */
        static long parseIdFromUri(Uri uri) {
            if (uri == null) {
                return -1;
            }

            return Long.parseLong(uri.getPathSegments().get(1));
        }
    }

    public static class OfflineResourceUri implements BaseColumns {
        static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.netdisk.offlineresource";

        static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.netdisk.offlineresouce";

        /**
         * The server url of the item.
         * <P>Type: TEXT</P>
         */
        public static final String SERVER_URL = "server_url";

        /**
         * The status of the module or resource item.
         * <P>Type: INTEGER</P>
         */
        public static final String STATUS = "status";

        /**
         * The start time of the item.
         * <P>Type: INTEGER</P>
         */
        static final String START_TIME = "start_time";

        /**
         * The file size of the item.
         * <P>Type: INTEGER</P>
         */
        public static final String FILE_SIZE = "file_size";

        /**
         * The create time of the item.
         * <P>Type: INTEGER</P>
         */
        public static final String CREATE_TIME = "create_time";

        /**
         * The fsid of the item.
         * <P>Type: TEXT</P>
         */
        public static final String FSID = "fsid";

        /**
         * The task id of the item.
         * <P>Type: TEXT</P>
         */
        public static final String TASK_ID = "task_id";

        /**
         * The source url of the offline download item.
         * <P>Type: TEXT</P>
         */
        public static final String SOURCE_URL = "source_url";

        /**
         * The finish time of the item.
         * <P>Type: INTEGER</P>
         */
        static final String FINISH_TIME = "finish_time";

        /**
         * The finish size of the item.
         * <P>Type: INTEGER</P>
         */
        public static final String FINISH_SIZE = "finish_size";

        /**
         * The task name of the item.
         * <P>Type: TEXT</P>
         */
        public static final String TASK_NAME = "task_name";

        /**
         * default task name of the task.
         */
        public static final String DEFAULT_TASK_NAME = "资源";

        /**
         * The task type of the task.
         * <p>Type: INTEGER</p>
         */
        public static final String TASK_TYPE = "task_type";

        /**
         * The category of the task.
         * <p>Type: INTEGER</p>
         */
        public static final String TASK_CATEGORY = "task_category";

        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(OFFLINE_RESOURCE_PATH).build();

        public static Uri getBdussUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        /**
         * Uri.Builder keeps the path and query apart, so the result is
         * offline_resource/<taskId>?bduss=<token> even though the query parameter is appended
         * first.
         */
        public static Uri getBdussTaskIdUri(long taskId, String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).
                    appendPath(String.valueOf(taskId)).build();
        }

        public static Uri getIdUri(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        /**
         * Same segment rule as HistoryResourceColumns.parseIdFromUri: segment 1 must be a number.
         */
        static long parseIdFromUri(Uri uri) {
            if (uri == null) {
                return -1;
            }

            return Long.parseLong(uri.getPathSegments().get(1));
        }
    }

    public static class TransferFileUri implements BaseColumns{

        static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.netdisk.transfer_file_resource";

        static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.netdisk.transfer_file_resource";

        /**
         * the server path of the item
         * <p>Type: TEXT</p>
         */
        public static final String SERVER_PATH = "server_path";

        /**
         * the task id of the item
         * <p>Type: INTEGER</p>
         */
        public static final String TASK_ID = "task_id";

        /**
         * the share id of the item
         * <p>Type: TEXT</p>
         */
        public static final String SHARE_ID = "share_id";

        /**
         * the uk of the item
         * <p>Type: TEXT</p>
         */
        public static final String UK = "uk";

        /**
         * the fsid of the item
         * <P>Type: TEXT</P>
         */
        public static final String FSID = "fsid";

        /**
         * a file or a dir ?
         * <P>Type: INTEGER</P>
         */
        public static final String TYPE = "type";

        /**
         * Values stored in the NOT NULL type column; one of the two must be given on insert.
         */
        public static final int TYPE_FILE = 1;
        public static final int TYPE_DIRECTORY = 2;

        public static final String SECKEY = "seckey";

        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TRANSFER_FILE_RESOURCE_PATH).build();

        public static Uri getBdussUri(String bduss){
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS,Uri.encode(bduss)).build();
        }

        /**
         * Gives transfer_file_resource/transfer_task_id/<taskid>?bduss=<token>, matched by the
         * provider's "#" route. That route accepts only digits, so a negative taskid matches
         * nothing and the provider throws IllegalArgumentException.
         */
        public static Uri getBdussTaskUri(String bduss,long taskid){
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS,Uri.encode(bduss))
                    .appendPath(TRANSFER_TASK_ID_PATH).appendPath(String.valueOf(taskid)).build();
        }

        public static Uri getIdUri(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        static long parseIdFromUri(Uri uri) {
            if (uri == null) {
                return -1;
            }

            return Long.parseLong(uri.getPathSegments().get(1));
        }

        /**
         * Segment 2 holds the task id, e.g. [transfer_file_resource, transfer_task_id, 7] gives 7.
         * Segment 1 is the literal transfer_task_id, not an id.
         */
        static long parseTaskIdFromUri(Uri uri) {
            if (uri == null) {
                return -1;
            }

            return Long.parseLong(uri.getPathSegments().get(FLAG_TWO));
        }
    }


    /**
     * Session columns.
     */
    interface SessionColumns {
        String SESSION_ID = "sid";
    }

    /**
     * TASK_ID_INDEX is the column position within PROJECTION; reordering PROJECTION requires
     * changing the index.
     */
    public interface OfflineTaskQuery{
        String[] PROJECTION = {
                OfflineResourceUri.TASK_ID,
        };

        int TASK_ID_INDEX = 0;
    }

    /**
     * URI for the "databases" route. An update on it makes the provider close its open helper
     * rather than touch any table.
     */
    static class OfflineSessionUri{
        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(DATABASES_PATH).build();
        static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.netdisk.database";
        static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.netdisk.database";

        /**
         * The token is encoded here as in the other builders, though the provider's update path
         * for this route never reads it.
         */
        static Uri getDatabaseUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }
    }

}
