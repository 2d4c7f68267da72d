/*
 * Gathers the preview module's entry points for opening, previewing and downloading files and for
 * recommended or strengthened app lists. Each one is forwarded to a PreviewApiGen implementation
 * obtained from the CommunicationManager proxy. Every method repeats the same lookup on each call
 * instead of caching it, so the class holds no state and calls may come in any order. Arguments
 * pass through unchanged. When the lookup yields null, void methods return silently and
 * isOpenFileDialog returns false. createOpenFilePresenter, createImageToolsFragment and
 * getOpenUnzipActivityIntent return null in that case.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.preview.IOpenLocalListener;
import com.baidu.netdisk.ui.preview.IOpenFileDialogView;
import com.baidu.netdisk.ui.preview.IOpenFilePresenter;

import java.io.File;
import java.util.ArrayList;

public final class PreviewCaller {
    /**
     * size is a long, so file sizes beyond the int range pass through without truncation.
     */
    public static void openAppRecommend(Context context, String userAgent, String serverId, String serverPath, long size) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openAppRecommend(context, userAgent, serverId, serverPath, size);
        }
    }

    /**
     * Forwards serverId and path as given. If no implementation is found, the call has no effect
     * and nothing is started.
     */
    public static void startActivityByFilePath(Context context, String serverId, String path) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.startActivityByFilePath(context, serverId, path);
        }
    }

    /**
     * transmitFrom is a String here, while the first openIntentActivity overload takes it as an
     * int, so values are not interchangeable between them.
     */
    public static void startActivityByFilePathFromDocumentReader(Context context, String filePath, String transmitFrom) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.startActivityByFilePathFromDocumentReader(context, filePath, transmitFrom);
        }
    }

    /**
     * onlyStart is a long, not a boolean. It is passed through unchanged, and this class attaches
     * no meaning to its value.
     */
    public static void startActivitySupportAiAppsFromDocumentReader(Context context, String fromId, String toId,
                                                                     String fileName, long onlyStart) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.startActivitySupportAiAppsFromDocumentReader(context, fromId, toId, fileName, onlyStart);
        }
    }

    /**
     * The cursor is handed over as is, and this method neither moves nor closes it. reqCode is
     * forwarded unchanged for the caller's result handling.
     */
    public static void openPreviewForOpen(Activity activity, Cursor cursor, int reqCode) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openPreviewForOpen(activity, cursor, reqCode);
        }
    }

    /**
     * Returns false both when the implementation says so and when none is found, so a false result
     * cannot tell the two cases apart.
     */
    public static boolean isOpenFileDialog(Activity activity) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            return previewApiGen.isOpenFileDialog(activity);
        }
        return false;
    }

    /**
     * The returned presenter is null when no implementation is found. The view is passed through
     * without being stored here.
     */
    public static IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView view) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            return previewApiGen.createOpenFilePresenter(view);
        }
        return null;
    }

    /**
     * Returns null instead of a fragment when the lookup fails, so code adding the fragment to a
     * transaction must check first.
     */
    public static BaseFragment createImageToolsFragment() {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            return previewApiGen.createImageToolsFragment();
        }
        return null;
    }

    public static void startStrengthenAppListActivity(Activity activity, int code) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.startStrengthenAppListActivity(activity, code);
        }

    }

    /**
     * The listener is passed on to the implementation. If no implementation is found, it is never
     * called.
     */
    public static void previewLocalFile(Context context, File file, IOpenLocalListener localListener) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.previewLocalFile(context, file, localListener);
        }
    }

    /**
     * This method takes no arguments and returns nothing, so it cannot report whether the list
     * request was made.
     */
    public static void getRecommendAppList() {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.getRecommendAppList();
        }

    }

    /**
     * Results, if any, come back through the ResultReceiver. When no implementation exists, the
     * receiver is never called.
     */
    public static void updateStrengthenAppList(ResultReceiver receiver) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.updateStrengthenAppList(receiver);
        }
    }

    /**
     * Both Pmall methods take the same kinds of values but in a different parameter order. Here
     * serverPath comes before fid, while in openPmallDownloadActivity it comes last, so arguments
     * must be passed in the right positions.
     */
    public static void openPmallDocDownloadActivity(Context context, String transmitFrom, String route,
                                                    String serverPath, long fid, String pathFrom) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openPmallDocDownloadActivity(context, transmitFrom, route, serverPath, fid, pathFrom);
        }

    }

    public static void openPmallDownloadActivity(Context context, String transmitFrom, String route, long fid,
                                                 String pathFrom, String serverPath) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openPmallDownloadActivity(context, transmitFrom, route, fid, pathFrom, serverPath);
        }

    }

    /**
     * This overload also forwards the name, size, request code and pdfMetaInfo. The two-argument
     * form below passes only the file path.
     */
    public static void openDownLoadDialog(Activity activity, String fileName, String filePath, long fileSize,
                                          int reqCode, String pdfMetaInfo) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openDownLoadDialog(activity, fileName, filePath, fileSize, reqCode, pdfMetaInfo);
        }

    }

    public static void openDownLoadDialog(Activity activity, String filePath) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openDownLoadDialog(activity, filePath);
        }

    }

    /**
     * The five openIntentActivity overloads differ only in parameter types and order. Java picks
     * one at compile time from the argument types, so swapping two Strings still compiles and
     * passes the wrong values.
     */
    public static void openIntentActivity(CloudFile file, Context context, boolean isCurrentPathOnline,
                                          ArrayList<String> docPathList, int transmitFrom) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openIntentActivity(file, context, isCurrentPathOnline, docPathList, transmitFrom);
        }
    }

    public static void openIntentActivity(Context context, String domainName, long fileSize, boolean isFromCloud,
                                          String filePath) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openIntentActivity(context, domainName, fileSize, isFromCloud, filePath);
        }
    }

    public static void openIntentActivity(Context context, String startPath, long startTimes, String routerPath,
                                          String path, String domain) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openIntentActivity(context, startPath, startTimes, routerPath, path, domain);
        }
    }

    public static void openIntentActivity(Context context, String domainName, String filePath, String extension,
                                          long shareId, String fileName) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openIntentActivity(context, domainName, filePath, extension, shareId, fileName);
        }

    }

    /**
     * Differs from the first overload only by boolean1, a boxed Boolean that may be null. It is
     * forwarded without unboxing, so a null reaches the implementation unchanged.
     */
    public static void openIntentActivity(CloudFile file, Context context, boolean isFile,
                                          ArrayList<String> curPathList, int fromId, Boolean boolean1) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openIntentActivity(file, context, isFile, curPathList, fromId, boolean1);
        }
    }

    /**
     * Takes only startPath and routerPath. No domain or size is forwarded, unlike the
     * openIntentActivity overloads.
     */
    public static void openBTActivity(Context context, String startPath, String routerPath) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openBTActivity(context, startPath, routerPath);
        }
    }

    /**
     * Ten values are forwarded by position, several of them long. An int passed where a long is
     * expected widens silently, so mixing up hoursNum, fromEntryId, resultCode, keyEid and time
     * still compiles.
     */
    public static void openCloudP2PActivity(Context context, long hoursNum, long fromEntryId, long resultCode,
                                            int requestCode, long keyEid, String keySource, long time, String insuranceLatestTitle,
                                            String path) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openCloudP2PActivity(context, hoursNum, fromEntryId, resultCode, requestCode, keyEid,
                    keySource, time, insuranceLatestTitle, path);
        }
    }


    /**
     * Returns the Intent from the implementation, or null when none is found, so check for null
     * before using it with startActivity.
     */
    public static Intent getOpenUnzipActivityIntent(Context context, String routerPath, String domain,
                                                    String localFileName, String openScene, boolean isFromCloud,
                                                    long type, String srId, String startPath) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            return previewApiGen.getOpenUnzipActivityIntent(context, routerPath, domain, localFileName, openScene,
                    isFromCloud, type, srId, startPath);
        }
        return null;
    }

    /**
     * Forwards the CloudFile as is. Nothing here checks it for null.
     */
    public static void startDownloadFile(Activity activity, CloudFile data) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.startDownloadFile(activity, data);
        }
    }

    /**
     * The longer checkOpenDlink overload adds the file path, name, result code and swan values.
     * This one passes only the first five values.
     */
    public static void checkOpenDlink(Activity activity, String downloadUrl, int hasDialog,
                                      CloudFile cloudFile, ArrayList<String> dlinkList) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.checkOpenDlink(activity, downloadUrl, hasDialog, cloudFile, dlinkList);
        }
    }

    public static void checkOpenDlink(Activity activity, String downloadUrl, int hasDialog,
                                      CloudFile cloudFile, ArrayList<String> dlinkList,
                                      String filePath, String fileName, int resultCode,
                                      boolean hasSwan, String swanUrl) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.checkOpenDlink(activity, downloadUrl, hasDialog, cloudFile,
                    dlinkList, filePath, fileName, resultCode, hasSwan, swanUrl);
        }
    }

    /**
     * isBvsOperation is an int, not a boolean, and is forwarded unchanged. The four-argument
     * overload below also passes isFromDocumentEditor.
     */
    public static void previewDownload(Activity activity, CloudFile data, int isBvsOperation) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.previewDownload(activity, data, isBvsOperation);
        }
    }

    public static void previewDownload(Activity activity, CloudFile data, int isBvsOperation,
                                       boolean isFromDocumentEditor) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.previewDownload(activity, data, isBvsOperation, isFromDocumentEditor);
        }
    }
}
