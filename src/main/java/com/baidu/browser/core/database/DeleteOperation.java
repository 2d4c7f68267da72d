/*
 * Deletes rows from the table DbManager maps to modelClass, using either one where clause or a
 * list of conditions run one by one. where copies a condition's clause and arguments into fields
 * that executeOnDb reads, so the last where call before execution decides the single-delete case.
 * executeAsync keeps the callback and hands the operation to DbManager. executeOnDb then calls
 * runPreTask before deleting and notifySucceed or notifyFailed afterwards.
 */
package com.baidu.browser.core.database;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.database.callback.DbTaskCallBack;

import java.util.List;

/**
 * 删除数据库操作
 */
public class DeleteOperation extends DbOperation {

    /**
     * When non-empty this takes precedence over an earlier where call: each condition replaces the
     * clause and runs as its own delete.
     */
    private List<Condition> conditions = null;

    private String whereClause;

    private String[] whereArgs;

    private DbTaskCallBack callback;

    public DeleteOperation setModelClass(Class<? extends BdDbDataModel> model) {
        modelClass = model;
        return this;
    }

    @Override
    public void onReset() {

    }

    public DeleteOperation where(Condition condition) {
        if (condition == null) {
            return this;
        }
        whereClause = condition.getWhereClause();
        // The arguments are copied into a fresh array, so later changes to the condition's
        // argument list do not reach this operation.
        whereArgs = new String[condition.getWhereArgs().size()];
        condition.getWhereArgs().copyInto(whereArgs);
        return this;
    }

    public DeleteOperation setConditions(List<Condition> conditions) {
        this.conditions = conditions;
        return this;
    }

    @Override
    public void executeAsync(DbTaskCallBack callback) {
        this.callback = callback;
        DbManager.getInstance().executeAsync(this, modelClass);
    }

    @Override
    long executeOnDb(SQLiteDatabase db) {
        long result = 0;

        String tableName = DbManager.getInstance().getTableName(modelClass);
        if (TextUtils.isEmpty(tableName)) {
            return result;
        }

        try {
            if (callback != null) {
                callback.runPreTask();
            }

            if (conditions != null && conditions.size() > 0) {
                for (Condition condition : conditions) {
                    where(condition);
                    // Counts are summed, so conditions removing 2 and 3 rows give 5; after the
                    // loop whereClause holds the last condition.
                    result += db.delete(tableName, whereClause, whereArgs);
                }
            } else {
                // With no where call whereClause is null, and SQLiteDatabase.delete then removes
                // every row of the table.
                result = db.delete(tableName, whereClause, whereArgs);
            }

            if (callback != null) {
                // The summed count is cast to int for the callback.
                callback.notifySucceed((int) result);
            }
        } catch (Exception e) {
            Log.d("Delete", "::excuteOnDb:" + e);

            if (callback != null) {
                callback.notifyFailed(e);
            }
        }

        return result;
    }
}
