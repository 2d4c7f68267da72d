/*
 * Gives the app static access to download-task queries, provider writes, notifications and event
 * registration by forwarding each call to the FDCommonApiGen implementation obtained from the
 * CommunicationManager proxy. Every method performs its own lookup via
 * getProxy().create(FDCommonApiGen.class) and stores nothing, so calls are independent and share
 * no state. If the lookup returns null, int methods give -1, boolean methods give false, Cursor,
 * Uri and String methods give null, and void methods do nothing.
 */
package com.baidu.netdisk.component.transfer.caller;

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

/**
 * This is a static-only forwarder. When adding methods, keep the per-call lookup and the
 * type-specific fallback so that behaviour with no implementation stays uniform.
 */
public final class DownloadFacade {
    public static void setP2PEncodeSK(String encodeSK) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            gen.setP2PEncodeSK(encodeSK);
        }
    }

    /**
     * -1 marks that no implementation was found. Otherwise the implementation's int is returned
     * unchanged, so a -1 coming from the implementation itself would read the same.
     */
    public static int updateDownloadingRemoteUrlbyTaskId(long id, String url) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.updateDownloadingRemoteUrlbyTaskId(id, url);
        }
        return -1;
    }

    public static int getDownloadTaskStateByServerPath(String serverPath) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.getDownloadTaskStateByServerPath(serverPath);
        }
        return -1;
    }

    public static String getFileNameDisplay(String originFileName) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.getFileNameDisplay(originFileName);
        }
        return null;
    }

    /**
     * A null Cursor means no implementation was found, so check it before calling moveToFirst or
     * getCount. The same applies to every Cursor-returning method in this class.
     */
    public static Cursor getDownloadFileCursorByServerPath(String serverPath) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.getDownloadFileCursorByServerPath(serverPath);
        }
        return null;
    }

    public static Cursor getDownloadFinishedFileCursorByServerPath(String serverPath) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.getDownloadFinishedFileCursorByServerPath(serverPath);
        }
        return null;
    }

    /**
     * The list is passed by reference, without being copied in this method.
     */
    public static Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> cloudFiles) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.getDownloadFilesCursorByCloudFileList(cloudFiles);
        }
        return null;
    }

    public static Cursor getDownloadFinishFilesCursorByLocalUrl(String fileName, String path) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.getDownloadFinishFilesCursorByLocalUrl(fileName, path);
        }
        return null;
    }

    public static boolean isDownloadTaskExist(String serverPath) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.isDownloadTaskExist(serverPath);
        }
        return false;
    }

    /**
     * Returns null when no implementation is found. Null-check the Uri before passing it on, for
     * example to updateDownloadTaskToProvider.
     */
    public static Uri addDownloadTaskToProvider(DownloadTask task, boolean activeStart, boolean ignoreChange) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.addDownloadTaskToProvider(task, activeStart, ignoreChange);
        }
        return null;
    }

    /**
     * The result is a Cursor rather than an int, and it is null without an implementation.
     * getPausingTaskNum works the same way.
     */
    public static Cursor getDownloadingTaskNum() {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.getDownloadingTaskNum();
        }
        return null;
    }

    public static Cursor getPausingTaskNum() {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.getPausingTaskNum();
        }
        return null;
    }

    public static int updateDownloadTaskToProvider(Uri uri, long id, ContentValues values) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.updateDownloadTaskToProvider(uri, id, values);
        }
        return -1;
    }

    /**
     * Nothing is returned, so a caller cannot learn whether the deletion ran. With no
     * implementation the call is silently skipped.
     */
    public static void deleteDownloadTaskToProvider(boolean deleteFiles, List<Integer> taskIds, boolean ignoreChange) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            gen.deleteDownloadTaskToProvider(deleteFiles, taskIds, ignoreChange);
        }
    }

    public static void shutdownDownloadTaskExecutor() {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            gen.shutdownDownloadTaskExecutor();
        }
    }

    public static String getLocalImagePath(String serverPath) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.getLocalImagePath(serverPath);
        }
        return null;
    }

    /**
     * All seven arguments, including startTime, are forwarded in order. fileName, dir, fsid and
     * path are all Strings, so their order must match at the call site.
     */
    public static void startDownloadFromH5(Activity activity, boolean isFollow, String fileName, String dir, String fsid, String path, long startTime) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            gen.startDownloadFromH5(activity, isFollow, fileName, dir, fsid, path, startTime);
        }
    }

    public static void getDeviceOverrun() {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            gen.getDeviceOverrun();
        }
    }

    public static Cursor queryAllFinishedDownloadTasks(boolean includeLocalUrl) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            return gen.queryAllFinishedDownloadTasks(includeLocalUrl);
        }
        return null;
    }

    /**
     * optList is built by the caller and forwarded whole; this method adds no operations of its
     * own.
     */
    public static void updateFinishedTaskAsDeleted(ArrayList<ContentProviderOperation> optList) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            gen.updateFinishedTaskAsDeleted(optList);
        }
    }

    /**
     * notifyDownloadStart and notifyDownloadDone are separate calls, each doing its own lookup. If
     * no implementation is found at either moment, that notification is dropped, so a start may
     * never be matched by a done.
     */
    public static void notifyDownloadStart(int fileCount) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            gen.notifyDownloadStart(fileCount);
        }
    }

    public static void notifyDownloadDone() {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            gen.notifyDownloadDone();
        }
    }

    /**
     * callback is a Kotlin Function1, so a Java caller must return Unit.INSTANCE from its invoke
     * method. If no implementation is found, the callback is never registered and will not run.
     */
    public static void registerDownloadEvent(Activity activity, Function1<Activity, Unit> callback) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            gen.registerDownloadEvent(activity, callback);
        }
    }

    /**
     * Only the activity is passed, with no callback. A missing implementation makes this call a
     * no-op.
     */
    public static void unregisterDownloadEvent(Activity activity) {
        FDCommonApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (gen != null) {
            gen.unregisterDownloadEvent(activity);
        }
    }
}
