/*
 * Gathers the content-provider addresses and constants for upload tasks. UploadTasks holds a base
 * URI under the shared authority, sub-paths for task subsets, and helpers that append the encoded
 * bduss and flags as query parameters. It also holds numeric state and error codes, and projection
 * arrays whose paired index constants give each column's cursor position. The nested URI classes
 * all start from UploadTasks.BASE_URI, so changing the authority moves every URI built here.
 */
package com.baidu.netdisk.transfer.storage.db;

import android.net.Uri;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

public class UploadContract implements BaseContract {

    /**
     * Suffixing the shared authority gives upload tasks their own provider address, distinct from
     * other contracts built on BaseContract.
     */
    public static final String CONTENT_AUTHORITY = BaseContract.CONTENT_AUTHORITY + ".uploadtask";

    public static class UploadTasks extends TransferContract.Tasks {

        private static final String DATABASES_PATH = "databases";

        public static final String QUALITY_KEY = "quality";

        public static final String NEED_OVERRIDE_KEY = "need_override";

        public static final String UPLOAD_ID_KEY = "upload_id";

        public static final Uri BASE_URI = Uri.parse("content://" + UploadContract.CONTENT_AUTHORITY);

        public static final Uri PROCESSING_URI = BASE_URI.buildUpon().appendPath("processing").build();

        public static final Uri FINISHED_URI = BASE_URI.buildUpon().appendPath("finished").build();

        public static final Uri FAILED_URI = BASE_URI.buildUpon().appendPath("failed").build();

        public static final Uri SCHEDULER_URI = BASE_URI.buildUpon().appendPath("scheduler").build();

        public static final Uri RUNNING_URI = BASE_URI.buildUpon().appendPath("running").build();

        public static final String UPLOAD_PATH = "upload";

        /**
         * Task state values, 0 through 14, each distinct; code that stores or compares states must
         * use these numbers.
         */
        public static final int STATE_NEW = 0;

        public static final int STATE_PENDING = 1;

        public static final int STATE_ERROR = 2;

        public static final int STATE_RUNNING = 3;

        public static final int STATE_DONE = 4;

        public static final int STATE_CANCELLED = 5;

        public static final int STATE_PAUSED = 6;

        public static final int STATE_FAILED = 7;

        public static final int STATE_QUEUED = 8;

        public static final int STATE_SCHEDULED = 9;

        public static final int STATE_SUSPENDED = 10;

        public static final int STATE_RETRY = 11;

        public static final int STATE_ABORTED = 12;

        public static final int STATE_TIMEOUT = 13;

        public static final int STATE_LIMITED = 14;

        public static final int ERROR_CODE_112 = 112;

        public static final int ERROR_CODE_113 = 113;

        public static final int ERROR_CODE_114 = 114;

        public static final int ERROR_CODE_115 = 115;

        public static final int ERROR_CODE_116 = 116;

        public static final int ERROR_CODE_117 = 117;

        /**
         * Task type values.
         */
        public static final int TYPE_NONE = 0;

        public static final int TYPE_SINGLE = 1;

        public static Uri uriForBduss(String bduss) {
            // The account is passed through Uri.encode before appendQueryParameter adds it as the
            // bduss parameter.
            return BASE_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri uriForDeleteFile(String bduss, boolean is_delete) {
            // The flag is written as 1 or 0, e.g. true gives is_delete_file=1.
            return BASE_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendQueryParameter(
                    "is_delete_file", String.valueOf(is_delete ? 1 : 0)).build();
        }

        public static Uri processingUri(String bduss) {
            // Defaults to notifying change observers.
            return processingUri(bduss, true);
        }

        public static Uri processingUri(String bduss, boolean isNotifyChange) {
            // Unlike is_delete_file, is_notify is written by String.valueOf as the text true or
            // false.
            return PROCESSING_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendQueryParameter("is_notify", String.valueOf(isNotifyChange)).build();
        }

        public static Uri schedulerUri(String bduss) {
            return SCHEDULER_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri finishedUri(String bduss, boolean isNotifyChange) {
            return FINISHED_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendQueryParameter("is_notify", String.valueOf(isNotifyChange)).build();
        }

        public static Uri failedUri(String bduss) {
            return FAILED_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * URIs under the databases path; they carry the same bduss parameter as the UploadTasks
         * helpers.
         */
        public static class UploadTaskUris {

            private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(DATABASES_PATH).build();

            public static Uri uriForBduss(String bduss) {
                return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
            }

            // The name the account change handler reaches this uri by.
            public static Uri buildDatabasesUri(String bduss) {
                return uriForBduss(bduss);
            }
        }

        /**
         * Each index constant is the position of its column in COLUMNS, e.g. QUALITY = 4 points at
         * "quality"; reordering COLUMNS means updating every index here.
         */
        public interface FailedQuery {
            String[] COLUMNS = {"_id", "local_url", "extra_info_num", "type", "quality", "upload_id", "remote_url"};

            int ID = 0;

            int LOCAL_URL = 1;

            int EXTRA_INFO_NUM = 2;

            int TYPE = 3;

            int QUALITY = 4;

            int UPLOAD_ID = 5;

            int REMOTE_URL = 6;
        }

        /**
         * Same pairing as FailedQuery: UPLOAD_ID = 8 is the last of the nine COLUMNS entries.
         */
        public interface ProcessingQuery {
            String[] COLUMNS = {"_id", "local_url", "offset_size", "size", "state", "rate", "priority", "quality",
                    "upload_id"};

            int ID = 0;

            int LOCAL_URL = 1;

            int OFFSET_SIZE = 2;

            int SIZE = 3;

            int STATE = 4;

            int RATE = 5;

            int PRIORITY = 6;

            int QUALITY = 7;

            int UPLOAD_ID = 8;
        }

        /**
         * Index constants match the five COLUMNS positions, DATE = 3 reading "date".
         */
        public interface FinishedQuery {
            String[] COLUMNS = {"_id", "local_url", "size", "date", "remote_url"};

            int ID = 0;

            int LOCAL_URL = 1;

            int SIZE = 2;

            int DATE = 3;

            int REMOTE_URL = 4;
        }
    }

    /**
     * Static uriForBduss here hides the UploadTasks one, so a call through AlbumUploadUris gives
     * the album path while a call through UploadTasks keeps the base path.
     */
    public static class AlbumUploadUris extends UploadTasks {

        public static final Uri ALBUM_URI = UploadTasks.BASE_URI.buildUpon().appendPath("album").build();

        public static Uri uriForBduss(String bduss) {
            return ALBUM_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * Builds URIs for the deleted subset under the same base URI, with the bduss parameter.
     */
    public static class DeletedTaskUris {

        public static final Uri DELETED_URI = UploadTasks.BASE_URI.buildUpon().appendPath("deleted").build();

        public static Uri uriForBduss(String bduss) {
            return DELETED_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }
}
