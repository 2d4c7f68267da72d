/*
 * Gives static access to download task storage and download events held behind FDCommonApiGen,
 * which is fetched from the CommunicationManager proxy on each call. Queries hand back Cursor,
 * Uri, String, int or boolean results straight from the provider. When the provider is null, each
 * query returns a fixed fallback instead: null for objects, -1 for ints and false for booleans,
 * while void methods do nothing. No state is kept here, so paired calls such as
 * notifyDownloadStart and notifyDownloadDone, or registerDownloadEvent and
 * unregisterDownloadEvent, are left to the caller.
 */
package com.baidu.netdisk.preview.image.component.caller;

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
 * Static callers for FDCommonApiGen; calls are skipped when no provider is available.
 */
public final class DownloadCaller {
    public static void setP2PEncodeSK(final String sk) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            provider.setP2PEncodeSK(sk);
        }
    }

    /**
     * Returns the provider's int, or -1 when there is no provider. The other int methods return
     * the same -1 in that case, so check for it before using the result.
     */
    public static int updateDownloadingRemoteUrlbyTaskId(final long taskId, final String remoteUrl) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            return provider.updateDownloadingRemoteUrlbyTaskId(taskId, remoteUrl);
        }
        return -1;
    }

    /**
     * -1 comes from a missing provider; any other value is whatever state code the provider
     * returns.
     */
    public static int getDownloadTaskStateByServerPath(final String serverPath) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            return provider.getDownloadTaskStateByServerPath(serverPath);
        }
        return -1;
    }

    public static String getFileNameDisplay(final String remotePath) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            return provider.getFileNameDisplay(remotePath);
        }
        return null;
    }

    /**
     * A non-null Cursor is left with the caller, who should close it after reading; null means no
     * provider.
     */
    public static Cursor getDownloadFileCursorByServerPath(final String serverPath) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            return provider.getDownloadFileCursorByServerPath(serverPath);
        }
        return null;
    }

    public static Cursor getDownloadFinishedFileCursorByServerPath(final String serverPath) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            return provider.getDownloadFinishedFileCursorByServerPath(serverPath);
        }
        return null;
    }

    /**
     * The list is forwarded in one call; this method builds no query of its own from the files.
     */
    public static Cursor getDownloadFilesCursorByCloudFileList(final ArrayList< CloudFile > files) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            return provider.getDownloadFilesCursorByCloudFileList(files);
        }
        return null;
    }

    /**
     * whereClause and localUrl are passed separately and in this order; this method does not join
     * them.
     */
    public static Cursor getDownloadFinishFilesCursorByLocalUrl(final String whereClause, final String localUrl) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            return provider.getDownloadFinishFilesCursorByLocalUrl(whereClause, localUrl);
        }
        return null;
    }

    /**
     * false comes back both when the provider reports no task and when there is no provider, so
     * the two cases look the same.
     */
    public static boolean isDownloadTaskExist(final String uk) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            return provider.isDownloadTaskExist(uk);
        }
        return false;
    }

    /**
     * Returns the provider's Uri, or null without a provider. The two booleans are adjacent, so
     * their order must match the parameter list.
     */
    public static Uri addDownloadTaskToProvider(final DownloadTask task, final boolean addInTransferSdk, final boolean queryHiddenDir) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            return provider.addDownloadTaskToProvider(task, addInTransferSdk, queryHiddenDir);
        }
        return null;
    }

    /**
     * Despite the name, this returns a Cursor rather than an int, and null when no provider
     * exists.
     */
    public static Cursor getDownloadingTaskNum() {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            return provider.getDownloadingTaskNum();
        }
        return null;
    }

    public static Cursor getPausingTaskNum() {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            return provider.getPausingTaskNum();
        }
        return null;
    }

    /**
     * -1 signals a missing provider; the Uri, row id and ContentValues are passed through in this
     * order.
     */
    public static int updateDownloadTaskToProvider(final Uri uri, final long _id, final ContentValues values) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            return provider.updateDownloadTaskToProvider(uri, _id, values);
        }
        return -1;
    }

    /**
     * The id list goes through as given; with no provider this call deletes nothing and raises no
     * error.
     */
    public static void deleteDownloadTaskToProvider(final boolean canceled, final List< Integer > prodir_ids, final boolean queryHiddenDir) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            provider.deleteDownloadTaskToProvider(canceled, prodir_ids, queryHiddenDir);
        }
    }

    public static void shutdownDownloadTaskExecutor() {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            provider.shutdownDownloadTaskExecutor();
        }
    }

    public static String getLocalImagePath(final String fsId) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            return provider.getLocalImagePath(fsId);
        }
        return null;
    }

    /**
     * size is a String while time is a long; all seven arguments keep their order when forwarded.
     */
    public static void startDownloadFromH5(final Activity activity, final boolean folder, final String fsid, final String fileName, final String path, final String size, final long time) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            provider.startDownloadFromH5(activity, folder, fsid, fileName, path, size, time);
        }
    }

    /**
     * Despite the get prefix this returns void, so the caller receives no value from it.
     */
    public static void getDeviceOverrun() {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            provider.getDeviceOverrun();
        }
    }

    public static Cursor queryAllFinishedDownloadTasks(final boolean nonLocal) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            return provider.queryAllFinishedDownloadTasks(nonLocal);
        }
        return null;
    }

    public static void updateFinishedTaskAsDeleted(final ArrayList< ContentProviderOperation > providerOperations) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            provider.updateFinishedTaskAsDeleted(providerOperations);
        }
    }

    /**
     * taskCount is forwarded without a range check, so zero or negative values reach the provider
     * unchanged.
     */
    public static void notifyDownloadStart(final int taskCount) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            provider.notifyDownloadStart(taskCount);
        }
    }

    public static void notifyDownloadDone() {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            provider.notifyDownloadDone();
        }
    }

    /**
     * With no provider the listener is not registered and is never called with the Activity.
     */
    public static void registerDownloadEvent(final Activity activity, final Function1 < Activity, Unit > listener) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            provider.registerDownloadEvent(activity, listener);
        }
    }

    /**
     * Only the Activity is passed, not the listener that was given to registerDownloadEvent.
     */
    public static void unregisterDownloadEvent(final Activity activity) {
        FDCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (provider != null) {
            provider.unregisterDownloadEvent(activity);
        }
    }
}
