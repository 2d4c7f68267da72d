/*
 * Routes unzip operations from main-project code to an UnzipProviderGen implementation, obtained
 * from CommunicationManager's proxy on every call. Each method forwards its arguments unchanged
 * and returns the implementation's result. When create returns null, void methods do nothing and
 * value methods return a fallback of null, false or -1. The class holds no state, so its methods
 * can be called in any order, and objects such as the ICloudUnzipManager come from the
 * implementation, not from this class.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.cloudunzip.ICloudUnzipManager;

import java.util.ArrayList;

// 解压
public final class UnzipProviderCaller {

    /**
     * All nine arguments go through untouched, including the start offset, the problemFiles list
     * and the paging pair pageIndex and pageSize. Results come back through resultReceiver rather
     * than a return value, so with no implementation the receiver is never called.
     */
    public static void queryDiffResult(Context context, ResultReceiver resultReceiver, String queryType, String path,
                                       int start, ArrayList<String> problemFiles, int pageIndex, int pageSize, String pwd) {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            unzipProviderGen.queryDiffResult(context, resultReceiver, queryType, path, start, problemFiles, pageIndex, pageSize, pwd);
        }
    }

    public static ICloudUnzipManager getCloudUnzipManager(Context context) {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            return unzipProviderGen.getCloudUnzipManager(context);
        }
        // Null means no implementation was available, and callers must check for it before using
        // the manager.
        return null;
    }

    public static void downloadZipListDir(Activity activity, String fsId, String path, int pathPosition) {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            unzipProviderGen.downloadZipListDir(activity, fsId, path, pathPosition);
        }
    }

    public static void getUnZipFreePrivilege() {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            unzipProviderGen.getUnZipFreePrivilege();
        }
    }

    public static boolean canUnzip(long size) {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            return unzipProviderGen.canUnzip(size);
        }
        // Returning false with no implementation means an unzip request is refused rather than
        // assumed allowed.
        return false;
    }

    public static void cancelUnzip() {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            unzipProviderGen.cancelUnzip();
        }
    }

    public static int getErrorCodeRes(int errorType, int pageSource) {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            return unzipProviderGen.getErrorCodeRes(errorType, pageSource);
        }
        // When no implementation is available, -1 is returned rather than a resource id.
        return -1;
    }

    public static Class<?> getBusinessUnzipGuideDialogActivity() {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            return unzipProviderGen.getBusinessUnzipGuideDialogActivity();
        }
        return null;
    }

    public static Uri getCloudUnzipUri(String authority) {
        UnzipProviderGen unzipProviderGen = CommunicationManager.getInstance().getProxy().create(UnzipProviderGen.class);
        if (unzipProviderGen != null) {
            return unzipProviderGen.getCloudUnzipUri(authority);
        }
        return null;
    }
}
