package com.baidu.netdisk.component.base.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * Works on the base module's provider for one account (bduss, null for none).
 */
public class BaseProviderCleaner {

    private static final String TAG = "BaseProviderCleaner";

    private final String bduss;

    public BaseProviderCleaner(String bduss) {
        this.bduss = bduss;
    }

    /**
     * The id of the process the base provider runs in, or -1 when the provider does not answer.
     */
    public int getProcessIdFor(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(BaseProviderContract.PidColumns.CONTENT_URI,
                    null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (RuntimeException e) {
            KernelLog.w(TAG, "pid query failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * Asks the base provider to close the account's database (an update with _id = -1).
     */
    public void clean(Context context) {
        ContentValues values = new ContentValues(1);
        values.put("_id", -1);
        try {
            context.getContentResolver().update(BaseProviderContract.DatabaseUris.buildUriForBduss(bduss),
                    values, null, null);
        } catch (RuntimeException e) {
            KernelLog.w(TAG, "close failed", e);
        }
    }
}
