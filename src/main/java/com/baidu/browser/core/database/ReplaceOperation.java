/*
 * Writes a list of models into the table DbManager maps to modelClass with SQLiteDatabase.replace.
 * For each row, replace inserts it or, when it clashes with an existing unique or primary key,
 * deletes the old row and inserts the new one. The only constructor takes a list and copies it.
 * Callbacks run as in InsertOperation: runPreTask first, notifyFailed for each failing row, and
 * notifySucceed with the last row id at the end.
 */
package com.baidu.browser.core.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.database.callback.DbTaskCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库替换操作
 */
public class ReplaceOperation extends DbOperation {

    private List<BdDbDataModel> models = null;
    private DbTaskCallBack callback;
    private ContentValues mContentValues = null;
    private BdDbDataModel model = null;

    public ReplaceOperation setModelClass(Class<? extends BdDbDataModel> model) {
        modelClass = model;
        return this;
    }

    public ReplaceOperation(List<? extends BdDbDataModel> models) {
        this.models = new ArrayList<BdDbDataModel>();
        for (BdDbDataModel object : models) {
            this.models.add(object);
        }
    }

    @Override
    public void onReset() {

    }

    @Override
    public void executeAsync(DbTaskCallBack callback) {
        this.callback = callback;
        DbManager.getInstance().executeAsync(this, modelClass);
    }

    @Override
    long executeOnDb(SQLiteDatabase db) {
        // -1 when the table name is missing or the list is empty; otherwise the row id from the
        // last replace.
        long result = -1;

        String tableName = DbManager.getInstance().getTableName(modelClass);
        if (TextUtils.isEmpty(tableName)) {
            return result;
        }

        if (callback != null) {
            callback.runPreTask();
        }

        if (models != null) {
            // Unlike InsertOperation the list is not cleared afterwards, so running the same
            // object again writes the rows again; replace keeps that from adding duplicates
            // wherever a unique key matches.
            for (BdDbDataModel object : models) {
                ContentValues contentValues = object.toContentValues();
                try {
                    result = db.replace(tableName, null, contentValues);
                } catch (Exception e) {
                    Log.d("Replace", "::excuteOnDb:" + e);
                    if (callback != null) {
                        callback.notifyFailed(e);
                    }
                }
            }
        } else if (model != null) {
            try {
                result = db.replace(tableName, null, model.toContentValues());
            } catch (Exception e) {
                Log.d("Replace", "::excuteOnDb:" + e);
                if (callback != null) {
                    callback.notifyFailed(e);
                }
            }
        } else if (mContentValues != null) {
            try {
                result = db.replace(tableName, null, mContentValues);
            } catch (Exception e) {
                Log.d("Replace", "::excuteOnDb:" + e);
                if (callback != null) {
                    callback.notifyFailed(e);
                }
            }
        }

        // Called even when some rows failed, with the last result cast to int.
        if (callback != null) {
            callback.notifySucceed((int) result);
        }
        return result;
    }

}
