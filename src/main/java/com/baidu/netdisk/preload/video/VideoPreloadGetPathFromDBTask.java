/*
 * Task that runs the given content query, reads a path and an md5 from each row, and drops rows
 * where either is empty or whose m3u8 already exists. The remaining rows go as one normal-type
 * VideoM3u8PreloadJob to the application's job scheduler. The cursor is closed in finally, and
 * exceptions are logged.
 */
package com.baidu.netdisk.preload.video;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preload.IPreLoadTask;
import com.baidu.netdisk.preload.IPreloadFileInfo;
import com.baidu.netdisk.preload.PreloadDbQuery;
import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.service.VideoM3u8PreloadJob;

import java.util.ArrayList;
import java.util.List;

/**
 * 从数据库读取视频路径，并提交m3u8预加载任务
 */
public class VideoPreloadGetPathFromDBTask implements IPreLoadTask {

    private static final String TAG = "VideoPreloadGetPathFromDBTask";

    private Context mContext;

    private PreloadDbQuery fileQuery;

    public VideoPreloadGetPathFromDBTask(Context context, PreloadDbQuery query) {
        mContext = context;
        fileQuery = query;
    }

    @Override
    public void execute() {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(fileQuery.uri, fileQuery.projection,
                    fileQuery.selection, fileQuery.selectionArgs, fileQuery.sort);
            // An empty result ends the task early, which also guarantees that moveToFirst below
            // lands on a row.
            if (null == cursor || cursor.getCount() <= 0) {
                return;
            }

            KernelLog.d(TAG, "count:" + cursor.getCount());

            ArrayList<String> pathList = new ArrayList<>(cursor.getCount());
            ArrayMap<String, String> map = new ArrayMap<>();
            ArrayList<IPreloadFileInfo> infos = new ArrayList<>();
            String path;
            String md5;
            cursor.moveToFirst();

            do {
                // Column 0 must be the path and column 1 the md5, so the query's projection has to
                // list them in that order.
                path = cursor.getString(0);
                md5 = cursor.getString(1);
                if (TextUtils.isEmpty(path) || TextUtils.isEmpty(md5)) {
                    // continue inside a do-while jumps to the moveToNext condition, so skipped
                    // rows still advance the cursor.
                    continue;
                }

                if (VideoCacheManager.getInstance().isM3u8Exists(md5)) {
                    continue;
                }

                pathList.add(path);
                map.put(path, md5);
                infos.add(new PreloadFileInfo(path, md5));
            } while (cursor.moveToNext());

            // map is filled together with infos, so it is non-empty exactly when some row passed
            // the filters.
            if (!map.isEmpty()) {
                // Requires the application context to be a BaseApplication; otherwise the cast
                // throws and the exception is logged.
                VideoM3u8PreloadJob job = new VideoM3u8PreloadJob(mContext, infos,
                        VideoM3u8PreloadJob.PreloadType.NORMAL);
                ((BaseApplication) mContext.getApplicationContext()).getJobScheduler().addJob(job);
            }

        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } finally {
            CursorUtils.closeCursor(cursor);
        }
    }
}
