/*
 * Entry points that turn lists of files or playlist items into preload tasks and queue them on
 * PreLoadManager's task manager. The preloadVideo variants validate and clamp a requested index
 * range, widen it to at least indices 0 to 3 when playing from the start, and build file infos
 * that skip disabled items, repeated md5s and md5s whose m3u8 already exists. Those infos pass
 * through addTasksWithType to addTasksInternal, which wraps them in a VideoPreloadTask. Separate
 * methods queue a database-driven path lookup or a ts data download from a play position.
 */
package com.baidu.netdisk.preload.video;

import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.base.imageloader.PreloadFileEntry;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preload.IPreloadFileInfo;
import com.baidu.netdisk.preload.PreLoadManager;
import com.baidu.netdisk.preload.PreloadDbQuery;
import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.PreloadItem;
import com.baidu.netdisk.preload.service.VideoM3u8PreloadJob.PreloadType;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频预加载帮助类
 */
public class VideoPreLoadHelper {

    private static final String TAG = "VideoPreLoadHelper";

    /**
     * Same string that VideoCacheManager.clearAllCache writes as a flag.
     */
    public static final String CLEANED_CACHE_KEY = "key_has_cleaned_video_cache";

    /**
     * Normal preload with no query uri, no selection arguments and start position -1.
     */
    public void addPreloadTasks(Context context, List<IPreloadFileInfo> info) {
        addTasksInternal(context, info, PreloadType.NORMAL, null, null, -1);
    }

    public void addTasks(Context context, List<PreloadFileInfo> pathList,
                         Uri fileQuery, String[] selectionArgs, int start) {
        if (CollectionUtils.isEmpty(pathList)) {
            return;
        }
        KernelLog.d(TAG, "addTasks");
        // Copied into a List<IPreloadFileInfo> because a List<PreloadFileInfo> cannot be passed
        // where that type is expected, even though each element fits.
        List<IPreloadFileInfo> infoList = new ArrayList<>(pathList);
        addTasksInternal(context, infoList, PreloadType.NORMAL, fileQuery, selectionArgs, start);
    }

    public void addTasksWithType(Context context, List<IPreloadFileInfo> pathList, PreloadType type) {
        addTasksInternal(context, pathList, type, null, null, -1);
    }

    public void addTasksInternal(Context context, List<IPreloadFileInfo> pathList, PreloadType type,
                                 Uri fileQuery, String[] selectionArgs, int start) {
        // Empty lists queue nothing; otherwise a single VideoPreloadTask carries the whole list.
        if (CollectionUtils.isEmpty(pathList)) {
            return;
        }
        KernelLog.d(TAG, "addTasks");
        VideoPreloadTask task = new VideoPreloadTask(context,
                pathList, type, fileQuery, selectionArgs, start);
        PreLoadManager.getInstance().getTaskManager().addTask(task);
    }

    public void addDbPathTask(Context context, PreloadDbQuery query) {
        if (null == query) {
            return;
        }
        VideoPreloadGetPathFromDBTask task = new VideoPreloadGetPathFromDBTask(context, query);
        PreLoadManager.getInstance().getTaskManager().addTask(task);
    }

    public void addFirstTsTask(Context context, PreloadFileInfo info) {
        // Starts the ts download at play position 0.
        addFirstTsPreloadTask(context, info, 0);
    }

    public void addFirstTsPreloadTask(Context context, PreloadFileInfo info, int startPlayPos) {
        if (null == info) {
            return;
        }
        KernelLog.d(TAG, "addFirstTsPreloadTask");
        // Queues a VideoTsDataDownloadTask carrying the play position; a null info queues nothing.
        VideoTsDataDownloadTask task = new VideoTsDataDownloadTask(context, info, startPlayPos);
        PreLoadManager.getInstance().getTaskManager().addTask(task);
    }

    public void preloadVideo(Context context, boolean isEnable, int start,
                             int end, boolean playCurrent, List<PreloadItem> items) {
        preloadVideoWithType(context, isEnable, start, end, playCurrent, items, PreloadType.NORMAL);
    }

    public void preloadShareVideo(Context context, boolean isEnable, int start,
                                  int end, boolean playCurrent, List<PreloadItem> items) {
        preloadVideoWithType(context, isEnable, start, end, playCurrent, items, PreloadType.SHARE);
    }

    public void preloadCloudP2PVideo(Context context, boolean isEnable, int start,
                                     int end, boolean playCurrent, List<PreloadItem> items,
                                     long fileOffset, long fileLength,
                                     long fileTotalLen, int channelType, String channelExtra) {
        KernelLog.d(TAG, "VideoPreLoadHelper preloadVideo");
        if (!isEnable) {
            return;
        }

        KernelLog.d(TAG, "1 beginPosition:" + start + " endPosition:" + end);
        // When the current item is playing and start is negative, both ends reset to 0 so the
        // current video is still preloaded.
        if (playCurrent) {
            if (start < 0) {
                start = 0;
                end = 0;
            }
        }

        // Rejects a negative start or an inverted range; e.g. start 4 with end 2 queues nothing.
        if (start < 0 || start > end) {
            return;
        }

        // Playing from index 0 widens the window to at least 0..3; e.g. start -1 with end 5
        // becomes 0..0 above, then 0..3 here.
        if (0 == start && playCurrent && end < 3) {
            end = 3;
        }

        KernelLog.d(TAG, "2 beginPosition:" + start + " endPosition:" + end);

        List<IPreloadFileInfo> infoList = buildCloudP2PFileInfos(start, end, items,
                fileOffset, fileLength, fileTotalLen, channelType, channelExtra);
        // Cloud P2P entries are always queued with the CLOUDP2P type.
        new VideoPreLoadHelper().addTasksWithType(context, infoList, PreloadType.CLOUDP2P);
    }

    /**
     * @description 预加载选定的视频任务
     */
    public void preloadVideoWithType(Context context, boolean isEnable, int start,
                                     int end, boolean playCurrent, List<PreloadItem> items,
                                     PreloadType type) {
        KernelLog.d(TAG, "VideoPreLoadHelper preloadVideo");
        if (!isEnable) {
            return;
        }

        KernelLog.d(TAG, "1 beginPosition:" + start + " endPosition:" + end);

        // Same range rules as preloadCloudP2PVideo, written as a nested block instead of early
        // returns.
        if (playCurrent && start < 0) {
            start = end = 0;
        }

        if (start >= 0 && start <= end) {
            if (0 == start && playCurrent && end < 3) {
                end = 3;
            }
            KernelLog.d(TAG, "2 beginPosition:" + start + " endPosition:" + end);
            List<IPreloadFileInfo> infoList = buildPreloadFileInfos(start, end, items);
            // The caller's type (NORMAL for preloadVideo, SHARE for preloadShareVideo) is passed
            // through unchanged.
            new VideoPreLoadHelper().addTasksWithType(context, infoList, type);
        }
    }

    protected List<IPreloadFileInfo> buildPreloadFileInfos
            (int start, int end, List<PreloadItem> items) {

        if (CollectionUtils.isEmpty(items)) {
            return null;
        }

        if (end < start) {
            return null;
        }

        // This is the last valid index: a start past it yields null and an end past it is clamped,
        // e.g. three items with range 1..9 become 1..2.
        int size = items.size() - 1;
        if (start > size) {
            return null;
        } else if (end > size) {
            end = size;
        }

        List<IPreloadFileInfo> paths = new ArrayList<>();
        List<String> md5List = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            PreloadItem item = items.get(i);
            if (item.enabled) {
                KernelLog.d(TAG, "video preload path=" + item.path);
                // md5重复，则不预加载
                if (md5List.contains(item.md5)) {
                    continue;
                }

                // Skips items whose m3u8 is already present according to the cache manager's
                // isM3u8Exists check.
                if (VideoCacheManager.getInstance().isM3u8Exists(item.md5)) {
                    continue;
                }

                md5List.add(item.md5);
                paths.add(new PreloadFileInfo(item.path, item.md5));
            }
        }

        KernelLog.d(TAG, "path list:" + paths.toString());
        return paths;
    }

    /**
     * Same filtering as buildPreloadFileInfos, but builds PreloadFileEntry objects keyed by item
     * id, each given the same channel and byte-range values.
     */
    private List<IPreloadFileInfo> buildCloudP2PFileInfos(int start, int end,
              List<PreloadItem> items, long fileOffset, long fileLength,
              long fileTotalLen, int channelType, String channelExtra) {

        if (CollectionUtils.isEmpty(items)) {
            return null;
        }

        if (end < start) {
            return null;
        }

        int size = items.size() - 1;
        if (start > size) {
            return null;
        } else if (end > size) {
            end = size;
        }

        List<IPreloadFileInfo> paths = new ArrayList<>();
        List<String> md5List = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            PreloadItem item = items.get(i);
            if (item.enabled) {
                KernelLog.d(TAG, "video preload fsid=" + item.id);
                // md5重复，则不预加载
                if (md5List.contains(item.md5)) {
                    continue;
                }

                if (VideoCacheManager.getInstance().isM3u8Exists(item.md5)) {
                    continue;
                }

                md5List.add(item.md5);
                paths.add(new PreloadFileEntry(item.id, item.md5,
                        channelType, channelExtra, fileOffset, fileLength, fileTotalLen));
            }
        }

        KernelLog.d(TAG, "path list:" + paths.toString());
        return paths;
    }

}
