/*
 * Exposes preview, open-file, download-dialog and app-recommendation entry points as static
 * methods. Each one asks the CommunicationManager proxy for a PreviewApiGen and forwards its
 * arguments to the same-named method on it. Every method resolves the implementation anew and
 * keeps no state, so calls are independent and need no set-up order. When create returns null,
 * void methods do nothing, isOpenFileDialog answers false, and the three object-returning methods
 * return null, so their callers must check before use. Overloads map one-to-one onto PreviewApiGen
 * overloads with the same parameter lists.
 */
package com.baidu.netdisk.component.transfer.caller;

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

    public static void openAppRecommend(Context context, String url, String fromPath, String appname, long size) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.openAppRecommend(context, url, fromPath, appname, size);
        }
    }

    public static void startActivityByFilePath(Context context, String path, String fromPage) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.startActivityByFilePath(context, path, fromPage);
        }
    }

    public static void startActivityByFilePathFromDocumentReader(Context context, String filePath, String fromPage) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.startActivityByFilePathFromDocumentReader(context, filePath, fromPage);
        }
    }

    public static void startActivitySupportAiAppsFromDocumentReader(Context context, String path, String title, String fromPage, long fileSize) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.startActivitySupportAiAppsFromDocumentReader(context, path, title, fromPage, fileSize);
        }
    }

    /**
     * The cursor and position are forwarded as given: this wrapper does not move the cursor, does
     * not check position against its row count, and does not close it.
     */
    public static void openPreviewForOpen(Activity activity, Cursor cursor, int position) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.openPreviewForOpen(activity, cursor, position);
        }
    }


    /**
     * The short-circuit && calls isOpenFileDialog only when an implementation exists. With none,
     * the answer is false, which the caller cannot tell apart from a real no.
     */
    public static boolean isOpenFileDialog(Activity activity) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        return api != null && api.isOpenFileDialog(activity);
    }

    /**
     * Null comes back both when no PreviewApiGen is available and when the implementation itself
     * returns null, so a caller wiring up a dialog view must handle a missing presenter.
     */
    public static IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView openFileDialogView) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            return api.createOpenFilePresenter(openFileDialogView);
        }
        return null;
    }

    /**
     * Follows the same null rule as createOpenFilePresenter: a null result must be checked before
     * the fragment is attached anywhere.
     */
    public static BaseFragment createImageToolsFragment() {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            return api.createImageToolsFragment();
        }
        return null;
    }

    public static void startStrengthenAppListActivity(Activity activity, int positionX) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.startStrengthenAppListActivity(activity, positionX);
        }
    }

    public static void previewLocalFile(Context context, File file, IOpenLocalListener openLocalListener) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.previewLocalFile(context, file, openLocalListener);
        }
    }

    /**
     * The method is void, so no result of the fetch can come back through this wrapper.
     */
    public static void getRecommendAppList() {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.getRecommendAppList();
        }
    }

    /**
     * The ResultReceiver is the caller's only way back. If no implementation exists it is never
     * handed on, so a caller waiting on it gets no reply.
     */
    public static void updateStrengthenAppList(ResultReceiver resultReceiver) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.updateStrengthenAppList(resultReceiver);
        }
    }

    public static void openPmallDocDownloadActivity(Context context, String fileInvitingUrl, String from, String title, long fsId, String pathFrom) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.openPmallDocDownloadActivity(context, fileInvitingUrl, from, title, fsId, pathFrom);
        }
    }

    public static void openPmallDownloadActivity(Context context, String url, String name, long size, String serverMtime, String appPackageName) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.openPmallDownloadActivity(context, url, name, size, serverMtime, appPackageName);
        }
    }

    /**
     * Two openDownLoadDialog overloads exist. This one carries the link, source page, size,
     * request code and server time; the form below carries only a package name. For example,
     * (activity, "pkg") binds to the two-argument form.
     */
    public static void openDownLoadDialog(Activity activity, String invitingUrl, String fromPage, long fileSize, int requestCode, String serverTime) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.openDownLoadDialog(activity, invitingUrl, fromPage, fileSize, requestCode, serverTime);
        }
    }

    public static void openDownLoadDialog(Activity activity, String pkgName) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.openDownLoadDialog(activity, pkgName);
        }
    }

    /**
     * Five openIntentActivity overloads share this name, and the compiler picks one by parameter
     * types. This one and the six-argument CloudFile form differ only in the trailing Boolean, so
     * passing isFromOtherApp selects the other.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context context, boolean isActionMain, ArrayList<String> componentNameList, int subPosition) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.openIntentActivity(cloudFile, context, isActionMain, componentNameList, subPosition);
        }
    }

    /**
     * Set apart from the other overloads by its (String, long, boolean, String) tail; for example,
     * (ctx, path, 0L, true, "src") resolves here.
     */
    public static void openIntentActivity(Context context, String normalImagePath, long extra, boolean isLocal, String src) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.openIntentActivity(context, normalImagePath, extra, isLocal, src);
        }
    }

    /**
     * This overload and the next both take six arguments starting with Context and String. They
     * differ in whether the third is a long (fsId here) or a String (showName there).
     */
    public static void openIntentActivity(Context context, String path, long fsId, String limitDownloadUrl, String serverFileName, String serverMtime) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.openIntentActivity(context, path, fsId, limitDownloadUrl, serverFileName, serverMtime);
        }
    }

    public static void openIntentActivity(Context context, String path, String showName, String fromPath, long fsId, String docId) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.openIntentActivity(context, path, showName, fromPath, fsId, docId);
        }
    }

    /**
     * isFromOtherApp is a boxed Boolean and is forwarded as the object, so a null reaches the
     * implementation unchanged instead of being unboxed here.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context context, boolean isActionMain, ArrayList<String> componentNameList, int subPosition,
                                          Boolean isFromOtherApp) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.openIntentActivity(cloudFile, context, isActionMain, componentNameList, subPosition, isFromOtherApp);
        }
    }

    public static void openBTActivity(Context context, String localBtFilePath, String fromPage) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.openBTActivity(context, localBtFilePath, fromPage);
        }
    }

    /**
     * Ten arguments are forwarded by position, and several are adjacent longs (fsId, btTaskId,
     * videoFileSize). Swapping two of them at a call site still compiles but sends the wrong
     * values.
     */
    public static void openCloudP2PActivity(Context context, long fsId, long btTaskId, long videoFileSize,
                                            int seeType, long transferTask, String fromPage, long videoDuration,
                                            String videoName, String btFileParentPath) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.openCloudP2PActivity(context, fsId, btTaskId, videoFileSize, seeType, transferTask, fromPage, videoDuration,
                    videoName, btFileParentPath);
        }
    }

    /**
     * The conditional evaluates the forwarding call only in the non-null branch. Otherwise it
     * yields null, so a caller passing the result to startActivity must check it first.
     */
    public static Intent getOpenUnzipActivityIntent(Context context, String remotePath, String zipFileName, String zipInvitingUrl,
                                                    String zipServerMtime, boolean isUnzip, long first_fsid, String zipName, String albExtractPath) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        return api != null ? api.getOpenUnzipActivityIntent(context, remotePath, zipFileName, zipInvitingUrl,
                zipServerMtime, isUnzip, first_fsid, zipName, albExtractPath) : null;
    }

    public static void startDownloadFile(Activity activity, CloudFile cf) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.startDownloadFile(activity, cf);
        }
    }

    /**
     * Two checkOpenDlink overloads exist, and the int in third position means different things:
     * biguiderId here, isUnzip in the longer form below, which also adds extract-path, privilege
     * and video fields.
     */
    public static void checkOpenDlink(Activity activity, String cacheFilePath, int biguiderId,
                                                   CloudFile cloudFile, ArrayList<String> componentList) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.checkOpenDlink(activity, cacheFilePath, biguiderId, cloudFile, componentList);
        }
    }

    public static void checkOpenDlink(Activity activity, String remotePath, int isUnzip, CloudFile zipFileCloudFile,
                                                   ArrayList<String> componentNames, String albExtractPath, String privilegeType, int biguiderId,
                                                   boolean videoTransBox, String videoName) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.checkOpenDlink(activity, remotePath, isUnzip, zipFileCloudFile, componentNames, albExtractPath, privilegeType, biguiderId, videoTransBox, videoName);
        }
    }

    /**
     * This three-argument form passes no postpone-dialog flag, so that choice is left to the
     * three-argument PreviewApiGen method. The next overload passes it explicitly.
     */
    public static void previewDownload(Activity activity, CloudFile cloudFile, int type) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.previewDownload(activity, cloudFile, type);
        }
    }

    public static void previewDownload(Activity activity, CloudFile cloudFile, int type, boolean isShowCompletePostponeDialog) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (api != null) {
            api.previewDownload(activity, cloudFile, type, isShowCompletePostponeDialog);
        }
    }
}
