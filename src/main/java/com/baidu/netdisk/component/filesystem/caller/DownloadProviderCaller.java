/*
 * Static facade over download-task records and download control. Every method fetches an
 * FDCommonApiGen implementation from CommunicationManager.getInstance().getProxy().create(...) on
 * each call, forwards its arguments unchanged and returns the result directly. The class holds no
 * fields, so calls share no state here and can be made in any order. When the lookup returns null,
 * int methods return -1, boolean methods false, Cursor, Uri and String methods null, and void
 * methods do nothing, so callers have to treat those values as no answer.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.task.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DownloadProviderCaller {
    /**
     * sk is passed straight through. If no implementation is found, the value is discarded
     * silently and nothing records that it was not applied.
     */
    public static void setP2PEncodeSK(String sk) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.setP2PEncodeSK(sk);
        }
    }

    /**
     * -1 comes from the fallback path when no implementation exists. A caller that compares the
     * result with 0 or treats it as a count should handle the negative value first.
     */
    public static int updateDownloadingRemoteUrlbyTaskId(long taskId, String remoteUrl) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.updateDownloadingRemoteUrlbyTaskId(taskId, remoteUrl);
        }
        return -1;
    }

    /**
     * -1 is returned when no implementation is found. Otherwise the implementation's value passes
     * through unchanged, with no mapping applied here.
     */
    public static int getDownloadTaskStateByServerPath(String serverPath) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.getDownloadTaskStateByServerPath(serverPath);
        }
        return -1;
    }

    public static String getFileNameDisplay(String serverPath) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.getFileNameDisplay(serverPath);
        }
        return null;
    }

    /**
     * A non-null Cursor returned here, or by any other Cursor method in this class, belongs to the
     * caller, which must close it under the Android Cursor contract. A null return must be checked
     * before moveToFirst or similar calls.
     */
    public static Cursor getDownloadFileCursorByServerPath(String serverPath) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.getDownloadFileCursorByServerPath(serverPath);
        }
        return null;
    }

    public static Cursor getDownloadFinishedFileCursorByServerPath(String serverPath) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.getDownloadFinishedFileCursorByServerPath(serverPath);
        }
        return null;
    }

    /**
     * The list reference is forwarded without copying or validation, so an empty or null list
     * reaches the implementation as is.
     */
    public static Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> cloudFileList) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.getDownloadFilesCursorByCloudFileList(cloudFileList);
        }
        return null;
    }

    public static Cursor getDownloadFinishFilesCursorByLocalUrl(String serverPath, String filePath) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.getDownloadFinishFilesCursorByLocalUrl(serverPath, filePath);
        }
        return null;
    }

    public static boolean isDownloadTaskExist(String serverPath) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.isDownloadTaskExist(serverPath);
        }
        return false;
    }

    /**
     * A null Uri means either that no implementation was found or that the implementation itself
     * returned null. Both cases reach the caller in the same way.
     */
    public static Uri addDownloadTaskToProvider(DownloadTask downloadTask, boolean uiHasDone, boolean isPin) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.addDownloadTaskToProvider(downloadTask, uiHasDone, isPin);
        }
        return null;
    }

    /**
     * This method and getPausingTaskNum return a Cursor rather than an int, so the caller must
     * null-check and close the result like any other Cursor query here.
     */
    public static Cursor getDownloadingTaskNum() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.getDownloadingTaskNum();
        }
        return null;
    }

    public static Cursor getPausingTaskNum() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.getPausingTaskNum();
        }
        return null;
    }

    /**
     * uri, taskId and contentValues are forwarded together without checks. -1 marks the
     * missing-implementation path.
     */
    public static int updateDownloadTaskToProvider(Uri uri, long taskId, ContentValues contentValues) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.updateDownloadTaskToProvider(uri, taskId, contentValues);
        }
        return -1;
    }

    /**
     * taskIds is forwarded unchecked. Without an implementation nothing is deleted, and the void
     * return gives the caller no indication of that.
     */
    public static void deleteDownloadTaskToProvider(boolean delThumbfiles, List<Integer> taskIds, boolean isUserDelete) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.deleteDownloadTaskToProvider(delThumbfiles, taskIds, isUserDelete);
        }
    }

    public static void shutdownDownloadTaskExecutor() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.shutdownDownloadTaskExecutor();
        }
    }

    public static String getLocalImagePath(String serverPath) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.getLocalImagePath(serverPath);
        }
        return null;
    }

    public static void startDownloadFromH5(Activity activity, boolean isFolder, String serverfilename, String remoteurl, String cookies, String md5, long sizeLong) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.startDownloadFromH5(activity, isFolder, serverfilename, remoteurl, cookies, md5, sizeLong);
        }
    }

    public static void getDeviceOverrun() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.getDeviceOverrun();
        }
    }

    public static Cursor queryAllFinishedDownloadTasks(boolean filterDeletedfile) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.queryAllFinishedDownloadTasks(filterDeletedfile);
        }
        return null;
    }

    /**
     * operations is passed on as the same list. This method neither applies nor inspects the batch
     * itself.
     */
    public static void updateFinishedTaskAsDeleted(ArrayList<ContentProviderOperation> operations) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.updateFinishedTaskAsDeleted(operations);
        }
    }

    /**
     * notifyDownloadStart and notifyDownloadDone are forwarded independently. This class does not
     * pair them or track whether a start was later followed by a done.
     */
    public static void notifyDownloadStart(int policy) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.notifyDownloadStart(policy);
        }
    }

    public static void notifyDownloadDone() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.notifyDownloadDone();
        }
    }

    /**
     * callback is handed to the implementation together with the activity. This class keeps no
     * record of registrations, and unregisterDownloadEvent passes only the activity, so the same
     * Activity object is what identifies the registration to remove.
     */
    public static void registerDownloadEvent(Activity activity, Function1<Activity, Unit> callback) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.registerDownloadEvent(activity, callback);
        }
    }

    public static void unregisterDownloadEvent(Activity activity) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.unregisterDownloadEvent(activity);
        }
    }
}
