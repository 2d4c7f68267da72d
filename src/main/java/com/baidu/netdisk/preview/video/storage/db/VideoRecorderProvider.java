package com.baidu.netdisk.preview.video.storage.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.db.SelectionBuilder2;

@Deprecated
public class VideoRecorderProvider implements IContentProvider {

    private static final String TAG = "VideoProviderInfo";

    public static final String PATH_VIDEO_RECORDER = "video_recorder";

    private static final int URI_CODE_DIR = 3200;

    private static final int URI_CODE_FILE = 3201;

    private final IOpenable openable;
    /**
     * Shared with the caller that runs transactions; a true value for the current thread
     * suppresses change notifications from this provider.
     */
    private final ThreadLocal<Boolean> mThreadInTransaction;

    public VideoRecorderProvider(final IOpenable openable, ThreadLocal<Boolean> mThreadInTransaction) {
        this.openable = openable;
        this.mThreadInTransaction = mThreadInTransaction;
    }

    public static void registerUris(final String authority, final UriMatcher matcher) {
        matcher.addURI(authority, PATH_VIDEO_RECORDER, URI_CODE_DIR);
        matcher.addURI(authority, PATH_VIDEO_RECORDER + "/video_filename/*", URI_CODE_FILE);
    }

    @Override
    public Cursor query(final int uriCode, final ContentResolver cr, final SQLiteDatabase db, final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        if (uriCode == URI_CODE_DIR) {
            builder.table(com.baidu.netdisk.preview.video.storage.db.RecorderTableNames.TABLE_NAME);
        } else {
            // Any code other than the directory one lands here; for
            // video_recorder/video_filename/<name> the segments are [video_recorder,
            // video_filename, name], so index 2 is the name.
            final String filename = uri.getPathSegments().get(2);
            builder.table(RecorderTableNames.TABLE_NAME)
                    .where(VideoContract.VideoRecordContract.COLUMN_NAME + "=?", filename);
        }

        // The caller's selection is added to the builder after the table and any file-name clause.
        final Cursor cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
        if (cursor != null) {
            // Registers the cursor against the request Uri so that a notifyChange on that Uri
            // signals the cursor's observers to reload.
            cursor.setNotificationUri(cr, uri);
        }

        return cursor;
    }


    @Override
    public Uri insert(final int uriCode, final ContentResolver cr, final SQLiteDatabase db, final Uri uri, final ContentValues values) {
        Uri insertedUri = null;

        final String conflictAlgorithmValue = uri.getQueryParameter("CONFLICT");
        // With no CONFLICT query parameter the default is REPLACE; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        final int conflictAlgorithm = TextUtils.isEmpty(conflictAlgorithmValue) ? SQLiteDatabase.CONFLICT_REPLACE : Integer.parseInt(conflictAlgorithmValue);
        if (db == null) {
            return null;
        }

        // The Uri selects nothing here: every insert goes into the same table whatever its code.
        // On failure insertWithOnConflict returns -1, which still becomes an id Uri and still
        // triggers a notification.
        final long id = db.insertWithOnConflict(RecorderTableNames.TABLE_NAME, null, values,
                conflictAlgorithm);
        onInsertNotify(uriCode, cr, uri, values);
        insertedUri = VideoContract.VideoRecordContract.getIdUri(id);

        return insertedUri;
    }


    @Override
    public int bulkInsert(final int uriCode, final ContentResolver cr, final SQLiteDatabase db, final Uri uri, final ContentValues[] values) {
        // Writes nothing and reports 0 rows.
        return 0;
    }

    @Override
    public int delete(final int uriCode, final ContentResolver cr, final SQLiteDatabase db, final Uri uri, final String selection, final String[] selectionArgs) {
        // A missing database is reported as -1, which is distinct from 0 rows matched.
        if (db == null) {
            return -1;
        }

        // buildSimpleSelection throws UnsupportedOperationException for the directory code, so a
        // delete through video_recorder alone is rejected; update behaves the same way.
        int deletedRows = buildSimpleSelection(uri, uriCode).where(selection, selectionArgs)
                .delete(db);

        onDeleteNotify(uriCode, cr, uri);
        return deletedRows;
    }

    @Override
    public int update(final int uriCode, final ContentResolver cr, final SQLiteDatabase db, final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        if (db == null) {
            return -1;
        }
        int updateRows = buildSimpleSelection(uri, uriCode)
                .where(selection, selectionArgs)
                .update(db, values);
        onUpdateNotify(uriCode, cr, uri, values);
        return updateRows;
    }

    private SelectionBuilder2 buildSimpleSelection(final Uri uri, final int uriCode) {
        String filename;
        final SelectionBuilder2 builder = new SelectionBuilder2();
        // Only the single-file code is handled; the name comes from path segment 1 via
        // VideoRecordContract.getFileName.
        switch (uriCode) {
            case URI_CODE_FILE:
                filename = VideoContract.VideoRecordContract.getFileName(uri);
                return builder.table(RecorderTableNames.TABLE_NAME)
                        .where(VideoContract.VideoRecordContract.COLUMN_NAME + "=?", filename);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public void addUri(final String authority, final UriMatcher matcher) {
        registerUris(authority, matcher);
    }

    @Override
    public void onInsertNotify(final int uriCode, final ContentResolver cr, final Uri uri, final ContentValues values) {
        notifyIfNeeded(uriCode, cr, uri);
    }

    @Override
    public void onUpdateNotify(final int uriCode, final ContentResolver cr, final Uri uri, final ContentValues values) {
        notifyIfNeeded(uriCode, cr, uri);
    }

    @Override
    public void onDeleteNotify(final int uriCode, final ContentResolver cr, final Uri uri) {
        notifyIfNeeded(uriCode, cr, uri);
    }

    @Override
    public boolean isVersionSupported(final int uriCode) {
        return true;
    }

    private void notifyIfNeeded(final int uriCode, final ContentResolver cr, final Uri uri) {
        // isVersionSupported always returns true here, so the thread's transaction flag alone
        // decides; notifyChange is called with syncToNetwork false.
        if (!mThreadInTransaction.get() && isVersionSupported(uriCode)) {
            cr.notifyChange(uri, null, false);
        }
    }

    @Override
    public DatabaseOpenHelper getOpenHelper() {
        // Delegates to the IOpenable given to the constructor.
        return openable.getOpenHelper();
    }
}
