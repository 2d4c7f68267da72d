/*
 * Upgrade step that adds a TEXT avatar column to operation_log and then deletes all existing rows.
 * An SQLiteException is logged and swallowed, so the upgrade does not propagate the failure.
 */
package com.baidu.netdisk.sharedirectory.provider

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.baidu.netdisk.db.IVersion
import com.baidu.netdisk.db.TableBuilder
import com.baidu.netdisk.kernel.KernelLog

/**
 * 用于ShareDirectory操作动态的头像字段升级
 */
internal class OperationLogAvatarUpgrade : IVersion {

    /**
     * operation_log表中添加Avatar列
     */

    override fun upgrade(database: SQLiteDatabase) {
        val builder: TableBuilder = TableBuilder("operation_log")
        try {
            // If adding the column throws, for example because it already exists, the DELETE and
            // the success log are skipped.
            builder.addColumn("avatar", "TEXT").execute(database)
            // clear operation_log when upgrading
            database.execSQL("DELETE FROM operation_log")
            KernelLog.d(javaClass.name, "upgrade ShareDirectory operation_log 10210")

        } catch (e: SQLiteException) {
            KernelLog.e(javaClass.name, "Upgrade failed!", e)
        }
    }
}
