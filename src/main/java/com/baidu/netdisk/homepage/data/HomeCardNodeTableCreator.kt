/*
 * Construction runs the card node table's create step on the supplied database.
 */
package com.baidu.netdisk.homepage.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class HomeCardNodeTableCreator(context: Context, db: SQLiteDatabase) {
    init {
        HomeCardNodeContract.homeCardNodeTable.create(db)
    }
}
