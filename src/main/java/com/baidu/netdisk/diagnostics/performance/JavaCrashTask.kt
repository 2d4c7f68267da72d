/*
 * Lets the supplied extra add its own data to the crash JSON, after the base DbTransactionTask has
 * handled a Java crash.
 */
package com.baidu.netdisk.diagnostics.performance

import android.content.Context
import com.baidu.searchbox.logsystem.basic.crash.DbTransactionTask
import org.json.JSONObject

class JavaCrashTask(private val extra: ExceptionHandlerAttachExtra, private val context: Context, context1: Context) : DbTransactionTask(context1) {

    override fun onCrash(context: Context, attach: JSONObject) {
        super.onCrash(context, attach)
        extra.collect(context, attach)
    }
}
