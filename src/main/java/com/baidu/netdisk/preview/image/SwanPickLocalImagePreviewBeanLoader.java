/*
 * Previews local photos picked for a mini-program, read from a content-resolver query.
 * createForLocalPhotos wraps the query's cursor, and the constructor walks it so that
 * currentPosition lines up with params.position. loadItem turns a row into a file bean on demand,
 * and destroy closes the cursor after the parent's cleanup.
 */
package com.baidu.netdisk.preview.image;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.db.cursor.ObjectCursor;

import java.io.File;

/**
 * 小程序发起的图片选取中，用于预览本地图片大图
 */
public class SwanPickLocalImagePreviewBeanLoader extends PreviewBeanLoader2 {

    private static final String TAG = "SwanPickLocalImagePreviewBeanLoader";

    private ObjectCursor<PhotoFileWrapper> photoCursor;

    protected SwanPickLocalImagePreviewBeanLoader(ObjectCursor<PhotoFileWrapper> cursor, int position) {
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
        // An empty cursor leaves currentPosition unchanged. Otherwise currentPosition counts up
        // once per row until it equals position; e.g. from 0 with two rows and position 4, it ends
        // at 2.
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

        // Rows with a null data path add nothing; any other path is added with no image check.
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
     * 通过本地查询创建Loader
     */
    public static SwanPickLocalImagePreviewBeanLoader createForLocalPhotos(Context context, final PreviewBeanLoaderParams params) {
        // The query uses the caller's selection and sort unchanged.
        Cursor cursor = context.getContentResolver().query(params.uri, params.projection, params.selection, params.selectionArgs, params.sort);
        return new SwanPickLocalImagePreviewBeanLoader(new ObjectCursor<PhotoFileWrapper>(cursor, PhotoFileWrapper.CREATOR), params.position);
    }

    @Override
    public boolean isCursorBacked() {
        return false;
    }
}
