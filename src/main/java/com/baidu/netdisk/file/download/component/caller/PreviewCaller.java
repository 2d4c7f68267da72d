/*
 * Static calls in this class route file preview, open, download and app-recommendation actions to
 * a PreviewApiGen implementation obtained from the communication proxy. Every method performs the
 * same fresh lookup and, when the lookup yields a non-null implementation, forwards its arguments
 * in the same order without changing them. When the lookup yields null, void methods return
 * without acting, isOpenFileDialog returns false, and the methods that return objects return null.
 * No state is kept between calls, and the overloads of openIntentActivity, openDownLoadDialog,
 * checkOpenDlink and previewDownload each map onto the implementation overload with the same
 * parameter list.
 */
package com.baidu.netdisk.file.download.component.caller;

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
     * All five arguments reach the implementation unchanged, and tmpPath is not checked for
     * existence or null here.
     */
    public static void openAppRecommend(Context context, String tmpPath, String action,
                                        String pkgName, long fsId) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.openAppRecommend(context, tmpPath, action, pkgName, fsId);
        }
    }

    /**
     * Passes only the plain path and name; the FromDocumentReader variant below takes the same
     * three arguments but calls a different implementation method.
     */
    public static void startActivityByFilePath(Context context, String path, String name) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.startActivityByFilePath(context, path, name);
        }
    }
    
    public static void startActivityByFilePathFromDocumentReader(Context context, String path, String name) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.startActivityByFilePathFromDocumentReader(context, path, name);
        }
    }

    /**
     * The size is a long passed through untouched, so a value above Integer.MAX_VALUE, such as
     * 3221225472 for a 3 GB file, keeps its full value.
     */
    public static void startActivitySupportAiAppsFromDocumentReader(Context context, String path, String name,
                                                       String serverPath, long size) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.startActivitySupportAiAppsFromDocumentReader(context, path, name, serverPath, size);
        }
    }

    /**
     * The cursor is neither moved nor closed here, so its position and lifetime stay as the caller
     * set them before the call.
     */
    public static void openPreviewForOpen(Activity activity, Cursor cursor, int requestCode) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.openPreviewForOpen(activity, cursor, requestCode);
        }
    }
    
    /**
     * False is also what callers get when no implementation is found, so it is not a definite
     * answer that no dialog applies.
     */
    public static boolean isOpenFileDialog(Activity activity) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            return impl.isOpenFileDialog(activity);
        }
        return false;
    }
    
    /**
     * Returns null when no implementation is found, so a view that wires itself to the presenter
     * must handle a null result.
     */
    public static IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView view) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            return impl.createOpenFilePresenter(view);
        }
        return null;
    }
    
    /**
     * Returns null when no implementation is found, so callers must check before using the
     * fragment.
     */
    public static BaseFragment createImageToolsFragment() {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            return impl.createImageToolsFragment();
        }
        return null;
    }
    
    /**
     * The int is forwarded as given, with no range or value check at this level.
     */
    public static void startStrengthenAppListActivity(Activity activity, int resultCode) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.startStrengthenAppListActivity(activity, resultCode);
        }
    }

    /**
     * The File is forwarded without any existence check, and the listener is passed on and never
     * called from here.
     */
    public static void previewLocalFile(Context context, 
                                        File file, 
                                        IOpenLocalListener listener) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.previewLocalFile(context, file, listener);
        }
    }

    /**
     * Takes no arguments and returns nothing, so when no implementation is found the call has no
     * observable effect at all.
     */
    public static void getRecommendAppList() {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.getRecommendAppList();
        }
    }
    
    /**
     * The receiver is forwarded as is; with no implementation it is never sent a result, so code
     * waiting on it must not assume a reply.
     */
    public static void updateStrengthenAppList(ResultReceiver receiver) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.updateStrengthenAppList(receiver);
        }
    }

    /**
     * The argument order differs from openPmallDownloadActivity below: here tvidPath comes before
     * size and fileName comes last, while there size and filename come before tvidPath.
     */
    public static void openPmallDocDownloadActivity(Context context, String path, String source,
                                                    String tvidPath, long size, String fileName) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.openPmallDocDownloadActivity(context, path, source, tvidPath, size, fileName);
        }
    }

    /**
     * Takes the same parameters as openPmallDocDownloadActivity in a different order. Because the
     * swapped values are all String, mixing up the two orders compiles but sends a name where a
     * path is expected.
     */
    public static void openPmallDownloadActivity(Context context, String path, 
                                                 String source, long size, 
                                                 String filename, String tvidPath) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.openPmallDownloadActivity(context, path, source, size, filename, tvidPath);
        }
    }
    
    /**
     * This full overload forwards fsId, scanHandleId and source, while the two-argument overload
     * below passes only the activity and path.
     */
    public static void openDownLoadDialog(Activity activity, String path, String filename, 
                                          long fsId, int scanHandleId, String source) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.openDownLoadDialog(activity, path, filename, fsId, scanHandleId, source);
        }
    }
    
    public static void openDownLoadDialog(Activity activity, String path) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.openDownLoadDialog(activity, path);
        }
    }
    
    /**
     * Each of the five openIntentActivity overloads forwards to the implementation overload with
     * the same parameter list; they differ only in which file details the caller supplies.
     */
    public static void openIntentActivity(CloudFile fileInfo, Context context, 
                                          boolean isTmp, ArrayList<String> listPath, int position) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.openIntentActivity(fileInfo, context, isTmp, listPath, position);
        }
    }

    /**
     * The file is identified here by path, fsId and filename rather than by a CloudFile.
     */
    public static void openIntentActivity(Context context, String path, long fsId, 
                                          boolean isTmp, String filename) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.openIntentActivity(context, path, fsId, isTmp, filename);
        }
    }
    
    /**
     * This overload and the next both take a Context, string details, a long size and fromPage,
     * but in different orders. Since filename, source and tvidPath are all String, swapping them
     * compiles but sends wrong values.
     */
    public static void openIntentActivity(Context context, String path, long size,
                                          String filename, String source, String fromPage) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.openIntentActivity(context, path, size, filename, source, fromPage);
        }
    }

    public static void openIntentActivity(Context context, String path, 
                                          String filename, String tvidPath,
                                          long size, String fromPage) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.openIntentActivity(context, path, filename, tvidPath, size, fromPage);
        }
    }
    
    /**
     * The boxed Boolean isVip is forwarded as is, so a null passes through to the implementation
     * without being unboxed here.
     */
    public static void openIntentActivity(CloudFile fileInfo, Context context, boolean isTmp, 
                                          ArrayList<String> listPath, int position, Boolean isVip) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.openIntentActivity(fileInfo, context, isTmp, listPath, position, isVip);
        }
    }
    
    public static void openBTActivity(Context context, String inBTSource,
                                      String fromPage) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.openBTActivity(context, inBTSource, fromPage);
        }
    }

    /**
     * All ten values pass through unchanged and in the same order, and expiry is the only int
     * among the numeric parameters.
     */
    public static void openCloudP2PActivity(Context context, long bdusstoken,
                                          long uk, long shareId,
                                          int expiry, long size,
                                          String name, long timestamp,
                                          String inCloudSource, String fromPage) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.openCloudP2PActivity(context, bdusstoken, uk, shareId, expiry, size, name, timestamp, inCloudSource, fromPage);
        }
    }

    /**
     * Returns an Intent for the caller to start rather than starting anything; with no
     * implementation it returns null, so the result must be checked before startActivity.
     */
    public static Intent getOpenUnzipActivityIntent(Context context, String path, String name, String source, String pkgName, boolean readonly, long size, String dialogTitle, String filePath) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            return impl.getOpenUnzipActivityIntent(context,  path,  name,  source,  pkgName, readonly, size, dialogTitle,  filePath);
        }
        return null;
    }

    /**
     * Returns nothing, so a missing implementation makes this call a silent no-op.
     */
    public static void startDownloadFile(Activity activity, CloudFile model) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.startDownloadFile(activity, model);
        }
    }
    
    /**
     * This short overload forwards five values; the ten-argument one below also forwards inCloud,
     * file3Title, lastPlayRecord, isVip and filePath.
     */
    public static void checkOpenDlink(Activity activity, String dialogTitle,
            int filenum, CloudFile fileInfo, ArrayList<String> listPath) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.checkOpenDlink(activity, dialogTitle, filenum, fileInfo, listPath);
        }
    }
    
    /**
     * Here isVip is a primitive boolean, unlike the boxed Boolean in the six-argument
     * openIntentActivity.
     */
    public static void checkOpenDlink(Activity activity, String dialogTitle,
            int filenum, CloudFile fileInfo, ArrayList<String> listPath, String inCloud,
            String file3Title, int lastPlayRecord, boolean isVip, String filePath) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.checkOpenDlink(activity, dialogTitle, filenum, fileInfo, listPath, inCloud, file3Title, lastPlayRecord, isVip, filePath);
        }
    }
    
    /**
     * The requestCode is forwarded unchanged, and the four-argument overload below adds
     * isAutoShare.
     */
    public static void previewDownload(Activity activity, CloudFile fileInfo,
            int requestCode) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.previewDownload(activity, fileInfo, requestCode);
        }
    }
    
    public static void previewDownload(Activity activity, CloudFile fileInfo,
            int requestCode, boolean isAutoShare) {
        PreviewApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PreviewApiGen.class);
        if (impl != null) {
            impl.previewDownload(activity, fileInfo, requestCode, isAutoShare);
        }
    }
    
}
