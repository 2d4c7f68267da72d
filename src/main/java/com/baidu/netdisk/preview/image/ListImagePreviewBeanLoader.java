/*
 * Serves preview beans from one of two sources: the file list given to create, or a cursor that
 * loadInBackground queries on a background task and hands to setCursor. init picks the source.
 * With no cursor yet, it turns the whole file list into beans at once; once a cursor is set, it
 * defers to the parent, which reads rows through getCount and addItems. destroy closes the cursor
 * and sets isDestroyed, which also stops later loads and later cursors.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.LocalAlbumFileWrapper;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.statistics.BackgroundTask;

import java.util.ArrayList;

/**
 * 该Loader用于相册大图预览，数据来自传入的文件列表或后台查询得到的Cursor
 */
public class ListImagePreviewBeanLoader extends PreviewBeanLoader2 {

    /**
     * Null means no cursor has arrived yet; isEmpty reports exactly that.
     */
    private ObjectCursor<CloudFile> pageCursor = null;

    private ArrayList<CloudFile> fileList;

    private ListImagePreviewBeanLoader(int position, ArrayList<CloudFile> fileList) {
        super(position);
        this.fileList = fileList;
    }

    private ObjectCursor<CloudFile> createCursor(Cursor cursor) {
        return new ObjectCursor<CloudFile>(cursor, LocalAlbumFileWrapper.FACTORY);
    }

    @Override
    public void destroy() {
        if (pageCursor != null) {
            pageCursor.close();
        }
        isDestroyed = true;
    }

    @Override
    protected int getCount() {
        if (pageCursor != null) {
            return pageCursor.getCount();
        }
        return 0;
    }

    @Override
    protected int addItems(int position, int index, boolean atHeader) {
        if (pageCursor != null && !pageCursor.isClosed() && pageCursor.moveToPosition(position)) {
            CloudFile file = pageCursor.createObject();
            // A bean is made for every row, but only image rows that are not directories are added
            // and counted.
            PreviewBean previewBean = beanFactory.createFromLocalUrl(file);
            if (file.isImage() && !file.isDirectory()) {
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

    @Override
    public void loadInBackground(final PreviewBeanLoaderParams params) {
        if (isDestroyed) {
            return;
        }
        BackgroundTask loadInBackgroundTask = new BackgroundTask("LoadInBackgroundRunnable") {
            @Override
            protected void performExecute() throws Exception {
                // 做一次查询，拿到结果的Cursor
                Cursor cursor = queryCursor(params);

                if (cursor != null) {
                    // setCursor runs on the background task's thread, not the caller's.
                    setCursor(createCursor(cursor));
                }
            }
        };
        loadInBackgroundTask.start();
    }

    @Override
    protected boolean isEmpty() {
        return pageCursor == null;
    }

    public void setCursor(ObjectCursor<CloudFile> cursor) {
        if (pageCursor != null) {
            pageCursor.close();
        }
        pageCursor = cursor;

        // A non-null cursor that arrives after destroy is closed at once. Every other case calls
        // onCursorLoaded, even a null cursor after destroy.
        if (isDestroyed && pageCursor != null) {
            pageCursor.close();
        } else {
            onCursorLoaded();
        }
    }

    @Override
    public int init() {
        if (isEmpty()) {
            return loadFromFileList();
        } else {
            return super.init();
        }
    }

    private int loadFromFileList() {
        // An empty list returns 0 and leaves isInited unset. Otherwise every file is added, with
        // no image check and no list lock, and the result is currentPosition minus startPosition.
        if (fileList.size() == 0) {
            return 0;
        }

        for (int i = 0; i < fileList.size(); i++) {
            CloudFile file = fileList.get(i);
            PreviewBean previewBean = beanFactory.createFromLocalUrl(file);
            list.add(previewBean);
        }

        isInited = true;
        return currentPosition - startPosition;
    }

    public static ListImagePreviewBeanLoader create(int position, ArrayList<CloudFile> fileList) {
        return new ListImagePreviewBeanLoader(position, fileList);
    }

    @Override
    public boolean isCursorBacked() {
        return false;
    }
}
