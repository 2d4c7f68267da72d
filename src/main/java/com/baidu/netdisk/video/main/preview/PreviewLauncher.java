/*
 * Gives code outside the preview module static entry points into it. Every method asks
 * CommunicationManager's proxy for a PreviewApiGen on each call and forwards its arguments
 * unchanged when one is returned. Otherwise it does nothing, or returns a neutral value: false, or
 * null for objects. Nothing is cached, so each call sees whether the preview implementation is
 * available at that moment. Callers of the value-returning methods must handle the null or false
 * case.
 */
package com.baidu.netdisk.video.main.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.audio.binaryapi.caller.PreviewApiGen;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.preview.IOpenLocalListener;
import com.baidu.netdisk.ui.preview.IOpenFileDialogView;
import com.baidu.netdisk.ui.preview.IOpenFilePresenter;

import java.io.File;
import java.util.ArrayList;

/**
 * 外部调用preview内部方法的launcher
 */
public final class PreviewLauncher {

    /**
     * Forwards the package name, dlink, file name and size in the same order; if no PreviewApiGen
     * is available the call is silently ignored.
     */
    public static void openAppRecommend(Context context, String packageName,
            String dlink, String fileName, long fileSize) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.openAppRecommend(context, packageName, dlink, fileName,
                    fileSize);
        }
    }

    /**
     * isVideoStr is passed on as a string and is not parsed here.
     */
    public static void startActivityByFilePath(Context context, String filePath,
            String isVideoStr) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.startActivityByFilePath(context, filePath, isVideoStr);
        }
    }

    /**
     * Same forwarding as startActivityByFilePath, but with the document-reader value as the third
     * argument.
     */
    public static void startActivityByFilePathFromDocumentReader(
            Context context, String filePath, String fromDocumentReader) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.startActivityByFilePathFromDocumentReader(context, filePath,
                    fromDocumentReader);
        }
    }

    /**
     * Forwards path, name, type and size as received; none of the values is checked here.
     */
    public static void startActivitySupportAiAppsFromDocumentReader(
            Context context, String filePath, String fileName, String type,
            long size) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.startActivitySupportAiAppsFromDocumentReader(context, filePath,
                    fileName, type, size);
        }
    }

    /**
     * The cursor and position pass straight through; the cursor is neither moved nor closed here,
     * so its lifetime stays with the caller.
     */
    public static void openPreviewForOpen(Activity context, Cursor cursor,
            int position) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.openPreviewForOpen(context, cursor, position);
        }
    }

    /**
     * Returns false both when the preview implementation says so and when none is available, so
     * callers cannot tell the two apart.
     */
    public static boolean isOpenFileDialog(Activity activity) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            return api.isOpenFileDialog(activity);
        }
        return false;
    }

    /**
     * Returns null when no PreviewApiGen is available; callers must check before using the
     * presenter.
     */
    public static IOpenFilePresenter createOpenFilePresenter(
            IOpenFileDialogView mOpenFileDialogView) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);

        if (api != null) {
            return api.createOpenFilePresenter(mOpenFileDialogView);
        }
        return null;
    }

    /**
     * Also returns null without a PreviewApiGen, so the fragment must be checked before it is
     * used.
     */
    public static BaseFragment createImageToolsFragment() {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);

        if (api != null) {
            return api.createImageToolsFragment();
        }
        return null;
    }

    /**
     * requestCode is passed through unchanged; nothing here starts an activity directly.
     */
    public static void startStrengthenAppListActivity(Activity activity,
            int requestCode) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.startStrengthenAppListActivity(activity, requestCode);
        }

    }

    /**
     * The listener l is only handed to the preview implementation; without one it is passed
     * nowhere, so no callback comes from this call.
     */
    public static void previewLocalFile(Context context, File file,
            IOpenLocalListener l) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.previewLocalFile(context, file, l);
        }
    }

    /**
     * Returns nothing; without a PreviewApiGen the request is dropped with no signal to the
     * caller.
     */
    public static void getRecommendAppList() {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.getRecommendAppList();
        }
    }

    /**
     * The receiver is only forwarded; without a PreviewApiGen it is never handed on, so a caller
     * waiting on it gets no callback from this call.
     */
    public static void updateStrengthenAppList(ResultReceiver resultReceiver) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.updateStrengthenAppList(resultReceiver);
        }
    }

    /**
     * Forwards appInfo, dlink, md5, size and type in the order they are received.
     */
    public static void openPmallDocDownloadActivity(Context context,
            String appInfo, String dlink, String md5, long size, String type) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.openPmallDocDownloadActivity(context, appInfo, dlink, md5, size,
                    type);
        }
    }

    /**
     * Same pattern; dateStr and localDownloadId pass unchanged.
     */
    public static void openPmallDownloadActivity(Context context,
            String dateStr, String dlink, long localDownloadId, String encoding,
            String type) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.openPmallDownloadActivity(context, dateStr, dlink,
                    localDownloadId, encoding, type);
        }
    }

    /**
     * This openDownLoadDialog overload carries the file details and is chosen by its six-argument
     * signature.
     */
    public static void openDownLoadDialog(Activity context, String filePath,
            String fileSize, long fsId, int mTaskId, String dateStr) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.openDownLoadDialog(context, filePath, fileSize, fsId, mTaskId,
                    dateStr);
        }
    }

    /**
     * Two-argument overload taking only a type string.
     */
    public static void openDownLoadDialog(Activity context, String type) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.openDownLoadDialog(context, type);
        }
    }

    /**
     * openIntentActivity has several overloads that differ by parameter types; this one takes a
     * CloudFile, a string list and an index.
     */
    public static void openIntentActivity(CloudFile cloudfile, Context context,
            boolean isVideo, ArrayList<String> cloudfiles, int index) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.openIntentActivity(cloudfile, context, isVideo, cloudfiles,
                    index);
        }
    }

    /**
     * Overload with a long id third and a light-app flag fourth.
     */
    public static void openIntentActivity(Context context, String type, long id,
            boolean isLightApp, String src) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.openIntentActivity(context, type, id, isLightApp, src);
        }
    }

    /**
     * Takes a long download id third, then path and name. It differs from the next overload only
     * in where the long sits, so argument types must match exactly to reach it.
     */
    public static void openIntentActivity(Context context, String type,
            long downId, String filePath, String fileName, String src) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.openIntentActivity(context, type, downId, filePath, fileName,
                    src);
        }
    }

    /**
     * Here the long size is in the fifth position, which separates this overload from the one
     * taking a download id third.
     */
    public static void openIntentActivity(Context context, String type,
            String appInfo, String dlink, long size, String md5) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.openIntentActivity(context, type, appInfo, dlink, size, md5);
        }
    }

    /**
     * allowDownload is a boxed Boolean, so a null is forwarded as it is rather than unboxed here.
     */
    public static void openIntentActivity(CloudFile cloudfile, Context context,
            boolean isVideo, ArrayList<String> cloudfiles, int index,
            Boolean allowDownload) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.openIntentActivity(cloudfile, context, isVideo, cloudfiles,
                    index, allowDownload);
        }
    }

    /**
     * Forwards dateStr and dirPath unchanged.
     */
    public static void openBTActivity(Context context, String dateStr,
            String dirPath) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.openBTActivity(context, dateStr, dirPath);
        }
    }

    /**
     * The parameters are final but only forwarded; all ten values, including astoken and randoms,
     * go through in the same order.
     */
    public static void openCloudP2PActivity(final Context context,
            final long downLoadId, final long fsId, final long localDownLoadId,
            final int netDiskFileType, final long shareId,
            final String astoken, final long uk, final String randoms,
            final String serverNamePrefix) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.openCloudP2PActivity(context, downLoadId, fsId, localDownLoadId,
                    netDiskFileType, shareId, astoken, uk, randoms,
                    serverNamePrefix);
        }
    }

    /**
     * Returns the Intent built by the preview implementation without starting it, or null when
     * none is available, so the caller must check before using it.
     */
    public static Intent getOpenUnzipActivityIntent(Context context,
            String availableLocalDest, String targetPathDir,
            String availableDest, String sign, boolean isRegenerateZip,
            long fileSize, String idd, String serverFilename) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            return api.getOpenUnzipActivityIntent(context, availableLocalDest,
                    targetPathDir, availableDest, sign, isRegenerateZip,
                    fileSize, idd, serverFilename);
        }
        return null;
    }

    /**
     * Hands the CloudFile to the preview implementation; nothing is returned.
     */
    public static void startDownloadFile(Activity activity, CloudFile cloudFile) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.startDownloadFile(activity, cloudFile);
        }
    }

    /**
     * The int parameter named bduss is forwarded as an int; this overload has five arguments.
     */
    public static void checkOpenDlink(Activity activity, String name,
            int bduss, CloudFile file, ArrayList<String> list) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.checkOpenDlink(activity, name, bduss, file, list);
        }
    }

    /**
     * Ten-argument overload; here bduss is a String and fileId an int, and all values go through
     * in order.
     */
    public static void checkOpenDlink(Activity activity, String availableDest,
            int index, CloudFile cloudfile, ArrayList<String> paths,
            String serverNamePrefix, String bduss, int fileId,
            boolean isLightApp, String appInfo) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.checkOpenDlink(activity, availableDest, index, cloudfile, paths,
                    serverNamePrefix, bduss, fileId, isLightApp, appInfo);
        }
    }

    /**
     * The previewDownload overloads differ by the trailing boolean; this one passes only status.
     */
    public static void previewDownload(Activity activity, CloudFile file,
            int status) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.previewDownload(activity, file, status);
        }
    }

    /**
     * Adds the event flag after flag; without a PreviewApiGen nothing happens.
     */
    public static void previewDownload(Activity activity, CloudFile file,
            int flag, boolean event) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (null != api) {
            api.previewDownload(activity, file, flag, event);
        }
    }
}
