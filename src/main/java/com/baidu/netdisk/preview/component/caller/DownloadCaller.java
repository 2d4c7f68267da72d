/*
 * Static forwarders that let this component reach download bookkeeping through an FDCommonApiGen
 * looked up from the CommunicationManager proxy. Each method repeats the same steps: ask the proxy
 * for the api on every call, since the class keeps no fields; return a fixed fallback when none is
 * available; otherwise forward the arguments unchanged and in order. Fallbacks differ by return
 * type: -1 for int, null for Cursor, String and Uri, false for boolean, and a plain return for
 * void.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.component.preview.caller.FDCommonApiGen;
import com.baidu.netdisk.transfer.task.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds no state of its own; every method is static and reads nothing but its arguments and the
 * proxy lookup.
 */
public final class DownloadCaller {

    /**
     * Returns nothing, so a caller cannot tell whether the value reached an api or was dropped
     * because none was available.
     */
    public static void setP2PEncodeSK(String value) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return;
        }
        api.setP2PEncodeSK(value);
    }

    /**
     * Callers that check the result should treat -1 as a possible not-forwarded case, since that
     * is what comes back when no api exists.
     */
    public static int updateDownloadingRemoteUrlbyTaskId(long taskId, String remoteUrl) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return -1;
        }
        return api.updateDownloadingRemoteUrlbyTaskId(taskId, remoteUrl);
    }

    /**
     * A -1 here may mean no api was found; nothing in this class separates that from a value the
     * api itself returns.
     */
    public static int getDownloadTaskStateByServerPath(String serverPath) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return -1;
        }
        return api.getDownloadTaskStateByServerPath(serverPath);
    }

    public static String getFileNameDisplay(String serverPath) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return null;
        }
        return api.getFileNameDisplay(serverPath);
    }

    /**
     * Any non-null Cursor is passed straight back, so the caller owns it and must close it; null
     * means either no api or a null from the api.
     */
    public static Cursor getDownloadFileCursorByServerPath(String serverPath) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return null;
        }
        return api.getDownloadFileCursorByServerPath(serverPath);
    }

    public static Cursor getDownloadFinishedFileCursorByServerPath(String serverPath) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return null;
        }
        return api.getDownloadFinishedFileCursorByServerPath(serverPath);
    }

    /**
     * The list object itself is forwarded; this wrapper neither copies nor checks it, so an empty
     * or null list reaches the api as is.
     */
    public static Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> downloadList) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return null;
        }
        return api.getDownloadFilesCursorByCloudFileList(downloadList);
    }

    /**
     * head and localUrl are forwarded as two separate strings; the wrapper does not join or check
     * them.
     */
    public static Cursor getDownloadFinishFilesCursorByLocalUrl(String head, String localUrl) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return null;
        }
        return api.getDownloadFinishFilesCursorByLocalUrl(head, localUrl);
    }

    /**
     * false is also the result when no api exists, so a missing api reads the same as a task that
     * does not exist.
     */
    public static boolean isDownloadTaskExist(String saveName) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return false;
        }
        return api.isDownloadTaskExist(saveName);
    }

    /**
     * Both flags are passed through untouched; a null Uri may mean either no api or a null from
     * the api.
     */
    public static Uri addDownloadTaskToProvider(DownloadTask downloadTask, boolean isUpdate, boolean recordInDatabase) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return null;
        }
        return api.addDownloadTaskToProvider(downloadTask, isUpdate, recordInDatabase);
    }

    /**
     * Returns a Cursor, not a number, despite the name; the caller reads the value from it, closes
     * it, and gets null when no api exists.
     */
    public static Cursor getDownloadingTaskNum() {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return null;
        }
        return api.getDownloadingTaskNum();
    }

    public static Cursor getPausingTaskNum() {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return null;
        }
        return api.getPausingTaskNum();
    }

    /**
     * -1 stands for the not-forwarded case; uri, id and values are handed over unchanged.
     */
    public static int updateDownloadTaskToProvider(Uri uri, long id, ContentValues values) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return -1;
        }
        return api.updateDownloadTaskToProvider(uri, id, values);
    }

    /**
     * sids reaches the api as the same list; how isAllDelete interacts with it is decided by the
     * api, not here.
     */
    public static void deleteDownloadTaskToProvider(boolean isloged, List<Integer> sids, boolean isAllDelete) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return;
        }
        api.deleteDownloadTaskToProvider(isloged, sids, isAllDelete);
    }

    /**
     * Nothing in this class blocks later calls after this one; each later method still looks the
     * api up again and forwards.
     */
    public static void shutdownDownloadTaskExecutor() {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return;
        }
        api.shutdownDownloadTaskExecutor();
    }

    public static String getLocalImagePath(String remoteUrl) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return null;
        }
        return api.getLocalImagePath(remoteUrl);
    }

    /**
     * Seven arguments are forwarded in declaration order; swapping two of the String parameters
     * would still compile but send the wrong values, so keep this order aligned with the api
     * signature.
     */
    public static void startDownloadFromH5(Activity activity, boolean isCloudP2P, String fileName, String dirName, String serverFilename, String serverPath, long fsid) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return;
        }
        api.startDownloadFromH5(activity, isCloudP2P,fileName, dirName, serverFilename, serverPath, fsid);
    }

    /**
     * Despite the get prefix it returns void, so this wrapper yields no value to its caller.
     */
    public static void getDeviceOverrun() {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return;
        }
        api.getDeviceOverrun();
    }

    public static Cursor queryAllFinishedDownloadTasks(boolean isDESC) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return null;
        }
        return api.queryAllFinishedDownloadTasks(isDESC);
    }

    /**
     * The operation list is forwarded as is; this method applies none of the operations itself.
     */
    public static void updateFinishedTaskAsDeleted(ArrayList<ContentProviderOperation> operationList) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return;
        }
        api.updateFinishedTaskAsDeleted(operationList);
    }

    /**
     * Start and done are forwarded independently; this class does not track whether each start is
     * followed by a done.
     */
    public static void notifyDownloadStart(int id) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return;
        }
        api.notifyDownloadStart(id);
    }

    public static void notifyDownloadDone() {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return;
        }
        api.notifyDownloadDone();
    }

    /**
     * The Kotlin Function1 callback is passed on unchanged; without an api this code neither
     * stores nor invokes it, so the caller gets no signal.
     */
    public static void registerDownloadEvent(Activity activity, Function1<Activity, Unit> result) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return;
        }
        api.registerDownloadEvent(activity, result);
    }

    /**
     * Meant to pair with registerDownloadEvent for the same Activity; this wrapper keeps no
     * registry, so matching is left to the api.
     */
    public static void unregisterDownloadEvent(Activity activity) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(api == null) {
            return;
        }
        api.unregisterDownloadEvent(activity);
    }
}
