/*
 * Runs one content-resolver query built from a PreloadTarget's uri, projection, selection,
 * arguments and sort order. Each row with a non-empty path becomes an ImageLoadRequest. The
 * collected list goes to an IAddTaskFromParentListener, together with the thumbnail size and the
 * target's callback parameter. The fragment is held weakly, so the listener may receive null if it
 * has been collected. Tasks are not persistent, have no key and do nothing when removed.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.KernelLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 根据parentPath 数据库查询并发起图片预加载task
 */
public class LoadByParentPathTask implements IImagePreLoadTask {

    private static final String TAG = "LoadByParentPathTask";

    /**
     * Weak so a queued task does not keep the fragment reachable.
     */
    private WeakReference<Fragment> fragmentRef;

    private Context mContext;

    private PreloadTarget query;

    private IAddTaskFromParentListener addTaskListener;

    private ThumbnailSizeType thumbnailSizeType;

    public LoadByParentPathTask(Context context, Fragment fragment, ThumbnailSizeType type, PreloadTarget query, IAddTaskFromParentListener listener) {
        this.query = query;
        this.addTaskListener = listener;
        this.thumbnailSizeType = type;
        fragmentRef = new WeakReference<>(fragment);
        mContext = context;
    }

    @Override
    public void execute() {
        KernelLog.d(TAG, "LoadByParentPathTask run!");
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(
                    query.uri, query.projection, query.selection,
                    query.selectionArgs, query.sort);
            // A null cursor or zero rows skips the listener call entirely, so it never receives an
            // empty list from an empty result.
            if (cursor != null && cursor.getCount() > 0) {
                KernelLog.d(TAG, "count:" + cursor.getCount());
                ArrayList<ImageLoadRequest> imagePathList = new ArrayList<ImageLoadRequest>(cursor.getCount());
                cursor.moveToFirst();
                // column 0 is the path, column 1 the md5
                do {
                    String path = cursor.getString(0);
                    String md5 = cursor.getString(1);
                    // Rows with a null or empty path are dropped, so the list can be shorter than
                    // the row count, while md5 may still be null.
                    if (!TextUtils.isEmpty(path)) {
                        imagePathList.add(new ImageLoadRequest(path, md5));
                    }
                } while (cursor.moveToNext());
                addTaskListener.addTasksFromParent(fragmentRef.get(), imagePathList, thumbnailSizeType, query.callbackParam);
            }
        } catch (Exception e) {
            // Any query or listener exception is logged and swallowed, and the finally block still
            // closes the cursor.
            KernelLog.e(TAG, e.getMessage(), e);
        } finally {
            CursorUtils.closeCursor(cursor);
        }
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public String getTaskKey() {
        return null;
    }

    @Override
    public void onTaskRemoved() {
    }

}
