/*
 * Routes file preview, open-with, download and unzip requests to the PreviewApiGen implementation
 * that the CommunicationManager proxy creates, with every argument passed through unchanged. Each
 * static method runs a fresh lookup, null-checks the result and calls the method of the same name,
 * so this class keeps no state and its calls may come in any order. When no implementation is
 * available, void methods return without effect, isOpenFileDialog returns false, and the methods
 * that create presenters, fragments and intents return null. Many methods are overloads that
 * differ only in argument count or in where a long sits, so the static types of the arguments
 * decide which target runs.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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

public final class PreviewApiCaller {
    public static void openAppRecommend(Context context, String filePath, String fileName, String from,
                                        long fileSize) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openAppRecommend(context, filePath, fileName, from, fileSize);
        }
    }

    public static void startActivityByFilePath(Context context, String path, String from) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.startActivityByFilePath(context, path, from);
        }
    }

    /**
     * Takes the same arguments as startActivityByFilePath but calls a separate PreviewApiGen
     * method, so the implementation receives a distinct call for launches from the document
     * reader.
     */
    public static void startActivityByFilePathFromDocumentReader(Context context, String path, String from) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.startActivityByFilePathFromDocumentReader(context, path, from);
        }
    }

    public static void startActivitySupportAiAppsFromDocumentReader(Context context, String path, String from, String serverName, long time) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.startActivitySupportAiAppsFromDocumentReader(context, path, from, serverName, time);
        }
    }

    /**
     * The Cursor is handed on unread and unclosed here, so its position and lifetime stay with the
     * caller and the implementation.
     */
    public static void openPreviewForOpen(Activity activity, Cursor cursor, int dir) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openPreviewForOpen(activity, cursor, dir);
        }
    }

    /**
     * False is also the answer when no implementation exists, so an unavailable module cannot be
     * told apart from an activity that is not an open-file dialog.
     */
    public static boolean isOpenFileDialog(Activity activity) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            return previewApiGen.isOpenFileDialog(activity);
        }
        return false;
    }

    /**
     * Returns null when no implementation is available, and the view is then not passed anywhere,
     * so the caller must null-check before using the presenter.
     */
    public static IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView view) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            return previewApiGen.createOpenFilePresenter(view);
        }
        return null;
    }

    /**
     * A null result means no implementation was found; the caller has to check it before attaching
     * the fragment.
     */
    public static BaseFragment createImageToolsFragment() {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            return previewApiGen.createImageToolsFragment();
        }
        return null;
    }

    public static void startStrengthenAppListActivity(Activity activity, int resultCode) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.startStrengthenAppListActivity(activity, resultCode);
        }
    }

    /**
     * The listener is the only result channel; with no implementation it receives no callback at
     * all.
     */
    public static void previewLocalFile(Context context, File localFile, IOpenLocalListener listener) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.previewLocalFile(context, localFile, listener);
        }
    }

    /**
     * Takes no arguments and returns nothing, so any list that is fetched must be delivered
     * outside this call.
     */
    public static void getRecommendAppList() {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.getRecommendAppList();
        }
    }

    /**
     * Results come back only through the ResultReceiver, which receives nothing when no
     * implementation exists.
     */
    public static void updateStrengthenAppList(ResultReceiver resultReceiver) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.updateStrengthenAppList(resultReceiver);
        }
    }

    /**
     * The arguments are forwarded in declared order, and the long mPath is neither converted nor
     * checked here.
     */
    public static void openPmallDocDownloadActivity(Context context, String appName, String packageName, String
            strengthenApp, long mPath, String mTitle) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openPmallDocDownloadActivity(context, appName, packageName, strengthenApp, mPath, mTitle);
        }
    }

    public static void openPmallDownloadActivity(Context context, String packageName, String strengthenApp, long
            type, String activityName, String
                                                         from) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openPmallDownloadActivity(context, packageName, strengthenApp, type, activityName, from);
        }
    }

    public static void openDownLoadDialog(final Activity activity, String localPath, String appIdByPackage,
                                          long uk, int type, String shareid) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openDownLoadDialog(activity, localPath, appIdByPackage, uk, type, shareid);
        }
    }

    /**
     * The shorter overload carries only the activity and local path; the six-argument form above
     * also passes uk, type and shareid.
     */
    public static void openDownLoadDialog(final Activity activity, String localPath) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openDownLoadDialog(activity, localPath);
        }
    }

    public static void openIntentActivity(CloudFile mParam, Context context, boolean isChangeTabValue,
                                          ArrayList<String> mParam2, int mParam3) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openIntentActivity(mParam, context, isChangeTabValue, mParam2, mParam3);
        }
    }

    public static void openIntentActivity(Context context, String localPath, long shareUrl, boolean sourcePath, String
            quick) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openIntentActivity(context, localPath, shareUrl, sourcePath, quick);
        }
    }

    /**
     * The argument types pick the overload: this one has a long third and a String fifth, and the
     * next has a String third and a long fifth. So (ctx, path, 5L, "a", "b", "c") lands here,
     * while (ctx, path, "a", "b", 5L, "c") lands on the next one.
     */
    public static void openIntentActivity(Context context, String localPath, long mDownloadUrl, String mFilePath,
                                          String mReferer, String name) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openIntentActivity(context, localPath, mDownloadUrl, mFilePath, mReferer, name);
        }
    }


    public static void openIntentActivity(Context context, String localPath, String mDownloadUrl, String mFilePath,
                                          long mReferer, String name) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openIntentActivity(context, localPath, mDownloadUrl, mFilePath, mReferer, name);
        }
    }

    /**
     * Adds isFromShareFramework to the five-argument form; because it is a boxed Boolean, a null
     * value reaches the implementation as null instead of being unboxed.
     */
    public static void openIntentActivity(CloudFile mParam, Context context, boolean isChangeTabValue,
                                          ArrayList<String> mParam2, int mParam3, Boolean isFromShareFramework) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openIntentActivity(mParam, context, isChangeTabValue, mParam2, mParam3, isFromShareFramework);
        }
    }

    public static void openBTActivity(Context context, String savePath, String magnetUrl) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openBTActivity(context, savePath, magnetUrl);
        }
    }

    /**
     * Ten positional arguments, several of them long, are forwarded in the same order; swapping
     * two adjacent longs still compiles, so keep the order aligned with PreviewApiGen.
     */
    public static void openCloudP2PActivity(Context context, long fsId, long from, long category, int requestCode, long
            sign, String savePath, long magnetUrl, String serverName, String statSource) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.openCloudP2PActivity(context, fsId, from, category, requestCode, sign, savePath, magnetUrl, serverName, statSource);
        }
    }

    /**
     * Returns an Intent rather than starting anything, and returns null when no implementation
     * exists, so check the result before starting an activity with it.
     */
    public static Intent getOpenUnzipActivityIntent(Context context, String fileDlink, String savePath, String mZipFileName, String zipPwd
            , boolean isSubpkgExist, long fileMd5, String filePath, String localFilePath) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            return previewApiGen.getOpenUnzipActivityIntent(context, fileDlink, savePath, mZipFileName, zipPwd, isSubpkgExist, fileMd5, filePath, localFilePath);
        }
        return null;
    }

    public static void startDownloadFile(Activity mActivity, CloudFile mDlinkFile) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.startDownloadFile(mActivity, mDlinkFile);
        }
    }

    public static void checkOpenDlink(Activity activity, final String dlink, int fileName, CloudFile file,
                                      final ArrayList<String> localPath) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.checkOpenDlink(activity, dlink, fileName, file, localPath);
        }

    }

    /**
     * This form adds three String flags, an int and a boolean; the shorter overload above calls a
     * separate PreviewApiGen method that takes none of them.
     */
    public static void checkOpenDlink(Activity activity, final String dlink, int fileName, CloudFile file,
                                      final ArrayList<String> localPath, String isFromFavorites, String isFromShare,
                                      int isOpenDlink, boolean isGif, String isFromLocal) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.checkOpenDlink(activity, dlink, fileName, file, localPath, isFromFavorites, isFromShare, isOpenDlink, isGif, isFromLocal);
        }

    }

    public static void previewDownload(Activity dlinkActivity, CloudFile dlinkFile, int REQUEST_CODE_FORCEAIRAPP) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.previewDownload(dlinkActivity, dlinkFile, REQUEST_CODE_FORCEAIRAPP);
        }
    }

    /**
     * Matches the three-argument previewDownload but also forwards the boolean i unchanged; which
     * overload runs depends only on whether that fourth argument is supplied.
     */
    public static void previewDownload(Activity dlinkActivity, CloudFile dlinkFile, int REQUEST_CODE_FORCEAIRAPP, boolean i) {
        PreviewApiGen previewApiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (previewApiGen != null) {
            previewApiGen.previewDownload(dlinkActivity, dlinkFile, REQUEST_CODE_FORCEAIRAPP, i);
        }
    }
}
