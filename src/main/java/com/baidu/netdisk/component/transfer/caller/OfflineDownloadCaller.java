/*
 * Gives the rest of the app static access to offline download operations: handling pushed tasks,
 * building finish notifications, and querying, listing, cancelling and deleting rest tasks. Each
 * method fetches an OfflineDownloadApiGen implementation from the CommunicationManager proxy on
 * every call and forwards its arguments unchanged. The query, list, cancel and delete calls return
 * nothing here; their outcome goes to the supplied ResultReceiver. Without an implementation, the
 * void methods do nothing and the others return false or null.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

public final class OfflineDownloadCaller {

    /**
     * Returns false when no implementation is available, the same value the implementation itself
     * can return, so false alone does not tell the two cases apart.
     */
    public static boolean handlePushOfflineDownload(Context context, String taskId, String taskName, ResultReceiver receiver){
        OfflineDownloadApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OfflineDownloadApiGen.class);
        if(api != null){
            return api.handlePushOfflineDownload( context,  taskId,  taskName,  receiver);
        }
        return false;
    }

    /**
     * Builds the Bundle for a finished-task notification from name, path and fsId. null means no
     * implementation was found, not an empty bundle.
     */
    public static Bundle createNotifyRestTaskFinishInfoBundle(final String name,
                                                          final String path, final String fsId){
        OfflineDownloadApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OfflineDownloadApiGen.class);
        if(api != null){
            return api.createNotifyRestTaskFinishInfoBundle( name,  path,  fsId);
        }
        return null;
    }

    public static Intent createNewFinishOfflineTaskIntent() {
        OfflineDownloadApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OfflineDownloadApiGen.class);
        if(api != null){
            return api.createNewFinishOfflineTaskIntent();
        }
        return null;
    }

    /**
     * The outcome is expected through receiver. If no implementation is found, the receiver is
     * never handed on, so a caller waiting on it gets no reply.
     */
    public static void queryRestTaskProgress(final Context context,
    final ResultReceiver receiver, final ArrayList<String> list){
        OfflineDownloadApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OfflineDownloadApiGen.class);
        if(api != null){
           api.queryRestTaskProgress( context,  receiver,  list);
        }
    }

    /**
     * start, limit and status are passed through without any checks in this method.
     */
    public static void listTaskRestProgress(Context context, ResultReceiver offlineDownloadResultReceiver, int start, int limit, ArrayList<Integer> status){
        OfflineDownloadApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OfflineDownloadApiGen.class);
        if(api != null){
           api.listTaskRestProgress( context,  offlineDownloadResultReceiver,  start,  limit,  status);
        }
    }

    public static void cancelRestTask(Context context, ResultReceiver clickCancelResultReceiver,
            String taskId){
        OfflineDownloadApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OfflineDownloadApiGen.class);
        if(api != null){
           api.cancelRestTask( context,  clickCancelResultReceiver,  taskId);
        }
    }

    /**
     * Yields null when no implementation is available.
     */
    public static String getOfflineTaskId() {
        OfflineDownloadApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OfflineDownloadApiGen.class);
        if(api != null){
           return api.getOfflineTaskId();
        }
        return null;
    }

    public static void deleteRestTask(Context context, ResultReceiver deleteTaskReceiver, ArrayList<String> list){
        OfflineDownloadApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OfflineDownloadApiGen.class);
        if(api != null){
           api.deleteRestTask( context,  deleteTaskReceiver,  list);
        }
    }

    public static void queryRestTaskInfo(Context context, ResultReceiver offlineDownloadResultReceiver,
                                            ArrayList<String> restTaskIds){
        OfflineDownloadApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OfflineDownloadApiGen.class);
        if(api != null){
           api.queryRestTaskInfo( context,  offlineDownloadResultReceiver,  restTaskIds);
        }
    }



}
