/*
 * Stores ContentValues lists by Uri and passes every entry to a ContentResolverScope in applyTo.
 * Each put or add method returns the same instance, so calls can be chained before applyTo.
 */
package com.baidu.netdisk.compute.job

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import com.torsavio.kotlin.extension.ContentResolverScope
import com.torsavio.kotlin.extension.ContentValuesScope
import com.torsavio.kotlin.extension.invoke
import java.util.concurrent.atomic.AtomicInteger

class JobCounters {

    companion object {
        /**
         * Shared by all instances; within this class only addBatch changes it, raising it by each
         * batch's size.
         */
        var batchCounter = AtomicInteger(0)
    }

    private val contentValuesByUri = HashMap<Uri, List<ContentValues>>()

    /**
     * 插入指定 uri
     */
    fun putValue(uri: Uri, contentValues: ContentValues) = putList(uri, listOf(contentValues))

    fun putValueInit(uri: Uri, init: ContentValuesScope.() -> Unit) =
            putList(uri, listOf(ContentValues().invoke(init)))

    fun putList(uri: Uri, contentValues: List<ContentValues>):JobCounters {
        // A second call with the same uri replaces the earlier list rather than appending to it.
        contentValuesByUri[uri] = contentValues
        return this
    }

    /**
     * 插入jobUri
     */
    fun addValues(contentValues: ContentValues) = addBatch(listOf(contentValues))

    fun addValuesInit(init: ContentValuesScope.() -> Unit) =
            addBatch(listOf(ContentValues().invoke(init)))

    fun addBatch(contentValues: List<ContentValues>):JobCounters {
        contentValuesByUri[JobContract.NETDISKS] = contentValues
        // The count grows even when an earlier job batch is replaced. For example, adding 3 values
        // and then 2 raises it by 5, while only the 2-value list stays stored.
        batchCounter.getAndAdd(contentValues.size)
        return this
    }

    /**
     * 使调用方可进行一些回调操作
     */
    fun applyTo(context: Context): ContentResolverScope = context.contentResolver.invoke {
        contentValuesByUri.forEach { (uri, list) ->
            plus(uri, list)
        }
    }

}
