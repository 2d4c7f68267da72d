/*
 * Builds a preview loader over cloud files in the local database, selecting rows by a list of fids
 * and returning them in that list's order. create writes the fids into an IN clause and a CASE
 * sort expression, queries the content provider, then finds where the focused file sits in the
 * cursor. The loader takes over the cursor and closes it in destroy; create closes it itself on
 * each path that returns null.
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
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader;

import java.util.List;

/**
 * 按fid列表从云盘文件数据库中加载图片的预览Loader，结果按列表顺序排列。
 */
public class OfflineImagePreviewBeanLoader extends FileImagePreviewBeanLoader {

    private static final String TAG = "OfflineImagePreviewBeanLoader";

    private OfflineImagePreviewBeanLoader(ObjectCursor<CloudFile> cursor, int cur) {
        super(cursor, cur);
    }

    /**
     * 返回一个loader，用来连接到一个数据cursor。
     *
     * @param context    上下文环境。
     * @param focusedFid 要定位显示的文件fid。
     * @param fids       文件列表。
     * @return {@code OfflineImagePreviewBeanLoader} 一个连接到该数据集的Loader。
     */
    public static OfflineImagePreviewBeanLoader create(Context context, String focusedFid, List<String> fids) {
        Uri uri = CloudFileContract.CloudFileUris.getUriWithBduss(
            AccountUtils.getInstance().getBduss());
        // Worked example: fids [a, b] give "fid in ( 'a','b' )" and the sort order "CASE WHEN
        // fid='a' THEN 0 WHEN fid='b' THEN 1 ELSE 2 END", so rows come back in list order. A null
        // fid is written as the text null.
        int size = fids.size();
        StringBuilder builder = new StringBuilder();
        StringBuilder caseBuilder = new StringBuilder();
        caseBuilder.append("CASE");
        builder.append("( ");

        int index = 0;
        for (String fid : fids) {
            // 单引号转义，避免拼接进SQL后改变语句
            builder.append("'").append(String.valueOf(fid).replace("'", "''")).append("'");
            // For a fid listed twice, the first WHEN matches, so that row sorts by its first
            // position, and the row count then falls short of the list size.
            caseBuilder.append(" WHEN ").append("fid").append("='")
                .append(String.valueOf(fids.get(index)).replace("'", "''")).append("'")
                .append(" THEN ").append(index);
            index++;

            if (index != size) {
                builder.append(",");
            }
        }
        caseBuilder.append(" ELSE ").append(size).append(" END");
        String where = "file_category =? AND fid in " + builder.append(" )").toString();
        KernelLog.d(TAG, "OpenImageLoader::onCreateLoader::where = " + where);
        ContentResolver resolver = context.getContentResolver();
        // Only file_category is bound as an argument, to 3; the fids are inlined into the SQL
        // text.
        Cursor allCursor = resolver.query(uri, CloudFileContract.Query.PROJECTION, where, new String[]{
            String.valueOf(3)
        }, caseBuilder.toString());
        // Used as the cursor position only when the row count equals the list size; if focusedFid
        // is not in fids, this is -1.
        int focusMarkerIndex = fids.indexOf(focusedFid);
        boolean isFocusExisted = false;

        if (allCursor != null && allCursor.moveToFirst()) {
            String fid;
            if (allCursor.getCount() != fids.size()) {// 查询结果与列表不一致时，在Cursor中重新定位焦点文件。
                // Counts rows from 0 until column 1 equals focusedFid; for example, a match on the
                // third row leaves 2.
                focusMarkerIndex = 0;
                boolean hasFocused = false;

                try {
                    do {
                        fid = allCursor.getString(1);
                        if (focusedFid.equals(fid)) {
                            hasFocused = true;
                            break;
                        }

                        focusMarkerIndex++;
                    } while (allCursor.moveToNext());

                    isFocusExisted = hasFocused;
                } catch (Exception e) {
                    // 读取失败时按未找到处理
                }

                if (!isFocusExisted) {
                    allCursor.close();
                    return null;
                }
            }

            return new OfflineImagePreviewBeanLoader(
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
    public boolean isCacheable() {
        return true;
    }

}
