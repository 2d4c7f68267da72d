/*
 * Narrows a batch of audio preload requests to those still needing a playlist, then runs one
 * AudioM3u8PreloadJob for them. Only SVIP accounts go on. Items whose md5 already has a cached
 * m3u8, or whose md5 was claimed by an earlier item, are removed from the caller's list. The
 * remaining items form the path-to-md5 map that the job downloads.
 */
package com.baidu.netdisk.audio.preload;

import android.content.Context;

import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preload.IPreLoadTask;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.component.audio.binaryapi.caller.AudioCacheCaller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

public class AudioM3u8PreloadTask implements IPreLoadTask {

    private static final String TAG = "AudioM3u8PreloadTask";

    private Context mContext;

    /**
     * Shared with the caller: execute removes entries from this list while holding its lock.
     */
    private List<ImageLoadRequest> preloadItems;

    public AudioM3u8PreloadTask(Context context, List<ImageLoadRequest> preloadItems) {
        mContext = context;
        this.preloadItems = preloadItems;
    }

    @Override
    public void execute() {
        if (BooleanExtKt.isNotTrue(AccountContext.isSVip())) {
            return;
        }

        Iterator<ImageLoadRequest> iterator = preloadItems.iterator();

        // path - md5
        androidx.collection.ArrayMap<String, String> pathToMd5 = new androidx.collection.ArrayMap<>();
        List<String> md5Available = new ArrayList<>();

        Logger2.d(TAG, "begin");
        Logger2.d("AudioPreloadTag", "AudioM3u8PreloadTask 开始遍历检查");
        synchronized (preloadItems) {
            while (iterator.hasNext()) {
                ImageLoadRequest item = iterator.next();
                Logger2.d(TAG, "path:" + item.mPath + " md5:" + item.mMd5);
                Logger2.d("AudioPreloadTag", "path:" + item.mPath + " md5:" + item.mMd5);
                // md5对应的m3u8文件必须不存在，同时当前md5对应的视频path没有添加进入才有效
                if (!AudioCacheCaller.isM3u8Available(item.mMd5) && !md5Available.contains(item.mMd5)) {
                    // For items a and b that share one md5, a is kept and b is removed, so each
                    // md5 is fetched only once.
                    pathToMd5.put(item.mPath, item.mMd5);
                    md5Available.add(item.mMd5);
                } else {
                    Logger2.d(TAG, "当前视频md5对应的m3u8文件已存在，或当前md5对应的视频path已经添加过，则移除");
                    Logger2.d("AudioPreloadTag", "当前视频md5对应的m3u8文件已存在，或当前md5对应的视频path已经添加过，则移除");
                    iterator.remove();
                }
            }
        }
        Logger2.d(TAG, "end");
        // Either condition means nothing new is left to fetch.
        if (CollectionUtils.isEmpty(preloadItems) || pathToMd5.isEmpty()) {
            Logger2.d(TAG, "当前任务中的path对应的m3u8都已预加载");
            Logger2.d("AudioPreloadTag", "当前任务中的path对应的m3u8都已预加载");
            return;
        }
        Logger2.d(TAG, "array map:" + pathToMd5.toString());
        Logger2.d("AudioPreloadTag", "array map:" + pathToMd5.toString());
        try {
            // Exceptions from the job are logged here and are not passed on to the task manager.
            new AudioM3u8PreloadJob(mContext, pathToMd5).call();
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
    }
}
