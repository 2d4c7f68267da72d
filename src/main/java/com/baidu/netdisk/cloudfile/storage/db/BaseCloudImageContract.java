package com.baidu.netdisk.cloudfile.storage.db;

import android.net.Uri;

import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;

public class BaseCloudImageContract implements BaseContract {

    /**
     * Query parameter name for the bduss value; every builder below passes the value through
     * Uri.encode before appending it.
     */
    protected static final String QUERY_BDUSS = "bduss";
    private static final String TAG = "BaseCloudImageContract";
    // query类型
    public static final String QUERY_CACHE_TYPE_KEY = "query_cache_type";
    public static final int QUERY_CACHE_TYPE_LOCAL = 1;
    public static final int QUERY_CACHE_TYPE_CLOUD = 2;
    public static final int QUERY_CACHE_TYPE_MEDIA_LIST = 5;
    public static final int QUERY_CACHE_TYPE_MEDIA_COUNT = 6;
    // 切换到图片tab还是视频tab
    public static final String QUERY_FRAGMENT_TYPE_KEY = "query_fragment_type";
    public static final int QUERY_FRAGMENT_TYPE_PHOTO = 1;
    public static final int QUERY_FRAGMENT_TYPE_VIDEO = 2;
    public static final int QUERY_FRAGMENT_TYPE_ALL = 3;
    // 插入文件类型
    public static final String INSERT_FILE_TYPE_KEY = "insert_file_type";
    public static final int INSERT_FILE_TYPE_IMAGE = 1;
    public static final int INSERT_FILE_TYPE_VIDEO = 2;
    public static final int INSERT_FILE_TYPE_DOCUMENT = 3;
    public static final int INSERT_FILE_TYPE_OTHER = 4;
    // query附加key
    protected static final String SERVER_PATH_KEY = "server_path";
    protected static final String TOTAL_MEDIA_COUNT_KEY = "total_media_count";
    public static final String INSERT_ON_UPDATE_FAILED_KEY = "insert_on_update_failed";
    public static final String ON_CONFLICT_IGNORE_KEY = "on_conflict_ignore";
    // 查询本地所有含特定文件路径列表簇的信息
    public static final String QUERY_CLUSTER_WITH_PATH_KEY = "query_cluster_with_path";
    // 查看所有文件，图片，视频，文档类型
    public static final String VIEW_FILTER_TYPE_KEY = "view_filter_type";
    public static final int VIEW_FILTER_TYPE_ALL = 1;
    public static final int VIEW_FILTER_TYPE_IMAGE = 2;
    public static final int VIEW_FILTER_TYPE_VIDEO = 3;
    public static final int VIEW_FILTER_TYPE_DOCUMENT = 4;
    // 表名
    public static final String CLOUD_MEDIA_FILE_TABLE = "cloud_media_file";
    protected static final String CLOUD_IMAGE_FILES_TABLE = "cloud_image_files";
    public static final String READY_UPLOAD_SIMILARITY_FILE_TABLE = "ready_upload_similarity_file";
    // uri
    public static final String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME + ".cloud_image";
    public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * media_file表相关字段定义
     */
    public interface BaseCloudMediaColumns {
        public static final String FS_ID = "fs_id";
        public static final String CATEGORY = "file_category";
    }

    public interface BaseCloudVideoColumns extends BaseCloudMediaColumns{
        public static final String DURATION = "duration";
    }

    /**
     * 仅包含fs_id字段的投影以及索引
     */
    public interface FsidQuery {
        public static final String[] PROJECTION = {
                BaseCloudMediaColumns.FS_ID,
        };

        /**
         * Must stay equal to the position of FS_ID in PROJECTION; reordering the projection
         * without updating this reads the wrong column.
         */
        int FS_ID_COLUMN_INDEX = 0;
    }

    public static class BaseCloudImageFileTable {
        public static final Uri CLOUD_MEDIA_FILE_URI = CONTENT_URI.buildUpon().appendPath("cloud_media_file").build();
        public static final Uri CLOUD_IMAGE_FILES_URI = CLOUD_MEDIA_FILE_URI.buildUpon().appendPath("cloud_image_files").build();

        public static Uri buildCloudImageFilesUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        public static Uri buildServerPathImageFilesUri(String serverPath, String bduss) {
            // Uri.Builder keeps path and query apart, so appending the query before the path still
            // gives .../cloud_image_files/server_path/<serverPath>?bduss=... . appendPath encodes
            // its argument as one segment, so "/a/b" becomes "%2Fa%2Fb" rather than extra
            // segments.
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendPath(SERVER_PATH_KEY).appendPath(serverPath).build();
        }

        public static Uri buildSearchUri(String bduss) {
            // Rooted at CONTENT_URI itself, not under cloud_media_file like the other builders.
            return CONTENT_URI.buildUpon().appendPath("search")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        public static Uri buildCloudMediaUri(String bduss) {
            return CLOUD_MEDIA_FILE_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        public static Uri buildImagesUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath("image_operate")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        public static Uri buildVideosUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath("video_operate")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        /**
         * The media rows whose parent_path lies in the directory.
         */
        public static Uri buildDirectoryUri(String directory, String bduss) {
            // The directory is encoded into a single segment after parent_path, the same way
            // serverPath is handled above.
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath("parent_path").appendPath(directory)
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        public static Uri buildFsidQueryUri(String bduss) {
            // Returns exactly the Uri of buildCloudImageFilesUri, so an fs_id query cannot be told
            // apart from a general image-file query by its Uri alone.
            return buildCloudImageFilesUri(bduss);
        }

        public static Uri buildServerPathMediaUri(String serverPath, String bduss) {
            // Same shape as buildServerPathImageFilesUri, but one level higher, under
            // cloud_media_file instead of cloud_image_files.
            return CLOUD_MEDIA_FILE_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendPath(SERVER_PATH_KEY).appendPath(serverPath).build();
        }
    }

    public static class LocalMediaUris {
        private final static String LOCAL_MEDIA_FILE_TABLE = "local_media_file";
        /**
         * Resolves to .../cloud_media_file/local_media_file and carries no bduss parameter.
         */
        public static final Uri LOCAL_MEDIA_URI = BaseCloudImageFileTable.CLOUD_MEDIA_FILE_URI.buildUpon().appendPath(LOCAL_MEDIA_FILE_TABLE).build();
    }

    public static class LocalMediaSimilarityUris {
        private final static String LOCAL_MEDIA_SIMILARITY_FILE_TABLE = "local_media_similarity_file";
        /**
         * Resolves to .../cloud_media_file/local_media_similarity_file, also without bduss.
         */
        public static final Uri LOCAL_MEDIA_SIMILARITY_URI = BaseCloudImageFileTable.CLOUD_MEDIA_FILE_URI.buildUpon().appendPath(LOCAL_MEDIA_SIMILARITY_FILE_TABLE).build();
    }

    public static class ReadyUploadSimilarityUris {
        /**
         * Reuses the outer READY_UPLOAD_SIMILARITY_FILE_TABLE name as its path segment, giving
         * .../cloud_media_file/ready_upload_similarity_file.
         */
        public static final Uri READY_UPLOAD_SIMILARITY_URI = BaseCloudImageFileTable.CLOUD_MEDIA_FILE_URI.buildUpon().appendPath(READY_UPLOAD_SIMILARITY_FILE_TABLE).build();
    }
}
