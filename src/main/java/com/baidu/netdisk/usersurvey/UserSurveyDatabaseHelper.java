/*
 * Opens the SQLite file for one shard key, or user_survey.db without a key, at schema version 1.
 * It creates the agile_research_node table when the file is first created and tries to enable
 * write-ahead logging on each open.
 */
package com.baidu.netdisk.usersurvey;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.netdisk.usersurvey.module.AgileResearchNodeContract;

/**
 * 敏捷调研数据库Helper类
 */
final class UserSurveyDatabaseHelper extends SQLiteOpenHelper {
    private Context context;

    UserSurveyDatabaseHelper(Context context, String key) {
        super(context, key + "_user_survey.db", null, 1);
        this.context = context;
    }

    UserSurveyDatabaseHelper(Context context) {
        super(context, "user_survey.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AgileResearchNodeContract.table.create(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * An empty override replaces SQLiteOpenHelper's default downgrade exception, so a file with a
     * higher version is opened as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // If WAL cannot be enabled, the SQLiteException is swallowed and the database keeps its
        // current journal mode.
        try {
            db.enableWriteAheadLogging();
        } catch (SQLiteException ex) {
            // No-op
        }
    }

}
