/*
 * Builds a PreviewBeanLoader that turns cursor rows into CloudFile objects through a wrapper
 * factory picked by whether the list holds local files. The choice is fixed at construction and
 * applied each time wrapCursor is called.
 */
package com.baidu.netdisk.cloudimage.preview;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileCursorList;
import com.baidu.netdisk.cloudimage.CloudImageFileWrapper;
import com.baidu.netdisk.cloudimage.HybridAlbumFileWrapper;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.preview.image.PreviewBeanLoader;

import java.util.ArrayList;

/**
 * 根据文件列表获取PreviewBean的加载器
 *
 */
public class CloudImagePreviewBeanLoader extends PreviewBeanLoader {
    private static final String TAG = "CloudImagePreviewBeanLoader";

    /**
     * 表示是否包含了本地文件
     */
    private boolean hasLocalFile = false;

    /**
     * Private, so instances come from newInstance. hasLocalFile is assigned after super() returns,
     * so any wrapCursor call made during the parent constructor would see false.
     */
    private CloudImagePreviewBeanLoader(int defaultIndex, ArrayList<CloudFile> pathArray, boolean hasLocalFile) {
        super(defaultIndex, pathArray);
        this.hasLocalFile = hasLocalFile;
    }

    /**
     * true selects HybridAlbumFileWrapper.FACTORY and false selects CloudImageFileWrapper.FACTORY.
     * Both wrap the same cursor in a CloudFileCursorList.
     */
    @Override
    protected ObjectCursor<CloudFile> wrapCursor(Cursor cursor) {
        if (hasLocalFile) {
            return new CloudFileCursorList<>(cursor, HybridAlbumFileWrapper.FACTORY);
        }

        return new CloudFileCursorList<>(cursor, CloudImageFileWrapper.FACTORY);
    }

    /**
     * Only way to create the loader; the arguments go straight to the constructor.
     */
    public static CloudImagePreviewBeanLoader newInstance(int defaultIndex, ArrayList<CloudFile> pathArray, boolean hasLocalFile) {
        return new CloudImagePreviewBeanLoader(defaultIndex, pathArray, hasLocalFile);
    }
}
