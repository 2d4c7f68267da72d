/*
 * Defines the content URIs, column names and projection for the second-password provider. Each URI
 * sits under the package name plus .secondpwd and carries the account's bduss as an encoded query
 * parameter, which getBduss reads back. UserInfoQuery's index constants address the columns of its
 * PROJECTION by position.
 */
package com.baidu.netdisk.secondpwd.base.storge;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;

public class SecondPwdContract implements BaseContract {
    private static final String TAG = "SecondPwdContract";

    public static final String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME + ".secondpwd";

    protected static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY).buildUpon()
            .build();

    public static final String USER_INFO_PATH = "user_info";
    public static final String CLOSE_DATABASE_PATH = "close_database";

    /**
     * getQueryParameter already undoes the URI's own escaping. The extra Uri.decode reverses the
     * Uri.encode applied by the URI builders below, so the original bduss comes back.
     */
    public static String getBduss(final Uri uri) {
        return Uri.decode(uri.getQueryParameter("bduss"));
    }

    public static class CloseDatabaseTable {
        private static final Uri CONTENT_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(CLOSE_DATABASE_PATH)
                .build();

        static Uri getCloseDatabaseUri(final String bduss) {
            // The bduss is encoded here and then encoded again by appendQueryParameter, so it must
            // be read back with getBduss and not with getQueryParameter alone.
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    public static class UserInfoContract implements UserInfoColumns {
        private static final Uri CONTENT_URI  = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(USER_INFO_PATH)
                .build();

        public static Uri getUserInfoUri(final String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Column indexes of {@link #PROJECTION}
         */
        public static class UserInfoQuery {
            /**
             * Each index equals the position of its column in PROJECTION; for example,
             * INIT_STATUS_INDEX 1 selects init_status. Reordering PROJECTION means updating these
             * constants too.
             */
            public final static int ID = 0;
            public final static int INIT_STATUS_INDEX = 1;
            public final static int EMAIL = 2;
            public final static int MOBILE_INDEX = 3;
            public final static int SAFE_BOX_DIR_INDEX = 4;
            public final static int CARD_PACKAGE_DIR_INDEX = 5;
            public final static int FACE_ID_INIT_STATUS_INDEX = 6;

            public final static String[] PROJECTION = new String[]{
                    UserInfoColumns._ID,
                    UserInfoColumns.INIT_STATUS,
                    UserInfoColumns.EMAIL,
                    UserInfoColumns.MOBILE,
                    UserInfoColumns.SAFE_BOX_DIR,
                    UserInfoColumns.CARD_PACKAGE_DIR,
                    UserInfoColumns.FACE_ID_INIT_STATUS
            };
        }
    }

    /**
     * These names match the user_info columns created by SecondPwdDatabaseHelper, and _ID comes
     * from BaseColumns.
     */
    public interface UserInfoColumns extends BaseColumns {
        String SAFE_BOX_DIR = "safe_box_dir";
        String CARD_PACKAGE_DIR = "card_package_dir";
        String EMAIL = "email";
        String MOBILE = "mobile";
        String INIT_STATUS = "init_status";
        String FACE_ID_INIT_STATUS = "face_id_init_status";
    }
}
