/*
 * Inserts rows into the table DbManager maps to modelClass from the one source a constructor sets:
 * a list of models, one model, or raw ContentValues. Each model becomes ContentValues through
 * toContentValues before SQLiteDatabase.insert. With a callback set by executeAsync, executeOnDb
 * calls runPreTask first and notifyFailed for each insert that throws. It ends with notifySucceed,
 * passing the last row id cast to int.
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
 * 数据库插入操作
 */
public class InsertOperation extends DbOperation {

    private DbTaskCallBack callback;
    private List<BdDbDataModel> models = null;
    private ContentValues mContentValues = null;
    private BdDbDataModel model = null;

    public InsertOperation setModelClass(Class<? extends BdDbDataModel> model) {
        modelClass = model;
        return this;
    }

    public InsertOperation(List<? extends BdDbDataModel> models) {
        // The list is copied, so the caller's list may change afterwards without affecting this
        // insert; a null list throws here.
        this.models = new ArrayList<BdDbDataModel>();
        for (BdDbDataModel object : models) {
            this.models.add(object);
        }
    }

    public InsertOperation(BdDbDataModel obj) {
        this.model = obj;
    }

    public InsertOperation(ContentValues values) {
        this.mContentValues = values;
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
        // Stays -1 when the table name is missing or nothing returns a row id; for a list it ends
        // as the last insert's result.
        long result = -1;

        String tableName = DbManager.getInstance().getTableName(modelClass);
        if (TextUtils.isEmpty(tableName)) {
            return result;
        }

        if (callback != null) {
            callback.runPreTask();
        }

        if (models != null) {
            // Each row is inserted on its own with no transaction opened here, so a failing row
            // leaves earlier rows in place and the loop goes on.
            for (BdDbDataModel object : models) {
                ContentValues contentValues = object.toContentValues();
                try {
                    result = db.insert(tableName, null, contentValues);
                } catch (Exception e) {
                    Log.d("Insert", "::excuteOnDb:" + e);
                    if (callback != null) {
                        callback.notifyFailed(e);
                    }
                }
            }
            // Clearing the list makes a second executeOnDb on the same object insert nothing and
            // return -1.
            models.clear();
        } else if (model != null) {
            try {
                result = db.insert(tableName, null, model.toContentValues());
            } catch (Exception e) {
                Log.d("Insert", "::excuteOnDb:" + e);
                if (callback != null) {
                    callback.notifyFailed(e);
                }
            }
        } else if (mContentValues != null) {
            try {
                result = db.insert(tableName, null, mContentValues);
            } catch (Exception e) {
                Log.d("Insert", "::excuteOnDb:" + e);
                if (callback != null) {
                    callback.notifyFailed(e);
                }
            }
        }

        // Reached after failures too, with the last result cast to int.
        if (callback != null) {
            callback.notifySucceed((int) result);
        }
        return result;
    }

}
