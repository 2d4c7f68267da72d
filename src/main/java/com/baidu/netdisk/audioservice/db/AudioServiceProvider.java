/*
 * Serves three SQLite tables (play lists, play-list file entries and play-history file entries)
 * behind a content provider, choosing the table from an integer match code. The caller first
 * passes its UriMatcher to addUri, which fills it with three paths under the given authority. It
 * then sends the matched code, an open database and a ContentResolver into query, insert, update
 * or delete. When insert or update writes to either file table, it derives a file_sort_name column
 * from file_name through SortNameConverter. Each write that reaches a known table calls
 * notifyChange on the request URI. Query results register for changes on that same URI, so open
 * cursors learn of later writes.
 */
package com.baidu.netdisk.audioservice.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.storage.db.SortNameConverter;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.KernelLog;

public class AudioServiceProvider implements IContentProvider {

    /**
     * Match codes that addProviderUris registers; query, insert, update, delete and getTableQuery
     * switch on them to pick one table each.
     */
    private static final int MATCH_PLAY_LIST = 0;
    private static final int MATCH_AUDIO_FILE_LIST = 1;
    private static final int MATCH_AUDIO_HISTORY_FILE_LIST = 2;
    private final IOpenable openable;

    private final ThreadLocal<Boolean> mThreadInTransaction;

    public AudioServiceProvider(IOpenable openable, ThreadLocal<Boolean> threadInTransaction){
        this.openable = openable;
        this.mThreadInTransaction = threadInTransaction;
    }


    /**
     * 增加ContentProvider的uri.
     * @param authority AudioServiceProvider的前缀
     * @param matcher   将此项目自定义的uri匹配器进行填充
     */
    private void addProviderUris(String authority, UriMatcher matcher)
    {
        matcher.addURI(authority, "audio_service/play_list",
                MATCH_PLAY_LIST);
        // UriMatcher matches the whole path, so ".../play_list/audio_file_list" yields code 1
        // rather than the play-list code 0.
        matcher.addURI(authority, "audio_service/play_list/audio_file_list",
                MATCH_AUDIO_FILE_LIST);
        matcher.addURI(authority, "audio_service/audio_history_file_list",
                MATCH_AUDIO_HISTORY_FILE_LIST);
    }

    @Override
    public Cursor query(int match, ContentResolver context, SQLiteDatabase db, Uri uri,
            String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Cursor cursor = null;
        switch (match) {
            case MATCH_PLAY_LIST: {

                // The empty groupBy and having strings add no GROUP BY or HAVING clause, so this
                // is a plain filtered, sorted read of the table.
                cursor = db.query("audio_play_lists",
                        projection, selection,
                        selectionArgs, "", "", sortOrder);
                break;
            }
            case MATCH_AUDIO_FILE_LIST: {

                KernelLog.d("SampleUser","【查询】播单详情 开始");
                // Joins file entries to cachefilelist where fs_id equals fid. The caller's
                // projection and selection are ignored, and only selectionArgs[0] is bound, as
                // md_id, so the args must have at least one element. sortOrder is appended as
                // written: "modify_time DESC" gives "... md_id = ? ORDER BY modify_time DESC".
                cursor = db.rawQuery("SELECT " +
                        "audio_file_list._id,audio_file_list.fs_id,audio_file_list.file_name,audio_file_list.server_path," +
                        "audio_file_list.modify_time,audio_file_list.size,audio_file_list.md_id " +
                        "FROM audio_file_list,cachefilelist " +
                        "WHERE fs_id == fid and md_id = ? ORDER BY "+ sortOrder,
                        new String[]{selectionArgs[0]});

                break;
            }
            case MATCH_AUDIO_HISTORY_FILE_LIST: {

                cursor = db.query("audio_history_file_list",
                        projection,selection, selectionArgs, "", "", sortOrder);

                break;
            }
            default:
                // Unknown codes return null before any notification URI is set.
                return null;
        }
        if (cursor != null) {
            // Ties the cursor to the request URI, so a later notifyUriChanged on the same URI
            // tells its observers the data changed.
            cursor.setNotificationUri(context, uri);
        }

        return cursor;
    }

    @Override
    public Uri insert(int match, ContentResolver context, SQLiteDatabase db, Uri uri,
            ContentValues values) {


        // A null database gives a null result, and insertPlayList treats that as failure.
        if (db == null) {
            return null;
        }

        switch (match) {
            case MATCH_PLAY_LIST: {
                // With CONFLICT_REPLACE, a row that clashes on a unique key is removed and the new
                // one written. The returned row id is not checked.
                db.insertWithOnConflict("audio_play_lists", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                onInsertNotify(match, context, uri, values);
                break;
            }
            case MATCH_AUDIO_FILE_LIST: {

                // The ContentValues passed in gets the extra column itself. Values without
                // file_name are written as given, and file_sort_name is not touched.
                if (values != null && values.containsKey("file_name")) {
                    String fileName = String.valueOf(values. get("file_name"));
                    SortNameConverter converter = new SortNameConverter();
                    values.put("file_sort_name",
                            converter.convert2(fileName));
                }

                db.insertWithOnConflict("audio_file_list", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);

                onInsertNotify(match, context, uri, values);

                break;
            }
            case MATCH_AUDIO_HISTORY_FILE_LIST: {

                if (values != null && values.containsKey("file_name")) {
                    String fileName = String.valueOf(values. get("file_name"));
                    SortNameConverter converter = new SortNameConverter();
                    values.put("file_sort_name",
                            converter.convert2(fileName));
                }

                db.insertWithOnConflict("audio_history_file_list", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);

                onInsertNotify(match, context, uri, values);

                break;
            }
            default:
                return null;
        }
        // Hands back the request URI unchanged, not a URI with the new row id appended.
        return uri;
    }

    @Override
    public int bulkInsert(int match, ContentResolver context, SQLiteDatabase db, Uri uri, ContentValues[] values) {
        return 0;
    }

    @Override
    public int delete(int match, ContentResolver context, SQLiteDatabase db, Uri uri,
                      String selection, String[] selectionArgs) {
        int rowCount = 0;
        switch (match) {
            case MATCH_PLAY_LIST: {

                // A null selection deletes every row in the table, which savePlayLists and
                // saveAudioHistory use for their leading delete operation. Notification is sent
                // even when no row matched.
                rowCount = db.delete("audio_play_lists", selection, selectionArgs);
                onDeleteNotify(match, context, uri);
                break;
            }
            case MATCH_AUDIO_FILE_LIST: {

                rowCount = db.delete("audio_file_list", selection, selectionArgs);
                onDeleteNotify(match, context, uri);
                break;
            }
            case MATCH_AUDIO_HISTORY_FILE_LIST: {

                rowCount = db.delete("audio_history_file_list", selection, selectionArgs);
                onDeleteNotify(match, context, uri);
                break;
            }
            default:
                // Unknown codes delete nothing, send no notification and report 0.
                break;
        }
        return rowCount;
    }

    @Override
    public void onInsertNotify(int match, ContentResolver context, Uri uri, ContentValues values)
    {

        notifyUriChanged(match, context, uri);
    }

    @Override
    public int update(int match, ContentResolver context, SQLiteDatabase db,  Uri uri,
            ContentValues values, String selection, String[] selectionArgs) {

        int rowCount = 0;

        switch (match) {
            case MATCH_PLAY_LIST: {

                // The null-database check sits inside each known case, so an unknown code still
                // returns 0 rather than -1.
                if (db == null) {
                    return -1;
                }

                // getTableQuery sets the table for this code, and the caller's selection and args
                // become the where clause of the update.
                SelectionBuilder2 builder = getTableQuery(uri, match);
                rowCount = builder.where(selection, selectionArgs).update(db, values);

                onUpdateNotify(match, context, uri, values);
                break;
            }
            case MATCH_AUDIO_FILE_LIST: {

                if (db == null) {
                    return -1;
                }

                if (values != null && values.containsKey("file_name")) {
                    String fileName = String.valueOf(values. get("file_name"));
                    SortNameConverter converter = new SortNameConverter();
                    values.put("file_sort_name",
                            converter.convert2(fileName));
                }

                SelectionBuilder2 builder = getTableQuery(uri, match);
                rowCount = builder.where(selection, selectionArgs).update(db, values);

                onUpdateNotify(match, context, uri, values);
                break;
            }
            case MATCH_AUDIO_HISTORY_FILE_LIST: {

                if (db == null) {
                    return -1;
                }

                if (values != null && values.containsKey("file_name")) {
                    String fileName = String.valueOf(values. get("file_name"));
                    SortNameConverter converter = new SortNameConverter();
                    values.put("file_sort_name",
                            converter.convert2(fileName));
                }

                SelectionBuilder2 builder = getTableQuery(uri, match);
                rowCount = builder.where(selection, selectionArgs).update(db, values);

                onUpdateNotify(match, context, uri, values);
                break;
            }
            default:
                break;
        }

        return rowCount;
    }

    @Override
    public void onDeleteNotify(int match, ContentResolver context, Uri uri) {
        notifyUriChanged(match, context, uri);
    }

    @Override
    public boolean isVersionSupported(int match) {
        return false;
    }

    @Override
    public DatabaseOpenHelper getOpenHelper() {
        return null;
    }

    @Override
    public void onUpdateNotify(int match, ContentResolver context, Uri uri, ContentValues values) {
        notifyUriChanged(match, context, uri);
    }

    /**
     * 通知uri对应的数据已变化
     */
    private void notifyUriChanged(int match, ContentResolver context, Uri uri) {

        // A null observer means no observer is skipped. false asks for no sync-adapter sync.
        context.notifyChange(uri, null, false);

    }

    @Override
    public void addUri(String authority, UriMatcher matcher) {

        // Must run before the matcher is used, or none of the three paths will resolve to a code.
        addProviderUris(authority, matcher);
    }

    /**
     * 根据match选择对应的表
     */
    private SelectionBuilder2 getTableQuery(Uri uri, int match) {

        SelectionBuilder2 builder = new SelectionBuilder2();

        switch (match) {
            case MATCH_AUDIO_FILE_LIST: {

                builder.table("audio_file_list");

                break;
            }
            case MATCH_AUDIO_HISTORY_FILE_LIST: {

                builder.table("audio_history_file_list");

                break;
            }
            case MATCH_PLAY_LIST: {

                builder.table("audio_play_lists");

                break;
            }
            default:
                // Only reached for unknown codes, and update never passes one, so no caller gets a
                // builder without a table.
                return builder;
        }

        return builder;
    }
}
