package com.baidu.netdisk.backup.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;

/**
 * 自动备份 Contract
 */
public class BackupContract implements BaseContract {

    /**
     * The authority is built from the app package name, so it changes with the package, and the
     * provider has to be declared under this same string.
     */
    public static final String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME + ".backup";

    /**
     * Private base that every builder extends; callers see only the finished Uris.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final String PATH_SUCCESSFUL = "successful";

    public static final String PATH_IN_PROGRESS = "in_progress";

    public static final String PATH_CLOSE = "close";

    // ------------------------------------------------------------

    private static final String SEG_IN_PROGRESS = "in_progress";

    private static final String SEG_SUCCESSFUL = "successful";

    private static final String SEG_TRANSFER_LIST = "transfer_list";

    private static final String SEG_BACKUP_LIST = "backup_list";

    // ------------------------------------------------------------

    public static final String PATH_BACKUP_IN_PROGRESS = "in_progress/backup_list/in_progress";

    public static final String PATH_BACKUP_FAILED = "in_progress/backup_list/failed";

    /**
     * getBackupFailedOtherUri appends exactly these four segments: the failed path plus other.
     */
    public static final String PATH_BACKUP_FAILED_OTHER = "in_progress/backup_list/failed/other";

    public static final String PATH_BACKUP_SUCCESSFUL = "successful/backup_list/successful";

    public static final String PATH_TRANSFER_IN_PROGRESS = "in_progress/transfer_list/in_progress";

    private static final String SEG_IN_PROGRESS_NAME = "in_progress";

    private static final String SEG_FAILED = "failed";

    private static final String SEG_OTHER = "other";

    private static final String SEG_SUCCESSFUL_STATE = "successful";


    public static class BackupColumns implements BaseColumns {

        public static final String STATE = "state";

        public static final String FILE_TYPE = "file_type";

        public static final String LOCAL_URL = "local_url";

        public static final String REMOTE_URL = "remote_url";

        public static final String MD5 = "md5";

        public static final String RATE = "rate";

        public static final String OFFSET_SIZE = "offset_size";

        public static final String SIZE = "size";

        public static final String DATE = "date";

        public static final String EXTRA_INFO = "extra_info";

        public static final String IS_COMPRESS = "is_compress";

        public static final String FID = "fid";
        // 查询总数
        public static final String RECORD_COUNT = "COUNT";

        public static final String TOTAL_RATE = "SUM_RATE";

        public static final String TOTAL_SIZE = "SUM_SIZE";

        /**
         * This is a query parameter name, not a stored column. getTransferUri puts the requested
         * state number here as a decimal string.
         */
        public static final String QUERY_TRANSFER_TYPE = "query_transfer_type";

        /**
         * @param bduss
         *            Query for getting all backup finished upload
         * @return Uri
         */
        public static Uri getSuccessfulUri(String bduss) {
            // bduss is escaped with Uri.encode before appendQueryParameter escapes it again, and
            // getBduss undoes both. For example, "a b" is stored in the Uri as a%2520b;
            // getQueryParameter returns a%20b, and Uri.decode turns that back into "a b".
            return CONTENT_URI.buildUpon().appendPath(PATH_SUCCESSFUL).appendQueryParameter(
                    "bduss", Uri.encode(bduss)).build();
        }

        /**
         * @param bduss
         *            Query for getting all backup in-progress records
         * @return Uri
         */
        public static Uri getInProgressUri(String bduss) {
            return CONTENT_URI.buildUpon().appendPath(PATH_IN_PROGRESS).appendQueryParameter(
                    "bduss", Uri.encode(bduss)).build();
        }

        /**
         * @param bduss
         *            Query for getting all backup in-progress records
         * @return Uri
         */
        public static Uri getInProgressUriWithQuery(String bduss) {
            // Uri.Builder keeps the path and the query separately and always writes the path
            // first, so despite the call order this yields the same Uri as getInProgressUri.
            return CONTENT_URI.buildUpon().appendQueryParameter(
                    "bduss", Uri.encode(bduss)).appendPath(PATH_IN_PROGRESS).build();
        }

        /**
         * @param bduss               Query for getting all backup in-progress records
         * @param queryTransferType 对应STATE的类型
         * @return Uri
         */
        public static Uri getTransferUri(String bduss , int queryTransferType) {
            return CONTENT_URI.buildUpon()
                    .appendPath(PATH_IN_PROGRESS)
                    .appendPath(SEG_TRANSFER_LIST)
                    .appendPath(SEG_IN_PROGRESS)
                    .appendQueryParameter("bduss",Uri.encode(bduss))
                    .appendQueryParameter(QUERY_TRANSFER_TYPE,String.valueOf(queryTransferType))
                    .build();
        }

        /**
         * @param bduss
         *            Query for getting all in-progress auto backup uploading
         *            records
         * @return Uri
         */
        public static Uri getBackupInProgressUri(String bduss) {
            // The path is in_progress/backup_list/in_progress, the same as
            // PATH_BACKUP_IN_PROGRESS.
            return CONTENT_URI.buildUpon().appendPath(PATH_IN_PROGRESS)
                    .appendPath(SEG_BACKUP_LIST).appendPath(SEG_IN_PROGRESS)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * @param bduss
         *            Query for getting all backup-failed records
         * @return Uri
         */
        public static Uri getBackupFailedUri(String bduss) {
            // The path is in_progress/backup_list/failed; the other-failed Uri below adds one more
            // segment to it.
            return CONTENT_URI.buildUpon().appendPath(PATH_IN_PROGRESS)
                    .appendPath(SEG_BACKUP_LIST).appendPath(SEG_FAILED).appendQueryParameter(
                            "bduss",
                            Uri.encode(bduss)).build();
        }

        /**
         * @param bduss
         *            Query for getting all backup other-failed records
         * @return Uri
         */
        public static Uri getBackupFailedOtherUri(String bduss) {
            return CONTENT_URI.buildUpon().appendPath(PATH_IN_PROGRESS)
                    .appendPath(SEG_BACKUP_LIST).appendPath(SEG_FAILED)
                    .appendPath(SEG_OTHER).appendQueryParameter(
                            "bduss",
                            Uri.encode(bduss)).build();
        }

        /**
         * @param bduss
         *            Query for getting all backup success records
         * @return Uri
         */
        public static Uri getBackupSuccessfulUri(String bduss) {
            // Unlike the other backup_list Uris, this one starts from the successful branch,
            // matching PATH_BACKUP_SUCCESSFUL.
            return CONTENT_URI.buildUpon().appendPath(PATH_SUCCESSFUL)
                    .appendPath(SEG_BACKUP_LIST).appendPath(SEG_SUCCESSFUL)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * @param bduss
         *            Query for updating in-progress as successful
         * @return Uri
         */
        public static Uri getCloseUri(String bduss) {
            return CONTENT_URI.buildUpon().appendPath(PATH_CLOSE).appendQueryParameter(
                    "bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * Expects a Uri from one of the builders above. getQueryParameter removes the outer query
     * encoding, and Uri.decode removes the inner Uri.encode layer.
     */
    public static String getBduss(Uri uri) {
        return Uri.decode(uri.getQueryParameter("bduss"));
    }

}
