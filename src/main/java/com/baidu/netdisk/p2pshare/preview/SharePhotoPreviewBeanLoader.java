package com.baidu.netdisk.p2pshare.preview;

import android.database.Cursor;

import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.preview.image.PhotoFileWrapper;
import com.baidu.netdisk.preview.image.PreviewBeanLoader2;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;

import java.io.File;

/**
 * p2pshare 分享图片预览的加载器
 */
public class SharePhotoPreviewBeanLoader extends PreviewBeanLoader2 {

    private static final String TAG = "P2PSharePhotoPreviewBeanLoader";

    private ObjectCursor<PhotoFileWrapper> cursor;

    /**
     * Wraps an already-open cursor; this loader owns it from here on and closes it in destroy().
     */
    protected SharePhotoPreviewBeanLoader(ObjectCursor<PhotoFileWrapper> cursor, int startPosition) {
        super(startPosition);
        this.cursor = cursor;
        // Leaves the cursor on the start row with currentPosition advanced to match, so both agree
        // before the first page loads.
        skipToPosition(startPosition);
    }

    /**
     * 从游标开头移动到起始位置，同时累加当前位置
     */
    private void skipToPosition(int startPosition) {
        // If the start position is past the last row, the loop ends with currentPosition equal to the
        // row count; an empty cursor leaves it unchanged.
        if (cursor.moveToFirst()) {
            do {
                if(currentPosition ==  startPosition) {
                    return;
                }
                currentPosition++;
            } while (cursor.moveToNext());
        }
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    protected int loadItem(int currentPosition, int countPerPage, boolean isPrevious) {
        // A position outside the cursor is skipped without adding a bean; the count is returned as
        // given.
        if (!cursor.moveToPosition(currentPosition)) {
            return countPerPage;
        }
        PhotoFileWrapper wrapper = cursor.createObject();

        File f = wrapper.getFile();
        // Rows with no backing file are skipped, and the count does not grow.
        if (f == null) {
            return countPerPage;
        }

        // The list is locked because it is shared with other threads; earlier pages go at the
        // front so the order stays ascending.
        synchronized (list) {
            if (isPrevious) {
                list.add(0, beanFactory.createFromFile(f.getName(), f));
            } else {
                list.add(beanFactory.createFromFile(f.getName(), f));
            }

            // One bean was added, so the running count goes up by exactly one.
            return countPerPage + 1;
        }
    }

    @Override
    protected int getCount() {
        return cursor.getCount();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (cursor != null) {
            cursor.close();
        }
    }

    public static SharePhotoPreviewBeanLoader create(PreviewBeanLoaderParams params) {
        // A null query result gives no loader, and the page closes.
        Cursor cursor = BaseApplication.mContext.getContentResolver().query(
                params.uri, params.projection, params.selection, params.selectionArgs, params.sort);
        if (cursor == null) {
            return null;
        }

        ObjectCursor<PhotoFileWrapper> oc = new ObjectCursor<PhotoFileWrapper>(cursor, PhotoFileWrapper.CREATOR);
        return new SharePhotoPreviewBeanLoader(oc, params.position);
    }

}
