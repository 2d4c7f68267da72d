/*
 * Defines the account content provider's addresses and schema names: the authority and root URI,
 * the URIs for one account by uid and for the logged-in account, the column names, and a fixed
 * projection with matching cursor indexes. AccountProvider matches incoming URIs against the same
 * authority and login path. AccountDatabase builds its table from these column names.
 * AccountStorage queries with Query.PROJECTION and reads the results through Query's index
 * constants. Renaming a column or reordering the projection therefore affects all three.
 */
package com.baidu.netdisk.account.storage;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo;

/**
 * {@link ContentProvider} 契约类<br>
 * 包含数据列定义<br>
 * 有关操作的快捷方法
 * 
 */
public class AccountContract {

    /**
     * The authority is the package name with ".account" appended. AccountProvider's matcher and
     * AccountStorage.saveAccount's applyBatch both use this value, so a URI resolves only when it
     * carries exactly this authority.
     */
    public static final String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME + ".account";

    /**
     * {@link ContentProvider} 根uri
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    static final String LOGIN_PATH = "login";

    /**
     * Carries the constants and URI builders for the account table. It inherits _ID from
     * BaseColumns and every column name from AccountColumns, so AccountInfo.X and AccountColumns.X
     * name the same string.
     */
    public static class AccountInfo implements BaseColumns, AccountColumns {
        public static final int MODE_NONE = 0;
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;

        static final int SOURCE_NONE = 0;
        static final int SOURCE_ONE = 1;
        public static final int DEFAULT_SOURCE = SOURCE_ONE;

        /**
         * PRIORITY_NONE and PRIORITY_DEFAULT are both 0, so a stored value cannot tell them apart.
         */
        static final int PRIORITY_NONE = 0;

        static final int PRIORITY_DEFAULT = 0;

        // 位标志
        public static final int FLAG_BIT_ONE = 1;
        /**
         * Each flag uses its own bit (1, 2 and 4), so flags combine with bitwise OR and are tested
         * with AND. For example, FLAG_BIT_ONE | FLAG_BIT_FOUR is 5, and 5 & FLAG_BIT_TWO is 0.
         */
        public static final int FLAG_BIT_TWO = FLAG_BIT_ONE << 1;
        public static final int FLAG_BIT_FOUR = FLAG_BIT_ONE << 2;

        public static final int LIMIT = 15;

        /**
         * getType reports this type for the root URI, which addresses the whole table. It reports
         * CONTENT_ITEM_TYPE for a single-uid URI and for the login URI.
         */
        static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.netdisk.account.info";
        static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.netdisk.account.info";

        /**
         * 构造单个账户uid指向的uri
         * 
         */
        public static Uri buildAccountUri(String uid) {
            return CONTENT_URI.buildUpon().appendPath(uid).build();
        }

        static String getAccountUid(Uri uri) {
            return uri.getPathSegments().get(0);
        }

        /**
         * 构建当前登录账户所属的uri
         */
        public static Uri buildLoginUri() {
            // The login URI names no uid. The provider turns it into the condition
            // is_current_login = 1, so it addresses whichever rows carry that flag.
            return CONTENT_URI.buildUpon().appendPath(LOGIN_PATH).build();
        }

    }

    /**
     * Column names for the info table. The account_phone and account_email columns that
     * AccountDatabase creates have no constant here and are not in Query.PROJECTION.
     */
    interface AccountColumns {
        static final String ACCOUNT_UID = "account_uid";
        static final String ACCOUNT_NAME = "account_name";
        static final String ACCOUNT_BDUSS = "account_bduss";
        static final String ACCOUNT_AUTH = "account_auth";
        static final String ACCOUNT_PTOKEN = "account_ptoken";
        static final String ACCOUNT_STOKEN = "account_stoken";
        static final String ACCOUNT_WEAKPASS = "account_weakpass";
        static final String ACCOUNT_OS_IS_BINDED = "account_os_is_binded";
        static final String ACCOUNT_OS_TYPE = "account_os_type";
        static final String ACCOUNT_OS_SEX = "account_os_sex";
        static final String ACCOUNT_OS_HEADURL = "account_os_headurl";
        static final String ACCOUNT_OS_USERNAME = "account_os_username";
        static final String ACCOUNT_TYPE = "account_type";
        static final String IS_FIRST_LOGIN = "is_first_login";
        static final String LOCK_PASSWORD = "lock_password";
        /**
         * Stored as 0 or 1. AccountStorage sets 1 on the account being saved, and the provider's
         * login URI selects the rows where it is 1.
         */
        static final String IS_CURRENT_LOGIN = "is_current_login";
        static final String IS_LOCK_PASSWORD_ENABLED = "is_lock_password_enabled";
        static final String PERSONAL_PAGE_USERNAME = "personal_page_username";
        static final String PERSONAL_PAGE_UK = "personal_page_uk";
        static final String PERSONAL_PAGE_INTRO = "personal_page_intro";
        static final String PERSONAL_PAGE_PUBSHARE_COUNT = "personal_page_pubshare_count";
        static final String PERSONAL_PAGE_ALBUM_COUNT = "personal_page_album_count";
        static final String PERSONAL_PAGE_FOLLOW_COUNT = "personal_page_follow_count";
        static final String PERSONAL_PAGE_FANS_COUNT = "personal_page_fans_count";
        static final String PERSONAL_PAGE_AVATAR_URL = "personal_page_avatar_url";
        static final String PERSONAL_PAGE_ISVIP = "personal_page_isvip";
        static final String PERSONAL_PAGE_USER_TYPE = "personal_page_user_type";

        static final String UK = "uk";
        static final String NAME = "name";
        static final String NICK_NAME = "nick_name";
        static final String INTRO = "intro";
        static final String AVATAR_URL = "avatar_url";
        static final String DISPLAY_NAME = "display_name";
        static final String REMARK = "remark";
        static final String WIDGET_URL = "widget_url";
        static final String WIDGET_ID = "widget_id";
        static final String USER_LABEL = "user_label";

    }

    /**
     * AccountStorage.queryLoginAccount uses this projection, so its cursors can be read with the
     * index constants below instead of looking columns up by name.
     */
    public interface Query {
        static final String[] PROJECTION = { AccountInfo._ID, AccountInfo.ACCOUNT_UID,
                AccountInfo.ACCOUNT_NAME, AccountInfo.ACCOUNT_BDUSS,
                AccountInfo.ACCOUNT_AUTH, AccountInfo.ACCOUNT_PTOKEN,
                AccountInfo.ACCOUNT_STOKEN, AccountInfo.ACCOUNT_WEAKPASS,
                AccountInfo.ACCOUNT_OS_IS_BINDED, AccountInfo.ACCOUNT_OS_TYPE,
                AccountInfo.ACCOUNT_OS_SEX, AccountInfo.ACCOUNT_OS_HEADURL,
                AccountInfo.ACCOUNT_OS_USERNAME, AccountInfo.ACCOUNT_TYPE,
                AccountInfo.IS_FIRST_LOGIN, AccountInfo.LOCK_PASSWORD,
                AccountInfo.IS_CURRENT_LOGIN, AccountInfo.IS_LOCK_PASSWORD_ENABLED,

                AccountInfo.PERSONAL_PAGE_FOLLOW_COUNT, AccountInfo.PERSONAL_PAGE_ALBUM_COUNT,
                AccountInfo.PERSONAL_PAGE_AVATAR_URL, AccountInfo.PERSONAL_PAGE_FANS_COUNT,
                AccountInfo.PERSONAL_PAGE_INTRO, AccountInfo.PERSONAL_PAGE_ISVIP,
                AccountInfo.PERSONAL_PAGE_PUBSHARE_COUNT, AccountInfo.PERSONAL_PAGE_UK,
                AccountInfo.PERSONAL_PAGE_USERNAME, AccountInfo.PERSONAL_PAGE_USER_TYPE,

                AccountInfo.UK, AccountInfo.NAME, AccountInfo.NICK_NAME, AccountInfo.INTRO,
                AccountInfo.AVATAR_URL, AccountInfo.DISPLAY_NAME, AccountInfo.REMARK,
                AccountInfo.WIDGET_URL, AccountInfo.WIDGET_ID, AccountInfo.USER_LABEL, };

        /**
         * The index constants mirror PROJECTION's order. _ID sits at position 0, so the chain
         * starts at 1 and each constant adds 1 to the previous, ending with USER_LABEL_INDEX at 37
         * for the 38th entry. Inserting or moving a column in PROJECTION without moving its
         * constant shifts every later index.
         */
        static final int ACCOUNT_UID_INDEX = 0x01;
        static final int ACCOUNT_NAME_INDEX = ACCOUNT_UID_INDEX + 0x01;
        static final int ACCOUNT_BDUSS_INDEX = ACCOUNT_NAME_INDEX + 0x01;
        static final int ACCOUNT_AUTH_INDEX = ACCOUNT_BDUSS_INDEX + 0x01;
        static final int ACCOUNT_PTOKEN_INDEX = ACCOUNT_AUTH_INDEX + 0x01;
        static final int ACCOUNT_STOKEN_INDEX = ACCOUNT_PTOKEN_INDEX + 0x01;
        static final int ACCOUNT_WEAKPASS_INDEX = ACCOUNT_STOKEN_INDEX + 0x01;
        static final int ACCOUNT_OS_IS_BINDED_INDEX = ACCOUNT_WEAKPASS_INDEX + 0x01;
        static final int ACCOUNT_OS_TYPE_INDEX = ACCOUNT_OS_IS_BINDED_INDEX + 0x01;
        static final int ACCOUNT_OS_SEX_INDEX = ACCOUNT_OS_TYPE_INDEX + 0x01;
        static final int ACCOUNT_OS_HEADURL_INDEX = ACCOUNT_OS_SEX_INDEX + 0x01;
        static final int ACCOUNT_OS_USERNAME_INDEX = ACCOUNT_OS_HEADURL_INDEX + 0x01;
        static final int ACCOUNT_TYPE_INDEX = ACCOUNT_OS_USERNAME_INDEX + 0x01;
        static final int IS_FIRST_LOGIN_INDEX = ACCOUNT_TYPE_INDEX + 0x01;
        static final int LOCK_PASSWORD_INDEX = IS_FIRST_LOGIN_INDEX + 0x01;
        static final int IS_CURRENT_LOGIN_INDEX = LOCK_PASSWORD_INDEX + 0x01;
        static final int IS_LOCK_PASSWORD_ENABLED_INDEX = IS_CURRENT_LOGIN_INDEX + 0x01;
        /**
         * From here the personal-page indexes follow PROJECTION's order, not the declaration order
         * in AccountColumns. For example, FOLLOW_COUNT is 18 and ALBUM_COUNT is 19.
         */
        static final int PERSONAL_PAGE_FOLLOW_COUNT_INDEX = IS_LOCK_PASSWORD_ENABLED_INDEX + 0x01;
        static final int PERSONAL_PAGE_ALBUM_COUNT_INDEX = PERSONAL_PAGE_FOLLOW_COUNT_INDEX + 0x01;
        static final int PERSONAL_PAGE_AVATAR_URL_INDEX = PERSONAL_PAGE_ALBUM_COUNT_INDEX + 0x01;
        static final int PERSONAL_PAGE_FANS_COUNT_INDEX = PERSONAL_PAGE_AVATAR_URL_INDEX + 0x01;
        static final int PERSONAL_PAGE_INTRO_INDEX = PERSONAL_PAGE_FANS_COUNT_INDEX + 0x01;
        static final int PERSONAL_PAGE_ISVIP_INDEX = PERSONAL_PAGE_INTRO_INDEX + 0x01;
        static final int PERSONAL_PAGE_PUBSHARE_COUNT_INDEX = PERSONAL_PAGE_ISVIP_INDEX + 0x01;
        static final int PERSONAL_PAGE_UK_INDEX = PERSONAL_PAGE_PUBSHARE_COUNT_INDEX + 0x01;
        static final int PERSONAL_PAGE_USERNAME_INDEX = PERSONAL_PAGE_UK_INDEX + 0x01;
        static final int PERSONAL_PAGE_USER_TYPE_INDEX = PERSONAL_PAGE_USERNAME_INDEX + 0x01;

        /**
         * UK_INDEX is 28, the first of the ten profile columns, which run through USER_LABEL_INDEX
         * at 37.
         */
        static final int UK_INDEX = PERSONAL_PAGE_USER_TYPE_INDEX + 0x01;
        static final int NAME_INDEX = UK_INDEX + 0x01;
        static final int NICK_NAME_INDEX = NAME_INDEX + 0x01;
        static final int INTRO_INDEX = NICK_NAME_INDEX + 0x01;
        static final int AVATAR_URL_INDEX = INTRO_INDEX + 0x01;
        static final int DISPLAY_NAME_INDEX = AVATAR_URL_INDEX + 0x01;
        static final int REMARK_INDEX = DISPLAY_NAME_INDEX + 0x01;
        static final int WIDGET_URL_INDEX = REMARK_INDEX + 0x01;
        static final int WIDGET_ID_INDEX = WIDGET_URL_INDEX + 0x01;
        static final int USER_LABEL_INDEX = WIDGET_ID_INDEX + 0x01;


    }
}
