/*
 * Reads and writes the audio service tables through the ContentResolver using AudioServiceContract
 * URIs. addFilesToPlayList and replaceHistoryList turn PlayListDetailItem lists into ContentValues
 * and send them as one applyBatch call each. replaceHistoryList first queues a delete of the whole
 * history, so the batch swaps the history list for the given items. The delete and update methods
 * map to single resolver calls, and getHistoryCursor reads the history in the order given by a
 * stored sort setting.
 */
package com.baidu.netdisk.audioservice.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.audioservice.data.AudioServiceContract;
import com.baidu.netdisk.audioservice.data.AudioServiceContract.AudioFileListColumns;
import com.baidu.netdisk.audioservice.data.AudioServiceContract.AudioHistoryFileListColumns;
import com.baidu.netdisk.audioservice.ui.model.PlayListDetailItem;
import com.baidu.netdisk.component.audio.binaryapi.caller.DownloadProviderCaller;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.sort.converter.AudioPlaylistSortConverter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;

public class PlayHistoryDao {
    private static final String TAG = "AudioDataProviderHelper";

    /**
     * 将文件添加到播单
     *
     * @param playListId 播单id
     * @param list       音频列表
     * @return true:添加成功 false：添加失败
     */
    public boolean addFilesToPlayList(String playListId, List<PlayListDetailItem> list) {
        Uri audioFileListUri = AudioServiceContract.AudioFileListUri.getUri();
        ArrayList<ContentProviderOperation> opers = new ArrayList<>();
        for (PlayListDetailItem item : list) {
            ContentProviderOperation.Builder audioPlayList = ContentProviderOperation
                    .newInsert(audioFileListUri);
            ContentValues values = new ContentValues();
            values.put(AudioFileListColumns.FS_ID, item.fsid);

            String filePath = item.path;
            String fileNmae = "";
            // The file name is the text after the last slash: "/music/a.mp3" gives "a.mp3". An
            // empty path, or one with no slash, stores "".
            if (!TextUtils.isEmpty(filePath)) {
                int slash = filePath.lastIndexOf("/");
                if (slash >= 0) {
                    fileNmae = filePath.substring(slash + 1);
                }
            }
            values.put(AudioFileListColumns.FILE_NAME, fileNmae);
            values.put(AudioFileListColumns.SERVER_PATH, item.path);
            // Prefers serverMtime and otherwise uses the string form of mtime. If both give an
            // empty string it stores "0", because modify_time is NOT NULL.
            String modifyTime = TextUtils.isEmpty(item.serverMtime) ? String.valueOf(item.mtime) : item.serverMtime;
            modifyTime = TextUtils.isEmpty(modifyTime) ? "0" : modifyTime;
            values.put(AudioFileListColumns.MODIFY_TIME, modifyTime);
            values.put(AudioFileListColumns.SIZE, item.size);
            values.put(AudioFileListColumns.MD_ID, playListId);
            audioPlayList.withValues(values);
            opers.add(audioPlayList.build());
        }
        boolean ret = false;
        try {
            ret = applyBatch4(BaseApplication.getContext(), opers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 操作音频列表表，批量删除
     *
     * @param fsidSet 需要删除的文件的fsId的集合。
     * @return 改变的行数。0表示未执行相应的数据操作
     */
    public int deleteFilesByFsIds(HashSet<Long> fsidSet) {
        Uri uri = AudioServiceContract.AudioFileListUri.getUri();
        // Quotes each id and joins them, so the set {12, 34} becomes fs_id IN('12','34').
        String selection = AudioFileListColumns.FS_ID + " IN("
                + "'" + TextUtils.join("','", fsidSet) + "')";
        return BaseApplication.getContext().getContentResolver().delete(uri, selection, null);
    }

    /**
     * 操作音频列表表，删除播单的所有item
     *
     * @param playId 对应播单主键
     * @return 改变的行数。0表示未执行相应的数据操作
     */
    public int deleteFilesByPlayListId(String playId) {
        // An empty or null play-list id returns 0 without calling the resolver.
        if (TextUtils.isEmpty(playId)) {
            return 0;
        }
        Uri uri = AudioServiceContract.AudioFileListUri.getUri();
        String selection = AudioFileListColumns.MD_ID + "=?";
        return BaseApplication.getContext().getContentResolver().delete(uri, selection, new String[]{playId});
    }

    /**
     * 根据fsId更改数据库中文件名
     *
     * @param fsid     待更新的文件fsid
     * @param newFile 新的文件数据
     * @return 改变的行数。0表示未执行相应的数据操作
     */
    public int updateFileNameByFsId(String fsid, PlayListDetailItem newFile) {
        Uri uri = AudioServiceContract.AudioFileListUri.getUri();
        ContentValues values = new ContentValues();
        values.put(AudioFileListColumns.FILE_NAME, newFile.getFileName());
        String selection = AudioFileListColumns.FS_ID + "=?";
        return BaseApplication.getContext().getContentResolver().update(uri, values, selection, new String[]{fsid});
    }

    /**
     * 根据路径更改数据库中文件名
     *
     * @param serverPath 待更新的文件路径
     * @return 改变的行数。0表示未执行相应的数据操作
     */
    public int updateFileNameByServerPath(String serverPath, PlayListDetailItem playListDetailItem) {
        Uri uri = AudioServiceContract.AudioFileListUri.getUri();
        ContentValues values = new ContentValues();
        values.put(AudioFileListColumns.FILE_NAME, playListDetailItem.getFileName());
        String selection = AudioFileListColumns.SERVER_PATH + "=?";
        return BaseApplication.getContext().getContentResolver().update(uri, values, selection, new String[]{serverPath});
    }

    /**
     * 批量写入数据库
     *
     * @param context  上下文
     * @param opers    批量操作的数组
     * @return 是否执行成功
     */
    private boolean applyBatch4(Context context, ArrayList<ContentProviderOperation> opers) throws JSONException {
        if (opers.isEmpty()) {
            return false;
        }
        KernelLog.d(TAG, "开始执行批量操作");
        ContentProviderResult[] cpr = null;
        try {
            cpr = context.getContentResolver().applyBatch(AudioServiceContract.CONTENT_AUTHORITY, opers);
            // Clears the caller's list after a successful batch, so the same operations are not
            // applied twice if the list is reused.
            opers.clear();
        } catch (RemoteException e) {
            KernelLog.e(TAG, "批量操作异常 msg : ", e);
            throw new JSONException(e.getMessage());
        } catch (SQLiteException e) {
            KernelLog.e(TAG, "批量操作异常 msg : ", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "批量操作异常 msg : ", e);
            throw new JSONException(e.getMessage());
        }
        return !(cpr == null || cpr.length == 0);
    }

    /**
     * 获取历史记录
     */
    public Cursor getHistoryCursor() {
        Uri uri = AudioServiceContract.AudioHistoryFileListUri.getUri();

        // The orderBy clause comes from the sort setting stored under
        // "sort_config_audio_play_list". The returned cursor's columns follow
        // AudioHistoryFileListQuery.PROJECTION, so its index constants apply.
        SortConfig sortConfig = new SortConfig("sort_config_audio_play_list");
        String orderby = new AudioPlaylistSortConverter(sortConfig).getOrderBy();
        String[] projections = AudioServiceContract.AudioHistoryFileListQuery.PROJECTION;
        return BaseApplication.getContext().getContentResolver().query(uri,
                projections, null, null, orderby);
    }

    /**
     * Returns true when the batch produced results. Because the delete is always queued, an empty
     * list still clears the history and yields one result. Batch exceptions are only logged, and
     * false is returned.
     */
    public boolean replaceHistoryList(List<PlayListDetailItem> list, int source) {
        Uri uri = AudioServiceContract.AudioHistoryFileListUri.getUri();
        ArrayList<ContentProviderOperation> opers = new ArrayList<>();
        //清空数据库内容
        ContentProviderOperation.Builder oper = ContentProviderOperation.newDelete(uri);
        opers.add(oper.build());
        for (PlayListDetailItem item : list) {
            ContentProviderOperation.Builder audioPlayList = ContentProviderOperation.newInsert(uri);
            ContentValues values = new ContentValues();
            values.put(AudioHistoryFileListColumns.FS_ID, item.fsid);
            String fileName = item.fileName;
            // 这两种来源从路径取显示文件名
            if (source == 2 || source == 12) {
                fileName = DownloadProviderCaller.getFileNameDisplay(item.path);
                if (fileName.startsWith(".")) {
                    fileName = fileName.substring(1);
                }
            }
            fileName = TextUtils.isEmpty(fileName) ? "" : fileName;
            values.put(AudioHistoryFileListColumns.FILE_NAME, fileName);
            values.put(AudioHistoryFileListColumns.SERVER_PATH, item.path);
            String modifyTime = TextUtils.isEmpty(item.serverMtime) ? String.valueOf(item.mtime) : item.serverMtime;
            modifyTime = TextUtils.isEmpty(modifyTime) ? "0" : modifyTime;
            values.put(AudioHistoryFileListColumns.MODIFY_TIME, modifyTime);
            values.put(AudioHistoryFileListColumns.SIZE, item.size);
            // SOURCE_TYPE is stored from the string form of source; extra_data falls back to ""
            // because the column is NOT NULL.
            values.put(AudioHistoryFileListColumns.SOURCE_TYPE, String.valueOf(source));
            values.put(AudioHistoryFileListColumns.EXTRA_DATA, item.extraJson != null ? item.extraJson : "");
            audioPlayList.withValues(values);
            opers.add(audioPlayList.build());
        }

        // The delete operation queued above is always present, so this list is never empty at this
        // point.
        if (opers.isEmpty()) {
            return false;
        }
        ContentProviderResult[] cpr = null;
        try {
            cpr = BaseApplication.getContext().getContentResolver()
                    .applyBatch(AudioServiceContract.CONTENT_AUTHORITY, opers);
            opers.clear();
        } catch (RemoteException e) {
            KernelLog.e(TAG, "批量操作异常 msg : ", e);
        } catch (SQLiteException e) {
            KernelLog.e(TAG, "批量操作异常 msg : ", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "批量操作异常 msg : ", e);
        }
        return !(cpr == null || cpr.length == 0);
    }

    public int deleteHistoryByFsId(String fsid) {
        Uri uri = AudioServiceContract.AudioHistoryFileListUri.getUri();
        String selection = AudioHistoryFileListColumns.FS_ID + "=?";
        // Deletes the history row whose fs_id matches and logs how many rows were removed.
        int deleteCount = BaseApplication.getContext().getContentResolver().delete(uri, selection, new String[]{fsid});
        KernelLog.d(TAG, "清除音频历史数据库记录:" + deleteCount + "条");
        return deleteCount;
    }

    public int clearHistory() {
        Uri uri = AudioServiceContract.AudioHistoryFileListUri.getUri();
        // Passes no selection or arguments, so the provider receives no row filter for the history
        // URI.
        return BaseApplication.getContext().getContentResolver().delete(uri, null, null);
    }
}
