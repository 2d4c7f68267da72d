/*
 * Holds the names shared by FileNumDatabaseHelper, FileNumProvider and their callers: the
 * authority, one content URI per table, and each table's column names. Every URI builder adds the
 * bduss as a query parameter, and decodeBduss reads it back on the provider side. The Query
 * interfaces pair a projection with index constants for reading cursors in that order.
 */
package com.baidu.netdisk.filenum.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo;

/**
 * 计算图片和文件数量的关联内容信息
 */
public class FileNumberContract {
    static final String QUERY_BDUSS = "bduss";

    public static final int SCHEMA_VERSION_INITIAL = 0;
    public static final int SCHEMA_VERSION_CURRENT = 1;

    /**
     * FileNumProvider reads this constant when it registers its URI patterns, so the two
     * authorities always match.
     */
    public static final String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME + ".filenum";

    /**
     * 内容地址
     */
    private static final Uri BASE_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Two layers of encoding are undone here. The builders run Uri.encode and then
     * appendQueryParameter encodes again, while getQueryParameter removes one layer and Uri.decode
     * removes the other, so the bduss comes back unchanged.
     */
    static String decodeBduss(Uri uri) {
        return Uri.decode(uri.getQueryParameter(QUERY_BDUSS));
    }

    /**
     * 关闭数据库url
     */
    public static class CloseDatabase {

        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath("close_database").build();

        /**
         * This builder is package-private, so only code in this package builds the close URI,
         * which the provider handles before any bduss check.
         */
        static Uri buildUri(final String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }
    }

    protected interface FileNumberColumns extends BaseColumns {
        /**
         * 文件总数量
         */
        String TOTAL_SUM = "total_sum";
        /**
         * 图片数量
         */
        String PICTURE_SUM = "picture_sum";
        /**
         * 目录数量
         */
        String DIR_SUM = "dir_sum";
        /**
         * 文件路径
         */
        String FILE_PATH = "file_path";
    }

    /**
     * 文件统计的数量
     */
    public static class FileNumber implements FileNumberColumns {

        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath("picture_number").build();

        public static Uri buildUri(final String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        /**
         * Each *_INDEX constant is the position of its column in PROJECTION, so reordering one
         * requires updating the other.
         */
        public interface Query {
            String[] PROJECTION = {
                    FileNumber.FILE_PATH,
                    FileNumber.PICTURE_SUM,
                    FileNumber.TOTAL_SUM,
                    FileNumber.DIR_SUM
            };

            int FILE_PATH_INDEX = 0;
            int PICTURE_SUM_INDEX = 1;
            int TOTAL_SUM_INDEX = 2;
            int DIR_SUM_INDEX = 3;
        }
    }

    protected interface GuidePathColumns extends BaseColumns {
        /**
         * 引导目录名称
         */
        String GUIDE_PATH = "guide_path";
        /**
         * 是否忽略引导目录下旧版相册
         */
        String IGNORE_GUIDE_NORMAL_ALBUM = "ignore_guide_normal_album";
        /**
         * 是否开始自动备份了
         */
        String IS_SWITCH_OK = "is_switch_ok";
        /**
         * 引导目录照片数量
         */
        String PICTURE_NUMBER = "picture_number";
        /**
         * 是否是根目录下的引导目录
         */
        String IS_ROOT_DIRECT_DIR = "is_root_direct_dir";
    }

    /**
     * 引导目录
     */
    public static class GuidePath implements GuidePathColumns {

        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath("guide_path").build();

        public static Uri buildUri(final String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        public interface Query {
            String[] PROJECTION = {
                    GuidePath.GUIDE_PATH,
                    GuidePath.IGNORE_GUIDE_NORMAL_ALBUM,
                    GuidePath.PICTURE_NUMBER,
                    GuidePath.IS_ROOT_DIRECT_DIR,
                    GuidePath.IS_SWITCH_OK,
            };

            /**
             * This projection order differs from the table's column order, with is_switch_ok last,
             * so cursors must be read with these indexes and not by table layout.
             */
            int GUIDE_PATH_INDEX = 0;
            int IGNORE_GUIDE_NORMAL_ALBUM_INDEX = 1;
            int PICTURE_NUMBER_INDEX = 2;
            int IS_ROOT_DIRECT_DIR_INDEX = 3;
            int IS_SWITCH_OK_INDEX = 4;
        }
    }

    /**
     * FILE_PATH uses the same string as FileNumberColumns.FILE_PATH, so both tables name their
     * path column file_path.
     */
    protected interface BabyFileColumns extends BaseColumns {
        /**
         * 宝宝文件fid
         */
        String BABY_FID = "baby_fid";
        /**
         * 宝宝id
         */
        String PERSON_ID = "person_id";
        /**
         * 文件路径
         */
        String FILE_PATH = "file_path";
    }

    /**
     * 宝宝文件
     */
    public static class BabyFile implements BabyFileColumns {

        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath("baby_file").build();

        public static Uri buildUri(final String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        /**
         * Example: max 20 gives baby_file/max/20 plus the bduss parameter. The provider matches
         * that as baby_file/max/# and reads 20 as the row count a person must exceed.
         */
        public static Uri buildMaxUri(final String bduss, int max) {
            return CONTENT_URI.buildUpon().appendPath("max").appendPath(String.valueOf(max))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }
    }

    protected interface GuideBabyFileColumns extends BaseColumns {
        /**
         * 宝宝id
         */
        String PERSON_ID = "person_id";
        /**
         * 相册封面图片地址
         */
        String COVER_URL = "cover_url";
    }

    /**
     * 引导宝宝相册
     */
    public static class GuideBabyAlbum implements GuideBabyFileColumns {

        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath("guide_baby_album").build();

        public static Uri buildUri(final String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }
    }
}
