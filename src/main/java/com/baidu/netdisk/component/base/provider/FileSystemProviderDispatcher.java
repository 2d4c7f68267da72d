/*
 * Routes provider calls to a feature provider chosen by URI path. Paths starting with "cloudfiles"
 * go to the cloud-file provider. Otherwise the first or second path segment is compared with the
 * keys of seven feature providers. registerUriMatchers puts every provider's patterns into the
 * caller's UriMatcher, and each CRUD or notify method forwards the resulting code, resolver,
 * database and URI to the chosen provider.
 */
package com.baidu.netdisk.component.base.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.baidu.netdisk.audioservice.db.AudioServiceProvider;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProvider;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.video.storage.db.VideoRecorderProvider;
import com.baidu.netdisk.provider.OfficeProvider;
import com.baidu.netdisk.recent.common.provider.CommonRecentProvider;
import com.baidu.netdisk.transfer.storage.db.download.DownloadTaskProvider;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewTaskProvider;
import com.baidu.netdisk.transfer.storage.db.upload.UploadTaskProvider2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileSystemProviderDispatcher {

    private static final String CLOUD_FILES_SEGMENT = "cloudfiles";

    private static final String TAG = "FileSystemProviderDispatcher";

    /**
     * Keys are URI path segments that getContentProvider compares with the request path.
     */
    private Map<String, IContentProvider> contentProviders = new HashMap<>();

    /**
     * Kept out of the map because the "cloudfiles" segment selects it before the map is searched.
     * It is also the only part that close reaches.
     */
    private final CloudFileProvider cloudFileProvider;

    private boolean hasInitMap = false;

    public FileSystemProviderDispatcher(final IOpenable openable, final ThreadLocal<Boolean>
            threadInTransaction) {
        // Every provider receives the same IOpenable (the owning content provider) and the same
        // per-thread transaction flag.
        cloudFileProvider = new CloudFileProvider(openable, threadInTransaction);
        if (!hasInitMap) {
            initProviders(openable, threadInTransaction);
        }
    }

    private void initProviders(final IOpenable openable, final ThreadLocal<Boolean> threadInTransaction) {
        hasInitMap = true;
        contentProviders.put("uploadtasks", new UploadTaskProvider2(openable, threadInTransaction));
        contentProviders.put("previewtasks", new PreviewTaskProvider(openable, threadInTransaction));
        contentProviders.put("video_recorder", new VideoRecorderProvider(openable, threadInTransaction));
        contentProviders.put("office", new OfficeProvider(openable, threadInTransaction));
        contentProviders.put("common_recent_operation", new CommonRecentProvider(openable, threadInTransaction));
        contentProviders.put("audio_service", new AudioServiceProvider(openable, threadInTransaction));
        contentProviders.put("downloadtasks", new DownloadTaskProvider(openable, threadInTransaction));
    }

    void registerUriMatchers(final String authority, final UriMatcher matcher) {
        // Cloud-file URIs come from a static method, and the rest come from each instance's
        // addUri.
        CloudFileProvider.addUris(authority, matcher);
        for (Map.Entry<String, IContentProvider> entry : contentProviders.entrySet()) {
            KernelLog.d(TAG , "onCreate Key = " + entry.getKey() + ", Value = " + entry.getValue());
            entry.getValue().addUri(authority, matcher);
        }
    }

    private String getFirstPathSegment(Uri uri) {
        final List<String> paths = uri.getPathSegments();
        // A URI with no path segments, such as the bare authority, makes get(0) throw
        // IndexOutOfBoundsException.
        return paths.get(0);
    }

    private String getSecondPathSegment(Uri uri) {
        final List<String> paths = uri.getPathSegments();
        // Null when the URI has only one segment, which no key equals.
        if (paths.size() > 1) {
            return paths.get(1);
        }
        return null;
    }

    /**
     * For example, ".../cloudfiles/x" goes to cloudFileProvider, ".../downloadtasks/7" matches by
     * its first segment and ".../foo/office" by its second. Within each entry the first segment is
     * tried before the second. Entries come in HashMap order, so a URI whose two segments name
     * different keys goes to whichever entry is visited first.
     */
    private IContentProvider getContentProvider(final Uri uri) {
        String firstPath = getFirstPathSegment(uri);
        String secondPath = getSecondPathSegment(uri);

        if (CLOUD_FILES_SEGMENT.equals(firstPath)) {
            return cloudFileProvider;
        }
        for (Map.Entry<String, IContentProvider> entry : contentProviders.entrySet()) {
            KernelLog.d(TAG , "getContentProvider Key = " + entry.getKey() + ", Value = " + entry.getValue());
            final Object pathObject = entry.getKey();
            if (pathObject.toString().equals(firstPath)) {
                return entry.getValue();
            }

            if (pathObject.toString().equals(secondPath)) {
                return entry.getValue();
            }
        }
        // Paths such as "pid" or "databases" match no key and end here.
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    /**
     * db may be null when the account check failed, and the chosen provider receives it as it is.
     */
    Cursor query(final int match, ContentResolver cr, SQLiteDatabase db, final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        return getContentProvider(uri).query(match, cr, db, uri, projection, selection, selectionArgs, sortOrder);
    }

    int update(int match, ContentResolver cr, SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return getContentProvider(uri).update(match, cr, db, uri, values, selection, selectionArgs);
    }

    Uri insert(final int match, ContentResolver cr, SQLiteDatabase db, final Uri uri, final ContentValues values) {
        return getContentProvider(uri).insert(match, cr, db, uri, values);
    }

    int bulkInsert(int match, ContentResolver cr, SQLiteDatabase db, Uri uri, ContentValues[] values) {
        return getContentProvider(uri).bulkInsert(match, cr, db, uri, values);
    }

    int delete(int match, ContentResolver cr, SQLiteDatabase db, Uri uri, String selection, final String[] selectionArgs) {
        return getContentProvider(uri).delete(match, cr, db, uri, selection, selectionArgs);
    }

    /**
     * Notifications use the same path rules, so they also throw for unknown paths.
     */
    void notifyInsert(int match, ContentResolver cr, final Uri uri, final ContentValues values) {
        getContentProvider(uri).onInsertNotify(match, cr, uri, values);
    }

    void notifyUpdate(int match, ContentResolver cr, final Uri uri, final ContentValues values) {
        getContentProvider(uri).onUpdateNotify(match, cr, uri, values);
    }

    void notifyDelete(int match, ContentResolver cr, final Uri uri) {
        getContentProvider(uri).onDeleteNotify(match, cr, uri);
    }

    /**
     * Only the cloud-file provider is closed, and the providers in the map are left as they are.
     */
    void close() {
        cloudFileProvider.close();
    }

}
