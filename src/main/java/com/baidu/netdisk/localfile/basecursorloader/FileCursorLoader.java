/*
 * Lists one directory through the AsyncTaskLoader lifecycle as a MatrixCursor shaped by
 * FileInfoColumns, paired with a FileTypeCountEntry of folder and file counts. The path "/" is
 * treated as the storage root. It becomes a two-row list of the internal and external storage
 * folders, or the listing of whichever single storage is available. The loader keeps the last
 * result and redelivers it on start. It closes a result's cursor once that result is replaced,
 * cancelled or reset.
 */
package com.baidu.netdisk.localfile.basecursorloader;

import android.content.Context;
import android.database.MatrixCursor;
import android.text.TextUtils;
import android.util.Pair;

import androidx.loader.content.AsyncTaskLoader;

import com.baidu.netdisk.localfile.FileInfoColumns;
import com.baidu.netdisk.localfile.model.FileTypeCountEntry;
import com.baidu.netdisk.localfile.utility.FileNameOrderComparator;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileCursorLoader extends AsyncTaskLoader<Pair<MatrixCursor, FileTypeCountEntry>> {
    private static final String TAG = "FileCursorLoader";

    private Pair<MatrixCursor, FileTypeCountEntry> result;

    private String mPath;

    /**
     * Optional; when null, every entry of the directory is listed.
     */
    private FileFilter fileFilter;

    public FileCursorLoader(Context context, String path,
                            FileFilter fileFilter) {
        super(context);
        mPath = path;
        this.fileFilter = fileFilter;
    }

    public FileCursorLoader(Context context, String path) {
        super(context);
        mPath = path;
    }

    public Pair<MatrixCursor, FileTypeCountEntry> buildResult() {
        // An empty or null path yields a null result, which is still delivered.
        if (TextUtils.isEmpty(mPath)) {
            return null;
        }
        if (mPath.equals("/")) {
            return listStorageRoot();
        } else {
            return listDirectory(mPath);
        }
    }

    // 只需要同一目录的文件
    private Pair<MatrixCursor, FileTypeCountEntry> listDirectory(String dirPath) {
        MatrixCursor cursor = new MatrixCursor(FileInfoColumns.COLUMNS);
        File dir = new File(dirPath);
        File[] files;
        // listFiles gives null when the path is not a directory or cannot be read, and that case
        // yields an empty cursor with counts 0 and 0.
        if (fileFilter == null) {
            files = dir.listFiles();
        } else {
            files = dir.listFiles(fileFilter);
        }
        int id = 0;
        List<File> dirs = new ArrayList<File>();
        List<File> fs = new ArrayList<File>();
        if (files != null) {
            for (File f : files) {
                // Hidden entries are skipped and counted in neither total.
                if(f.isHidden()){
                    continue;
                }
                if (f.isDirectory()) {
                    dirs.add(f);
                } else {
                    fs.add(f);
                }
            }
        }
        // Folders come before files, each group sorted by FileNameOrderComparator, and ids run
        // from 0 in that combined order. Example: two folders and one file give the folders ids 0
        // and 1 and the file id 2.
        Collections.sort(dirs,new FileNameOrderComparator());
        Collections.sort(fs,new FileNameOrderComparator());
        List<File> files1 = new ArrayList<File>();
        files1.addAll(dirs);
        files1.addAll(fs);
        for (File file : files1) {
            // Row layout: id, name, absolute path, 1 for a folder or 0 for a file, then
            // File.length().
            Object[] values = {id, file.getName(), file.getAbsolutePath(),
                    file.isDirectory() ? 1 : 0, file.length()};
            cursor.addRow(values);
            id++;
        }
        FileTypeCountEntry countEntry = new FileTypeCountEntry(dirs.size(), fs.size());
        return new Pair<MatrixCursor, FileTypeCountEntry>(cursor, countEntry);
    }

    private Pair<MatrixCursor, FileTypeCountEntry> listStorageRoot() {
        DeviceStorageManager storageManager = DeviceStorageManager.getInstance(getContext());
        // With both storages available, the result is two folder rows with ids 0 and 1 and size 0,
        // counted as two folders and no files. With only one available, that storage's own
        // contents are listed instead, and with neither the result is null.
        if (storageManager.hasInternalStorage() && storageManager.isInternalStorageAvailable()
                && storageManager.hasExternalStorage() && storageManager.isExternalStorageAvailable()) {
            File dirInternal = storageManager.getInternalStorageDir();
            File dirExternal = storageManager.getExternalStorageDir();
            MatrixCursor cursor = new MatrixCursor(FileInfoColumns.COLUMNS);
            Object[] values = {0, dirInternal.getName(),
                    dirInternal.getAbsolutePath(), 1, 0};
            Object[] values2 = {1, dirExternal.getName(),
                    dirExternal.getAbsolutePath(), 1, 0};
            cursor.addRow(values);
            cursor.addRow(values2);
            FileTypeCountEntry countEntry = new FileTypeCountEntry(cursor.getCount(), 0);
            return new Pair<MatrixCursor, FileTypeCountEntry>(cursor, countEntry);
        } else if (storageManager.hasInternalStorage() && storageManager.isInternalStorageAvailable()) {
            File dirInternal = storageManager.getInternalStorageDir();
            return listDirectory(dirInternal.getAbsolutePath());
        } else if (storageManager.hasExternalStorage() && storageManager.isExternalStorageAvailable()) {
            File dirExternal = storageManager.getExternalStorageDir();
            return listDirectory(dirExternal.getAbsolutePath());
        }
        return null;
    }

    /**
     * A result that arrives after reset has its cursor closed and is dropped. Otherwise it
     * replaces the kept result and is delivered if started. Only then is the previous cursor
     * closed, unless it is the same cursor being redelivered. A null result is accepted and simply
     * has no cursor to close.
     */
    public void deliverFileResult(Pair<MatrixCursor, FileTypeCountEntry> data) {
        MatrixCursor mc = null;
        if (data!=null) {
            mc = data.first;
        }
        if (isReset()) {
            // An async query came in while the loader is reset
            if (mc != null) {
                mc.close();
            }
            return;
        }
        Pair<MatrixCursor, FileTypeCountEntry> oldData = result;
        result = data;

        if (isStarted()) {
            super.deliverResult(data);
        }

        if (oldData == null) {
            return;
        }
        MatrixCursor c = oldData.first;
        if (c != null && c != mc && !c.isClosed()) {
            c.close();
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverFileResult(result);
        }
        // Loads when nothing is kept or a content change was flagged while stopped. A kept null
        // result counts as nothing kept, so it triggers a reload.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Pair<MatrixCursor, FileTypeCountEntry> data) {
        // Closes the cursor of a load that was cancelled before delivery.
        releaseResult(data);
    }

    public void releaseResult(Pair<MatrixCursor, FileTypeCountEntry> data) {
        MatrixCursor c = null;
        if (data != null && data.first != null) {
            c = data.first;
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();
        if(result==null){
            return;
        }
        // Closes the kept cursor and forgets the result so the next start loads again.
        MatrixCursor c = result.first;
        if (c != null && !c.isClosed()) {
            c.close();
        }
        result = null;
    }


    @Override
    public Pair<MatrixCursor, FileTypeCountEntry> loadInBackground() {
        return buildResult();
    }

    @Override
    public void deliverResult(Pair<MatrixCursor, FileTypeCountEntry> data) {
        deliverFileResult(data);
    }
}
