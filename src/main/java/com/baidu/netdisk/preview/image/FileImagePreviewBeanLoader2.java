/*
 * Builds preview beans from a cursor of cloud-drive files by filling in the parent loader's hooks.
 * getCount gives the cursor's size, loadItem turns one row into a bean, and destroy closes the
 * cursor before setting destroyed. The constructor hands the cursor to the parent and also keeps
 * it in fileCursor, so both read the same cursor. The static factories run one content-resolver
 * query built from the params and return null when the query gives no cursor.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.RecycleBinFileWrapper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileCursorList;
import com.baidu.netdisk.cloudimage.CloudImageFileWrapper;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 网盘文件的Loader，额外处理了关闭Cursor等操作。
 */
public class FileImagePreviewBeanLoader2 extends FileImagePreviewBeanLoader {

    private static final String TAG = "FileImagePreviewBeanLoader";

    /**
     * Checked for null before each use: with no cursor, getCount reports 0 and loadItem adds
     * nothing.
     */
    protected ObjectCursor<CloudFile> fileCursor;

    protected FileImagePreviewBeanLoader2(ObjectCursor<CloudFile> cursor, int index) {
        super(cursor, index);
        fileCursor = cursor;
    }

    @Override
    protected ObjectCursor<CloudFile> wrapCursor(Cursor cursor) {
        // Rows are read through CloudImageFileWrapper.FACTORY, the same factory that create uses.
        return new ObjectCursor<CloudFile>(cursor, CloudImageFileWrapper.FACTORY);
    }

    /**
     * Cursor是需要关闭的。该方法用于封装关闭Cursor的逻辑。
     */
    @Override
    public void destroy() {
        if (fileCursor != null) {
            Logger2.d(TAG, "close cursor");
            fileCursor.close();
        }
        destroyed = true;
    }

    @Override
    protected int getCount() {
        if (fileCursor != null) {
            return fileCursor.getCount();
        }
        return 0;
    }

    @Override
    protected int loadItem(int filePosition, int index, boolean atHeader) {
        // A null, closed or out-of-range cursor leaves index unchanged. Non-image rows and
        // directories are skipped, so the caller's count grows only for rows that became beans.
        if (fileCursor != null && !fileCursor.isClosed() && fileCursor.moveToPosition(filePosition)) {
            CloudFile file = fileCursor.createObject();
            if (file.isImage() && !file.isDirectory()) {
                PreviewBean previewBean = beanFactory.createFromCloudFile(file);
                // The shared list is changed under its own lock; atHeader puts the new bean in
                // front instead of at the end.
                synchronized (list) {
                    if (atHeader) {
                        list.add(0, previewBean);
                    } else {
                        list.add(previewBean);
                    }
                }
                ++index;
            }
        }
        return index;
    }

    public static FileImagePreviewBeanLoader create(final PreviewBeanLoaderParams params) {
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                params.uri, params.projection, params.selection, params.selectionArgs, params.sort);

        if (cursor != null) {
            // Builds a FileImagePreviewBeanLoader around the query's cursor, starting at
            // params.position.
            return new FileImagePreviewBeanLoader(new ObjectCursor<CloudFile>(cursor, CloudImageFileWrapper.FACTORY), params.position);
        }
        return null;
    }

    /**
     * 回收站
     */
    public static FileImagePreviewBeanLoader createForRecycleBin(final PreviewBeanLoaderParams params) {
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                params.uri, params.projection, params.selection, params.selectionArgs, params.sort);

        if (cursor != null) {
            // Runs the same query as create, but rows go through CloudFileCursorList with
            // RecycleBinFileWrapper.FACTORY.
            return new FileImagePreviewBeanLoader(new CloudFileCursorList<CloudFile>(cursor, RecycleBinFileWrapper.FACTORY), params.position);
        }
        return null;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
