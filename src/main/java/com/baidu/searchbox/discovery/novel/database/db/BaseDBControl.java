/*
 * Base for database controllers: it holds a SQLiteOpenHelper and an Executor, and runs a
 * DbOperation against the writable database. executeSync runs it on the caller's thread.
 * executeAsync runs it on the executor, and then calls a listener if the operation reports
 * success.
 */
package com.baidu.searchbox.discovery.novel.database.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.database.DbOperation;

import java.util.concurrent.Executor;

public abstract class BaseDBControl {

    public interface OnTransactionFinishedListener {
        void onFinished();
    }

    public static final boolean DEBUG = NovelAppContext.DEBUG;

    public static final String TAG = BaseDBControl.class.getSimpleName();

    protected final SQLiteOpenHelper mOpenHelper;

    protected final Executor mExecutor;

    /**
     * This field is static, so all instances share it, and each constructor call overwrites it
     * with its own context.
     */
    protected static Context mContext;

    protected BaseDBControl(Context context, Executor executor, SQLiteOpenHelper openHelper) {
        mContext = context;
        mExecutor = executor;
        mOpenHelper = openHelper;

    }

    // Runs the operation on the executor; the listener is only notified when the operation succeeded.
    protected void executeAsync(final DbOperation dbOperation, final OnTransactionFinishedListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Opening the writable database happens here on the executor thread, not on the
                // caller's thread.
                dbOperation.execute(mOpenHelper.getWritableDatabase());
                if(dbOperation.isSuccess()) {
                    if (listener != null) {
                        listener.onFinished();
                    }
                }
            }
        });

    }

    protected void executeSync(final DbOperation dbOperation) {
        // Blocks the calling thread, including any database open, and has no success check or
        // callback.
        dbOperation.execute(mOpenHelper.getWritableDatabase());
    }

}
