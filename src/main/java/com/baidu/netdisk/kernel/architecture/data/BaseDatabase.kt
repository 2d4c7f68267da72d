/*
 * Shared Room database kept as a process-wide singleton, built on first request with a callback
 * that forwards database events to the overridable companion hooks onCreateDatabase and
 * onOpenDatabase.
 */
package com.baidu.netdisk.kernel.architecture.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * @Description: 通用的数据库管理类
 */
abstract class BaseDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var instance: BaseDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the database is built, and
         * the second check inside synchronized stops two threads from both building it. Later
         * calls return the first instance whatever databaseName they pass.
         */
        fun getDatabase(context: Context, databaseName: String): BaseDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context, databaseName).also {
                    instance = it
                }
            }
        }

        private fun buildDatabase(context: Context, databaseName: String): BaseDatabase =
            Room.databaseBuilder(context, BaseDatabase::class.java, databaseName)
                .addCallback(BaseDatabaseCallback())
                .build()

        open fun onCreateDatabase(db: SupportSQLiteDatabase) {
        }

        open fun onOpenDatabase(db: SupportSQLiteDatabase) {
        }

        /**
         * @Description: 用于统一管理创建表等
         */
        class BaseDatabaseCallback : RoomDatabase.Callback() {

            /**
             * Runs the Room superclass work first, then the onCreateDatabase hook.
             */
            override fun ____(db: SupportSQLiteDatabase) {
                super.____(db)
                BaseDatabase.onCreateDatabase(db)
            }

            /**
             * Runs the Room superclass work first, then the onOpenDatabase hook.
             */
            override fun _____(db: SupportSQLiteDatabase) {
                super._____(db)
                BaseDatabase.onOpenDatabase(db)
            }
        }
    }
}
