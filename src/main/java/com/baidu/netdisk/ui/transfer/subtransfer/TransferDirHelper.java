/*
 * Resolves a selection of transfer entries into download task IDs and directory records, and
 * removes directory records. collectSelection first splits the selection into file IDs and
 * directories, then, if there are directories, queries the DownloadTasks table once with one OR
 * clause per directory; matching file rows are appended to the file ID list and matching directory
 * rows go into an id to local_url map. deleteTransferRecords takes such a map and deletes those
 * ids from the DownloadDirs table in one batch, optionally deleting the local directories too.
 */
package com.baidu.netdisk.ui.transfer.subtransfer;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.path.IoUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理传输List 涉及Directory相关
 */

public class TransferDirHelper {

    private static final String TAG = "DirHelper";
    /***
     * @return first:下载文件ID集合， second：局部下载目录 ID 集合
     */
    public Pair<ArrayList<Integer>, Map<Integer, String>> collectSelection(List<SubTransferFile> selectionMap, boolean getFile) {
        Logger2.d(TAG, "selectedMap:" + selectionMap);
        if (selectionMap == null || selectionMap.isEmpty()) {
            return null;
        }
        //找出文件和文件夹，并分开处理
        Pair<ArrayList<Integer>, ArrayList<SubTransferFile>> result = splitByDirectory(selectionMap);
        ArrayList<Integer> fileIds = result.first;
        List<SubTransferFile> fileDirs = result.second;

        //返回的ID到底是用来删除数据库的，还是用来删除数据库中文件的。当是删除文件的id时 需要使用
        Map<Integer, String> deleteDirIds = new HashMap<>();
        // With no directories nothing needs to be queried, and the map is empty.
        if (fileDirs.isEmpty()) {
            return new Pair<>(fileIds, deleteDirIds);
        }
        StringBuilder sb = new StringBuilder();
        int count = fileDirs.size();
        List<String> argList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SubTransferFile file = fileDirs.get(i);
            // Null entries and entries with an empty remote url add no clause and no arguments.
            if (null != file) {
                String path = file.getRemoteUrl();
                if (!TextUtils.isEmpty(path)) {
                    Integer id = file.getId();
                    String localUrl = file.getLocalUrl();
                    if (getFile && id != null && localUrl != null) {
                        deleteDirIds.put(id, localUrl);
                    }
                    // Clauses are joined with ") OR ", which closes the opening parenthesis of
                    // the previous clause; the last one is closed by the final " )".
                    if (sb.length() > 0) {
                        sb.append(") OR ");
                    }
                    // Each selected directory adds one clause: rows that are subdirectories with
                    // the same source_dir_path, or files, and whose remote_url or parent_path
                    // equals the directory's remote path or lies below it. Example: remote "/a"
                    // binds "/a" and "/a/%" twice.
                    sb.append("(((isdir=").append(1);
                    sb.append(" AND ")
                            .append("source_dir_path")
                            .append("=?");
                    // String.valueOf turns a null source dir path into the text "null" rather than
                    // a null argument.
                    argList.add(String.valueOf(file.getSourceDirPath()));
                    sb.append(") OR ")
                            .append("isdir")
                            .append("=")
                            .append(0)
                            .append(")");
                    sb.append(" AND (")
                            .append("remote_url")
                            .append(" = ? OR ")
                            .append("remote_url")
                            .append(" LIKE ? OR ")
                            .append("parent_path")
                            .append(" = ? OR ")
                            .append("parent_path")
                            .append(" LIKE ? ")
                            .append(")");

                    // The path and prefix arguments must stay in the same order as the four "?"
                    // placeholders above.
                    String prefix = path.endsWith("/") ? path : path + "/";
                    argList.add(path);
                    argList.add(prefix + "%");
                    argList.add(path);
                    argList.add(prefix + "%");
                }
            }
        }
        sb.append(" )");
        //child check out
        String selection = sb.toString();
        String args[] = new String[argList.size()];
        // toArray fills the presized array, so args holds the arguments in the order they were
        // added.
        args = argList.toArray(args);
        Cursor cursor = null;
        try {
            Uri uri = TransferContract.DownloadTasks.getTasksUri(AccountUtils.getInstance().getBduss());
            String columns[] = {"_id", "isdir", "local_url"};
            Logger2.d(TAG, "uri" + uri + ",selection = " + selection);
            cursor = BaseApplication.getContext().getContentResolver().query(uri, columns, selection, args, null);
            if (cursor == null) {
                Logger2.d(TAG, "查找文件出错。");
                return null;
            }
            // An empty result returns the split as it is.
            if (!cursor.moveToFirst()) {
                return new Pair<>(fileIds, deleteDirIds);
            }
            do {
                // Column indexes are looked up per row; a row is skipped if any of the three
                // columns is missing.
                int _idIndex = cursor.getColumnIndex("_id");
                int isDirIndex = cursor.getColumnIndex("isdir");
                int localUrlIndex = cursor.getColumnIndex("local_url");
                if (_idIndex != -1 && localUrlIndex != -1 && isDirIndex != -1) {
                    int id = cursor.getInt(_idIndex);
                    // A file found under a selected directory is appended even if it was itself
                    // selected, so the same id can appear twice in fileIds; directory ids are map
                    // keys, so repeats overwrite.
                    boolean isDir = 1 == cursor.getInt(isDirIndex);
                    String localUrl = cursor.getString(localUrlIndex);
                    if (isDir) {
                        deleteDirIds.put(id, localUrl);
                    } else {
                        fileIds.add(id);
                    }
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor also on the early returns inside the try.
            IoUtils.closeIO(cursor);
        }
        return new Pair<>(fileIds, deleteDirIds);
    }

    /**
     * @return first:文件ID集合 second:文件夹集合
     */
    private Pair<ArrayList<Integer>, ArrayList<SubTransferFile>> splitByDirectory(List<SubTransferFile> selectionMap) {
        ArrayList<Integer> aFiles = new ArrayList<>();
        ArrayList<SubTransferFile> aDirectory = new ArrayList<>();

        Collection<SubTransferFile> files = selectionMap;

        // Order is kept: file IDs and directories come out in selection order.
        for (SubTransferFile file: files) {
            if (file.isDirectory()) {
                aDirectory.add(file);
            } else {
                aFiles.add(file.getId());
            }
        }
        return new Pair<>(aFiles, aDirectory);

    }

    /**
     * 删除传输表文件信息
     */
    public void deleteTransferRecords(boolean isDeleteFile, Map<Integer, String> deleteDirIds) {
        if (null != deleteDirIds && !deleteDirIds.isEmpty()) {

            ArrayList<ContentProviderOperation> batchOper
                    = new ArrayList<>(deleteDirIds.size());
            Uri deleteUri = TransferContract.DownloadDirs.buildDirsUri(AccountUtils.getInstance().getBduss());
            for (Map.Entry<Integer, String> entry: deleteDirIds.entrySet()) {
                batchOper.add(ContentProviderOperation.newDelete(deleteUri)
                        .withSelection("_id" + "=?", new String[]{String.valueOf(entry.getKey())})
                        .build());
                // Local directories are deleted while the operations are being built, before
                // applyBatch runs, so a failing batch does not bring them back.
                if (isDeleteFile) {
                    FileUtils2.deleteDirectory(entry.getValue());
                }
            }
            try {
                // Errors from the batch are only printed; the caller gets no signal.
                BaseApplication.getContext().getContentResolver().applyBatch(TransferContract.CONTENT_AUTHORITY,
                        batchOper);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
