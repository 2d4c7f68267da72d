/*
 * Upgrades to version 800 by adding is_my_shared_root_directory to cachefilelist and then creating
 * the baby_type_information and travel_type_information tables, in that order. Each CREATE TABLE
 * is logged at debug level before it runs. There is no try/catch and the CREATE statements lack IF
 * NOT EXISTS, so running this on a database that already has either table throws and stops the
 * steps after it.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.KernelLog.Logger;

/**
 * cloudfile的Migration
 */
/* package */ class Version800Upgrade extends DbMigration {
    private static final String TAG = "Version800";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        addSharedRootColumn(db);
        createBabyTypeTable(db);
        createTravelTypeTable(db);
    }

    private void addSharedRootColumn(SQLiteDatabase db) {
        // The column name and BOOLEAN type go to TableBuilder for cachefilelist; SQLite gives a
        // BOOLEAN column numeric affinity.
        new TableBuilder("cachefilelist")
                .addColumn("is_my_shared_root_directory", "BOOLEAN")
                .apply(db);
    }

    private void createBabyTypeTable(SQLiteDatabase db) {
        // The logged text repeats the SQL below word for word; edit both together or the log will
        // show a statement that did not run.
        Logger.d(TAG, "CREATE TABLE baby_type_information ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

                + "fid"
                + " BIGINT not null,"
                + "c_time"
                + " TEXT,"
                + "m_time"
                + " TEXT,"
                + "baby_name"
                + " TEXT not null,"
                + "baby_gender"
                + " INTEGER not null,"
                + "cover_image_fid"
                + " TEXT,"
                + "baby_birthday"
                + " BIGINT not null,"
                + "baby_relationship"
                + " TEXT not null,"

                + "UNIQUE(" + "fid"
                + ") ON CONFLICT REPLACE"

                + ")");

        // fid, baby_name, baby_gender, baby_birthday and baby_relationship are required, and
        // c_time and m_time are TEXT. A repeated fid replaces the earlier row.
        db.execSQL("CREATE TABLE baby_type_information ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

                + "fid"
                + " BIGINT not null,"
                + "c_time"
                + " TEXT,"
                + "m_time"
                + " TEXT,"
                + "baby_name"
                + " TEXT not null,"
                + "baby_gender"
                + " INTEGER not null,"
                + "cover_image_fid"
                + " TEXT,"
                + "baby_birthday"
                + " BIGINT not null,"
                + "baby_relationship"
                + " TEXT not null,"

                + "UNIQUE(" + "fid"
                + ") ON CONFLICT REPLACE"

                + ")");
    }

    private void createTravelTypeTable(SQLiteDatabase db) {
        Logger.d(TAG, "CREATE TABLE travel_type_information ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

                + "fid"
                + " BIGINT not null,"
                + "c_time"
                + " TEXT,"
                + "m_time"
                + " TEXT,"
                + "cover_image_fid"
                + " TEXT,"

                + "UNIQUE(" + "fid"
                + ") ON CONFLICT REPLACE"

                + ")");

        // Same shape as the baby table minus the baby_ fields, again with one row per fid and
        // replace on conflict.
        db.execSQL("CREATE TABLE travel_type_information ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

                + "fid"
                + " BIGINT not null,"
                + "c_time"
                + " TEXT,"
                + "m_time"
                + " TEXT,"
                + "cover_image_fid"
                + " TEXT,"

                + "UNIQUE(" + "fid"
                + ") ON CONFLICT REPLACE"

                + ")");
    }
}
