package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 小说文件类相关接口
 */
public final class NovelFileCaller {

    /**
     * 拷贝小说文件
     *
     * @param context 上下文环境
     * @param uri     文件路径uri
     */
    public static String copyLocalNovel(Context context, Uri uri, String name) {
        // Null is returned when the proxy is missing, so callers must null-check before using the
        // path.
        NovelFileUtilsGen proxy = CommunicationManager.getInstance().getProxy().create(NovelFileUtilsGen.class);
        if (proxy != null) {
            return proxy.copyLocalNovel(context, uri, name);
        }
        return null;
    }

    /**
     * 获取本地下载小说目录
     *
     * @param appContext 上下文
     */
    public static String getLocalNovelDir(Context appContext) {
        // Null here means no proxy, not an empty directory.
        NovelFileUtilsGen proxy = CommunicationManager.getInstance().getProxy().create(NovelFileUtilsGen.class);
        if (proxy != null) {
            return proxy.getLocalNovelDir(appContext);
        }
        return null;
    }

    /**
     * Returns null without a proxy, like the other path getters.
     */
    public static String getCacheDir(Context context) {
        NovelFileUtilsGen proxy = CommunicationManager.getInstance().getProxy().create(NovelFileUtilsGen.class);
        if (proxy != null) {
            return proxy.getCacheDir(context);
        }
        return null;
    }

    /**
     * 保存分享文件
     *
     * @param shareId            本地生成的唯一shareid
     * @param isDir              是否是目录
     * @param shareCount         此次分享文件的个数
     * @param filesize           文件大小
     * @param firstFilefsId      此次分享文件的第一个的fsid
     * @param localFilePath      推荐列表名字
     * @param userId             此次分享的人的uk
     * @param sendtime           分享发起时间
     */
    public static void saveShareFileMessage(long shareId, boolean isDir, long shareCount, long filesize,
            int firstFilefsId, String localFilePath, long userId, int sendtime,
            int category) {
        // Arguments are forwarded in declared order, including category, which the doc above does
        // not describe.
        NovelFileUtilsGen proxy = CommunicationManager.getInstance().getProxy().create(NovelFileUtilsGen.class);
        if (proxy != null) {
            proxy.saveShareFileMessage(shareId, isDir, shareCount, filesize, firstFilefsId, localFilePath,
                    userId, sendtime, category);
        }
    }

    /**
     * 保存分享文件
     *
     * @param shareId       本地生成的唯一shareid
     * @param firstFilePath 此次分享文件的第一个的path
     * @param md5           此次分享文件md5
     * @param isDirectory   是否是目录 小说不会是目录
     * @param fileName      fileName
     */
    public static void saveShareFileMessage(String shareId, String firstFilePath, String md5,
            boolean isDirectory, String fileName) {
        // This string-id overload is independent of the numeric one above; both are no-ops without
        // a proxy.
        NovelFileUtilsGen proxy = CommunicationManager.getInstance().getProxy().create(NovelFileUtilsGen.class);
        if (proxy != null) {
            proxy.saveShareFileMessage(shareId, firstFilePath, md5, isDirectory, fileName);
        }
    }
}
