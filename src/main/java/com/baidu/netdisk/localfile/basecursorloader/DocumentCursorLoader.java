/*
 * Builds, on a background thread, a MatrixCursor of every non-empty file that passes the given
 * filter under the internal and external storage roots, searched recursively and sorted with
 * FileNameOrderComparator. loadInBackground calls buildCursor, which merges both roots and lets
 * collectFiles walk the tree. Each result goes through deliverResult into swapCursor, which keeps
 * the current cursor in a field and closes any cursor it replaces. onCanceled and onReset close
 * cursors that will no longer be delivered.
 */
package com.baidu.netdisk.localfile.basecursorloader;

import android.content.Context;
import android.database.MatrixCursor;

import androidx.loader.content.AsyncTaskLoader;

import com.baidu.netdisk.localfile.FileInfoColumns;
import com.baidu.netdisk.localfile.utility.FileNameOrderComparator;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 从内存卡和外置SD卡获取指定类型的文件
 */

public class DocumentCursorLoader extends AsyncTaskLoader {
    private static final String TAG = "DocumentCursorLoader";

    private static final String ANDROID_DIR_NAME = "android";

    /**
     * The cursor last swapped in; swapCursor replaces it and closes the old one, and onReset
     * closes it and clears it.
     */
    private MatrixCursor cursor;

    /**
     * Applied at every directory level, so a folder is only searched if it passes this filter too.
     */
    private FileFilter fileFilter;

    @Override
    public void deliverResult(Object data) {
        // The cast holds because loadInBackground only returns buildCursor's result, which is a
        // MatrixCursor or null.
        swapCursor((MatrixCursor) data);
    }

    @Override
    public Object loadInBackground() {
        return buildCursor();
    }

    @Override
    public void onCanceled(Object data) {
        // A cancelled load's result is never delivered, so it is closed here.
        closeCursor((MatrixCursor) data);
    }

    public DocumentCursorLoader(final Context context, FileFilter fileFilter) {
        super(context);
        this.fileFilter = fileFilter;
    }

    /**
     * 遍历文件
     */
    public MatrixCursor buildCursor() {
        DeviceStorageManager deviceStorageManager = DeviceStorageManager.getInstance(
                getContext());

        File[] internal = null;
        if (deviceStorageManager.isInternalStorageAvailable()
                && deviceStorageManager.hasInternalStorage()) {
            File path = deviceStorageManager.getInternalStorageDir();
            internal = path.listFiles(fileFilter);
        }

        File[] external = null;
        if (deviceStorageManager.isExternalStorageAvailable()
                && deviceStorageManager.hasExternalStorage()) {
            File path = deviceStorageManager.getExternalStorageDir();
            external = path.listFiles(fileFilter);
        }

        // Null is returned when neither root is usable; swapCursor then stores null, so the next
        // onStartLoading loads again.
        if (internal == null && external == null) {
            return null;
        }

        File[] result = null;
        if (internal != null && external != null) {
            // Internal entries come first: for example, 3 internal and 2 external give a 5-slot
            // array with the external ones at indexes 3 and 4. The sort below sets the final order
            // anyway.
            result = new File[internal.length + external.length];
            System.arraycopy(internal, 0, result, 0, internal.length);
            System.arraycopy(external, 0, result, internal.length,
                    external.length);
        } else if (internal != null) {
            result = internal;
        } else {
            result = external;
        }

        List<File> files = new ArrayList<>();
        collectFiles(result, files);
        Collections.sort(files, new FileNameOrderComparator());
        MatrixCursor fileCursor = new MatrixCursor(FileInfoColumns.COLUMNS);
        // Ids count from 0 in sorted order, so each row's id equals its cursor position.
        int _id = 0;
        for (File file : files) {
            Object[] objects = new Object[] { _id++, file.getName(),
                    file.getAbsolutePath(), 0, file.length() };
            fileCursor.addRow(objects);
        }
        return fileCursor;
    }

    /**
     * 递归文件夹，剔除非文件
     */
    private void collectFiles(File[] list, List<File> files) {
        // listFiles yields null when a folder cannot be read, so such folders are skipped.
        if (list == null || list.length == 0) {
            return;
        }

        for (File item : list) {
            // Hidden entries and any entry whose lowercased name is "android", such as "Android",
            // are skipped at every depth, files included.
            if (item.isHidden()
                    || ANDROID_DIR_NAME.equals(item.getName().toLowerCase())) {
                continue;
            }

            if (item.isDirectory()) {
                collectFiles(item.listFiles(fileFilter), files);
            } else if (item.length() > 0) {
                files.add(item);
            }
        }
    }

    /**
     * Swaps in a new cursor, delivering it when the loader is started, and
     * closes the previous cursor if it differs from the new one.
     *
     * @param newCursor The new cursor to be used.
     */
    public void swapCursor(MatrixCursor newCursor) {
        // After a reset no one will read the cursor, so it is closed rather than kept.
        if (isReset()) {
            if (newCursor != null) {
                newCursor.close();
            }
            return;
        }
        MatrixCursor oldCursor = cursor;
        this.cursor = newCursor;
        if (isStarted()) {
            super.deliverResult(newCursor);
        }
        // The identity check keeps onStartLoading, which swaps in the same cached cursor, from
        // closing the cursor it just delivered.
        if (oldCursor != null && oldCursor != newCursor
                && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    protected void onStartLoading() {
        // The cached cursor is delivered again at once before any reload.
        if (cursor != null) {
            swapCursor(cursor);
        }
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    public void closeCursor(MatrixCursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Any running load is cancelled before the cached cursor is closed.
        onStopLoading();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }
}
