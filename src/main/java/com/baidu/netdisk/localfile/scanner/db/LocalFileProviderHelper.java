/*
 * Wraps the content resolver calls that write the local file list: single inserts, batch inserts
 * and deletion of a whole category. Batch inserts turn each path into a ContentProviderOperation
 * and apply them together under LocalFileContract.CONTENT_AUTHORITY. Batch failures are logged and
 * reported as false.
 */
package com.baidu.netdisk.localfile.scanner.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteException;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import com.baidu.netdisk.kernel.log.Logger2;

public class LocalFileProviderHelper {
    private static final String TAG = "LocalFileProviderHelper";

    public static final String QUERY_BDUSS = "bduss";

    /***
     * 根据category删除数据
     */
    public boolean deleteCategory(Context context, int category) {

        // With a null selection only the category filter applies, so every row of that category is
        // removed. Returns true only if at least one row went.
        int deleteRow = context.getContentResolver().delete(
                LocalFileContract.LocalFileListColumns.getUriForCategory(category), null, null);

        return deleteRow > 0;
    }

    /***
     * 插入单个文件
     */
    public void insertLocalFile(Context context, String path, int category) {
        final ContentValues values = new ContentValues();
        values.put(LocalFileContract.LocalFileListColumns.CATEGORY, category);
        values.put(LocalFileContract.LocalFileListColumns.LOCAL_PATH, path);

        // The returned row URI is not passed on. An existing category and path pair is replaced
        // because of ON CONFLICT REPLACE.
        context.getContentResolver().insert(LocalFileContract.LocalFileListColumns.CONTENT_URI, values);
    }

    /***
     * 插入多个文件
     */
    public boolean insertLocalFiles(Context context, List<String> paths, int category) {
        // paths must not be null. An empty list gives an empty batch, which applyOperations turns
        // into false without calling the resolver.
        final ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>(paths.size());

        for (String path : paths) {
            final ContentProviderOperation operation = buildInsertOperation(path, category);

            operationList.add(operation);
        }

        try {
            return applyOperations(context, operationList);
        } catch (JSONException e) {
            // Batch failures arrive here as JSONException, so the caller only sees false.
            Logger2.e(TAG, "", e);
        }

        return false;
    }

    private ContentProviderOperation buildInsertOperation(String path, int category) {
        final ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert
                (LocalFileContract.LocalFileListColumns.CONTENT_URI).withValue
                (LocalFileContract.LocalFileListColumns.CATEGORY, category).withValue
                (LocalFileContract.LocalFileListColumns.LOCAL_PATH, path);

        return builder.build();
    }

    private boolean applyOperations(Context context, ArrayList<ContentProviderOperation> operationList)
            throws JSONException {
        if (operationList.isEmpty()) {
            return false;
        }

        ContentProviderResult[] result = null;

        try {
            final ContentResolver resolver = context.getContentResolver();

            // All three exception types are rethrown as JSONException with the original message,
            // so insertLocalFiles needs one catch. The list is cleared only after a successful
            // batch.
            result = resolver.applyBatch(LocalFileContract.CONTENT_AUTHORITY, operationList);
            operationList.clear();
        } catch (RemoteException e) {
            Logger2.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (SQLiteException e) {
            Logger2.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        }

        // True when the batch returned at least one result; three paths giving three results
        // yields true.
        return result != null && result.length != 0;
    }
}
