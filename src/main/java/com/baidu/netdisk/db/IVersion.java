/*
 * One upgrade step applied to an Android SQLiteDatabase.
 */
package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;

public interface IVersion {


    void upgrade(SQLiteDatabase db);

}
