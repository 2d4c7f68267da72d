/*
 * Defines the content URIs, column names, sort orders and cursor projections used to address
 * cloud-file data through a content provider, plus helpers that pack a two-bit flag into a file's
 * integer state. Most nested tables build their URIs from one base (the BaseContract authority
 * plus a "cloudfiles" segment); the recycle-bin group builds on its own authority instead. Nearly
 * every builder attaches the account's bduss as an encoded query parameter, which getBdussFromUri
 * reads back. Builders and getters come in pairs: each getter reads a fixed path-segment position,
 * so reordering a builder's segments breaks its getter. Each query interface pairs a PROJECTION
 * array with index constants that must keep matching its positions.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.PathUtils;

/**
 * 云端文件的Contract,定义云端文件相关的URI和字段。
 */

@SuppressWarnings("FieldCanBeLocal")
public class CloudFileContract implements BaseContract {

    public static final int CLOUD_FILE_DB_VERSION = 1;

    public static final int DEFAULT_STATE = 0;

    public static final String CLOUD_FILE_SQL = "CLOUD_FILE_SQL";
    public static final String CONFLICT = "CONFLICT";

    /**
     * Log tag used only by the fid getters of BabyTypeTable and TravelTypeTable.
     */
    private static final String TAG = "CloudFileCotract";

    /**
     * First path segment of every URI built from the outer BASE_URI, so it is segment 0 when
     * getters count segments with getPathSegments().
     */
    public static final String CLOUD_FILES_PATH = "cloudfiles";
    private static final String FILES_PATH = "files";
    private static final String ALBUM_FILES_PATH = "album_files";
    private static final String CATALOG_FILES_PATH = "catalog_files";
    private static final String IMAGE_NUMBER_FILES_PATH = "image_number_files";
    private static final String MEDIA_FILES_PATH = "media_files";
    private static final String DIRECTORY_PATH = "directory";
    private static final String SERVER_PATH_SEGMENT = "serverpath";
    private static final String FSID_PATH = "fsid";
    private static final String FAILED_LIST_PATH = "file_manager_failed_list";
    private static final String CATEGORY_PATH = "category";
    private static final String SEARCH_PATH = "search";
    private static final String SEARCH_FILES_PATH = "search_files";
    private static final String FILE_PERMISSIONS_PATH = "file_permissions";
    private static final String CLOUD_PATH = "cloud";
    private static final String LOCAL_PATH = "local";
    private static final String RECOGNITIONS_PATH = "recognitions";
    private static final String OPERATORS_PATH = "operators";
    private static final String REFRESH_FILES_PATH = "refresh_files";
    public static final String VIDEO_FILENAME = "video_filename";
    private static final String FILE_IMAGE_UNION_PATH = "file_image_union";
    private static final String CLOUD_IMAGE_FILES_PATH = "cloud_image_files";
    private static final String CLOUD_MEDIA_FILES_PATH = "cloud_media_files";
    /**
     * Used with EXT only by getImageFileIdUri, giving the path
     * cloudfiles/ext/cloud_image_files/id/<fileId>.
     */
    private static final String ID_COLUMN_NAME = "id";
    private static final String EXT = "ext";
    public static final String VIDEO_SUPER_RES_PATH = "video_super_res";
    public static final String BABY_TYPE_PATH = "baby_type_information";
    public static final String TRAVEL_TYPE_PATH = "travel_type_information";

    // 获取URI中bduss信息
    public static String getBdussFromUri(Uri uri) {
        // The builders call Uri.encode and then appendQueryParameter, which encodes a second time;
        // getQueryParameter undoes the second layer and Uri.decode undoes the first, so the
        // original bduss comes back. If the URI has no bduss parameter, getQueryParameter gives
        // null and Uri.decode passes that null through.
        return Uri.decode(uri.getQueryParameter("bduss"));
    }

    private static final int STATE_FLAG_1 = 1;
    private static final int STATE_FLAG_2 = 1 << 1; //2
    /**
     * Binary 110, which selects bits 1 and 2. Those bits hold the flag; bit 0 and every bit from 3
     * upward belong to the state value.
     */
    private static final int STATE_MASK = 6;
    private static final String STATE_COLUMN_NAME = "state";

    private static final Uri BASE_URI = Uri.parse("content://" + CONTENT_AUTHORITY).buildUpon().appendPath(CLOUD_FILES_PATH).build();

    // 状态值的第1、2位保存标志,返回标志为flag的所有状态值
    public static int[] getStatesWithFlag(int flag) {
        int index = 0;
        // Only flags 0 to 3 fit in the two flag bits. Any other flag yields an empty array rather
        // than an exception.
        if (flag != 0 && flag != 1 && flag != 2 && flag != 3) {
            return new int[0];
        }
        int[] states = new int[2];
        // The flag moves into bits 1 and 2, and the loop then adds 0 and 1 for bit 0. Example:
        // flag 2 gives base 4 and the states {4, 5}. Only values below 8 are produced, because
        // bits 3 and higher stay zero.
        int base = flag << 1;
        for (; index < 2; index++) {
            states[index] = base + index;
        }
        return states;
    }

    // 将标志写入状态值的第1、2位
    public static int buildStateWithFlag(int state, int flag) {
        // -1 means no state yet, so the result holds only the flag bits. Otherwise the old flag
        // bits are cleared and the new flag is added. Example: state 9 (1001) with flag 3 gives (9
        // & ~6) + 6 = 15 (1111). Only flags 0 to 3 land inside the bits that getStateFlag reads
        // back.
        return state == -1 ? flag << 1 : (state & ~STATE_MASK) + (flag << 1);
    }

    /**
     * Matches the ISDIR column convention; only the exact value 1 counts as a directory, so 0 and
     * any other value return false.
     */
    public static boolean isDirectory(int isDir) {
        return 1 == isDir;
    }

    // 读取状态值第1、2位的标志
    public static int getStateFlag(int state) {
        // Inverse of buildStateWithFlag for the flag part. Example: 15 masked by 6 gives 6, and
        // shifting right by 1 gives 3; 5 (101) gives 4 >> 1 = 2. A missing state (-1) reads as
        // flag 0.
        return state == -1 ? 0 : (state & STATE_MASK) >> 1;
    }

    /** The state without its flag bits (buildStateWithFlag's state part); -1, no state, stays -1. */
    public static int extractStateValue(int state) {
        // Example: 15 (1111) gives 9 (1001), so only bit 0 and the bits from 3 upward remain.
        return state == -1 ? state : state & ~STATE_MASK;
    }

    /**
     * Column names of a cloud-file row. Most column interfaces, contracts and projections below
     * inherit them, so renaming a value here changes every query that uses it.
     */
    public interface FilesColumns {
        /**
         * 文件ID
         */
        public static final String FILE_ID = "fid";

        /**
         * 文件名称
         */
        public static final String FILE_NAME = "file_name";

        /**
         * 文件所在服务器路径
         */
        public static final String SERVER_PATH = "server_path";

        /**
         * 文件所在目录
         */
        public static final String PARENT_PATH = "parent_path";

        /**
         * 文件的md5
         */
        public static final String FILE_MD5 = "file_md5";

        /**
         * 文件的大小
         */
        public static final String FILE_SIZE = "file_size";

        /**
         * 文件的类型
         */
        public static final String FILE_CATEGORY = "file_category";

        /**
         * 文件的属性
         */
        public static final String FILE_PROPERTY = "file_property";

        /**
         * 文件的服务器创建时间
         */
        public static final String SERVER_CTIME = "server_ctime";

        /**
         * 文件的服务器修改时间
         */
        public static final String SERVER_MTIME = "server_mtime";

        /**
         * 本地记录文件的创建时间
         */
        public static final String CLIENT_CTIME = "client_ctime";

        /**
         * 本地记录文件的修改时间
         */
        public static final String CLIENT_MTIME = "client_mtime";

        /**
         * 文件的状态
         */
        public static final String STATE = "state";

        /**
         * 用于排序的文件名称
         */
        public static final String FILE_SORT_NAME = "file_sort_name";

        /**
         * 文件的分块信息
         */
        public static final String BLOCKLIST = "blocklist";

        /**
         * 文件夹标识,1表示文件夹
         */
        public static final String ISDIR = "isdir";

        public static final String S3_HANDLE = "s3_handle";

        public static final String STATE_IS_REFRESHING = "state_is_refreshing";

        public static final String IS_MY_SHARED_ROOT_DIRECTORY = "is_my_shared_root_directory";

        public static final String FILE_IS_COLLECTION = "file_is_collection";

        public static final String SERVER_ATIME = "server_atime";

        public static final String WP_FILE = "wp_file";

        public static final String PL = "pl";

        public static final String TKBIND_ID = "tkbind_id";

        public static final String FILE_DOWNLOAD_STATE = "file_download_state";

        public static final String REAL_CATEGORY = "real_category";

        public static final String EXTENT_TINYINT7 = "extent_tinyint7";

        /** 文件拥有者ID **/
        public static final String OWNER_UK = "owner_uk";

    }

    /**
     * Adds image and media columns to the file columns. CATEGORY names the same column as
     * FILE_CATEGORY, and IMAGE_PROJECTION in Query reads the width, height, duration and
     * orientation columns from here.
     */
    public interface FilesExtColumns extends FilesColumns {

        /**
         * 文件的类型
         */
        public static final String CATEGORY = "file_category";

        public static final String _ID = "_id";

        public static final String IMAGE_WIDTH = "image_width";
        public static final String IMAGE_HEIGHT = "image_height";

        public static final String IMAGE_ORIENTATION = "image_orientation";

        public static final String FS_ID = "fs_id";
        public static final String DURATION = "duration";
    }

    /**
     * Extra columns of a recycle-bin row: thumbnail URLs and the time left before removal.
     * RecycleBinQuery and RecycleBinAlbumQuery project them.
     */
    public interface RecycleBinFilesColumns extends FilesColumns {

        /**
         * 文件的小图url地址
         */
        public static final String SMALL_THUMB_URL = "small_thumb_url";

        /**
         * 文件的大图url地址
         */
        public static final String LARGE_THUMB_URL = "large_thumb_url";

        /**
         * 距离文件被彻底清除的时间
         */
        public static final String LEFT_TIME = "left_time";
    }

    /**
     * Minimal columns for the travel and baby directory-type tables: a row keyed by fid with its
     * own c_time and m_time.
     */
    public interface BaseDirectoryTypeColumns {

        public static final String FILE_ID = "fid";

        public static final String C_TIME = "c_time";

        public static final String M_TIME = "m_time";
    }

    /**
     * Adds the permission code, source and priority columns to the file columns;
     * FilePermissionsTable exposes them.
     */
    public interface FilePermissionsColumns extends FilesColumns {
        static final int PERMISSION_VALUE_1 = 1;
        static final int PERMISSION_VALUE_2 = 2;
        static final int PERMISSION_VALUE_100 = 100;

        static final String PERMISSIONS_CODE = "permissions_code";
        static final String PERMISSIONS_SOURCE = "permissions_source";
        static final String PERMISSIONS_PRIORITY = "permissions_priority";

    }

    /**
     * Cover-image columns for travel folders; TravelTypeQuery projects them in a fixed order.
     */
    public interface TravelTypeColumns extends BaseDirectoryTypeColumns {
        static final String COVER_IMAGE_FID = "cover_image_fid";
        static final String COVER_IMAGE_PATH = "cover_image_path";
    }

    /**
     * Baby-folder columns; BabyTypeQuery projects them in a fixed order.
     */
    public interface BabyTypeColumns extends BaseDirectoryTypeColumns {
        static final String BABY_NAME = "baby_name";
        static final String BABY_GENDER = "baby_gender";
        static final String COVER_IMAGE_FID = "cover_image_fid";
        static final String COVER_IMAGE_PATH = "cover_image_path";
        static final String BABY_BIRTHDAY = "baby_birthday";
        static final String BABY_RELATIONSHIP = "baby_relationship";
    }

    /**
     * Adds the file and image count columns, which only ImageNumberFilesTable uses.
     */
    protected interface ImageNumberColumns extends FilesColumns {
        static final String FILE_SUM = "file_sum";
        static final String IMAGE_SUM = "image_sum";
    }

    public static class ImageNumberFilesTable implements ImageNumberColumns {
        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(IMAGE_NUMBER_FILES_PATH).build();

        public static Uri getUriWithBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * Recycle-bin URIs under a separate authority. Inside this class, BASE_URI and
     * CONTENT_AUTHORITY hide the outer and inherited ones, so none of these URIs contains the
     * cloudfiles segment.
     */
    public static class CloudFileContractUris implements BaseColumns,
            FilesColumns, RecycleBinFilesColumns {

        private static final String DATABASES_PATH = "databases";

        /**
         * ContentResolver操作recyclebin的类型相关的
         */
        public static final String CONTENT_AUTHORITY = BaseContract.CONTENT_AUTHORITY + ".recyclebin";
        /**
         * Explicitly qualified so it uses the ".recyclebin" authority declared above, not
         * BaseContract's.
         */
        private static final Uri BASE_URI = Uri.parse("content://" + CloudFileContractUris.CONTENT_AUTHORITY);

        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(FILES_PATH).build();
        private static final Uri ALBUM_FILES_URI = BASE_URI.buildUpon().appendPath(ALBUM_FILES_PATH).build();

        // 返回云端文件URI所对应的类型
        public static Uri getUriWithBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getAlbumUriWithBduss(String bduss) {
            return ALBUM_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static class DatabasesTable {

            private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(DATABASES_PATH).build();

            public static Uri getUriWithBduss(String bduss) {
                return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
            }

        }

        /**
         * Same URI as getUriWithBduss plus the query parameter is_notify=false. The flag travels
         * as the string "false" from String.valueOf.
         */
        public static Uri getUriWithoutNotify(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("is_notify", String.valueOf(false))
                    .build();
        }
    }
    /**
     * Table of failed file-manager entries at cloudfiles/file_manager_failed_list. Each row
     * records the source and target path, size, creation time and directory flag, plus a failure
     * type and task id.
     */
    public static class FileManagerFailedListTable implements BaseColumns{
        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(FAILED_LIST_PATH).build();

        public static Uri getUriWithBduss(String bduss){
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
        /**
         * 失败类型
         */
        public static final int TYPE_FAILED = 1;
        public static final int TYPE_FAILED_2 = 2;
        public static final int TYPE_FAILED_3 = 3;
        public static final int TYPE_FAILED_4 = 4;

        /**
         *   失败任务类型分类
         */
        public static final String FAILED_TYPE = "failed_type";  //类型

        /**
         *   任务id
         */
        public static final String TASK_ID = "task_id";

        /**
         *   源文件路径
         */
        public static final String FROM_FILE_PATH = "from_file_path";

        // 源文件大小
        public static final String FROM_FILE_SIZE = "from_file_size";

        // 源文件创建时间
        public static final String FROM_FILE_CTIME = "from_file_ctime";

        // 源文件类型
        public static final String FROM_FILE_ISDIR = "from_file_isdir";

        /**
         * 目标文件路径
         */
        public static final String TO_FILE_PATH = "to_file_path";

        /**
         * 目标文件大小
         */
        public static final String TO_FILE_SIZE = "to_file_size";

        /**
         * 目标文件创建时间
         */
        public static final String TO_FILE_CTIME = "to_file_ctime";

        /**
         * 目标文件类型
         */
        public static final String TO_FILE_ISDIR = "to_file_isdir";

    }

    /**
     * 文件管理任务表路径
     */
    private static final String FILEMANAGER_TASKS_PATH = "filemanager_tasks";
    public static class FileManagerTasksTable implements BaseColumns{
        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(FILEMANAGER_TASKS_PATH).build();

        // 返回带bduss的URI
        public static Uri getUriWithBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Builder calls add the query and the path independently, so the path becomes
         * cloudfiles/filemanager_tasks/<taskid> even though the id is appended after the query.
         * Example: task 42 gives segment 2 equal to "42".
         */
        public static Uri getTaskUri(String bduss , long taskid){
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss",Uri.encode(bduss)).appendPath(String.valueOf(taskid)).build();
        }

        public static String getTaskIdFromUri(Uri uri) {
            // Reads segment 2, the id placed there by getTaskUri. It returns the id as a string,
            // and a URI without that segment makes get(2) throw IndexOutOfBoundsException.
            return uri.getPathSegments().get(2);
        }
        /**
         * 任务id
         */
        public static final String TASK_ID = "task_id";

        /**
         * 任务的类型
         */
        public static final String TASK_OPERA = "task_opera";

        /**
         * 任务的错误码
         */
        public static final String TASK_ERROR = "task_error";

        /**
         * 任务的执行状态
         */
        public static final String TASK_STATUS = "task_status";

        /**
         * 任务的进度
         */
        public static final String PROGRESS = "progress";

        /**
         * 总数
         */
        public static final String TOTAL = "total";

        /**
         * 成功个数
         */
        public static final String SUCCESS = "success";

        /**
         * 失败个数
         */
        public static final String FAILED = "failed";

        /**
         * 等待个数
         */
        public static final String PENDING = "pending";

        /**
         * 执行中个数
         */
        public static final String RUNNING = "running";
        public static final int TASK_STATUS_0 = 0;
        public static final int TASK_STATUS_1 = 1;
        public static final int TASK_STATUS_2 = 2;
        public static final int TASK_STATUS_3 = 3;
        public static final int TASK_STATUS_4 = 4;
        public static final int TASK_STATUS_5 = 5;
        public static final int TASK_STATUS_6 = 6;
        public static final int TASK_STATUS_6_ALT = 6;

        public static final int TASK_STATUS_7 = 7;
    }

    /**
     * 获取 文件目录 所在的 URI
     */
    public static class DirectoryUris implements BaseColumns,
            FilesColumns {

        /**
         * MIME类型
         */
        static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.netdisk.file";


        /**
         * The item MIME type, following Android's vnd.android.cursor.item convention for a single
         * row, while CONTENT_TYPE uses the dir form for a list.
         */
        static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.netdisk.file";

        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(REFRESH_FILES_PATH).build();

        // 返回带bduss的URI
        public static Uri getUriWithBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Segment 3 is the path from getDirectoryUri or getDirectoryStateUri. getPathSegments
         * removes the builder's own encoding and Uri.decode removes the explicit Uri.encode,
         * giving back the normalized path with its trailing connector.
         */
        public static String getDirectoryPathFromUri(Uri uri) {
            return Uri.decode(uri.getPathSegments().get(3));
        }

        /**
         * Adds PathUtils.PATH_CONNECTOR unless the path already ends with it, so a path with or
         * without the trailing connector gives the same URI. A null path throws
         * NullPointerException at endsWith.
         */
        public static Uri getDirectoryUri(String directoryPath, String bduss) {
            String path = directoryPath;
            if (!directoryPath.endsWith(PathUtils.PATH_CONNECTOR)) {
                path += PathUtils.PATH_CONNECTOR;
            }
            return CONTENT_URI.buildUpon().appendPath(DIRECTORY_PATH).appendPath(Uri.encode(path)).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }


        /**
         * Same normalized directory URI with a "state" segment added at index 4 after the path, so
         * getDirectoryPathFromUri still finds the path at index 3.
         */
        public static Uri getDirectoryStateUri(String directoryPath, String bduss) {
            String path = directoryPath;
            if (!directoryPath.endsWith(PathUtils.PATH_CONNECTOR)) {
                path += PathUtils.PATH_CONNECTOR;
            }
            return CONTENT_URI.buildUpon().appendPath(DIRECTORY_PATH).appendPath(Uri.encode(path)).appendPath(STATE_COLUMN_NAME).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * Main file contract under cloudfiles/files: URI builders for single files, directories,
     * categories and media views, with the matching segment readers, sort orders and selections.
     */
    public static class CloudFileUris implements BaseColumns, FilesColumns {
        public static final int FLAG_NONE = 0;
        public static final int FLAG_ONE = 1;
        public static final int FLAG_ONE_ALT = 1;
        public static final int FLAG_NONE_ALT = 0;
        public static final int FLAG_INVALID = -1;
        static final int FLAG_NONE_B = 0;
        static final int FLAG_NONE_C = 0;
        static final int FLAG_NONE_D = 0;
        static final int FLAG_NONE_E = 0;

        static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.netdisk.file";


        static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.netdisk.file";

        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(FILES_PATH).build();

        /**
         * Descending isdir puts folders (1) before files (0); within each group the newest server
         * modification comes first. SORT_ORDER_MTIME holds the same string.
         */
        public static final String SORT_ORDER_DEFAULT = ISDIR + " DESC, " + SERVER_MTIME + " DESC";

        /**
         * COLLATE LOCALIZED is Android's SQLite collation that orders names by the device locale.
         */
        public static final String SORT_BY_NAME = ISDIR + " DESC, " + FILE_NAME + " COLLATE LOCALIZED ASC";

        public static final String SORT_ORDER_MTIME = ISDIR + " DESC, " + SERVER_MTIME + " DESC";

        public static final String SORT_BY_SERVER_MTIME = SERVER_MTIME + " DESC";

        /**
         * Folders first, then latest access time. Rows with equal access time fall back to server
         * mtime, because SORT_BY_SERVER_MTIME is added on the end.
         */
        public static final String SORT_BY_ATIME = ISDIR + " DESC, " + SERVER_ATIME + " DESC, "
                + SORT_BY_SERVER_MTIME;
        public static final int FLAG_ONE_B = 1;

        /**
         * Compares against the text '1', while EXTENT_SELECTION compares against the number 1.
         */
        public static final String COLLECTION_SELECTION = FILE_IS_COLLECTION + " = '1'";

        public static final String EXTENT_SELECTION = EXTENT_TINYINT7 + " = 1";

        public static final int FLAG_EIGHT = 8;

        // 返回带bduss的URI
        public static Uri getUriWithBduss(String bduss) {
            // Example: bduss "a b" becomes "a%20b" after Uri.encode and is encoded once more in
            // the query string; getBdussFromUri reverses both steps.
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getUriByPath(String path) {
            // The path goes through appendPath only, with no Uri.encode, so the builder encodes it
            // as one segment and the URI carries no bduss.
            return CONTENT_URI.buildUpon().appendPath(path).build();
        }

        /**
         * Gives cloudfiles/files/fsid/<fsid> with no bduss; getFsidFromUri reads the id back from
         * index 3.
         */
        public static Uri getFsidUri(String fsid) {
            return CONTENT_URI.buildUpon().appendPath(FSID_PATH).appendPath(fsid).build();
        }

        static String getFsidFromUri(Uri uri) {
            return uri.getPathSegments().get(3);
        }

        public static Uri getServerPathUri(String serverPath, String bduss) {
            // Encoded before appendPath, so slashes in the server path cannot split it into
            // several segments; getServerPathFromUri decodes it again.
            String encodePath = Uri.encode(serverPath);
            return CONTENT_URI.buildUpon().appendPath(SERVER_PATH_SEGMENT).appendPath(encodePath).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static String getServerPathFromUri(Uri uri) {
            // Segment 3 comes after serverpath. The explicit decode matters: without it the caller
            // would get the Uri.encode form, for example "%2Fa" instead of "/a".
            return Uri.decode(uri.getPathSegments().get(3));
        }

        public static Uri getCategoryUri(int category, String bduss) {
            // Segments become [cloudfiles, files, category, <n>, files]. The number is not passed
            // through Uri.encode, so getCategoryFromUri parses it without decoding.
            return CONTENT_URI.buildUpon().appendPath(CATEGORY_PATH).appendPath(String.valueOf(category)).appendPath(FILES_PATH).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getUriWithBduss2(String bduss2) {
            // Builds exactly the URI that getUriWithBduss builds.
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss2)).build();
        }

        /**
         * cloudfiles/files/media_files with bduss. It has no segment at index 3, so the segment
         * getters in this class do not apply to it.
         */
        public static Uri getMediaFilesUri(String bduss){
            return CONTENT_URI.buildUpon().appendPath(MEDIA_FILES_PATH).appendQueryParameter("bduss",Uri.encode(bduss)).build();
        }
        public static int getCategoryFromUri(Uri uri) {
            // Round-trips String.valueOf from getCategoryUri. A segment that is not a number
            // throws NumberFormatException, and a shorter URI throws IndexOutOfBoundsException.
            return Integer.parseInt(uri.getPathSegments().get(3));
        }

        public static Uri getDirectoryUri(String directoryPath, String bduss) {
            // Same trailing-connector normalization as DirectoryUris, but rooted at
            // cloudfiles/files instead of refresh_files.
            String path = directoryPath;
            if (!directoryPath.endsWith(PathUtils.PATH_CONNECTOR)) {
                path += PathUtils.PATH_CONNECTOR;
            }
            return CONTENT_URI.buildUpon().appendPath(DIRECTORY_PATH).appendPath(Uri.encode(path)).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static String getDirectoryPathFromUri(Uri uri) {
            // Undoes the explicit Uri.encode of the directory builders; index 3 is the path
            // segment.
            return Uri.decode(uri.getPathSegments().get(3));
        }

        public static Uri getDirectoryFilesUri(String directoryPath, String bduss) {
            // Unlike getDirectoryUri, this does not add a trailing connector, so "/a" and "/a/"
            // give different URIs. The path sits at index 3 with a files segment after it.
            return CONTENT_URI.buildUpon().appendPath(DIRECTORY_PATH).appendPath(Uri.encode(directoryPath)).appendPath(FILES_PATH).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getFileImageUnionUri(String bduss) {
            // Gives cloudfiles/files/file_image_union with no directory; the directory form is
            // getDirectoryImageUnionUri.
            return CONTENT_URI.buildUpon().appendPath(FILE_IMAGE_UNION_PATH).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getDirectoryImageUnionUri(String directoryPath, String bduss) {
            // Uses the directory path as given, without normalization, followed by a
            // file_image_union segment.
            return CONTENT_URI.buildUpon().appendPath(DIRECTORY_PATH).appendPath(Uri.encode(directoryPath)).appendPath(FILE_IMAGE_UNION_PATH).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getCloudImageFilesUri(String bduss) {
            // Built on the outer base rather than on CONTENT_URI, giving
            // cloudfiles/ext/cloud_image_files; the files segment is absent.
            return BASE_URI.buildUpon().appendPath(EXT).appendPath(CLOUD_IMAGE_FILES_PATH).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getImageFileIdUri(long fileId) {
            // Gives cloudfiles/ext/cloud_image_files/id/<fileId> with no bduss, so the id is at
            // segment index 4.
            return BASE_URI.buildUpon().appendPath(EXT).appendPath(CLOUD_IMAGE_FILES_PATH).appendPath(ID_COLUMN_NAME).appendPath(String.valueOf(fileId)).build();
        }

        public static Uri getCloudMediaFilesUri(String bduss) {
            // Media counterpart of getCloudImageFilesUri, giving cloudfiles/ext/cloud_media_files.
            return BASE_URI.buildUpon().appendPath(EXT).appendPath(CLOUD_MEDIA_FILES_PATH).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getCatalogFilesUri(String bduss) {
            // The build-then-buildUpon chain gives the same result as one builder:
            // cloudfiles/catalog_files with bduss.
            return BASE_URI.buildUpon().appendPath(CATALOG_FILES_PATH).build().buildUpon()
                            .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static boolean isValidCategory(int category) {
            // Only categories 1, 2 and 3 pass; 0, negatives and anything above 3 are rejected.
            return (category == 3)
                    ||(category == 1)
                    || (category == 2);
        }
    }

    /**
     * Search URIs, all under cloudfiles/search. Each getter adds the bduss query to one fixed
     * sub-root.
     */
    public static class CloudSearchContract implements BaseColumns, FilesColumns {

        public static final int FLAG_OFF = 0;
        public static final int FLAG_ON = 1;

        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(SEARCH_PATH).build();

        private static final Uri CLOUD_URI = CONTENT_URI.buildUpon().appendPath(CLOUD_PATH).build();

        private static final Uri LOCAL_URI = CONTENT_URI.buildUpon().appendPath(LOCAL_PATH).build();

        private static final Uri AUDIO_URI = CONTENT_URI.buildUpon().appendPath("audio").build();

        private static final Uri VIDEO_URI = CONTENT_URI.buildUpon().appendPath("video").build();

        private static final Uri TERM_URI = CONTENT_URI.buildUpon().appendPath("term").build();

        /**
         * cloudfiles/search/recognitions, which is also the parent of OPERATORS_URI.
         */
        private static final Uri RECOGNITIONS_URI = CONTENT_URI.buildUpon().appendPath(RECOGNITIONS_PATH).build();

        /**
         * Nested one level deeper, giving cloudfiles/search/recognitions/operators.
         */
        private static final Uri OPERATORS_URI = RECOGNITIONS_URI.buildUpon().appendPath(OPERATORS_PATH).build();

        public static Uri getSearchUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getAudioUri(String bduss) {
            return AUDIO_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getVideoUri(String bduss) {
            return VIDEO_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getTermUri(String bduss) {
            return TERM_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getSearchFilesUri(String bduss) {
            // Unlike getSearchUri, this adds a search_files segment under the search root.
            return CONTENT_URI.buildUpon().appendPath(SEARCH_FILES_PATH).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getCloudUri(String bduss) {
            return CLOUD_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getLocalUri(String bduss) {
            return LOCAL_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getRecognitionsUri(String bduss) {
            return RECOGNITIONS_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getOperatorsUri(String bduss) {
            return OPERATORS_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * Columns of a recognition-operator row: id, description, weight and enable state, plus
     * integer limits and flags declared alongside.
     */
    public interface SearchRecognitionOperatorColumns {
        public static final String OPERATOR_ID = "operator_id";

        public static final String DESCRIPTION = "description";

        public static final String WEIGHT = "weight";

        public static final String IS_ENABLE = "is_enable";

        public static final int WEIGHT_LIMIT = 100;

        public static final int ENABLED_FLAG = 1;

        public static final int DISABLED_FLAG = 0;
    }

    /**
     * Columns of a recognition result, keyed by fid and operator id, with the server mtime stored
     * with it.
     */
    public interface SearchRecognitionColumns {
        public static final String FILE_ID = "fid";

        public static final String OPERATOR_ID = "operator_id";

        public static final String SERVER_MTIME = "server_mtime";

        public static final String RECOGNITION_RESULT = "recognition_result";
    }

    /**
     * Adds the operator and show-priority columns that SearchQuery projects after the file
     * columns.
     */
    public interface SearchColumns extends FilesColumns {
        public static final String TERM_OPERATOR = "term_operator";

        public static final String CONTENT_OPERATOR = "content_operator";

        public static final String SHOW_PRIORITY = "show_priority";
    }

    public interface SearchQuery {
        /**
         * 21 columns. Each *_INDEX constant below is the position of one name here, so inserting
         * or moving an entry means renumbering every later index.
         */
        public static final String[] PROJECTION = {
                "_id",
                SearchColumns.FILE_ID,
                SearchColumns.STATE,
                SearchColumns.ISDIR,
                SearchColumns.FILE_SIZE,
                SearchColumns.SERVER_CTIME,
                SearchColumns.SERVER_MTIME,
                SearchColumns.CLIENT_CTIME,
                SearchColumns.CLIENT_MTIME,
                SearchColumns.SERVER_PATH,
                SearchColumns.FILE_NAME,
                SearchColumns.FILE_MD5,
                SearchColumns.FILE_PROPERTY,
                SearchColumns.PARENT_PATH,
                SearchColumns.FILE_CATEGORY,
                SearchColumns.IS_MY_SHARED_ROOT_DIRECTORY,
                SearchColumns.FILE_IS_COLLECTION,
                SearchColumns.SERVER_ATIME,
                SearchColumns.SHOW_PRIORITY,
                SearchColumns.TERM_OPERATOR,
                SearchColumns.CONTENT_OPERATOR
        };

        /**
         * Indices 0 to 20 follow PROJECTION order exactly; the last three point at the search-only
         * columns.
         */
        public static final int ID_INDEX = 0;
        public static final int FID_INDEX = 1;
        public static final int STATE_INDEX = 2;
        public static final int ISDIR_INDEX = 3;
        public static final int FILE_SIZE_INDEX = 4;
        public static final int SERVER_CTIME_INDEX = 5;
        public static final int SERVER_MTIME_INDEX = 6;
        public static final int CLIENT_CTIME_INDEX = 7;
        public static final int CLIENT_MTIME_INDEX = 8;
        public static final int SERVER_PATH_INDEX = 9;
        public static final int FILE_NAME_INDEX = 10;
        public static final int FILE_MD5_INDEX = 11;
        public static final int FILE_PROPERTY_INDEX = 12;
        public static final int PARENT_PATH_INDEX = 13;
        public static final int FILE_CATEGORY_INDEX = 14;
        public static final int IS_MY_SHARED_ROOT_DIRECTORY_INDEX = 15;
        public static final int FILE_IS_COLLECTION_INDEX = 16;
        public static final int SERVER_ATIME_INDEX = 17;
        public static final int SHOW_PRIORITY_INDEX = 18;
        public static final int TERM_OPERATOR_INDEX = 19;
        public static final int CONTENT_OPERATOR_INDEX = 20;

    }

    public static class BabyTypeTable implements BabyTypeColumns {
        /**
         * cloudfiles/baby_type_information; fid URIs add fid/<fid> so the id sits at index 3.
         */
        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(BABY_TYPE_PATH).build();

        // 返回带bduss的URI
        public static Uri getUriWithBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getFidUri(long fid, String bduss) {
            // Example: fid 7 gives the segments [cloudfiles, baby_type_information, fid, 7].
            return CONTENT_URI.buildUpon().appendPath("fid").appendPath(String.valueOf(fid)).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static String getFsidFromUri(Uri uri) {
            // Despite the name, this logs and returns segment 3, the fid put there by getFidUri,
            // as a string. The segment is read twice, once for the log and once for the return
            // value.
            Logger2.d(TAG, "fsid=" + uri.getPathSegments().get(3));
            return uri.getPathSegments().get(3);
        }
    }
    public static class TravelTypeTable implements TravelTypeColumns {
        /**
         * Same layout as BabyTypeTable under travel_type_information.
         */
        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(TRAVEL_TYPE_PATH).build();

        // 返回带bduss的URI
        public static Uri getUriWithBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getFidUri(long fid, String bduss) {
            // The fid goes at segment index 3, after the literal fid segment.
            return CONTENT_URI.buildUpon().appendPath("fid").appendPath(String.valueOf(fid)).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static String getFsidFromUri(Uri uri) {
            // Returns the fid from segment 3 as a string, after logging it under TAG.
            Logger2.d(TAG, "fsid=" + uri.getPathSegments().get(3));
            return uri.getPathSegments().get(3);
        }
    }

    public interface TravelTypeQuery {



          /** 旅行类型表查询字段 */
        public static final String[] PROJECTION ={
                "_id",                       // 0
                TravelTypeColumns.FILE_ID,             // 1
                TravelTypeColumns.C_TIME,                 // 2
                TravelTypeColumns.M_TIME,                    //3
                TravelTypeColumns.COVER_IMAGE_FID,     //4
                TravelTypeColumns.COVER_IMAGE_PATH,    //5
        };

        /**
         * No constant exists for "_id" at position 0; the other indices match the inline position
         * comments in PROJECTION.
         */
        public static final int FID_INDEX = 1;
        public static final int C_TIME_INDEX = 2;
        public static final int M_TIME_INDEX = 3;
        public static final int COVER_IMAGE_FID_INDEX = 4;
        public static final int COVER_IMAGE_PATH_INDEX =5;
    }



    public interface BabyTypeQuery {

        public static final String[] PROJECTION ={
                "_id",                       // 0
                BabyTypeColumns.FILE_ID,             // 1
                BabyTypeColumns.C_TIME,                 // 2
                BabyTypeColumns.M_TIME,                    //3
                BabyTypeColumns.BABY_NAME,     //4
                BabyTypeColumns.BABY_GENDER,    //5
                BabyTypeColumns.COVER_IMAGE_FID,     //6
                BabyTypeColumns.COVER_IMAGE_PATH,    //7
                BabyTypeColumns.BABY_BIRTHDAY,    //8
                BabyTypeColumns.BABY_RELATIONSHIP,    //9
        };

        /**
         * Positions 1 to 9 match BabyTypeQuery.PROJECTION; position 0 ("_id") has no constant.
         */
        public static final int FID_INDEX = 1;
        public static final int C_TIME_INDEX = 2;
        public static final int M_TIME_INDEX = 3;
        public static final int BABY_NAME_INDEX = 4;
        public static final int BABY_GENDER_INDEX =5;
        public static final int COVER_IMAGE_FID_INDEX = 6;
        public static final int COVER_IMAGE_PATH_INDEX =7;
        public static final int BABY_BIRTHDAY_INDEX =8;
        public static final int BABY_RELATIONSHIP_INDEX =9;
    }



    private static final String FILES_TABLE_NAME = "files";
    public interface Query {
        /**
         * 25 columns. Entry 22 is the literal "is_local_delete", which no column interface here
         * declares; the index constants below follow this array.
         */
        public static final String[] PROJECTION = {
                "_id",
                FilesColumns.FILE_ID,
                FilesColumns.STATE,
                FilesColumns.ISDIR,
                FilesColumns.FILE_SIZE,
                FilesColumns.SERVER_CTIME,
                FilesColumns.SERVER_MTIME,
                FilesColumns.CLIENT_CTIME,
                FilesColumns.CLIENT_MTIME,
                FilesColumns.SERVER_PATH,
                FilesColumns.FILE_NAME,
                FilesColumns.FILE_MD5,
                FilesColumns.FILE_PROPERTY,
                FilesColumns.PARENT_PATH,
                FilesColumns.FILE_CATEGORY,
                FilesColumns.IS_MY_SHARED_ROOT_DIRECTORY,
                FilesColumns.FILE_IS_COLLECTION,
                FilesColumns.SERVER_ATIME,
                FilesColumns.WP_FILE,
                FilesColumns.PL,
                FilesColumns.TKBIND_ID,
                FilesColumns.FILE_DOWNLOAD_STATE,
                "is_local_delete",
                FilesColumns.REAL_CATEGORY,
                FilesColumns.EXTENT_TINYINT7,
        };

        /**
         * 24 columns that match PROJECTION only up to PL at index 19. From index 20 on they hold
         * width, height, duration and orientation, so TKBIND_ID_INDEX and later constants must not
         * be used with this array.
         */
        public static final String[] IMAGE_PROJECTION = {
                "_id",
                FilesColumns.FILE_ID,
                FilesColumns.STATE,
                FilesColumns.ISDIR,
                FilesColumns.FILE_SIZE,
                FilesColumns.SERVER_CTIME,
                FilesColumns.SERVER_MTIME,
                FilesColumns.CLIENT_CTIME,
                FilesColumns.CLIENT_MTIME,
                FilesColumns.SERVER_PATH,
                FilesColumns.FILE_NAME,
                FilesColumns.FILE_MD5,
                FilesColumns.FILE_PROPERTY,
                FilesColumns.PARENT_PATH,
                FilesColumns.FILE_CATEGORY,
                FilesColumns.IS_MY_SHARED_ROOT_DIRECTORY,
                FilesColumns.FILE_IS_COLLECTION,
                FilesColumns.SERVER_ATIME,
                FilesColumns.WP_FILE,
                FilesColumns.PL,
                FilesExtColumns.IMAGE_WIDTH,
                FilesExtColumns.IMAGE_HEIGHT,
                FilesExtColumns.DURATION,
                FilesExtColumns.IMAGE_ORIENTATION
        };


        /**
         * Positions in PROJECTION, 0 to 24. Only indices up to PL_INDEX (19) also hold for
         * IMAGE_PROJECTION.
         */
        public static final int ID_INDEX = 0;
        public static final int FID_INDEX = 1;
        public static final int STATE_INDEX = 2;
        public static final int ISDIR_INDEX = 3;
        public static final int FILE_SIZE_INDEX = 4;
        public static final int SERVER_CTIME_INDEX = 5;
        public static final int SERVER_MTIME_INDEX = 6;
        public static final int CLIENT_CTIME_INDEX = 7;
        public static final int CLIENT_MTIME_INDEX = 8;
        public static final int SERVER_PATH_INDEX = 9;
        public static final int FILE_NAME_INDEX = 10;
        public static final int FILE_MD5_INDEX = 11;
        public static final int FILE_PROPERTY_INDEX = 12;
        public static final int PARENT_PATH_INDEX = 13;
        public static final int FILE_CATEGORY_INDEX = 14;
        public static final int IS_MY_SHARED_ROOT_DIRECTORY_INDEX = 15;
        public static final int FILE_IS_COLLECTION_INDEX = 16;
        public static final int SERVER_ATIME_INDEX = 17;
        public static final int WP_FILE_INDEX = 18;
        public static final int PL_INDEX = 19;
        public static final int TKBIND_ID_INDEX = 20;
        public static final int FILE_DOWNLOAD_STATE_INDEX = 21;
        public static final int IS_LOCAL_DELETE_INDEX = 22;
        public static final int REAL_CATEGORY_INDEX = 23;
        public static final int EXTENT_TINYINT7_INDEX= 24;

    }

    public interface ShareQuery {
        /**
         * The first 16 columns of Query.PROJECTION in the same order, so positions 1 to 15 agree
         * with Query's indices.
         */
        public static final String[] PROJECTION = {
                "_id",
                FilesColumns.FILE_ID,
                FilesColumns.STATE,
                FilesColumns.ISDIR,
                FilesColumns.FILE_SIZE,
                FilesColumns.SERVER_CTIME,
                FilesColumns.SERVER_MTIME,
                FilesColumns.CLIENT_CTIME,
                FilesColumns.CLIENT_MTIME,
                FilesColumns.SERVER_PATH,
                FilesColumns.FILE_NAME,
                FilesColumns.FILE_MD5,
                FilesColumns.FILE_PROPERTY,
                FilesColumns.PARENT_PATH,
                FilesColumns.FILE_CATEGORY,
                FilesColumns.IS_MY_SHARED_ROOT_DIRECTORY,
        };



        /**
         * No ID_INDEX here; "_id" is position 0.
         */
        public static final int FID_INDEX = 1;
        public static final int STATE_INDEX = 2;
        public static final int ISDIR_INDEX = 3;
        public static final int FILE_SIZE_INDEX = 4;
        public static final int SERVER_CTIME_INDEX = 5;
        public static final int SERVER_MTIME_INDEX = 6;
        public static final int CLIENT_CTIME_INDEX = 7;
        public static final int CLIENT_MTIME_INDEX = 8;
        public static final int SERVER_PATH_INDEX = 9;
        public static final int FILE_NAME_INDEX = 10;
        public static final int FILE_MD5_INDEX = 11;
        public static final int FILE_PROPERTY_INDEX = 12;
        public static final int PARENT_PATH_INDEX = 13;
        public static final int FILE_CATEGORY_INDEX = 14;
        public static final int IS_MY_SHARED_ROOT_DIRECTORY_INDEX = 15;
    }

    public interface RecycleBinQuery {
        /**
         * 18 columns; the file columns keep Query's positions up to 14, then the three recycle-bin
         * columns take 15 to 17.
         */
        public static final String[] PROJECTION = {
                "_id",
                RecycleBinFilesColumns.FILE_ID,
                RecycleBinFilesColumns.STATE,
                RecycleBinFilesColumns.ISDIR,
                RecycleBinFilesColumns.FILE_SIZE,
                RecycleBinFilesColumns.SERVER_CTIME,
                RecycleBinFilesColumns.SERVER_MTIME,
                RecycleBinFilesColumns.CLIENT_CTIME,
                RecycleBinFilesColumns.CLIENT_MTIME,
                RecycleBinFilesColumns.SERVER_PATH,
                RecycleBinFilesColumns.FILE_NAME,
                RecycleBinFilesColumns.FILE_MD5,
                RecycleBinFilesColumns.FILE_PROPERTY,
                RecycleBinFilesColumns.PARENT_PATH,
                RecycleBinFilesColumns.FILE_CATEGORY,
                RecycleBinFilesColumns.SMALL_THUMB_URL,
                RecycleBinFilesColumns.LARGE_THUMB_URL,
                RecycleBinFilesColumns.LEFT_TIME
        };



        public static final int FID_INDEX = 1;
        public static final int STATE_INDEX = 2;
        public static final int ISDIR_INDEX = 3;
        public static final int FILE_SIZE_INDEX = 4;
        public static final int SERVER_CTIME_INDEX = 5;
        public static final int SERVER_MTIME_INDEX = 6;
        public static final int CLIENT_CTIME_INDEX = 7;
        public static final int CLIENT_MTIME_INDEX = 8;
        public static final int SERVER_PATH_INDEX = 9;
        public static final int FILE_NAME_INDEX = 10;
        public static final int FILE_MD5_INDEX = 11;
        public static final int FILE_PROPERTY_INDEX = 12;
        public static final int PARENT_PATH_INDEX = 13;
        public static final int FILE_CATEGORY_INDEX = 14;
        public static final int SMALL_THUMB_URL_INDEX = 15;
        public static final int LARGE_THUMB_URL_INDEX = 16;
        public static final int LEFT_TIME_INDEX = 17;
    }

    public interface RecycleBinAlbumQuery{
        /**
         * A different order from RecycleBinQuery (server path comes second, and blocklist and s3
         * handle are included), so its indices cannot be mixed with RecycleBinQuery's.
         */
        public static final String[] PROJECTION = {
                "_id",
                RecycleBinFilesColumns.FILE_ID,
                RecycleBinFilesColumns.SERVER_PATH,
                RecycleBinFilesColumns.FILE_NAME,
                RecycleBinFilesColumns.ISDIR,
                RecycleBinFilesColumns.STATE,
                RecycleBinFilesColumns.FILE_CATEGORY,
                RecycleBinFilesColumns.FILE_PROPERTY,
                RecycleBinFilesColumns.PARENT_PATH,
                RecycleBinFilesColumns.BLOCKLIST,
                RecycleBinFilesColumns.FILE_MD5,
                RecycleBinFilesColumns.S3_HANDLE,
                RecycleBinFilesColumns.FILE_SIZE,
                RecycleBinFilesColumns.SERVER_CTIME,
                RecycleBinFilesColumns.SERVER_MTIME,
                RecycleBinFilesColumns.CLIENT_CTIME,
                RecycleBinFilesColumns.CLIENT_MTIME,
                RecycleBinFilesColumns.SMALL_THUMB_URL,
                RecycleBinFilesColumns.LARGE_THUMB_URL,
                RecycleBinFilesColumns.LEFT_TIME
        };
        /**
         * Positions 1 to 19 of this PROJECTION; 0 is "_id".
         */
        public static final int FID_INDEX = 1;
        public static final int SERVER_PATH_INDEX = 2;
        public static final int FILE_NAME_INDEX = 3;
        public static final int ISDIR_INDEX = 4;
        public static final int STATE_INDEX = 5;
        public static final int FILE_CATEGORY_INDEX = 6;
        public static final int FILE_PROPERTY_INDEX = 7;
        public static final int PARENT_PATH_INDEX = 8;
        public static final int BLOCKLIST_INDEX = 9;
        public static final int FILE_MD5_INDEX = 10;
        public static final int S3_HANDLE_INDEX = 11;
        public static final int FILE_SIZE_INDEX = 12;
        public static final int SERVER_CTIME_INDEX= 13;
        public static final int SERVER_MTIME_INDEX = 14;
        public static final int CLIENT_CTIME_INDEX = 15;
        public static final int CLIENT_MTIME_INDEX = 16;
        public static final int SMALL_THUMB_URL_INDEX = 17;
        public static final int LARGE_THUMB_URL_INDEX = 18;
        public static final int LEFT_TIME_INDEX = 19;

    }

    public static class IndexContract {
        private static final String INDICES_PATH = "indices";
        /**
         * cloudfiles/indices; it is reached only through getUriWithBduss.
         */
        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(INDICES_PATH).build();

        public static Uri getUriWithBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    // 视频超分辨率支持信息表
    public static class VideoSuperResTable implements BaseColumns{

    /**
     * Public and without a bduss builder: callers use cloudfiles/video_super_res as it is, with
     * the fid and support columns below.
     */
    public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(VIDEO_SUPER_RES_PATH).build();
    public static final String FILE_ID = "fid";
    public static final String IS_SUPPORT_SUPER_RES = "is_support_super_res";

    }


    public static class FilePermissionsTable implements BaseColumns, FilePermissionsColumns {

        /**
         * cloudfiles/file_permissions; getUriWithBduss adds the account query.
         */
        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(FILE_PERMISSIONS_PATH).build();

        public static Uri getUriWithBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * The base of the file-list contracts whose URIs read <table>/files/<kind>/<value>/...: the
     * value (a folder path or a category) is the fourth path segment.
     */
    public static class CloudFileSelection {
        /**
         * Whether a folder's directory type makes it an album: 1 photo, 2 travel, 3 baby (0 is a
         * plain folder).
         */
        public static boolean isPropertyAlbum(int directoryType) {
            // Values outside 1 to 3, negatives included, count as non-album.
            return directoryType >= 1 && directoryType <= 3;
        }


        public static String getParentPath(Uri uri) {
            // Decodes segment 3 because directory builders pass the path through Uri.encode before
            // appendPath.
            return Uri.decode(uri.getPathSegments().get(3));
        }

        public static int getFileCategory(Uri uri) {
            // Reads segment 3 as a plain integer, with no decoding step; a non-numeric segment
            // throws NumberFormatException.
            return Integer.parseInt(uri.getPathSegments().get(3));
        }
    }
}
