/*
 * Static facade over OfflineDownloadApiGen, fetched from CommunicationManager on every call, for
 * offline download tasks: push handling, progress queries, listing, cancel, delete and info
 * lookups, plus builders for a notification Bundle and an Intent. The task operations return
 * nothing and report only through the given ResultReceiver, so when the proxy is absent that
 * receiver is never called. Methods with a return value fall back to false or null. No state is
 * kept between calls.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * 通过通信代理调用 OfflineDownloadApiGen，代理不存在时不执行或返回默认值
 */
public final class OfflineDownloadCaller {

    /**
     * Returns false both when the proxy returns false and when no proxy exists, so false alone
     * does not show that the push was examined.
     */
    public static boolean handlePushOfflineDownload(Context context, String url, String title, ResultReceiver resultReceiver) {
        OfflineDownloadApiGen proxy = CommunicationManager.getInstance().getProxy().create(OfflineDownloadApiGen.class);
        if (proxy != null) {
            return proxy.handlePushOfflineDownload(context, url, title, resultReceiver);
        }
        return false;
    }

    /**
     * A null result means no proxy, and callers that put this Bundle into a notification or Intent
     * must handle that case.
     */
    public static Bundle createNotifyRestTaskFinishInfoBundle(String from, String taskId, String fileType) {
        OfflineDownloadApiGen proxy = CommunicationManager.getInstance().getProxy().create(OfflineDownloadApiGen.class);
        if (proxy != null) {
            return proxy.createNotifyRestTaskFinishInfoBundle(from, taskId, fileType);
        }
        return null;
    }

    public static Intent createNewFinishOfflineTaskIntent() {
        OfflineDownloadApiGen proxy = CommunicationManager.getInstance().getProxy().create(OfflineDownloadApiGen.class);
        if (proxy != null) {
            return proxy.createNewFinishOfflineTaskIntent();
        }
        return null;
    }


    /**
     * The taskIds list goes straight to the proxy; results arrive later through resultReceiver,
     * and they never arrive if there is no proxy.
     */
    public static void queryRestTaskProgress(Context activity, ResultReceiver resultReceiver, ArrayList<String> taskIds) {
        OfflineDownloadApiGen proxy = CommunicationManager.getInstance().getProxy().create(OfflineDownloadApiGen.class);
        if (proxy != null) {
            proxy.queryRestTaskProgress(activity, resultReceiver, taskIds);
        }
    }

    /**
     * status, start and statuSet are forwarded without any checks, and with no proxy the receiver
     * gets no callback.
     */
    public static void listTaskRestProgress(Context activity, ResultReceiver resultReceiver, int status, int start, ArrayList<Integer> statuSet) {
        OfflineDownloadApiGen proxy = CommunicationManager.getInstance().getProxy().create(OfflineDownloadApiGen.class);
        if (proxy != null) {
            proxy.listTaskRestProgress(activity, resultReceiver, status, start, statuSet);
        }
    }

    public static void cancelRestTask(Context context, ResultReceiver receiver, String bduss) {
        OfflineDownloadApiGen proxy = CommunicationManager.getInstance().getProxy().create(OfflineDownloadApiGen.class);
        if (proxy != null) {
            proxy.cancelRestTask(context, receiver, bduss);
        }
    }


    /**
     * Null here can come either from a missing proxy or from the implementation itself, and
     * callers cannot distinguish the two.
     */
    public static String getOfflineTaskId() {
        OfflineDownloadApiGen proxy = CommunicationManager.getInstance().getProxy().create(OfflineDownloadApiGen.class);
        if (proxy != null) {
            return proxy.getOfflineTaskId();
        }
        return null;
    }

    public static void deleteRestTask(Context context, ResultReceiver receiver, ArrayList<String> taskId) {
        OfflineDownloadApiGen proxy = CommunicationManager.getInstance().getProxy().create(OfflineDownloadApiGen.class);
        if (proxy != null) {
            proxy.deleteRestTask(context, receiver, taskId);
        }
    }

    public static void queryRestTaskInfo(Context context, ResultReceiver receiver, ArrayList<String> taskId) {
        OfflineDownloadApiGen proxy = CommunicationManager.getInstance().getProxy().create(OfflineDownloadApiGen.class);
        if (proxy != null) {
            proxy.queryRestTaskInfo(context, receiver, taskId);
        }
    }
}
