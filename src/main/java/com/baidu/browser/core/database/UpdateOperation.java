/*
 * Updates rows of the table mapped from a model class with one set of ContentValues, under a
 * single where condition or under a list of conditions applied one after another. executeAsync
 * stores the callback and passes this operation to DbManager; executeOnDb uses that callback and
 * the recorded values and conditions, sums the changed rows and reports them.
 */
package com.baidu.browser.core.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.database.callback.DbTaskCallBack;

import java.util.List;

/**
 * 更新记录
 */
public class UpdateOperation extends DbOperation {
    private String selection;
    private String[] selectionArgs;
    private ContentValues values;
    private DbTaskCallBack callback;
    /**
     * When non-empty, this list takes precedence over a condition given to where.
     */
    private List<Condition> conditions = null;

    public UpdateOperation(Class<? extends BdDbDataModel> clz) {
        this.modelClass = clz;
    }

    public UpdateOperation setValues(ContentValues values) {
        this.values = values;
        return this;
    }

    /**
     * Captures the condition's selection and copies its arguments into a new array; null keeps the
     * earlier clause.
     */
    public UpdateOperation where(Condition condition) {
        if (condition == null) {
            return this;
        }

        this.selection = condition.getSelection();
        this.selectionArgs = new String[condition.getSelectionArgs().size()];
        condition.getSelectionArgs().copyInto(this.selectionArgs);
        return this;
    }

    public UpdateOperation setConditions(List<Condition> conditions) {
        this.conditions = conditions;
        return this;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void executeAsync(DbTaskCallBack callBack) {
        this.callback = callBack;
        DbManager.getInstance().executeAsync(this, modelClass);
    }

    @Override
    long executeOnDb(SQLiteDatabase db) {
        String tableName = DbManager.getInstance().getTableName(modelClass);
        // No mapped table: returns 0 without calling any callback.
        if (TextUtils.isEmpty(tableName)) {
            return 0;
        }
        int rows = 0;
        try {
            if (callback != null) {
                callback.runPreTask();
            }

            if (conditions != null && conditions.size() > 0) {
                // Each condition overwrites selection and selectionArgs through where before its
                // update, so counts add up: two conditions matching 2 and 3 rows give 5, and
                // afterwards the fields hold the last condition.
                for (Condition c : conditions) {
                    where(c);
                    rows += db.update(tableName, values, selection, selectionArgs);
                }
            } else {
                // An empty or null list falls back to the single clause set by where.
                rows = db.update(tableName, values, selection, selectionArgs);
            }

            if (callback != null) {
                callback.notifySucceed(rows);
            }
        } catch (Exception e) {
            // A failure partway through the list leaves earlier updates counted in the returned
            // rows, but the callback gets only notifyFailed.
            Log.d("Update", "::excuteOnDb:" + e);
            if (callback != null) {
                callback.notifyFailed(e);
            }
        }

        return rows;
    }
}
