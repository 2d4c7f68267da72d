/*
 * Gathers file-preview, download and activity-launch entry points, and forwards each one to the
 * implementation of PreviewApiGen that the communication proxy creates on every call. Arguments go
 * through unchanged and in the same order. Nothing is cached, so each method does its own lookup.
 * When the proxy yields null, void methods return without launching anything or invoking any
 * listener or receiver passed in. isOpenFileDialog then returns false, and the other getters and
 * factories return null. Many methods are overloads told apart only by parameter types, so
 * argument order matters at every call site.
 */
package com.baidu.flutter.netdisk.api.caller;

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
     * Path, fsId, name and size are forwarded as is. Nothing is checked here, so a null path or a
     * negative size reaches the implementation unchanged.
     */
    public static void openAppRecommend(Context context, String path, String fsId, String fileName, long size) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.openAppRecommend(context, path, fsId, fileName, size);
        }
    }

    /**
     * mAilPath and type are passed through unchanged. With no implementation, nothing is launched
     * and no error reaches the caller.
     */
    public static void startActivityByFilePath(Context context, String mAilPath, String type) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.startActivityByFilePath(context, mAilPath, type);
        }
    }

    /**
     * Takes the same three arguments as startActivityByFilePath but calls a separate
     * implementation method, so the caller's choice of method decides which path runs.
     */
    public static void startActivityByFilePathFromDocumentReader(Context context, String mAilPath, String type) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.startActivityByFilePathFromDocumentReader(context, mAilPath, type);
        }
    }

    /**
     * msgId sits between mAilPath and fileType and is forwarded in that position. Because both are
     * Strings, swapping them still compiles.
     */
    public static void startActivitySupportAiAppsFromDocumentReader(Context context, String mAilPath, String msgId,
            String fileType, long fileSize) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.startActivitySupportAiAppsFromDocumentReader(context, mAilPath, msgId, fileType, fileSize);
        }
    }

    /**
     * The cursor is handed over as is. This method neither moves nor closes it.
     */
    public static void openPreviewForOpen(Activity activity, Cursor cursor, int reqCode) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.openPreviewForOpen(activity, cursor, reqCode);
        }
    }

    /**
     * False is returned when no implementation exists, which is the same answer as for an activity
     * that is not an open-file dialog.
     */
    public static boolean isOpenFileDialog(Activity activity) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            return api.isOpenFileDialog(activity);
        }
        return false;
    }

    /**
     * May return null, leaving the given view without a presenter, so callers must check before
     * wiring the two together.
     */
    public static IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView view) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            return api.createOpenFilePresenter(view);
        }
        return null;
    }

    /**
     * Null when no implementation exists, so the result must be checked before it is used as a
     * fragment.
     */
    public static BaseFragment createImageToolsFragment() {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            return api.createImageToolsFragment();
        }
        return null;
    }

    public static void startStrengthenAppListActivity(Activity activity, int reqCode) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.startStrengthenAppListActivity(activity, reqCode);
        }
    }

    /**
     * listener is only handed to the implementation. If none exists, it is never called for this
     * file.
     */
    public static void previewLocalFile(Context context, File file, IOpenLocalListener listener) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.previewLocalFile(context, file, listener);
        }
    }

    /**
     * Returns nothing. Any list produced is handled by the implementation, not returned through
     * this method.
     */
    public static void getRecommendAppList() {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.getRecommendAppList();
        }
    }

    /**
     * The ResultReceiver is forwarded unchanged. Without an implementation, it receives nothing.
     */
    public static void updateStrengthenAppList(ResultReceiver receiverForSending) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.updateStrengthenAppList(receiverForSending);
        }
    }

    public static void openPmallDocDownloadActivity(Context context, String type, String remotePath, String localName,
            long size, String from) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.openPmallDocDownloadActivity(context, type, remotePath, localName, size, from);
        }
    }

    /**
     * Argument order differs from openPmallDocDownloadActivity: here size follows target and
     * source, and type comes last.
     */
    public static void openPmallDownloadActivity(Context context, String target, String source,
            long size, String extend, String type) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.openPmallDownloadActivity(context, target, source, size, extend, type);
        }
    }

    /**
     * This six-argument overload carries path, name, size, request code and origin. The
     * two-argument form below passes only a suffix.
     */
    public static void openDownLoadDialog(Activity context, String remotePath, String localName,
            long size, int reqCode, String from) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.openDownLoadDialog(context, remotePath, localName, size, reqCode, from);
        }
    }

    public static void openDownLoadDialog(Activity activity, String suffix) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.openDownLoadDialog(activity, suffix);
        }
    }

    /**
     * This is one of five openIntentActivity overloads. It differs from the form further down only
     * by that form's trailing Boolean.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context context, boolean unable,
            ArrayList<String> list, int fileCategory) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.openIntentActivity(cloudFile, context, unable, list, fileCategory);
        }
    }

    public static void openIntentActivity(Context context, String remotePath, long size, boolean useHttps,
            String activityName) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.openIntentActivity(context, remotePath, size, useHttps, activityName);
        }
    }

    /**
     * This form and the next both start with Context and String, but here the third parameter is a
     * long (size) while there it is a String. That is how Java tells the two apart.
     */
    public static void openIntentActivity(Context context, String itemStatus, long size, String reqId, String logId,
            String path) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.openIntentActivity(context, itemStatus, size, reqId, logId, path);
        }
    }

    /**
     * category is a long in the fifth position, and path is last, as in the previous overload.
     */
    public static void openIntentActivity(Context context, String url, String itemStatus, String serverFilename,
            long category, String path) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.openIntentActivity(context, url, itemStatus, serverFilename, category, path);
        }
    }

    /**
     * bool is a boxed Boolean, so null can be passed. It is forwarded as is, with no unboxing in
     * this method.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context context, boolean unable,
            ArrayList<String> list, int fileCategory, Boolean bool) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.openIntentActivity(cloudFile, context, unable, list, fileCategory, bool);
        }
    }

    public static void openBTActivity(Context context, String serverFilename, String category) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.openBTActivity(context, serverFilename, category);
        }
    }

    /**
     * Ten values are forwarded by position. uk, shareid, requestId and ctime are all longs, so
     * swapping any two still compiles but passes the wrong values.
     */
    public static void openCloudP2PActivity(Context context, long uk, long shareid, long requestId, int from, long ctime,
            String path, long size, String thumbPath, String fsId) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.openCloudP2PActivity(context, uk, shareid, requestId, from, ctime, path, size, thumbPath, fsId);
        }
    }

    /**
     * Builds no Intent itself. It returns the implementation's Intent or null, so callers must
     * check before starting an activity with it.
     */
    public static Intent getOpenUnzipActivityIntent(Context context, String path, String fileName, String logId,
            String thumbImage, boolean fromLocal, long size, String originPath, String owner) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            return api.getOpenUnzipActivityIntent(context, path, fileName, logId, thumbImage, fromLocal, size, originPath, owner);
        }
        return null;
    }

    public static void startDownloadFile(Activity activity, CloudFile file) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.startDownloadFile(activity, file);
        }
    }

    /**
     * This short checkOpenDlink overload forwards five values. The long form below adds path,
     * title, anchor, fromLocal and fsId.
     */
    public static void checkOpenDlink(Activity activity, String type, int reqCode, CloudFile cloudFile,
            ArrayList<String> list) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.checkOpenDlink(activity, type, reqCode, cloudFile, list);
        }
    }

    public static void checkOpenDlink(Activity context, String type, int reqCode, CloudFile file,
            ArrayList<String> list, String path, String title, int anchor, boolean fromLocal,
            String fsId) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.checkOpenDlink(context, type, reqCode, file, list, path, title, anchor, fromLocal, fsId);
        }
    }

    /**
     * In this three-argument form the int is reqCode. In the four-argument overload below, the int
     * is fileCategory, followed by a boolean.
     */
    public static void previewDownload(Activity activity, CloudFile cloudFile, int reqCode) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.previewDownload(activity, cloudFile, reqCode);
        }
    }

    /**
     * fileCategory and isIntentOperation are forwarded unchanged, and no request code is passed.
     */
    public static void previewDownload(Activity activity, CloudFile file, int fileCategory,
            boolean isIntentOperation) {
        PreviewApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (api != null) {
            api.previewDownload(activity, file, fileCategory, isIntentOperation);
        }
    }
}
