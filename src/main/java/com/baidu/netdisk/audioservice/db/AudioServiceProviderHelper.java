/*
 * Reads and writes audio play lists, the file entries of each list and the playback history
 * through the application ContentResolver, using URIs built by AudioServiceContract. Reads either
 * return PlayListItem objects copied out of a cursor or hand the cursor to the caller, who must
 * then close it. savePlayLists and saveAudioHistory replace a whole table in one applyBatch call:
 * a delete of every row, then one insert per item. savePlayListDetails batches inserts only, so
 * existing entries stay. Single updates and deletes go straight to the resolver and return its
 * affected-row count.
 */
package com.baidu.netdisk.audioservice.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.audioservice.data.AudioServiceContract;
import com.baidu.netdisk.audioservice.data.PlayListItem;
import com.baidu.netdisk.audioservice.ui.model.PlayListDetailItem;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.io.model.AudioPlaylistExtra;
import com.baidu.netdisk.sort.config.AudioSortConfig;
import com.baidu.netdisk.sort.converter.AudioPlaylistSortConverter;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;

public class AudioServiceProviderHelper {
    /**
     * Log tag for the batch and history messages.
     */
    private final static String TAG = "AudioServiceProviderHelper";
    public List<PlayListItem> getRecentPlayLists() {
        List<PlayListItem> datas = new ArrayList<>();

        Uri uri = AudioServiceContract.AudioPlayListColumns.buildUri();
        // The LIMIT clause rides inside the sort order, which is placed at the end of the
        // generated SELECT. The result is at most ten play lists, newest modify_time first.
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query
                (uri, null, null, null, "MODIFY_TIME Desc LIMIT 10");

        try {
            if (null != cursor) {
                if (cursor.moveToFirst()){

                    do {
                        // The md_id column is stored into the item's mb_id field. Any exception
                        // while reading is swallowed, so the list returned holds whatever rows
                        // were read before it. The finally block always closes the cursor.
                        long mb_id  = cursor.getLong(cursor.getColumnIndex("md_id"));
                        String name  = cursor.getString(cursor.getColumnIndex("name"));
                        int file_count = cursor.getInt(cursor.getColumnIndex("file_count"));

                        PlayListItem item = new PlayListItem();
                        item.mb_id = mb_id;
                        item.name = name;
                        item.file_count = file_count;

                        datas.add(item);

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
        } finally {
            CursorUtils.closeCursor(cursor);
        }

        return datas;
    }

    public Cursor getAudioFileListCursor(Context context, String playListId) {

        // Returns the resolver's cursor as is, possibly null, sorted newest first. The caller owns
        // it and must close it.
        Cursor cursor = context.getContentResolver().query(
                AudioServiceContract.AudioFileListColumns.buildUri(),
                AudioServiceContract.AudioFileListQuery.PROJECTION,
                "md_id =? ",
                new String[]{playListId},
                "modify_time DESC");

        return cursor;
    }

    public boolean savePlayLists(List<PlayListItem> datas) {

        Uri uri = AudioServiceContract.AudioPlayListColumns.buildUri();
        ArrayList<ContentProviderOperation> list = new ArrayList<>();

        // A delete with no selection comes first, so the batch replaces every stored play list
        // with datas. With an empty datas, the batch is only this delete, which clears the table.
        list.add(ContentProviderOperation.newDelete(uri).build());

        // 批量插入
        for (PlayListItem item : datas) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            ContentValues values = new ContentValues();
            values.put("md_id", item.mb_id);
            values.put("name", item.name);
            values.put("create_time", item.ctime);
            values.put("modify_time", item.mtime);
            values.put("bs_type", item.bstype);
            values.put("file_count", item.file_count);
            builder.withValues(values);

            list.add(builder.build());
        }

        boolean success = false;
        try {
            // applyBatch2 turns every batch failure into a JSONException. Catching it here makes
            // any failure return false.
            success = applyBatch2(BaseApplication.getInstance(), list);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    public boolean insertPlayList(PlayListItem item) {

        Uri uri = AudioServiceContract.AudioPlayListColumns.buildUri();

        ContentValues values = new ContentValues();
        values.put("md_id", item.mb_id);
        values.put("name", item.name);
        values.put("create_time", item.ctime);
        values.put("modify_time", item.mtime);
        values.put("bs_type", item.bstype);
        values.put("file_count", item.file_count);

        Uri result = BaseApplication.getInstance().getContentResolver().insert(uri, values);

        // Success means the resolver returned a URI. Any null result counts as failure.
        return null != result;
    }

    public int deletePlayLists(HashSet<Long> playListIds) {

        Uri uri = AudioServiceContract.AudioPlayListColumns.buildUri();
        // Puts the ids into the SQL as quoted literals, for example ids 5 and 7 give md_id
        // IN('5','7'). No selection args are passed, because nothing is left to bind.
        String where = "md_id"
                + " IN('" + TextUtils.join("','", playListIds) + "')";

        int rows = BaseApplication.getInstance().getContentResolver().delete(uri, where, null);

        return rows;
    }

    public int updatePlayList(String md_id, PlayListItem item) {

        // An empty id or a null item writes nothing and returns 0.
        if (TextUtils.isEmpty(md_id) || item == null) {
            return 0;
        }

        Uri uri = AudioServiceContract.AudioPlayListColumns.buildUri();

        // Only name, modify_time and file_count change. create_time and bs_type keep their stored
        // values.
        ContentValues values = new ContentValues();
        values.put("name", item.name);
        values.put("modify_time", item.mtime);
        values.put("file_count", item.file_count);
        String whereClause = "md_id=?";
        String[] args = new String[]{md_id};
        int rows = BaseApplication.getInstance().getContentResolver().update(uri, values, whereClause, args);

        return rows;
    }

    public boolean savePlayListDetails(String md_id, List<PlayListDetailItem> datas) {

        Uri uri = AudioServiceContract.AudioFileListColumns.buildUri();
        ArrayList<ContentProviderOperation> list = new ArrayList<>();

        // 批量插入
        for (PlayListDetailItem item : datas) {
            // Unlike savePlayLists, no delete-all is queued, so entries already stored for this
            // and other play lists remain.
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            ContentValues values = new ContentValues();
            values.put("fs_id", item.fsid);
            String path = item.path;
            String fileName = "";
            if (!TextUtils.isEmpty(path)) {
                // The file name is the text after the last slash: "/music/a.mp3" gives "a.mp3". A
                // path with no slash, or one ending in a slash, gives "".
                int position = path.lastIndexOf("/");
                if (position >= 0) {
                    fileName = path.substring(position + 1);
                }
            }
            values.put("file_name", fileName);
            values.put("server_path", item.path);
            String modifyTime;
            // Prefers serverMtime. If it is empty, mtime is used as a string, so serverMtime ""
            // and mtime 42 store "42". If the result is still empty, "0" is stored.
            if (TextUtils.isEmpty(item.serverMtime)){
                modifyTime = String.valueOf(item.mtime);
            }else {
                modifyTime = item.serverMtime;
            }
            if (TextUtils.isEmpty(modifyTime)){
                modifyTime = "0";
            }
            values.put("modify_time", modifyTime);
            values.put("size", item.size);
            // Every row gets the md_id argument, which ties all of datas to that one play list.
            values.put("md_id", md_id);
            builder.withValues(values);

            list.add(builder.build());
        }

        boolean success = false;
        try {
            // An empty datas makes applyBatch2 return false without contacting the provider.
            success = applyBatch2(BaseApplication.getInstance(), list);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    public int deleteAudioFilesByFsIds(HashSet<Long> fsids) {

        Uri uri = AudioServiceContract.AudioFileListColumns.buildUri();
        // Builds the same quoted IN list as deletePlayLists, here over fs_id.
        String where = "fs_id"
                + " IN('" + TextUtils.join("','", fsids) + "')";

        int rows = BaseApplication.getInstance().getContentResolver().delete(uri, where, null);

        return rows;
    }


    public int deleteAudioFilesByPlayListId(String md_id) {

        // An empty id returns 0 before deleting, so it can never reach a selection-less delete
        // that would clear the table.
        if (TextUtils.isEmpty(md_id)) {
            return 0;
        }

        Uri uri = AudioServiceContract.AudioFileListColumns.buildUri();
        String where = "md_id=?";

        int rows = BaseApplication.getInstance().getContentResolver().delete(uri, where, new String[]{md_id});

        return rows;
    }

    public int updateFileNameByFsId(String fsid, PlayListDetailItem item) {

        Uri uri = AudioServiceContract.AudioFileListColumns.buildUri();

        ContentValues values = new ContentValues();
        // Only file_name is sent, and every entry with this fs_id is updated. The count of changed
        // rows is returned.
        values.put("file_name", item.getFileName());
        String whereClause = "fs_id=?";
        String[] args = new String[]{fsid};
        int rows = BaseApplication.getInstance().getContentResolver().update(uri, values, whereClause, args);

        return rows;
    }

    public int updateFileNameByServerPath(String serverPath, PlayListDetailItem item) {

        Uri uri = AudioServiceContract.AudioFileListColumns.buildUri();

        ContentValues values = new ContentValues();
        // Same as updateFileNameByFsId, but matches entries by server_path.
        values.put("file_name", item.getFileName());
        String whereClause = "server_path=?";
        String[] args = new String[]{serverPath};
        int rows = BaseApplication.getInstance().getContentResolver().update(uri, values, whereClause, args);

        return rows;
    }

    private boolean applyBatch2(Context context, ArrayList<ContentProviderOperation> mOps)
            throws JSONException {
        // With no operations it returns false without calling the provider.
        if (mOps.isEmpty()) {
            return false;
        }
        KernelLog.d(TAG,"开始执行批量操作");
        ContentProviderResult[] results = null;
        try {

            results = context.getContentResolver().applyBatch(AudioServiceContract.CONTENT_AUTHORITY, mOps);
            // The caller's list is emptied only after a successful batch. On failure it keeps its
            // operations.
            mOps.clear();
        } catch (RemoteException e) {
            KernelLog.e(TAG,"批量操作异常 msg : ", e);
            // RemoteException, SQLiteException and OperationApplicationException are logged, then
            // rethrown as JSONException carrying the original message.
            throw new JSONException(e.getMessage());

        } catch (SQLiteException e) {
            KernelLog.e(TAG,"批量操作异常 msg : ", e);
            throw new JSONException(e.getMessage());

        } catch (OperationApplicationException e) {
            KernelLog.e(TAG,"批量操作异常 msg : ", e);
            throw new JSONException(e.getMessage());
        }

        // True when the provider returned at least one result.
        return (results != null && results.length != 0);
    }

    public Cursor getAudioHistoryCursor(){

        // The sort order comes from the stored sort config under this key, which the converter
        // turns into ORDER BY text. The caller must close the returned cursor.
        AudioSortConfig config = new AudioSortConfig("sort_config_audio_play_list");
        AudioPlaylistSortConverter converter = new AudioPlaylistSortConverter(config);
        String orderbyStr = converter.getOrderBy();

        Uri uri = AudioServiceContract.AudioHistoryFileListColumns.buildUri();
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query
                (uri,
                        AudioServiceContract.AudioHistoryFileListQuery.PROJECTION,
                        null, null, orderbyStr);

        return cursor;
    }

    public boolean saveAudioHistory(List<PlayListDetailItem> datas, int sourceType) {

        Uri uri = AudioServiceContract.AudioHistoryFileListColumns.buildUri();
        ArrayList<ContentProviderOperation> list = new ArrayList<>();

        // Delete-all first, so the history ends up holding exactly datas. An empty datas still
        // runs this delete and clears the history.
        list.add(ContentProviderOperation.newDelete(uri).build());

        // 批量插入
        for (PlayListDetailItem item : datas) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            ContentValues values = new ContentValues();
            values.put("fs_id", item.fsid);

            String fileName;
            // Source types 2 and 12 derive the name from the path, or from the extra data, through
            // resolveFileName. Every other type uses the item's own fileName.
            switch (sourceType){
                case 2:
                case 12:
                    fileName = resolveFileName(item);
                    break;
                default:
                    fileName = item.fileName;
                    break;
            }
            // A null or empty name is stored as "".
            if (TextUtils.isEmpty(fileName)){
                fileName = "";
            }
            values.put("file_name",
                    fileName);

            values.put("server_path", item.path);
            String modifyTime;
            if (TextUtils.isEmpty(item.serverMtime)){
                modifyTime = String.valueOf(item.mtime);
            }else {
                modifyTime = item.serverMtime;
            }
            if (TextUtils.isEmpty(modifyTime)){
                modifyTime = "0";
            }
            values.put("modify_time",
                    modifyTime);
            values.put("size", item.size);
            // The type is stored as text, so 12 becomes "12".
            values.put("source_type",
                    String.valueOf(sourceType));

            // A null extraJson is stored as "".
            values.put("extra_data",
                    item.extraJson != null? item.extraJson:"");

            builder.withValues(values);

            list.add(builder.build());
        }

        if (list.isEmpty()) {
            return false;
        }

        ContentProviderResult[] results = null;
        try {

            // Unlike applyBatch2, failures here are only logged. results then stays null and the
            // method returns false.
            results = BaseApplication.getInstance().getContentResolver().
                    applyBatch(AudioServiceContract.CONTENT_AUTHORITY, list);
            list.clear();
        } catch (RemoteException e) {
            KernelLog.e(TAG,"批量操作异常 msg : ", e);

        } catch (SQLiteException e) {
            KernelLog.e(TAG,"批量操作异常 msg : ", e);

        } catch (OperationApplicationException e) {
            KernelLog.e(TAG,"批量操作异常 msg : ", e);

        }

        return results != null && results.length != 0;
    }

    private String resolveFileName(PlayListDetailItem item){
        String fileName = FileNameUtils.getFileNameDisplay(item.path);
        // Drops one leading dot, so ".a.mp3" becomes "a.mp3".
        fileName = fileName.startsWith(".")?fileName.substring(1):fileName;

        if (TextUtils.isEmpty(fileName)){
            // fall back to the local path stored in the extra data
            Gson gson = new Gson();
            // Gson returns null for a null JSON string, and that leads to the early return of the
            // empty name. Malformed JSON throws out of this method and out of saveAudioHistory.
            AudioPlaylistExtra extraJson = gson.fromJson(item.extraJson, AudioPlaylistExtra.class);
            if (extraJson == null){
                return fileName;
            }
            // Uses the local path from the extra data and strips a leading dot the same way as for
            // the server path.
            fileName = FileNameUtils.getFileNameDisplay(extraJson.getLocalPath());
            fileName = fileName.startsWith(".")?fileName.substring(1):fileName;
        }

        return fileName;
    }

    public int deleteAudioHistoryByFsId(String fsid) {

        Uri uri = AudioServiceContract.AudioHistoryFileListColumns.buildUri();

        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        // Removes every history row with this fs_id and logs how many went.
        int rows = contentResolver.delete(uri,
                "fs_id=?",
                new String[]{fsid});

        KernelLog.d(TAG,"清除音频历史数据库记录:"+rows+"条");

        return rows;
    }

    public int clearAudioHistory() {

        Uri uri = AudioServiceContract.AudioHistoryFileListColumns.buildUri();

        // A null selection removes every history row. The returned count is how many were deleted.
        int rows = BaseApplication.getInstance().getContentResolver().delete(uri,null, null);

        return rows;
    }
}
