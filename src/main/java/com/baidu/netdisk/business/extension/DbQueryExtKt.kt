/*
 * Adds a where clause to a nullable SelectionBuilder2, spreading the args only when the array is
 * non-null.
 */
package com.baidu.netdisk.business.extension

import com.baidu.netdisk.db.SelectionBuilder2

fun SelectionBuilder2?.queryWithArgs(order: String?, args: Array<String>?): SelectionBuilder2? {
    return if (args == null) {
        this?.where(order)
    } else {
        this?.where(order, *args)
    }
}
