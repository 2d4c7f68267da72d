/*
 * Marks a list of directories with a property type on the server and mirrors the change in the
 * local cloud-file table, at most 50 paths at a time. For each chunk it looks up local rows that
 * are directories with those paths and whose file_property is one of
 * CloudFileContract.getStatesWithFlag(0). It sends their fids to setDirectoryMark, then writes the
 * new file_property values and flags the chunk's guide paths as switched. A failed server call
 * stops the run. The result goes to the ResultReceiver as code 1 with a path and a count, or as
 * code 2.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.CollectionUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

class SetAlbumPropertyJob extends BaseReportJob {

    private static final String TAG = "SetAlbumPropertyJob";

    /**
     * Maximum number of paths per chunk, also used as the starting capacity of the batch lists.
     */
    private static final int batchSize = 50;

    private final Context mContext;

    private final Intent mIntent;

    private final ResultReceiver mResultReceiver;

    private final String mBduss;

    private final String mUid;


    public SetAlbumPropertyJob(Context context, Intent intent, ResultReceiver resultReceiver, String bduss, String uid) {
        super("SetAlbumPropertyJob");
        this.mContext = context;

        this.mIntent = intent;
        this.mResultReceiver = resultReceiver;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        ArrayList<String> dirList = mIntent.getStringArrayListExtra(
                "com.baidu.netdisk.EXTRA_DIR_PATH_LIST");
        // The property type defaults to 1 when the intent does not carry one.
        int propertyType = mIntent.getIntExtra("com.baidu.netdisk.EXTRA_DIR_PROPERTY", 1);

        if (dirList == null || dirList.isEmpty()) {
            Logger2.d(TAG, "dirList is null or size 0");

            return;
        }

        try {
            Logger2.d(TAG, "dirList size:" + dirList.size());
            String successPath = null;
            int successCount = 0;
            int sum = dirList.size();
            // The first requested path is captured before the list is consumed; it is reported
            // when the run finishes without any server call succeeding.
            String singlePath = dirList.get(0);
            boolean isSuccess = false;
            boolean isLast = false;
            while (true) {
                if (dirList.isEmpty()) {
                    isLast = true;
                    break;
                }
                List<String> list = new ArrayList<String>();
                // Chunks are taken from the front of the list, so 120 paths give chunks of 50, 50
                // and 20.
                if (dirList.size() > batchSize) {
                    list.addAll(dirList.subList(0, batchSize));
                } else {
                    list.addAll(dirList);
                }

                Pair<ArrayList<String>, HashMap<String, Integer>> paths = queryFidAndProperty(list);
                // A chunk with no matching local rows is skipped without a server call. Its guide
                // paths are still flagged, and removeAll also drops any later duplicates of those
                // paths.
                if (paths == null || paths.second.size() <= 0) {
                    clearGuidePaths(list);
                    dirList.removeAll(list);
                    continue;
                }

                boolean result = sendPropertyUpdate(paths.second.keySet(), propertyType);
                Logger2.d(TAG, "result:" + result);
                if (result) {
                    // The reported path comes only from the first chunk that succeeds.
                    if (!isSuccess) {
                        successPath = findFirstMatch(list, paths.first);
                    }
                    isSuccess = result;
                    // The count grows by the number of matched rows, not by the chunk size, so a
                    // chunk of 50 with 30 matching rows adds 30.
                    successCount = successCount + paths.first.size();
                    applyPropertyChanges(paths.second, propertyType);
                } else {
                    // Leaving here keeps isLast false, so code 2 is sent unless an earlier chunk
                    // already succeeded.
                    break;
                }
                clearGuidePaths(list);
                dirList.removeAll(list);
            }
            if (mResultReceiver == null) {
                return;
            }
            // Code 1 is sent when any chunk succeeded. It is also sent when every chunk was
            // skipped for lack of matching rows; then it carries the first requested path and the
            // full count, so three unmatched paths give that first path and 3. Otherwise code 2 is
            // sent.
            if (isSuccess) {
                Bundle data = new Bundle(2);
                data.putString("com.baidu.netdisk.EXTRA_NORMAL_PROPERTY_SUCCESS_PATH", successPath);
                data.putInt("com.baidu.netdisk.EXTRA_NORMAL_PROPERTY_SUCCESS_COUNT", successCount);
                mResultReceiver.send(1, data);
            } else if (isLast && !TextUtils.isEmpty(singlePath) && sum > 0) {
                Bundle data = new Bundle(2);
                data.putString("com.baidu.netdisk.EXTRA_NORMAL_PROPERTY_SUCCESS_PATH", singlePath);
                data.putInt("com.baidu.netdisk.EXTRA_NORMAL_PROPERTY_SUCCESS_COUNT", sum);
                mResultReceiver.send(1, data);
            } else {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (IOException exception) {
            Logger2.e(TAG, exception.getMessage(), exception);
            ServiceErrorHandler.handleError(exception, mResultReceiver);
        } catch (RemoteException exception) {
            Logger2.e(TAG, exception.getMessage(), exception);
            NetworkErrorHandler.handleError(exception, mResultReceiver);
        }
    }

    /**
     * 在所有成功的路径中，找到原始列表里第一个出现的路径。
     */
    private String findFirstMatch(List<String> originalPath, ArrayList<String> successPath) {
        // With one success it is returned directly. With equal sizes every path is taken to have
        // matched, and the first original path is returned. Otherwise the original order is
        // scanned: original [a, b, c] with success [c, b] gives b.
        if (CollectionUtils.isEmpty(originalPath) || CollectionUtils.isEmpty(successPath)) {
            return null;
        }
        if (successPath.size() == 1) {
            return successPath.get(0);
        }
        int time = originalPath.size();
        if (time == successPath.size()) {
            return originalPath.get(0);
        }
        String path;
        for (int i = 0; i < time; i++) {
            path = originalPath.get(i);
            if (successPath.contains(path)) {
                return path;
            }
        }
        return null;
    }

    /**
     * Returns the matched server paths (column 9) and a map from fid (column 1) to current
     * file_property (column 12), or null when no row matches or the query throws. States [2, 5]
     * give the clause "file_property=2 OR file_property=5".
     */
    private Pair<ArrayList<String>, HashMap<String, Integer>> queryFidAndProperty(
            List<String> paths) {
        Cursor cursor = null;
        int[] result = CloudFileContract.getStatesWithFlag(0);
        StringBuilder proSql = new StringBuilder();
        boolean isFirst = true;
        for (int res : result) {
            if (isFirst) {
                isFirst = false;
            } else {
                proSql.append(" OR ");
            }
            proSql.append("file_property=");
            proSql.append(res);
        }
        String sql = proSql.toString();

        String selects = null;
        String[] select;
        // A single path is passed as a bind argument. Several paths are written inline, with empty
        // ones skipped and single quotes doubled, so it's becomes 'it''s'.
        if (paths.size() == 1) {
            selects = "isdir=? AND server_path=? AND (" + sql + ")";
            select = new String[]{String.valueOf(1), paths.get(0)};

        } else {
            StringBuffer inPath = new StringBuffer(" IN(");
            int len = paths.size();
            boolean firstPath = true;
            for (int i = 0; i < len; i++) {
                String key = paths.get(i);
                if (!TextUtils.isEmpty(key)) {
                    String quotesPath = "'" + key.replace("'", "''") + "'";
                    // Entries are comma separated, and the closing parenthesis is added once all
                    // paths have been appended.
                    if (!firstPath) {
                        inPath.append(",");
                    }
                    firstPath = false;
                    inPath.append(quotesPath);
                }
            }
            inPath.append(")");
            selects = "isdir=1 AND server_path" + inPath.toString() + " AND (" + sql + ")";
            select = null;
        }

        cursor = mContext.getContentResolver().query(
                CloudFileContract.CloudFileUris.getUriWithBduss(mBduss), CloudFileContract.Query.PROJECTION,
                selects, select, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {

                HashMap<String, Integer> fids = new HashMap<String, Integer>();
                ArrayList<String> paths2 = new ArrayList<String>();
                do {
                    // If the same fid appears twice, the map keeps the property of the last row
                    // read.
                    fids.put(cursor.getString(1), cursor.getInt(12));
                    paths2.add(cursor.getString(9));
                } while (cursor.moveToNext());

                return Pair.create(paths2, fids);
            }
        } catch (Exception e) {
            Logger2.d(TAG, "queryFidAndFilterPropertyDir", e);
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns false for an empty fid set or when a JSON or key-related exception is caught.
     * Network and IO exceptions reach performExecute, which reports them through the receiver.
     */
    private boolean sendPropertyUpdate(Set<String> set, int propertyType)
            throws RemoteException, IOException {
        if (set == null || set.isEmpty()) {
            Logger2.d(TAG, "fidList is null or size 0");

            return false;
        }
        try {
            CloudFileApi api = new CloudFileApi(mBduss, mUid);

            return api.setDirectoryMark(set, propertyType);
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    private void applyPropertyChanges(HashMap<String, Integer> fids, int propertyType) {
        if (fids == null || fids.isEmpty()) {
            Logger2.d(TAG, "fidList is null or size 0");

            return;
        }

        ArrayList<ContentProviderOperation> bulks =
                new ArrayList<ContentProviderOperation>(batchSize);
        for (Map.Entry<String, Integer> entry : fids.entrySet()) {
            String fid = entry.getKey();
            int value = entry.getValue();
            // The new value is derived from the row's current property and the requested type, so
            // other state in file_property feeds into the update.
            int temppro = CloudFileContract.buildStateWithFlag(value, propertyType);

            bulks.add(ContentProviderOperation.newUpdate(
                    CloudFileContract.CloudFileUris.getUriWithBduss(mBduss))
                    .withValue("file_property", temppro)
                    .withSelection("fid=?",
                            new String[]{fid}).build());
        }
        // All updates for the chunk are applied in one batch, at most one per matched fid.
        flushBatch(CloudFileContract.CONTENT_AUTHORITY, bulks);
    }

    private void flushBatch(String authority, ArrayList<ContentProviderOperation> bulks) {
        if (bulks == null || bulks.isEmpty()) {
            return;
        }

        Logger2.d(TAG, "flush size:" + bulks.size());
        // Failures are only logged; the caller gets no signal and goes on as if the local rows
        // were updated.
        try {
            mContext.getContentResolver().applyBatch(
                    authority,
                    bulks);
            // The list is cleared only after a successful batch.
            bulks.clear();
        } catch (android.os.RemoteException e) {
            Logger2.e(TAG, "flush", e);
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "flush", e);
        }
        Logger2.d(TAG, "flush end");
    }

    private void clearGuidePaths(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }

        ArrayList<ContentProviderOperation> bulks =
                new ArrayList<ContentProviderOperation>(batchSize);
        for (String path : paths) {
            bulks.add(ContentProviderOperation.newUpdate(
                    FileNumberContract.GuidePath.buildUri(mBduss))
                    .withValue("is_switch_ok", 1)
                    .withSelection("guide_path=?",
                            new String[]{path + "/"}).build());
        }
        flushBatch(FileNumberContract.CONTENT_AUTHORITY, bulks);
    }
}
