package com.baidu.netdisk.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;

/**
 * A content provider over one of the app's databases (getOpenHelper). A batch runs in one
 * transaction, and its changes are announced once it commits: onBeforeApply checks each operation first and may refuse it, and onAfterApply
 * returning false (the database was closed) ends the batch.
 */
public abstract class BaseContentProvider extends ContentProvider implements IOpenable {

    /**
     * True on the thread running applyBatch, whose providers hold back change notifications.
     */
    protected final ThreadLocal<Boolean> mThreadInTransaction = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return false;
        }
    };

    protected abstract Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                      String sortOrder);

    protected abstract Uri onInsert(Uri uri, ContentValues values);

    protected abstract int onDelete(Uri uri, String selection, String[] selectionArgs);

    protected abstract int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    protected abstract void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException;

    protected abstract boolean onAfterApply(SQLiteDatabase db, Uri uri);

    public abstract void onInsertNotify(Uri uri, ContentValues values);

    public abstract void onUpdateNotify(Uri uri, ContentValues values);

    public abstract void onDeleteNotify(Uri uri);

    /**
     * Inserts the rows in one transaction; returns how many went in.
     */
    protected int onBulkInsert(Uri uri, ContentValues[] values) {
        DatabaseOpenHelper helper = getOpenHelper();
        if (helper == null || values == null) {
            return 0;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (onInsert(uri, value) != null) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return onQuery(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return onInsert(uri, values);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        return onBulkInsert(uri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return onDelete(uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return onUpdate(uri, values, selection, selectionArgs);
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        DatabaseOpenHelper helper = getOpenHelper();
        if (helper == null) {
            throw new OperationApplicationException("database unavailable");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentProviderResult[] results = new ContentProviderResult[operations.size()];
        db.beginTransaction();
        mThreadInTransaction.set(true);
        try {
            for (int i = 0; i < operations.size(); i++) {
                Uri uri = operations.get(i).getUri();
                onBeforeApply(db, uri);
                results[i] = operations.get(i).apply(this, results, i);
                if (!onAfterApply(db, uri)) {
                    return results;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            mThreadInTransaction.set(false);
            if (db.isOpen() && db.inTransaction()) {
                db.endTransaction();
            }
        }
        // The notifications held back during the batch go out once it is committed, one for each changed address.
        java.util.LinkedHashSet<Uri> changed = new java.util.LinkedHashSet<Uri>();
        for (ContentProviderOperation operation : operations) {
            if (!String.valueOf(false).equals(operation.getUri().getQueryParameter("is_notify"))) {
                changed.add(operation.getUri());
            }
        }
        for (Uri uri : changed) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }
        return results;
    }
}
