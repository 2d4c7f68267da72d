/*
 * Builds the base provider's content URIs under BASE_URI. "pid" queries the provider's process id,
 * and "databases" carries the account's BDUSS as a query parameter that extractBduss reads back.
 */
package com.baidu.netdisk.component.base.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

/**
 * 基础模块定义Uri规范，抽象出来该类。<br/>
 */
public class BaseProviderContract implements BaseContract {

    private static final String PID_PATH = "pid";

    private static final String DATABASES_PATH = "databases";

    public static final Uri BASE_URI = Uri.parse("content://" + BaseProviderContract.CONTENT_AUTHORITY);

    /**
     * getQueryParameter decodes once and Uri.decode decodes again. Together they undo the extra
     * Uri.encode that buildUriForBduss applies before appendQueryParameter encodes the value.
     */
    public static String extractBduss(Uri queryUri) {
        return Uri.decode(queryUri.getQueryParameter("bduss"));
    }

    public static class PidColumns implements BaseColumns {
        public static final String PID_SEGMENT = "pid";

        /**
         * The content:// style URL for this table.
         */
        static final Uri CONTENT_URI =
                BASE_URI.buildUpon().appendPath(PID_PATH).build();
    }

    public static class DatabaseUris {

        private static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(DATABASES_PATH).build();

        static Uri buildUriForBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

    }
}
