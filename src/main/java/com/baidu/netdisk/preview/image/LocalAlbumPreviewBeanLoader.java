/*
 * Previews images from a local media query. createForLocalAlbum queries the content resolver and
 * copies into an in-memory cursor each row whose path is non-empty and not already an image path
 * of a transfer task. It then wraps either that filtered cursor or the raw query cursor, depending
 * on params.isShowUnupload. The constructor walks the cursor so that currentPosition lines up with
 * the requested position, loadItem makes a file bean for a row on demand, and destroy closes the
 * cursor after the parent's cleanup.
 */
package com.baidu.netdisk.preview.image;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.transfer.task.TransferTaskManager;

import java.io.File;
import java.util.HashSet;

/**
 * 该Loader用于相册页面预览本地相册大图，且该相册图片来自本地文件
 */
public class LocalAlbumPreviewBeanLoader extends PreviewBeanLoader2 {

    private ObjectCursor<PhotoFileWrapper> photoCursor;

    protected LocalAlbumPreviewBeanLoader(ObjectCursor<PhotoFileWrapper> cursor, int position) {
        super(position);
        photoCursor = cursor;
        skipToPosition(position);
    }

    /**
     * 从头遍历cursor，直到计数到达对应的item。
     *
     * @param position 对应item
     */
    private void skipToPosition(int position) {
        // An empty cursor leaves currentPosition as it is. Otherwise currentPosition counts up
        // once per row until it equals position; e.g. starting at 0 with three rows and position
        // 5, it stops at 3 when moveToNext fails.
        if (!photoCursor.moveToFirst()) {
            return;
        }

        do {
            if (currentPosition == position) {
                break;
            }
            ++currentPosition;
        } while (photoCursor.moveToNext());
    }

    @Override
    protected int loadItem(int cursorPosition, int index, boolean atHeader) {
        if (!photoCursor.moveToPosition(cursorPosition)) {
            return index;
        }

        // Rows with a null data path are skipped and index is returned unchanged; there is no
        // image check here.
        File file = photoCursor.createObject().getFile();
        if (file == null) {
            return index;
        }

        synchronized (list) {
            if (atHeader) {
                list.add(0, beanFactory.createFromFile(file.getName(), file));
            } else {
                list.add(beanFactory.createFromFile(file.getName(), file));
            }
        }
        return index + 1;
    }

    @Override
    protected int getCount() {
        return photoCursor.getCount();
    }

    /**
     * Cursor是需要关闭的。该方法用于封装关闭Cursor的逻辑。
     */
    @Override
    public void destroy() {
        super.destroy();
        if (photoCursor != null) {
            photoCursor.close();
        }
    }

    /**
     * 查询本地相册并过滤掉传输任务中已有的图片
     */
    public static LocalAlbumPreviewBeanLoader createForLocalAlbum(final PreviewBeanLoaderParams params) {
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        Uri uri = params.uri;
        String[] projection = params.projection;
        String selection = params.selection;
        String[] selectionArgs = params.selectionArgs;

        MatrixCursor glcursor = new MatrixCursor(projection);
        Cursor cursor = null;

        // Newest-modified first by default; only the local_album page uses the caller's sort
        // order.
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
        if(TextUtils.equals(params.fromPage, "local_album")) {
            sortOrder = params.sort;
        }

        try {
            cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
            TransferTaskManager transferTaskManager = new TransferTaskManager(
                    AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
            HashSet<String> filterSet = transferTaskManager.getTaskPaths(FilterType.EImage);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String _id = cursor.getString(cursor
                            .getColumnIndex(MediaStore.MediaColumns._ID));
                    String path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.MediaColumns.DATA));

                    if (!filterSet.contains(path) && !TextUtils.isEmpty(path)) {
                        // Each added row holds two values, so projection must have exactly two
                        // columns, _ID then DATA; MatrixCursor.addRow throws otherwise.
                        glcursor.addRow(new Object[]{_id, path});
                    }
                }
            }
        } catch (SQLiteException e) {
            // On a query error the raw cursor is dropped, while glcursor keeps any rows already
            // copied.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        if (params.isShowUnupload) {
            if (cursor != null) {
                cursor.close();
            }
            // The filtered copy is used, so the raw cursor is no longer needed and is closed here.
            return new LocalAlbumPreviewBeanLoader(new ObjectCursor<PhotoFileWrapper>(glcursor, PhotoFileWrapper.CREATOR), params.position);
        } else {
            // Without filtering, the raw query cursor is used; an empty cursor is used instead
            // when the query failed or gave none.
            if (cursor == null) {
                cursor = new MatrixCursor(projection);
            }
            return new LocalAlbumPreviewBeanLoader(new ObjectCursor<PhotoFileWrapper>(cursor, PhotoFileWrapper.CREATOR), params.position);
        }
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
