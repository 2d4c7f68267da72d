/*
 * Describes the search-history content provider for callers: its authority, built from the app
 * package name, the column names, the history and close-database URIs, and a query projection.
 * Both URI builders put the bduss value in a query parameter, which getBdussFromUri reads back.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;

/**
 * 数据库表结构定义
 */
public class SearchHistoryContract implements BaseContract {

    // 数据库Provider入口
    public static final String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME
            + ".search_history";

    interface SearchHistoryColumns extends BaseColumns {

        public static final String COLUMN_SEARCHED_TEXT = "searched_text";

        public static final String COLUMN_SEARCHED_TIME = "searched_time";

        public static final String COLUMN_LIMIT = "limit";

    }

    /**
     * Undoes both encodings. The builders apply Uri.encode and appendQueryParameter encodes again,
     * while getQueryParameter decodes once; for example, "a b" travels as a%2520b and comes back
     * as "a b".
     */
    static String getBdussFromUri(Uri uri) {
        return Uri.decode(uri.getQueryParameter("bduss"));
    }

    /**
     * 用户搜索信息
     */
    public static class SearchHistory implements SearchHistoryColumns {

        public interface Query {

            public static final String[] PROJECTION = {
                    BaseColumns._ID,
                    COLUMN_SEARCHED_TEXT,
            };

            /**
             * Position of _ID within PROJECTION.
             */
            int ID_COLUMN_INDEX = 0;

        }

        public static final Uri CONTENT_URI = Uri.parse(
                "content://" + CONTENT_AUTHORITY + "/history");

        public static final String DEFAULT_SORT_ORDER = COLUMN_SEARCHED_TIME + " DESC";

        /**
         * Callers append the row count, giving for example "searched_time DESC limit 20".
         */
        public static final String LIMITED_SORT_ORDER = DEFAULT_SORT_ORDER + " limit ";

        public static Uri buildHistoryUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }

    /**
     * 操作:关闭数据库
     */
    public static class CloseDatabase {
        private static final Uri CONTENT_URI = Uri.parse(
                "content://" + CONTENT_AUTHORITY + "/close_database");

        static Uri buildCloseDatabaseUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }

}
