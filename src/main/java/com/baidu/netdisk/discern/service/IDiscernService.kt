/*
 * Declares the report operation that DiscernServiceImpl and DiscernSchedulerService both
 * implement, plus the log tag they share.
 */
package com.baidu.netdisk.discern.service

import android.content.Context
import android.os.ResultReceiver

interface IDiscernService {
    companion object{
        const val TAG="DiscernServiceApi"
    }
    fun report(context: Context,receiver: ResultReceiver?, list: String)
}
