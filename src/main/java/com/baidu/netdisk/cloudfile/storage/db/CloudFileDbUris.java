/*
 * Defines the recent_frequency table (its columns, creation SQL, used_timestamp index and content
 * URI) and forwards two permission-schema calls to CloudFileDatabase. createRecentFrequencyTable
 * must run before createTimestampIndex, since the index is built on that table. Both use IF NOT
 * EXISTS, so running them again changes nothing.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

public class CloudFileDbUris {

    public static final String PATH_INDEX_NAME = "INDEX_FREQUENCY_PATH";
    public static final String TIMESTAMP_INDEX_NAME = "INDEX_FREQUENCY_TIMESTAMP";
    public static final String TABLE_NAME = "recent_frequency";
    private static final String PRIVATE_TABLE_NAME = "recent_frequency";

    /**
     * Mixes in _ID from BaseColumns and the shared file columns, and adds duration and the
     * last-use time.
     */
    public static class RecentFrequencyColumns implements BaseColumns, CloudFileContract.FilesColumns {
        public static final String DURATION_COLUMN = "duration";
        public static final String USED_TIMESTAMP_COLUMN = "used_timestamp";
    }

    public static void createRecentFrequencyTable(SQLiteDatabase db) {

        // duration defaults to 0 when an insert leaves it out; used_timestamp has no default.
        StringBuilder cmd = new StringBuilder().append("CREATE TABLE IF NOT EXISTS ").append(PRIVATE_TABLE_NAME).append(" (")
                .append(RecentFrequencyColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("fid").append(" INTEGER, ")
                .append("server_path").append(" TEXT, ")
                .append(RecentFrequencyColumns.DURATION_COLUMN).append(" INTEGER DEFAULT 0, ")
                .append(RecentFrequencyColumns.USED_TIMESTAMP_COLUMN).append(" INTEGER").append(")");

        db.execSQL(cmd.toString());
    }

    public static void createTimestampIndex(SQLiteDatabase db) {

        StringBuilder cmd = new StringBuilder()
                .append("CREATE INDEX IF NOT EXISTS ").append(TIMESTAMP_INDEX_NAME).append(" ON ").append(PRIVATE_TABLE_NAME)
                .append("(").append(RecentFrequencyColumns.USED_TIMESTAMP_COLUMN).append(")");
        db.execSQL(cmd.toString());
    }

    public static String getRecentFrequencyPath() {
        // Gives "cloudfiles/recent_frequency", the same path segments that getRecentFrequencyUri
        // appends.
        return "cloudfiles/" + PRIVATE_TABLE_NAME;
    }

    public static Uri getRecentFrequencyUri(String bduss) {
        // The account string is encoded by Uri.encode and again by appendQueryParameter, so
        // getQueryParameter("bduss") on the result returns the once-encoded form: "a=b" is read
        // back as "a%3Db".
        return Uri.parse("content://" + BaseContract.CONTENT_AUTHORITY).buildUpon()
                .appendPath("cloudfiles")
                .appendPath(PRIVATE_TABLE_NAME)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .build();
    }

    /**
     * Brings an upgraded database's permission records to the shape onCreate gives them: the
     * trigger that keeps the higher-priority record, over the permissions table.
     */
    public static void createPermissionMaskView(SQLiteDatabase db) {
        CloudFileDatabase.createFilePermissionsTrigger(db);
    }

    public static void createPermissionMaskTable(SQLiteDatabase db) {
        CloudFileDatabase.createFilePermissionsTable(db);
    }
}
