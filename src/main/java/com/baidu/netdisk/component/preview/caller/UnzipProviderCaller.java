/*
 * Bridges the preview module to the online-unzip feature: each static method creates an
 * UnzipProviderGen through CommunicationManager's proxy and forwards its arguments unchanged.
 * Asynchronous work such as queryDiffResult reports back through the supplied ResultReceiver
 * rather than through a return value. When create returns null, void methods do nothing and the
 * others return null, false or -1.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.cloudunzip.ICloudUnzipManager;

import java.util.ArrayList;

/**
 * 在线解压通信Caller
 *
 */
public final class UnzipProviderCaller {

    /**
     * 查询解压结果
     *
     * @param context
     * @param resultReceiver 结果回调
     * @param originPath     原始文件路径
     * @param zipPath        压缩包路径
     * @param type           文件类型
     * @param path           文件路径
     * @param copyFlag
     * @param privilege      解压权限
     * @param parentId       父ID
     */
    public static void queryDiffResult(Context context, ResultReceiver resultReceiver, String originPath, String zipPath, int type, ArrayList<String> path, int copyFlag, int privilege, String parentId) {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().
                getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            // The result arrives later through resultReceiver. If create returned null the
            // receiver is never called, so a caller must not rely on a callback arriving.
            unzipProviderGen.queryDiffResult(context, resultReceiver,
                    originPath, zipPath, type, path, copyFlag, privilege, parentId);
        }
    }

    /**
     * 获取ICloudUnzip manager
     *
     * @param context
     * @return
     */
    public static ICloudUnzipManager getCloudUnzipManager(Context context) {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().
                getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            // A null manager means no provider was created, so callers must check before using it.
            return unzipProviderGen.getCloudUnzipManager(context);
        }
        return null;
    }

    /**
     * 下载解压后子文件及子目录
     *
     * @param activity
     * @param path           下载的文件的路径
     * @param originPath     原始文件的路径
     * @param downloadSource 下载的来源
     */
    public static void downloadZipListDir(Activity activity, String path, String originPath, int downloadSource) {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().
                getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            // Does nothing when create returns null, so no download starts and no error is raised
            // here.
            unzipProviderGen.downloadZipListDir(activity, path, originPath, downloadSource);
        }
    }

    /**
     * 获取免费解压权限
     *
     */
    public static void getUnZipFreePrivilege() {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().
                getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            // This call returns nothing; it only triggers the request inside the provider.
            unzipProviderGen.getUnZipFreePrivilege();
        }
    }

    /**
     * 是否能解压此文件
     *
     * @param fileSize 待查询的文件的大小
     */
    public static boolean canUnzip(long fileSize) {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().
                getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            // Without an implementation the answer is false for every fileSize, so even a file of
            // 0 bytes is reported as not unzippable.
            return unzipProviderGen.canUnzip(fileSize);
        }
        return false;
    }

    /**
     * 取消任务
     */
    public static void cancelUnzip() {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().
                getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            // Nothing is cancelled when create returns null, yet the call still returns normally.
            unzipProviderGen.cancelUnzip();
        }
    }

    /**
     * 返回错误码对应的 Toast 字符
     *
     * @return
     */
    public static int getErrorCodeRes(int requestType, int errorCode) {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().
                getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            return unzipProviderGen.getErrorCodeRes(requestType, errorCode);
        }
        // -1 is the fallback when create returns null, so check for it before using the value as a
        // string resource id.
        return -1;
    }

    /**
     * 获取BusinessUnzipGuideDialogActivity class
     *
     * @return
     */
    public static Class<?> getBusinessUnzipGuideDialogActivity() {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().
                getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            return unzipProviderGen.getBusinessUnzipGuideDialogActivity();
        }
        // Returns null when create returns null, so guard against it before building an Intent
        // with this class.
        return null;
    }

    /**
     * 根据跳转链接返回网盘端云解压 uri
     *
     * @return
     */
    public static Uri getCloudUnzipUri(String jumpLink) {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().
                getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            // The jump link is passed through unchanged, and null comes back when create returns
            // null.
            return unzipProviderGen.getCloudUnzipUri(jumpLink);
        }
        return null;
    }
}
