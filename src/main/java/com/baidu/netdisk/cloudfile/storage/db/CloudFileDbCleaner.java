/*
 * Adds, deletes and clears per-account search-history rows and asks for the database to be closed,
 * all through the app's ContentResolver with URIs built from the string given to the constructor.
 * The three history methods are synchronized on the instance, so calls through one object run one
 * at a time; closeDatabase is not synchronized. Errors are logged and not passed back, so a caller
 * cannot tell whether a write took effect.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog.Logger;

import java.util.ArrayList;

public class CloudFileDbCleaner {

    private static final String TAG = "SearchHistoryProviderHelper";

    /**
     * Set once by the constructor and put into every URI this class builds, so one instance always
     * addresses the same account's rows.
     */
    private String mBduss;

    public CloudFileDbCleaner(String bduss) {
        mBduss = bduss;
    }

    public void closeDatabase(Context context) {
        try {
            ContentValues values = new ContentValues(1);
            // The update carries one placeholder pair so the values are not empty; what the update
            // does is up to the provider behind the close URI.
            values.put("empty", "empty");
            Uri uri = SearchHistoryContract.CloseDatabase.buildCloseDatabaseUri(mBduss);
            context.getContentResolver().update(uri, values, null, null);
        } catch (Exception e) {
            Logger.e(TAG, "closeDatabase", e);
        }
    }

    /**
     * 添加查询记录
     */
    public synchronized void addSearchHistory(final Context context, final String text) {
        // Null and empty text both return here without touching the provider.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            // 使用provider的insert方法插入数据库
            final Uri uri = SearchHistoryContract.SearchHistory.buildHistoryUri(mBduss);
            ContentValues values = new ContentValues();
            values.put("searched_text", text);
            values.put("searched_time", System.currentTimeMillis());
            context.getContentResolver().insert(uri, values);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 清除历史记录
     */
    public synchronized void clearSearchHistory(Context context) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);
        operations.add(createClearOperation());
        try {
            context.getContentResolver().applyBatch(SearchHistoryContract.CONTENT_AUTHORITY, operations);
        } catch (RemoteException | OperationApplicationException e) {
            Logger.e(TAG, "clearApps", e);
        }
    }

    /**
     * 删除指定历史记录
     */
    public synchronized void removeSearchHistory(final Context context, final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            final Uri uri = SearchHistoryContract.SearchHistory.buildHistoryUri(mBduss);
            ContentResolver resolver = context.getContentResolver();
            // The text is an exact match bound as an argument, so every row with that text is
            // deleted, duplicates included.
            String selection = "searched_text" + "= ?";
            String[] args = {text};
            resolver.delete(uri, selection, args);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    private ContentProviderOperation createClearOperation() {
        return ContentProviderOperation.newDelete(SearchHistoryContract.SearchHistory.buildHistoryUri(mBduss)).build();
    }
}
