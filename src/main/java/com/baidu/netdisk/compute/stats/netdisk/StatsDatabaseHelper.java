/*
 * Creates and opens the SQLite file behind the statistics provider: five tables, each with its
 * isReportedIndex, at schema version 1. The file is compute_stats.db, or pid + "_compute_stats.db"
 * with the two-argument constructor, so each pid value gets its own database. Each open tries to
 * switch on write-ahead logging.
 */
package com.baidu.netdisk.compute.stats.netdisk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.netdisk.compute.stats.JobStatsContract;
import com.baidu.netdisk.compute.stats.OperatorStatsContract;
import com.baidu.netdisk.compute.stats.ProcessSchedulerStatsContract;
import com.baidu.netdisk.compute.stats.SystemStatsContract;
import com.baidu.netdisk.compute.stats.ThreadSchedulerStatsContract;

/**
 * 统计模块的数据库表创建
 */
final class StatsDatabaseHelper extends SQLiteOpenHelper {

    private Context context;

    StatsDatabaseHelper(Context context, String pid) {
        super(context, pid + "_compute_stats.db", null, 1);
        this.context = context;
    }

    StatsDatabaseHelper(Context context) {
        super(context, "compute_stats.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        OperatorStatsContract.operatorStatsTable.create(db);
        OperatorStatsContract.isReportedIndex.create(db);
        JobStatsContract.jobStatsTable.create(db);
        JobStatsContract.isReportedIndex.create(db);
        ProcessSchedulerStatsContract.processSchedulerStatsTable.create(db);
        ProcessSchedulerStatsContract.isReportedIndex.create(db);
        ThreadSchedulerStatsContract.threadSchedulerStatsTable.create(db);
        ThreadSchedulerStatsContract.isReportedIndex.create(db);
        SystemStatsContract.systemStatsTable.create(db);
        SystemStatsContract.isReportedIndex.create(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // A SQLiteException here is swallowed, so the database still opens in its current journal
        // mode.
        try {
            db.enableWriteAheadLogging(); // 启用预写式日志
        } catch (SQLiteException ex) {
            // 启用失败时忽略
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
