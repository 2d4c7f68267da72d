package com.baidu.netdisk.localfile.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.util.Pair;

import androidx.loader.content.AsyncTaskLoader;

import com.baidu.netdisk.localfile.LocalFileColumns;
import com.baidu.netdisk.localfile.decode.UploadFileCursorLoader;
import com.baidu.netdisk.localfile.filter.DocFileFilter;
import com.baidu.netdisk.localfile.basecursorloader.DocumentCursorLoader;

import java.util.Set;

/**
 * The documents on the device for the upload list, in LocalFileColumns' rows with the upload
 * flag ("1" once uploaded): all of them, and those the account has not uploaded yet.
 */
public class UploadFileLoader extends AsyncTaskLoader<Pair<? extends Cursor, ? extends Cursor>> {
    /** The cloud's category of documents. */
    private static final int CATEGORY_DOCUMENT = 4;

    public UploadFileLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public Pair<? extends Cursor, ? extends Cursor> loadInBackground() {
        String[] projection = LocalFileColumns.getProjection();
        String[] columns = new String[projection.length + 1];
        System.arraycopy(projection, 0, columns, 0, projection.length);
        columns[projection.length] = LocalFileColumns.getUploadFlagColumn();
        MatrixCursor all = new MatrixCursor(columns);
        MatrixCursor notUploaded = new MatrixCursor(columns);
        Set<String> uploaded = UploadFileCursorLoader.uploadedPaths(getContext());
        MatrixCursor docs = new DocumentCursorLoader(getContext(), new DocFileFilter()).buildCursor();
        if (docs != null) {
            try {
                int id = 0;
                while (docs.moveToNext()) {
                    String name = docs.getString(docs.getColumnIndex("FILE_NAME"));
                    String path = docs.getString(docs.getColumnIndex("FILE_PATH"));
                    boolean isUploaded = uploaded.contains(path);
                    Object[] row = {id++, name, path, CATEGORY_DOCUMENT,
                            docs.getLong(docs.getColumnIndex("SIZE")), new java.io.File(path).lastModified(),
                            isUploaded ? "1" : "0"};
                    all.addRow(row);
                    if (!isUploaded) {
                        notUploaded.addRow(row);
                    }
                }
            } finally {
                docs.close();
            }
        }
        return new Pair<>(all, notUploaded);
    }
}
