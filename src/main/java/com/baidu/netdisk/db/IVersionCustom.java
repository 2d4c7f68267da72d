/*
 * Like IVersion, but it upgrades an org.sqlite SQLiteDatabase, not Android's.
 */
package com.baidu.netdisk.db;

import org.sqlite.database.sqlite.SQLiteDatabase;

public interface IVersionCustom {

    void upgrade(SQLiteDatabase db);

}
