/*
 * Opens the SQLite file for the job table at schema version 1, creating the table and its
 * create_time index from JobContract on first creation and enabling write-ahead logging at each
 * open.
 */
package com.baidu.netdisk.compute.job.netdisk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.netdisk.compute.job.JobContract;

final class JobDatabaseHelper extends SQLiteOpenHelper {

    private Context context;

    /**
     * The file name becomes the prefix, an underscore and compute_job.db.
     */
    JobDatabaseHelper(Context context, String dbPrefix) {
        super(context, dbPrefix + "_" + "compute_job.db", null, 1);
        this.context = context;
    }

    JobDatabaseHelper(Context context) {
        super(context, "compute_job.db", null, 1);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        JobContract.jobTable.create(db);
        JobContract.createTimeIndex.create(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // A failure here is swallowed so that opening still succeeds.
            db.enableWriteAheadLogging();
        } catch (SQLiteException ignored) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * An empty body stops the base class from throwing when a newer file is opened at version 1.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
