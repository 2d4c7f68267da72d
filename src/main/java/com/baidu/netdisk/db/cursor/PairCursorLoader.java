package com.baidu.netdisk.db.cursor;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Loads a pair of cursors in the background (what loadInBackground returns); the cursors of a
 * result are closed once a newer result replaces it or the loader is reset.
 */
public abstract class PairCursorLoader extends AsyncTaskLoader<Object> {

    private Object result;
    private final ForceLoadContentObserver observer = new ForceLoadContentObserver();

    public PairCursorLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(Object data) {
        if (isReset()) {
            close(data);
            return;
        }
        Object old = result;
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (old != null && old != data) {
            close(old);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Object data) {
        close(data);
    }

    @Override
    protected void onReset() {
        onStopLoading();
        close(result);
        result = null;
    }

    /** Loads again when the rows under the cursor change. */
    protected void observeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.registerContentObserver(observer);
        }
    }

    private static void close(Object data) {
        if (data instanceof Pair) {
            Pair<?, ?> pair = (Pair<?, ?>) data;
            if (pair.first instanceof Cursor) {
                CursorUtils.closeCursor((Cursor) pair.first);
            }
            if (pair.second instanceof Cursor) {
                CursorUtils.closeCursor((Cursor) pair.second);
            }
        }
    }
}
