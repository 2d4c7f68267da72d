/*
 * Supplies image preview beans from the rows of a content-resolver query. The constructor runs the
 * query once, getCount reports the row count, and loadItem turns one row into a bean when its
 * local path is an image. destroy closes the cursor after the parent's cleanup.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.BaseApplication;

/**
 * 基于 Cursor 的图片浏览图片集提供类
 */
public class CursorImageLoader extends PreviewBeanLoader2 {
    private Cursor mCursor;

    public CursorImageLoader(PreviewBeanLoaderParams params) {
        super(params.position);
        // ContentResolver.query may return null, and then the loader has zero items.
        mCursor = BaseApplication.getInstance().getContentResolver().query(params.uri, params.projection, params.selection,
                params.selectionArgs, params.sort);
    }

    @Override
    protected int getCount() {
        if (mCursor != null) {
            return mCursor.getCount();
        }
        return 0;
    }

    @Override
    protected int loadItem(int index, int count, boolean isPre) {
        // moveToPosition returns false for an out-of-range index, so that index adds nothing.
        if (mCursor != null && mCursor.moveToPosition(index)) {
            // Columns are read by position, so the projection must put the server path at index 1
            // and the local path at index 2.
            String serverPath = mCursor.getString(1); // 服务器文件路径
            String localPath = mCursor.getString(2); // 本地文件存储路径
            if (FileType.isImage(localPath)) {
                synchronized (list) {
                    if (isPre) {
                        // Prepending keeps earlier items in front: loading A with isPre onto [B,
                        // C] gives [A, B, C].
                        list.add(0, beanFactory.createFromTransfer(serverPath, localPath));
                    } else {
                        list.add(beanFactory.createFromTransfer(serverPath, localPath));
                    }
                    count++;
                }
            }
        }

        // Returns the incoming count plus one when a bean was added (3 becomes 4), or unchanged
        // otherwise.
        return count;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mCursor != null) {
            // Failures while closing are printed and swallowed.
            try {
                mCursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
