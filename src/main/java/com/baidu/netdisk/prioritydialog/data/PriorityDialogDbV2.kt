/*
 * Building an instance drops the priority dialog table and creates it again at once, discarding
 * every stored row.
 */
package com.baidu.netdisk.prioritydialog.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.prioritydialog.model.PriorityDialogDatabaseInfoContract
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 优先级弹窗的第二版数据库：重建表
 */
@Tag("PriorityDialogVersion2")
class PriorityDialogDbV2(context: Context,db: SQLiteDatabase){
    init {
        d("PriorityDialog version2 init ")
        // Drop runs before create on the same db, so the new table starts empty.
        PriorityDialogDatabaseInfoContract.table.drop(db).create(db)
        d("PriorityDialog version2 init done")
    }
}
