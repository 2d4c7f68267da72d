/*
 * Overrides the BaseContentProvider hooks with default bodies: getType, getOpenHelper, onInsert
 * and onQuery return null, onDelete and onUpdate report 0 rows, onCreate and onAfterApply return
 * false, and the notify hooks and onBeforeApply do nothing. A share directory provider can extend
 * it and override only the hooks it serves.
 */
package com.baidu.netdisk.sharedirectory.provider;

import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseOpenHelper;

/**
 * 分享目录ContentProvider的基类,所有回调均为空实现.
 */
public class BaseShareDirectoryProvider extends BaseContentProvider {
    private static final String TAG = "BaseShareDirectoryProvider";

    /**
     * Same name as the bduss query parameter that each build method in ShareDirectoryContract
     * appends.
     */
    public static final String QUERY_BDUSS = "bduss";

    @Override
    public boolean onCreate() {
        // Under the ContentProvider contract false means the provider did not load; a subclass
        // that serves data overrides this to report success.
        return false;
    }

    /**
     * 返回类型，暂时没有使用，为null.
     * @return null.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public DatabaseOpenHelper getOpenHelper() {
        return null;
    }

    @Override
    protected Uri onInsert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    protected int onDelete(Uri uri,
                           String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    protected int onUpdate(Uri uri, ContentValues values,
                           String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues contentValues) {
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues contentValues) {
    }

    @Override
    public void onDeleteNotify(Uri uri) {
    }

    @Override
    protected Cursor onQuery(Uri uri, String[] projection,
                             String selection, String[] selectionArgs,
                             String sortOrder) {
        return null;
    }

    @Override
    protected void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {
    }

    @Override
    protected boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        return false;
    }
}
