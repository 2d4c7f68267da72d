/*
 * Builds a preview loader for one cloud file, looked up by its fid in the local database and
 * limited to file_category 3. The focus position comes from the fids list when the row count
 * matches its size, and otherwise from scanning the cursor. The loader owns the cursor, and
 * destroy closes it.
 */
package com.baidu.netdisk.share.preview;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader;

import java.util.List;

/**
 * 按fid从云盘文件数据库中加载单个图片的预览Loader。
 */
public class SingleFileImagePreviewBeanLoader extends FileImagePreviewBeanLoader {

    private SingleFileImagePreviewBeanLoader(ObjectCursor<CloudFile> cursor, int cur) {
        super(cursor, cur);
    }

    /**
     * 返回一个loader，用来连接到一个数据cursor。
     *
     * @param context 上下文环境。
     * @param focusedFid 要定位显示的文件fid。
     * @param fids 文件列表。
     * @return {@code SingleFileImagePreviewBeanLoader} 一个连接到该数据集的Loader。
     */
    public static SingleFileImagePreviewBeanLoader create(Context context, String focusedFid, List<String> fids) {
        // A null focus returns before any query, so no cursor is opened.
        if (focusedFid == null) {
            return null;
        }
        Uri uri = CloudFileContract.CloudFileSelection.buildFilesUri(
                AccountUtils.getInstance().getBduss());
        // Both values are bound as arguments, so only rows whose fid is exactly focusedFid can
        // come back.
        String where = "file_category =? AND fid = ?";
        ContentResolver resolver = context.getContentResolver();
        Cursor allCursor = resolver.query(uri, CloudFileContract.Query.PROJECTION, where, new String[] {
                String.valueOf(3), focusedFid
            }, null);
        // With a one-row result, this index is kept only when fids also holds one item. For five
        // fids and one row, the scan below runs and yields 0.
        int focusMarkerIndex = fids.indexOf(focusedFid);
        boolean isFocusExisted = false;

        // A null or empty cursor yields null. An empty cursor is closed here.
        if (allCursor != null && allCursor.moveToFirst()) {
            String fs_id;
            if (allCursor.getCount() != fids.size()) {// 查询结果与列表不一致时，在Cursor中重新定位焦点文件。
                focusMarkerIndex = 0;
                boolean hasFocused = false;

                try {
                    do {
                        fs_id = allCursor.getString(1);

                        if (focusedFid.equals(fs_id)) {
                            hasFocused = true;
                            break;
                        }
                        focusMarkerIndex++;
                    } while (allCursor.moveToNext());

                    isFocusExisted = hasFocused;
                } catch (Exception e) {
                    // 读取失败时按未找到处理
                }

                // A scan that ends without a match, or throws while reading, closes the cursor and
                // returns null.
                if (!isFocusExisted) {
                    allCursor.close();
                    return null;
                }
            }

            return new SingleFileImagePreviewBeanLoader(
                    new ObjectCursor<>(allCursor, CloudFile.FACTORY), focusMarkerIndex);
        }
        if (allCursor != null) {
            allCursor.close();
        }
        return null;
    }


    @Override
    public void destroy() {
        if (fileCursor != null) {
            fileCursor.close();
        }
    }

    @Override
    public boolean supportsPreload() {
        return true;
    }
}
