/*
 * Preload task that filters a list of files and runs one m3u8 preload job for the rest on the
 * calling thread. It exits early when the account's high-speed channel privilege is not true, and
 * in the youth app it only initializes the m3u8 cache. Otherwise it locks the shared list and
 * removes every file whose m3u8 already exists or whose md5 appeared earlier. It then hands the
 * remaining files, with the optional query settings, to VideoM3u8PreloadJob.
 */
package com.baidu.netdisk.preload.video;

import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.lib.app.LibHelper;
import com.baidu.netdisk.preload.IPreLoadTask;
import com.baidu.netdisk.preload.IPreloadFileInfo;
import com.baidu.netdisk.preload.service.VideoM3u8PreloadJob;
import com.baidu.netdisk.preload.service.VideoM3u8PreloadJob.PreloadType;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.common.BooleanExtKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

public class VideoPreloadTask implements IPreLoadTask {
    private static final String TAG = "VideoPreloadTask";
    private List<IPreloadFileInfo> fileInfos;
    private Context mContext;
    private PreloadType preloadType;
    private Uri uri;
    private String[] selectionArgs;
    /**
     * -1 is the value VideoPreLoadHelper passes when no start position applies.
     */
    private int startPosition = -1;

    public VideoPreloadTask(Context context, List<IPreloadFileInfo> list, PreloadType type,
                            Uri fileQuery, String[] selectionArgs, int start) {
        mContext = context;
        fileInfos = list;
        preloadType = type;
        uri = fileQuery;
        this.selectionArgs = selectionArgs;
        startPosition = start;
    }

    @Override
    public void execute() {
        if (BooleanExtKt.isNotTrue(AccountContext.privilegeVideoHighSpeedChannelEnabled())) {
            return;
        }
        if (LibHelper.isYouthApp(BaseApplication.getInstance())) {
            KernelLog.d(TAG, "青春版，不进行视频预加载,但是会初始化下cacheManager");
            // Builds the m3u8 store even though nothing is preloaded.
            VideoCacheManager.getInstance().initM3u8Cache();
            return;
        }
        Iterator<IPreloadFileInfo> iterator = fileInfos.iterator();
        IPreloadFileInfo info;
        String path;
        ArrayList<IPreloadFileInfo> infos = new ArrayList<>();
        List<String> md5List = new ArrayList<>();
        KernelLog.d(TAG, "begin");
        // Locks the list itself and removes through the iterator, so rejected entries also
        // disappear from the caller's list.
        synchronized (fileInfos) {
            while (iterator.hasNext()) {
                info = iterator.next();
                path = info.getPath();
                KernelLog.d(TAG, "path:" + path + "fsid:" + info.getFsid() + " md5:" + info.getMd5());
                //判断当前视频md5是否已经缓存过，存在直接移除
                if (VideoCacheManager.getInstance().isM3u8Exists(info.getMd5())
                        || md5List.contains(info.getMd5())) {
                    KernelLog.d(TAG, "当前视频md5对应的m3u8文件已存在且未过期，或当前md5对应的视频path已经添加过，则移除");
                    iterator.remove();
                } else {
                    infos.add(info);
                    md5List.add(info.getMd5());
                }
            }
        }

        KernelLog.d(TAG, "end");
        // Both lists end up empty exactly when every entry was rejected or none was given.
        if (CollectionUtils.isEmpty(fileInfos) || infos.isEmpty()) {
            KernelLog.d(TAG, "当前任务中的path对应的m3u8都已预加载");
            return;
        }

        VideoM3u8PreloadJob job;
        KernelLog.d(TAG, "array list:" + infos.toString());
        try {
            // The selection arguments are passed in as the job's projection and startPosition as
            // its index column; call runs the job here instead of scheduling it.
            job = new VideoM3u8PreloadJob(mContext, infos, preloadType);
            job.setUri(uri);
            job.setProjection(selectionArgs);
            job.setIndexColumn(startPosition);
            job.call();
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }
}
