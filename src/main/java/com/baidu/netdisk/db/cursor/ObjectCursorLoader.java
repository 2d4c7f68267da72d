package com.baidu.netdisk.db.cursor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Loads the rows of a content URI in the background as an ObjectCursor whose rows its creator
 * turns into models; reloads when the rows change.
 */
public class ObjectCursorLoader<T> extends AsyncTaskLoader<ObjectCursor<T>> {

    private final ForceLoadContentObserver observer = new ForceLoadContentObserver();
    private final Uri uri;
    private final String[] projection;
    private final String selection;
    private final String[] selectionArgs;
    private final String sortOrder;
    private final ICursorCreator<T> creator;
    private IThumbUrlCacheable thumbUrlCacheable;
    private ObjectCursor<T> cursor;

    public ObjectCursorLoader(Context context, Uri uri, String[] projection, String selection,
                              String[] selectionArgs, String sortOrder, ICursorCreator<T> creator) {
        super(context);
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
        this.creator = creator;
    }

    /**
     * The cache of thumbnail URLs for the loaded files, whose listeners it tells of new URLs.
     */
    public void setThumbUrlCacheable(IThumbUrlCacheable thumbUrlCacheable) {
        this.thumbUrlCacheable = thumbUrlCacheable;
    }

    @Override
    public ObjectCursor<T> loadInBackground() {
        Cursor rows = getContext().getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        if (rows == null) {
            return null;
        }
        rows.getCount();
        rows.registerContentObserver(observer);
        return new ObjectCursor<T>(rows, creator);
    }

    @Override
    public void deliverResult(ObjectCursor<T> data) {
        if (isReset()) {
            CursorUtils.closeCursor(data);
            return;
        }
        ObjectCursor<T> old = cursor;
        cursor = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (old != null && old != data) {
            CursorUtils.closeCursor(old);
        }
    }

    @Override
    protected void onStartLoading() {
        if (cursor != null) {
            deliverResult(cursor);
        }
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(ObjectCursor<T> data) {
        CursorUtils.closeCursor(data);
    }

    @Override
    protected void onReset() {
        onStopLoading();
        CursorUtils.closeCursor(cursor);
        cursor = null;
    }
}
