/*
 * Base type for database operations tied to one model class; subclasses supply asynchronous
 * execution and a reset hook, and may override executeOnDb, whose default does nothing and returns
 * -1.
 */
package com.baidu.browser.core.database;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.browser.core.database.callback.DbTaskCallBack;

public abstract class DbOperation {
    protected Class<? extends BdDbDataModel> modelClass;

    Class<? extends BdDbDataModel> getModelClass() {
        return modelClass;
    }

    long executeOnDb(SQLiteDatabase database) {
        return -1;
    }

    public abstract void executeAsync(DbTaskCallBack callBack);

    /**
     * 重置
     */
    public abstract void onReset();
}
