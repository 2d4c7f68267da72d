/*
 * Builds image previews from a CloudFile list supplied by the caller until a database cursor
 * arrives. While no cursor is set, init uses initFromFileList, mapping each file to a local
 * download path when one exists. loadInBackground queries the cursor on a worker thread and hands
 * it to setRawFileList. setRawFileList closes any previous cursor and then lets the superclass
 * drop placeholder beans and replay a pending page load.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.component.caller.DownloadCaller;
import com.baidu.netdisk.statistics.BackgroundTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片加载器
 */
public class PreviewBeanLoader extends FileImagePreviewBeanLoader {

    private static final String TAG = "BaseDelayLoadImagePreviewBeanLoader";

    /**
     * 外部文件列表
     */
    protected ArrayList<CloudFile> fileList = null;

    /**
     * 构造函数
     *
     * @param position 当前图片index
     * @param fileList CloudFile列表
     */
    protected PreviewBeanLoader(int position, ArrayList<CloudFile> fileList) {
        super(null, position);
        this.fileList = fileList;
    }

    @Override
    public void loadInBackground(final PreviewBeanLoaderParams params) {
        // A destroyed loader starts no query.
        if (destroyed) {
            return;
        }
        new BackgroundTask("LoadInBackgroundRunnable") {
            @Override
            protected void performExecute() throws Exception {
                Cursor cursor = queryCursor(params);
                if (cursor != null) {
                    setRawFileList(wrapCursor(cursor));
                }
            }
        }.start();
    }

    @Override
    protected boolean isRawListEmpty() {
        return fileCursor == null;
    }

    /**
     * 设置原生文件列表
     *
     * @param rawFileList 原生文件列表
     */
    public void setRawFileList(ObjectCursor<CloudFile> rawFileList) {
        KernelLog.d(TAG, "setRawFileList");
        // The previous cursor is closed before it is replaced, so only one stays open.
        if (fileCursor != null) {
            fileCursor.close();
        }
        fileCursor = rawFileList;
        // If destroy ran while the query was in flight, the new cursor is closed at once and
        // listeners are not notified.
        if (destroyed && fileCursor != null) {
            fileCursor.close();
            KernelLog.d(TAG, "setRawFileList destroyed");
        } else {
            notifyLoadFinished();
        }

    }

    /**
     * Builds a map from server path to local path out of the download records for fileList; a
     * later row with the same server path overwrites an earlier one.
     */
    private HashMap<String, String> getPathMap() {
        HashMap<String, String> pathMap = new HashMap<String, String>();
        Cursor cursor = DownloadCaller.getDownloadFilesCursorByCloudFileList(fileList);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                pathMap.put(cursor.getString(cursor.getColumnIndex("server_path")),
                        cursor.getString(cursor.getColumnIndex("local_path")));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        KernelLog.d(TAG, "getPathMap " + pathMap);
        return pathMap;
    }

    @Override
    public int init() {
        if (isRawListEmpty()) {
            return initFromFileList();
        }
        return super.init();
    }

    protected int initFromFileList() {
        // An empty file list yields 0 and leaves isInited false.
        if (fileList.size() == 0) {
            return 0;
        }
        // The map is built once for the whole list rather than queried per file.
        HashMap<String, String> map = getPathMap();
        for (int i = 0; i < fileList.size(); i++) {
            list.add(beanFactory.createWithLocalPath(fileList.get(i), map));
        }
        map.clear();
        KernelLog.d(TAG, "forwardPosition = " + forwardPosition + " backwardPosition " + backwardPosition);
        isInited = true;
        // The list is built from index zero of fileList, so the center index is centerPosition.
        return centerPosition;
    }

    /**
     * 创建一个PreviewBeanLoader
     * 文件queue已经从数据库中获得
     *
     * @param centerPosition 起始位置
     * @param list           文件queue
     * @return PreviewBeanLoader
     */
    public static PreviewBeanLoader create(int centerPosition, ArrayList<CloudFile> list) {
        // The loader starts with no cursor, so init falls back to the file list until
        // setRawFileList is called.
        return new PreviewBeanLoader(centerPosition, list);
    }
}
