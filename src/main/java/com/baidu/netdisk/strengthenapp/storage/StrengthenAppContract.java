/*
 * Defines the content URIs and column names for the stored app list. It sets a base URI under this
 * module's authority, child URIs keyed by a numeric app id or a package name, and a column
 * projection with matching cursor indexes. The provider parses incoming URIs with the static
 * helpers here, and StrengthenAppStorage builds its URIs and values with them.
 */
package com.baidu.netdisk.strengthenapp.storage;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

public class StrengthenAppContract implements BaseContract {
    private static final String TAG = "StrengthenAppContract";
    /**
     * Appends ".strengthen_app" to the shared base authority; the provider's UriMatcher and every
     * applyBatch call must use this exact string.
     */
    public final static String CONTENT_AUTHORITY = BaseContract.CONTENT_AUTHORITY + '.' + "strengthen_app";

    public final static Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static class DetailUris implements BaseColumns {
        public static final String APP_ID = "app_id";
        public static final String TITLE = "app_title";
        public static final String DESCRIPTION = "app_desc";
        public static final String CONTENT = "app_content";
        public static final String DOWNLOAD_URL = "download_url";
        public static final String ICON_URL = "icon_url";
        public static final String ORIGINAL_URL = "original_url";
        public static final String SIZE = "size";
        public static final String TYPE = "type";
        public static final String PACKAGE_NAME = "package_name";
        public static final String IS_RECOMMEND = "is_recommend";
        public static final String IS_NEW = "is_new";
        public static final String IS_INSTALL = "is_install";

        public static Uri buildUriForAppId(int appId) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(appId)).build();
        }

        public static Uri buildUriForPackageName(String packageName) {
            return CONTENT_URI.buildUpon().appendPath(packageName).build();
        }

        /**
         * Reads the first path segment as the id; a non-numeric segment makes parseInt throw
         * NumberFormatException.
         */
        static int getAppIdFromUri(Uri uri) {
            return Integer.parseInt(uri.getPathSegments().get(0));
        }

        static String getPackageNameFromUri(Uri uri) {
            return uri.getPathSegments().get(0);
        }
    }

    public interface StrengthenAppQuery {
        /**
         * Column order here defines cursor positions: _ID sits at 0, so each INDEX_ constant below
         * must equal its column's position in this array.
         */
        String[] PROJECTION = {
                BaseColumns._ID,
                StrengthenAppContract.DetailUris.APP_ID,
                StrengthenAppContract.DetailUris.TITLE,
                StrengthenAppContract.DetailUris.DESCRIPTION,
                StrengthenAppContract.DetailUris.CONTENT,
                StrengthenAppContract.DetailUris.DOWNLOAD_URL,
                StrengthenAppContract.DetailUris.ICON_URL,
                StrengthenAppContract.DetailUris.ORIGINAL_URL,
                StrengthenAppContract.DetailUris.SIZE,
                StrengthenAppContract.DetailUris.TYPE,
                StrengthenAppContract.DetailUris.PACKAGE_NAME,
                StrengthenAppContract.DetailUris.IS_RECOMMEND,
                StrengthenAppContract.DetailUris.IS_NEW,
                StrengthenAppContract.DetailUris.IS_INSTALL,
        };

        int INDEX_APP_ID = 1;
        int INDEX_TITLE = 2;
        int INDEX_DESC = 3;
        int INDEX_CONTENT = 4;
        int INDEX_DOWNLOAD_URL = 5;
        int INDEX_ICON_URL = 6;
        int INDEX_ORIGINAL_URL = 7;
        int INDEX_SIZE = 8;
        int INDEX_TYPE = 9;
        int INDEX_PACKAGE_NAME = 10;
        int INDEX_IS_RECOMMEND = 11;
        int INDEX_IS_NEW = 12;
        int INDEX_IS_INSTALL = 13;
    }
}
