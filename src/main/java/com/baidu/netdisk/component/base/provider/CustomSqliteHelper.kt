/*
 * Wraps an SQLite open helper from a separately loaded native library. The helper is created
 * lazily on the first database request, and only if CommonDBConfig enables custom SQLite. init
 * tries to load the native library the first time it reaches that step, then builds the helper and
 * logs a SEARCH_FTS_INIT event with 1 or 0. Subclasses supply the schema for a new database and a
 * per-version upgrade source. Errors while opening, upgrading or closing are reported through
 * SqliteErrorReporter and then rethrown. A disabled or failed init makes the database getters
 * return null.
 */
package com.baidu.netdisk.component.base.provider

import android.content.Context
import com.baidu.netdisk.cloudfile.storage.db.searchfts.SqliteErrorReporter
import com.baidu.netdisk.common.db.base.CommonDBConfig
import com.baidu.netdisk.component.analytics.StatHelper
import com.baidu.netdisk.db.IUpgradableCustom
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import com.torsavio.kotlin.extension.w
import com.torsavio.kotlin.extension.fp.Either
import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteOpenHelper

@Tag("CustomSQLiteOpenHelper")
abstract class CustomSqliteHelper(private val context: Context? ,private val name: String?, private val version: Int) {

    /**
     * Null until init succeeds. Once set it is kept, so later init calls return at once.
     */
    @Volatile
    private var sqliteHelper: SQLiteOpenHelper? = null

    private companion object {
        /**
         * Shared by every instance, so only the first init that reaches this step attempts the
         * library load.
         */
        @Volatile
        var isLoaded: Boolean = false
    }

    protected abstract fun onCreateSchema(database: SQLiteDatabase)

    protected abstract fun getUpgradableCustom(): IUpgradableCustom?

    private fun createHelper(context: Context?, name: String?, version: Int): SQLiteOpenHelper? {
        val helper = context?.let {
            val databasePath = it.getDatabasePath(name)
            OpenHelperImpl(it, databasePath.path, version)
        }
        return helper
    }

    /**
     * Null when init fails or the helper yields no database. Open errors are reported and rethrown
     * rather than turned into null.
     */
    val readableDatabase: SQLiteDatabase? get() {
        if(!init()){
            return null
        }
        return tryCatchThrow("getReadableDatabase") {
            sqliteHelper?.readableDatabase
        }.successOrNull()
    }

    val writableDatabase: SQLiteDatabase? get() {
        if(!init()){
            return null
        }
        return tryCatchThrow("getWritableDatabase") {
            sqliteHelper?.writableDatabase
        }.successOrNull()
    }

    /**
     * Does not call init, so before a successful init this returns success with a null value. A
     * failure during close is reported and thrown, not returned as a failure.
     */
    fun close(): Either<Throwable, Unit?> {
       return tryCatchThrow("close") {
            sqliteHelper?.close()
        }
    }

    @Synchronized
    private fun init(): Boolean{
        if(sqliteHelper != null){
            return true
        }
        if(!CommonDBConfig.getEnabledCustomSQLite()){
            return false
        }
        //so库只尝试加载一次
        if(!isLoaded){
            // Set before loading, so a failed load is not retried by later calls.
            isLoaded = true

            val loadLibResult = tryCatch {
                System.loadLibrary("sqliteX")
            }
            //加载失败
            if(loadLibResult is Either.Left){
                return false
            }
            "sqlite so loaded".d()
        }

        val createHelperResult = tryCatch {
            // Falls back to the application context when none was given.
            createHelper(context ?: BaseApplication.mContext,name ,version)
        }

        //创建失败，上报
        if(createHelperResult is Either.Left){
            SqliteErrorReporter.reportSqliteErrorDetail(createHelperResult.value, true, "so", "load", null)
        }

        sqliteHelper = createHelperResult.successOrNull()
        val ret = sqliteHelper != null
        StatHelper.logEvent("SEARCH_FTS_INIT", if (ret) "1" else "0")
        return ret
    }

    // 执行 block，异常时打日志并返回 failure
    private inline fun <T> tryCatch(block: () -> T): Either<Throwable, T> {
        return try {
            success(block())
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }

    // 执行 block，失败时上报并抛出异常
    private inline fun <T> tryCatchThrow(action: String, block: () -> T): Either<Throwable, T> {
        // Because a failure is thrown here, any value this returns is a success.
        val result: Either<Throwable, T> = tryCatch(block)
        if (result is Either.Left) {
            SqliteErrorReporter.reportSqliteErrorDetail(result.value, true, "database", action, null)
            throw result.value
        }
        return result
    }

    private inner class OpenHelperImpl(context: Context, path:String, version: Int): SQLiteOpenHelper(context, path,null,version) {

        override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
            onCreateSchema(sqLiteDatabase)
        }

        override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // Without an upgrade source, the schema is left as it is.
            val upgradableCustom = getUpgradableCustom() ?: return

            // Runs every step between the two versions in order; for example, going from 2 to 5
            // applies the upgrades for 3, 4 and 5. A version with no custom upgrade is skipped. A
            // failing step is reported and thrown, which stops the remaining steps.
            for (targetVersion in oldVersion + 1..newVersion) {
               tryCatchThrow("update") {
                   upgradableCustom.getCustomUpgrade(targetVersion)?.let {
                       it.upgrade(sqLiteDatabase)
                   }
                }
            }
        }

        /**
         * Only warns; nothing in the schema is changed on a downgrade.
         */
        override fun onDowngrade(db : SQLiteDatabase, oldVersion : Int, newVersion : Int) {
            "数据库降级:$oldVersion,$newVersion".w()
        }

        override fun onOpen(db : SQLiteDatabase?) {
            // The base work runs first, then write-ahead logging is enabled. A failure here is
            // reported and thrown, so the open fails.
            super.onOpen(db)
            tryCatchThrow("onOpen") {
                db?.enableWriteAheadLogging()
            }
        }
    }
}
