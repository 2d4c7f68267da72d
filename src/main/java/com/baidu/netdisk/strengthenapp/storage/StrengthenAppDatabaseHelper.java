/*
 * Creates the single SQLite file that holds the app list, at schema version 1. onCreate runs when
 * the file does not yet exist and builds one table whose columns mirror
 * StrengthenAppContract.DetailUris; no upgrade object is supplied to the base helper.
 */
package com.baidu.netdisk.strengthenapp.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.log.Logger2;

class StrengthenAppDatabaseHelper extends DatabaseOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private final static String DATABASE_NAME = "strengthen_app.db";

    private static final String TAG = "StrengthenAppDatabaseInfo";

    public StrengthenAppDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTable(sqLiteDatabase);
    }

    @Override
    protected IUpgradable getUpgradable() {
        return null;
    }

    /**
     * 创建应用列表表
     */
    private void createTable(SQLiteDatabase db){
        StringBuilder builder = new StringBuilder();
        // IF NOT EXISTS lets the statement run again without error. app_id is unique with ON
        // CONFLICT IGNORE, so a plain insert of a duplicate app id is dropped silently; the
        // provider's insertWithOnConflict passes its own algorithm, which SQLite applies instead
        // of the table clause. size has TEXT affinity, so a float such as 12.5 is stored as the
        // text '12.5'.
        builder.append("CREATE TABLE IF NOT EXISTS ")
                .append(StrengthenAppTable.TABLE_NAME).append(" (")
                .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(StrengthenAppContract.DetailUris.APP_ID).append(" INTEGER NOT NULL,")
                .append(StrengthenAppContract.DetailUris.TITLE).append(" TEXT NOT NULL,")
                .append(StrengthenAppContract.DetailUris.DESCRIPTION).append(" TEXT,")
                .append(StrengthenAppContract.DetailUris.CONTENT).append(" TEXT,")
                .append(StrengthenAppContract.DetailUris.DOWNLOAD_URL).append(" TEXT NOT NULL,")
                .append(StrengthenAppContract.DetailUris.ICON_URL).append(" TEXT,")
                .append(StrengthenAppContract.DetailUris.ORIGINAL_URL).append(" TEXT,")
                .append(StrengthenAppContract.DetailUris.SIZE).append(" TEXT,")
                .append(StrengthenAppContract.DetailUris.TYPE).append(" INTEGER NOT NULL,")
                .append(StrengthenAppContract.DetailUris.PACKAGE_NAME).append(" TEXT NOT NULL,")
                .append(StrengthenAppContract.DetailUris.IS_RECOMMEND).append(" INTEGER,")
                .append(StrengthenAppContract.DetailUris.IS_NEW).append(" INTEGER, ")
                .append(StrengthenAppContract.DetailUris.IS_INSTALL).append(" INTEGER NOT NULL,")
                .append("UNIQUE(").append(StrengthenAppContract.DetailUris.APP_ID)
                .append(") ON CONFLICT IGNORE")
                .append(")");
        Logger2.v(TAG, "Create Table SQL is :" + builder.toString());
        db.execSQL(builder.toString());
    }
}
