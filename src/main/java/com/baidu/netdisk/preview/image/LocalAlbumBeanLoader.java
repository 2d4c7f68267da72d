/*
 * Builds the preview list for a local album, either from a CloudFile list given at creation or
 * from a cursor loaded later in the background. init uses the list while no cursor is set, and
 * otherwise the base loader's init. loadInBackground runs the query on a BackgroundTask and passes
 * the wrapped cursor to setCursor. setCursor replaces the old cursor and notifies that loading
 * finished, or closes the new cursor if the loader was destroyed meanwhile. Methods that touch the
 * cursor are synchronized on the loader.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.LocalAlbumBucketFileWrapper;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.statistics.BackgroundTask;

import java.util.ArrayList;

public class LocalAlbumBeanLoader extends PreviewBeanLoader2 {

    private ObjectCursor<CloudFile> fileCursor = null;

    /**
     * Must be non-null, because initFromList calls size on it.
     */
    private ArrayList<CloudFile> files;

    private LocalAlbumBeanLoader(int initPosition, ArrayList<CloudFile> files) {
        super(initPosition);
        this.files = files;
    }

    private ObjectCursor<CloudFile> wrapCursor(Cursor cursor) {
        return new ObjectCursor<>(cursor, LocalAlbumBucketFileWrapper.FACTORY);
    }

    @Override
    public synchronized void destroy() {
        if (fileCursor != null) {
            fileCursor.close();
        }
        destroyed = true;
    }

    @Override
    protected synchronized int getCount() {
        return fileCursor != null ? fileCursor.getCount() : 0;
    }

    @Override
    protected synchronized int appendImageBean(int position, int imageBeanCount, boolean appendToFront) {
        if (fileCursor != null && !fileCursor.isClosed() && fileCursor.moveToPosition(position)) {
            CloudFile cf = fileCursor.createObject();
            // The bean is built before the image and folder checks, and it is dropped when either
            // check fails.
            PreviewBean pb = beanFactory.createBeanForLocal(cf);
            if (!cf.isImage()) {
                return imageBeanCount;
            }
            // 排除文件夹
            if (cf.isDirectory()) {
                return imageBeanCount;
            }
            // synchronize the add operation with other changes to the bean list
            synchronized (list) {
                if (appendToFront) {
                    list.add(0, pb);
                } else {
                    list.add(pb);
                }
                imageBeanCount++;
            }
        }
        return imageBeanCount;
    }

    @Override
    public void  loadInBackground(final PreviewBeanLoaderParams params){
        if(destroyed){
            return;
        }
        new BackgroundTask("LoadInBackgroundRunnable"){
            @Override
            protected void performExecute() throws Exception {
                // The query runs on the background thread; a null result leaves the current cursor
                // as it is.
                Cursor cursor = LocalAlbumBeanLoader.this.query(params);
                if (cursor != null) {
                    LocalAlbumBeanLoader.this.setCursor(wrapCursor(cursor));
                }
            }
        }.start();
    }

    @Override
    protected boolean isCursorNull() {
        return fileCursor == null;
    }

    /**
     * 当fileCursor更新时
     */
    public synchronized void setCursor(ObjectCursor<CloudFile> cursor) {
        if (fileCursor != null) {
            // The replaced cursor is closed here, so at most one cursor stays open.
            fileCursor.close();
        }
        fileCursor = cursor;
        // destroy can run while a query is in flight; closing the late cursor here keeps it from
        // staying open after destroy.
        if (destroyed && fileCursor != null) {
            fileCursor.close();
        } else {
            notifyLoaded();
        }
    }

    @Override
    public int init() {
        if (isCursorNull()) {
            return initFromList();
        }
        return super.init();
    }

    private int initFromList() {
        // An empty list returns 0 and leaves isInited false.
        if (files.size() == 0) {
            return 0;
        }
        for (int i = 0; i < files.size(); i++) {
            // Unlike appendImageBean, no image or folder check is applied to list entries.
            PreviewBean pb = beanFactory.createBeanForLocal(files.get(i));
            list.add(pb);
        }
        isInited = true;
        // Returns the base loader's window width, not files.size().
        return endPosition - startPosition;
    }

    public static LocalAlbumBeanLoader create(int initPosition, ArrayList<CloudFile> files) {
        return new LocalAlbumBeanLoader(initPosition, files);
    }

    @Override
    public boolean isCursorBacked() {
        // Returns false even once a cursor has been set.
        return false;
    }

}
