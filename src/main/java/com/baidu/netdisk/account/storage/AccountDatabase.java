/*
 * Creates and versions the SQLite file account.db that backs AccountProvider. onCreate builds the
 * info table in one statement that holds every current column. createUpgrader supplies the
 * UpgradeChain the base helper uses for databases at older versions. The version number, the
 * create statement and the upgrade steps must all describe the same schema.
 */
package com.baidu.netdisk.account.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.baidu.netdisk.account.storage.AccountContract.AccountColumns;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IUpgradable;

class AccountDatabase extends DatabaseOpenHelper {

    private static final String TAG = "AccountDatabase";
    private static final String NAME = "account.db";

    /**
     * Raising this number is how a schema change reaches existing databases. The create statement
     * must then also gain the new columns, so fresh installs get them too.
     */
    private static final int DATABASE_VERSION = 4;

    public AccountDatabase(Context context) {
        super(context, NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh database gets the complete schema here directly. That includes the personal-page
        // columns that Version2Upgrade adds to older databases with ALTER TABLE.
        createInfoTable(db);
    }

    private void createInfoTable(SQLiteDatabase db) {
        // account_uid and account_bduss are NOT NULL, so an insert lacking either fails.
        // UNIQUE(account_uid) allows one row per uid, so inserting an existing uid raises a
        // constraint error, which is why AccountStorage checks for the row and updates instead.
        // Flags and counters default to 0, so rows inserted without them read as disabled or zero.
        db.execSQL("CREATE TABLE " + InfoTable.INFO + " (" +
                 BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                 AccountColumns.ACCOUNT_UID + " TEXT not null," + AccountColumns.ACCOUNT_NAME + " TEXT," +
                 "account_phone" + " TEXT, " + "account_email" + " TEXT," +
                 AccountColumns.ACCOUNT_BDUSS + " TEXT not null," + AccountColumns.ACCOUNT_AUTH +
                 " TEXT," +
                 AccountColumns.ACCOUNT_PTOKEN + " TEXT," +
                 AccountColumns.ACCOUNT_STOKEN + " TEXT," +
                 AccountColumns.ACCOUNT_WEAKPASS + " TEXT," +
                 AccountColumns.ACCOUNT_OS_IS_BINDED + " INTEGER," +
                 AccountColumns.ACCOUNT_OS_TYPE + " INTEGER, " +
                 AccountColumns.ACCOUNT_OS_SEX + " TEXT," +
                 AccountColumns.ACCOUNT_OS_HEADURL + " TEXT," +
                 AccountColumns.ACCOUNT_OS_USERNAME + " TEXT," +
                 AccountColumns.ACCOUNT_TYPE + " INTEGER," +
                 AccountColumns.IS_FIRST_LOGIN + " INTEGER," +
                 AccountColumns.IS_CURRENT_LOGIN + " INTEGER NOT NULL DEFAULT 0," +
                 AccountColumns.LOCK_PASSWORD + " TEXT," +
                 AccountColumns.IS_LOCK_PASSWORD_ENABLED + " INTEGER NOT NULL DEFAULT 0, "+
                 AccountColumns.PERSONAL_PAGE_FOLLOW_COUNT+ " INTEGER NOT NULL DEFAULT 0, "+
                 AccountColumns.PERSONAL_PAGE_ALBUM_COUNT+ " INTEGER NOT NULL DEFAULT 0, "+
                 AccountColumns.PERSONAL_PAGE_AVATAR_URL + " TEXT," +
                 AccountColumns.PERSONAL_PAGE_FANS_COUNT + " INTEGER NOT NULL DEFAULT 0,"+
                 AccountColumns.PERSONAL_PAGE_INTRO + " TEXT," +
                 AccountColumns.PERSONAL_PAGE_PUBSHARE_COUNT + " INTEGER NOT NULL DEFAULT 0, "+
                 AccountColumns.PERSONAL_PAGE_ISVIP + " INTEGER NOT NULL DEFAULT 0,"+
                 AccountColumns.PERSONAL_PAGE_USER_TYPE + " INTEGER NOT NULL DEFAULT 0,"+
                 AccountColumns.PERSONAL_PAGE_UK + " TEXT," +
                 AccountColumns.PERSONAL_PAGE_USERNAME + " TEXT," +
                 AccountColumns.UK + " BIGINT," +
                 AccountColumns.NAME + " TEXT," +
                 AccountColumns.NICK_NAME + " TEXT," +
                 AccountColumns.INTRO + " TEXT," +
                 AccountColumns.AVATAR_URL + " TEXT," +
                 AccountColumns.DISPLAY_NAME + " TEXT," +
                 AccountColumns.REMARK + " TEXT," +
                 AccountColumns.WIDGET_URL + " TEXT," +
                 AccountColumns.WIDGET_ID + " INTEGER," +
                 AccountColumns.USER_LABEL + " INTEGER," +
                 "UNIQUE(" + AccountColumns.ACCOUNT_UID + ")" +
                 ")");
    }


    @Override
    protected IUpgradable createUpgrader() {
        // Upgrade steps come from UpgradeChain rather than being written inline in this helper.
        return new UpgradeChain();
    }
}
