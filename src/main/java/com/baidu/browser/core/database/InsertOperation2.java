/*
 * Writes rows as upserts on the table mapped from the model class: each set of values is first
 * applied as an UPDATE matched on the chosen where columns, and is inserted only when that update
 * changes no row. Callers set one source of values (a model list, a single model or raw
 * ContentValues) and the where columns, then call executeAsync, which stores the callback and
 * passes this operation to DbManager. executeOnDb uses that stored callback and configuration, and
 * reports the number of updated rows to the callback and to its caller.
 */
package com.baidu.browser.core.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.database.callback.DbTaskCallBack;

import java.util.List;

/**
 * 插入或更新记录
 */
public class InsertOperation2 extends DbOperation {
    private List<BdDbDataModel> models = null;
    private ContentValues mContentValues = null;
    private BdDbDataModel model = null;
    private String[] whereColumns;
    private String selection;
    private String[] selectionArgs;
    private DbTaskCallBack callback;

    public InsertOperation2(Class<? extends BdDbDataModel> clz) {
        this.modelClass = clz;
    }

    public InsertOperation2 setModels(List<BdDbDataModel> modelsList) {
        this.models = modelsList;
        return this;
    }

    public InsertOperation2 setValues(ContentValues values) {
        this.mContentValues = values;
        return this;
    }

    public InsertOperation2 setModel(BdDbDataModel model) {
        this.model = model;
        return this;
    }

    /**
     * Null keeps any columns and selection set earlier; a new array replaces both.
     */
    public InsertOperation2 whereColumns(String[] whereColumns) {
        if (whereColumns == null) {
            return this;
        }

        this.whereColumns = whereColumns;
        buildWhereClause();
        return this;
    }

    /**
     * Joins each column as "name=?" with " AND ", so {"url","title"} gives "url=? AND title=?" and
     * an empty array gives an empty selection.
     */
    private void buildWhereClause() {
        StringBuilder builder = new StringBuilder();
        if (whereColumns != null) {
            for (int i = 0; i < whereColumns.length; i++) {
                builder.append(whereColumns[i] + "=?");
                if (i < whereColumns.length - 1) {
                    builder.append(" AND ");
                }
            }
        }

        selection = builder.toString();
    }

    /**
     * Arguments are read from the row's own values under the same keys and in the same order as
     * the placeholders, so argument i binds to the i-th "?"; the array is rebuilt for every row,
     * and stays as before when no where columns were set.
     */
    private void fillWhereArgs(ContentValues contentValue) {
        if (whereColumns != null) {
            selectionArgs = new String[whereColumns.length];
            for (int i = 0; i < whereColumns.length; i++) {
                selectionArgs[i] = contentValue.getAsString(whereColumns[i]);
            }
        }
    }

    @Override
    public void onReset() {

    }

    @Override
    public void executeAsync(DbTaskCallBack callBack) {
        // Stored before handing off because executeOnDb reads this field for its pre-task and
        // result notifications.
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
        // Counts only rows changed by UPDATE; the result of insert is ignored, so inserted rows
        // add nothing.
        int rows = 0;
        int updateCount = 0;

        try {
            if (callback != null) {
                callback.runPreTask();
            }
            // Exactly one source is used per run, checked in this order: models, then model, then
            // mContentValues; later ones are ignored once an earlier one is set.
            if (models != null) {
                for (BdDbDataModel dataModel : models) {
                    // Conversion runs outside the inner try, so a failure here ends the whole loop
                    // and is reported by the outer catch, while update and insert failures only
                    // skip the current model.
                    ContentValues values = dataModel.toContentValues();

                    try {
                        fillWhereArgs(values);
                        updateCount = db.update(tableName, values, selection, selectionArgs);
                        // Example: three models where the first two each match one existing row
                        // and the third matches none give two updates and one insert, leaving rows
                        // at 2.
                        if (updateCount <= 0) {
                            db.insert(tableName, null, values);
                        } else {
                            rows += updateCount;
                        }
                    } catch (Exception e) {
                        Log.d("Insert", "::excuteOnDb:" + e);
                        if (callback != null) {
                            callback.notifyFailed(e);
                        }
                    }
                }
            } else if (model != null) {
                ContentValues values = null;
                try {
                    values = model.toContentValues();
                    fillWhereArgs(values);
                    updateCount = db.update(tableName, values, selection, selectionArgs);
                    if (updateCount <= 0) {
                        db.insert(tableName, null, values);
                    } else {
                        rows += updateCount;
                    }
                } catch (Exception e) {
                    Log.d("Insert", "::excuteOnDb:" + e);
                    if (callback != null) {
                        callback.notifyFailed(e);
                    }
                }
            } else if (mContentValues != null) {
                try {
                    fillWhereArgs(mContentValues);
                    updateCount = db.update(tableName, mContentValues, selection, selectionArgs);
                    if (updateCount <= 0) {
                        db.insert(tableName, null, mContentValues);
                    } else {
                        rows += updateCount;
                    }
                } catch (Exception e) {
                    Log.d("Insert", "::excuteOnDb:" + e);
                    if (callback != null) {
                        callback.notifyFailed(e);
                    }
                }
            }

            // Reached after the chosen branch even when a per-row failure was already reported,
            // because those are caught inside the branch.
            if (callback != null) {
                callback.notifySucceed(rows);
            }
        } catch (Exception e) {
            Log.d("Update", "::excuteOnDb:" + e);
            if (callback != null) {
                callback.notifyFailed(e);
            }
        }

        return rows;
    }
}
