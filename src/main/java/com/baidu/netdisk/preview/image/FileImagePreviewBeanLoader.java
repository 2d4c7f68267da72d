/*
 * Builds preview beans from a content-provider cursor of cloud files. Each factory queries with
 * the params and wraps the cursor in the factory for its source: plain cloud files, recycle-bin
 * entries or cloud-image entries. The base loader calls loadItem per position; it reads one row,
 * skips non-images and folders, and adds a bean to the shared list at the front or back, returning
 * the new count. destroy closes the cursor and marks the loader destroyed.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.RecycleBinFileWrapper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileCursorList;
import com.baidu.netdisk.cloudimage.CloudImageFileWrapper;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;

public class FileImagePreviewBeanLoader extends PreviewBeanLoader2 {

    /**
     * While this is null, getCount is 0 and loadItem adds nothing.
     */
    protected ObjectCursor<CloudFile> fileCursor = null;

    private static final String TAG = "FileImagePreviewBeanLoader";

    protected FileImagePreviewBeanLoader(ObjectCursor<CloudFile> c, int initPosition) {
        super(initPosition);
        fileCursor = c;
    }

    /**
     * Wraps a raw cursor with the plain CloudFile factory, as create does.
     */
    protected ObjectCursor<CloudFile> wrapCursor(Cursor cursor) {
        return new ObjectCursor<CloudFile>(cursor, CloudFile.FACTORY);
    }

    @Override
    public void destroy() {
        if (fileCursor != null) {
            KernelLog.d(TAG, "close cursor");
            fileCursor.close();
        }
        destroyed = true;
    }

    @Override
    protected int getCount() {
        return fileCursor != null ? fileCursor.getCount() : 0;
    }

    @Override
    protected int loadItem(int position, int imageBeanCount, boolean appendToFront) {
        CloudFile cf;
        try {
            // 判断cursor是否有效
            if (fileCursor == null || fileCursor.isClosed() || !fileCursor.moveToPosition(position)) {
                // Returning the count unchanged tells the caller nothing was added for this
                // position.
                return imageBeanCount;
            }
            cf = fileCursor.createObject();
        } catch (Exception e) {
            // the cursor could not be read at this position, skip it
            return imageBeanCount;
        }
        // Checked before the folder test, so an entry must pass both checks to become a bean.
        if (!cf.isImage()) {
            return imageBeanCount;
        }
        // 排除文件夹
        if (cf.isDirectory()) {
            return imageBeanCount;
        }

        PreviewBean pb = beanFactory.createFromCloudFile(cf);
        // synchronize the add operation with other changes to the bean list
        synchronized (list) {
            if (appendToFront) {
                // Front insertion puts the new bean before the ones already loaded: [B, C] plus A
                // gives [A, B, C].
                list.add(0, pb);
            } else {
                list.add(pb);
            }
            imageBeanCount++;
        }
        return imageBeanCount;
    }

    public static FileImagePreviewBeanLoader create(PreviewBeanLoaderParams params) {
        Cursor c = null;
        if (params.uri != null) {
            // Without a uri no query runs and create returns null.
            c = BaseApplication.getInstance().getContentResolver().query(params.uri, params.projection, params.selection, params.selectionArgs, params.sort);
        }
        if (c != null) {
            ObjectCursor<CloudFile> oc = new ObjectCursor<CloudFile>(c, CloudFile.FACTORY);
            return new FileImagePreviewBeanLoader(oc, params.position);
        }
        return null;
    }

    public static FileImagePreviewBeanLoader createForRecycleBin(PreviewBeanLoaderParams params) {
        // params.uri must be non-null here, because it goes to the query without the check the
        // other two factories make.
        Cursor c = BaseApplication.getInstance().getContentResolver().query(params.uri, params.projection, params.selection, params.selectionArgs, params.sort);
        if (c != null) {
            ObjectCursor<CloudFile> oc = new CloudFileCursorList<>(c, RecycleBinFileWrapper.FACTORY);
            return new FileImagePreviewBeanLoader(oc, params.position);
        }
        return null;
    }

    public static FileImagePreviewBeanLoader createForCloudImages(PreviewBeanLoaderParams params) {
        if (params.uri == null) {
            return null;
        }
        Cursor c = BaseApplication.getInstance().getContentResolver().query(params.uri, params.projection, params.selection, params.selectionArgs, params.sort);
        if (c != null) {
            ObjectCursor<CloudFile> oc = new CloudFileCursorList<>(c, CloudImageFileWrapper.FACTORY);
            return new FileImagePreviewBeanLoader(oc, params.position);
        }
        return null;
    }

    @Override
    public boolean isCacheable() {
        // Reports that this loader's results may be cached.
        return true;
    }
}
