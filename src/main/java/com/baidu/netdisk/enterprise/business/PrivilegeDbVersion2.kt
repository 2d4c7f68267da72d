/*
 * Drops and then recreates the privilege table when constructed, discarding any stored privilege
 * rows; the drop must run before the create.
 */
package com.baidu.netdisk.enterprise.business

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("Version2")
class PrivilegeDbVersion2(context: Context, db: SQLiteDatabase) {
    init {
        d("init enterprise_privilege db Version2 ")
        CertificationUserPrivilegeContract.privilegeTable
            .drop(db)
            .create(db)
    }
}
