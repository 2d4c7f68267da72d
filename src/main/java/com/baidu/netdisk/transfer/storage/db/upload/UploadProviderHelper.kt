/*
 * Keeps one shared, replaceable IOpenable in a static slot and runs transactions on its open
 * helper's writable database. Until a provider is set, each transaction call does nothing or
 * returns false, and getProviderKey falls back to the UploadTaskProvider class. A transaction
 * opened with beginTransaction is meant to be closed with commitTransaction, which marks it
 * successful before ending it.
 */
package com.baidu.netdisk.transfer.storage.db.upload

import com.baidu.netdisk.db.IOpenable
import com.torsavio.kotlin.extension.e

object UploadProviderHelper {
    // URI 匹配码
    private val MATCH_CODE = 0
    /**
     * Each code is one more than the previous, so PROCESSING is 1 and DATABASES is 13; inserting a
     * code shifts every later one.
     */
    private val PROCESSING = MATCH_CODE + 1
    private val PROCESSING_ITEM = PROCESSING + 1
    private val FINISHED = PROCESSING_ITEM + 1
    private val FINISHED_ITEM = FINISHED + 1
    private val FAILED = FINISHED_ITEM + 1
    private val FAILED_ITEM = FAILED + 1
    private val DELETED_TASKS = FAILED_ITEM + 1
    private val DELETED_TASK = DELETED_TASKS + 1
    private val SCHEDULER = DELETED_TASK + 1
    private val SCHEDULER_TASK = SCHEDULER + 1
    private val SCHEDULER_ITEM = SCHEDULER_TASK + 1
    private val DATABASE_ITEM = SCHEDULER_ITEM + 1
    private val DATABASES = DATABASE_ITEM + 1

    private var provider: IOpenable? = null

    @JvmStatic
    fun setProvider(provider: IOpenable?) {
        this.provider = provider
    }

    @JvmStatic
    fun getProvider(): IOpenable? = provider

    @JvmStatic
    fun getProviderKey(): Any = provider ?: UploadTaskProvider::class.java

    @JvmStatic
    fun beginTransaction() {
        provider?.openHelper?.let {
            try {
                val db = it.writableDatabase ?: return

                // Uses non-exclusive mode when the helper reports support for it, otherwise a
                // plain exclusive transaction.
                if (it.isNonExclusiveSupported(db)) {
                    db.beginTransactionNonExclusive()
                } else {
                    db.beginTransaction()
                }
            } catch (error: Throwable) {
                error.e()
            }
        }
    }

    @JvmStatic
    fun inTransaction(): Boolean =
        provider?.openHelper?.let {
            try {
                it.writableDatabase.inTransaction()
            } catch (error: Throwable) {
                error.e()
                false
            }
        }?: false

    @JvmStatic
    fun commitTransaction() {
        provider?.openHelper?.let {
            try {
                // Success must be marked before endTransaction, or ending it rolls the work back.
                it.writableDatabase.setTransactionSuccessful()
                it.writableDatabase.endTransaction()
            } catch (error: Throwable) {
                error.e()
                // Unlike beginTransaction and inTransaction, a failure here is rethrown after
                // logging.
                throw error
            }
        }
    }
}
