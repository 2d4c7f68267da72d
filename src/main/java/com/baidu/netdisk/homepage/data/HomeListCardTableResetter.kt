/*
 * Construction runs drop, then create, on the home list card table in the given database.
 */
package com.baidu.netdisk.homepage.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class HomeListCardTableResetter(context: Context, db: SQLiteDatabase) {
    init {
        HomeListCardDatabaseInfoContract.homeListCardTable.drop(db).create(db)
    }
}
