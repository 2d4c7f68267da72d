/*
 * Forwards preview, download, open-with and app-recommend requests to a PreviewApiGen
 * implementation obtained from CommunicationManager's proxy. Every method repeats the lookup with
 * getProxy().create(PreviewApiGen.class), checks the result for null, and passes its own arguments
 * through in the same order. The class keeps no fields, so calls share no state and need no order.
 * When the lookup yields null, void methods do nothing and give no signal, boolean methods return
 * false, and object-returning methods return null. A caller therefore cannot tell a missing
 * implementation from a real negative or empty answer.
 */
package com.baidu.netdisk.component.ocr.caller;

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

    /**
     * appId, source, path and fsid are passed through unchanged and none is checked here, so null
     * strings reach the PreviewApiGen side as given.
     */
    public static void openAppRecommend(Context context, String appId,
            String source, String path, long fsid) {
        PreviewApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        // A null lookup result turns the call into a no-op: the request is dropped with no
        // exception and no log.
        if (apiGen != null) {
            apiGen.openAppRecommend(context, appId, source, path, fsid);
        }
    }

    public static void startActivityByFilePath(Context context,
                                               String appId,
                                               String filePath) {
        PreviewApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (apiGen != null) {
            apiGen.startActivityByFilePath(context, appId, filePath);
        }
    }

    /**
     * Takes the same three arguments as startActivityByFilePath; only the PreviewApiGen method
     * called differs, so choosing between the two selects the callee, not the data sent.
     */
    public static void startActivityByFilePathFromDocumentReader(Context context,
                                               String appId,
                                               String filePath) {
        PreviewApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (apiGen != null) {
            apiGen.startActivityByFilePathFromDocumentReader(context, appId, filePath);
        }
    }
    /**
     * Adds fileName and size to the FromDocumentReader call; size is a long forwarded as is, with
     * no range check here.
     */
    public static void startActivitySupportAiAppsFromDocumentReader(Context context,
                                                                String appId,
                                                                String filePath,
                                                                String fileName,
                                                                    long size) {
        PreviewApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (apiGen != null) {
            apiGen.startActivitySupportAiAppsFromDocumentReader(context, appId, filePath, fileName, size);
        }
    }

    /**
     * The Cursor is handed over exactly as received; this method neither moves nor closes it, so
     * its position and lifetime stay with the caller and the callee.
     */
    public static void openPreviewForOpen(Activity activity, Cursor data, int requestCode) {
        PreviewApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (apiGen != null) {
            apiGen.openPreviewForOpen(activity, data, requestCode);
        }
    }

    /**
     * Returns false both when the implementation answers false and when no PreviewApiGen is found,
     * so the two cases look the same to the caller.
     */
    public static boolean isOpenFileDialog(Activity activity) {
        PreviewApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (apiGen != null) {
            return apiGen.isOpenFileDialog(activity);
        }
        return false;
    }

    /**
     * May return null when the lookup fails, so callers wiring a view to the presenter must handle
     * a missing one.
     */
    public static IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView view) {
        PreviewApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (apiGen != null) {
            return apiGen.createOpenFilePresenter(view);
        }
        return null;
    }

    /**
     * Returns null when the lookup fails, so the fragment must be checked before it is added or
     * shown.
     */
    public static BaseFragment createImageToolsFragment() {
        PreviewApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (apiGen != null) {
            return apiGen.createImageToolsFragment();
        }
        return null;
    }

    /**
     * requestCode passes through unchanged; if the lookup fails this call starts nothing.
     */
    public static void startStrengthenAppListActivity(Activity activity, int requestCode) {
        PreviewApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (apiGen != null) {
            apiGen.startStrengthenAppListActivity(activity, requestCode);
        }
    }

    /**
     * The listener is passed on and is not invoked here; if the lookup fails this path never calls
     * it, so a caller waiting for a callback gets none.
     */
    public static void previewLocalFile(Context context, File localFile, IOpenLocalListener listener) {
        PreviewApiGen apiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (apiGen != null) {
            apiGen.previewLocalFile(context, localFile, listener);
        }
    }

    /**
     * Returns nothing despite its name; any list produced has to be delivered by the PreviewApiGen
     * side, not through this method's return.
     */
    public static void getRecommendAppList() {
        PreviewApiGen apiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (apiGen != null) {
            apiGen.getRecommendAppList();
        }
    }

    /**
     * The ResultReceiver is only forwarded; if the lookup fails nothing here ever sends to it.
     */
    public static void updateStrengthenAppList(ResultReceiver receiver) {
        PreviewApiGen apiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (apiGen != null) {
            apiGen.updateStrengthenAppList(receiver);
        }
    }

    /**
     * Takes path before fsid, the reverse of openPmallDownloadActivity below; both methods forward
     * their arguments in exactly the order received.
     */
    public static void openPmallDocDownloadActivity(Context context, String scheme,
            String source,String path,long fsid, String playId) {
        PreviewApiGen apiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (apiGen != null) {
            apiGen.openPmallDocDownloadActivity(context, scheme, source, path, fsid, playId);
        }
    }

    /**
     * Here fsid comes before path; because one is a long and the other a String, swapping the
     * order between the two methods fails to compile instead of mixing values.
     */
    public static void openPmallDownloadActivity(Context context, String scheme,
            String source, long fsid, String path, String playId) {
        PreviewApiGen apiGen = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if (apiGen != null) {
            apiGen.openPmallDownloadActivity(context, scheme, source, fsid, path, playId);
        }
    }

    /**
     * Overload with source, fsid, requestCode and backup; the two-argument form below forwards
     * only the Activity and path.
     */
    public static void openDownLoadDialog(Activity activity, String source, String path,
            long fsid, int requestCode, String backup) {
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null){
            apiGen.openDownLoadDialog(activity, source, path, fsid, requestCode, backup);
        }
    }

    public static void openDownLoadDialog(Activity mActivity,String path) {
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null){
            apiGen.openDownLoadDialog(mActivity,path);
        }
    }

    /**
     * Five openIntentActivity overloads exist, each forwarding to the PreviewApiGen method with
     * the same parameter list; Java picks one from the argument types at compile time.
     */
    public static void openIntentActivity(CloudFile cFile, Context context,
            boolean isChildFile, ArrayList<String> videoPathArray, int index) {
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null){
            apiGen.openIntentActivity(cFile, context, isChildFile, videoPathArray, index);
        }
    }
    /**
     * Recognised by the boolean fromLocal in fourth position; it takes desFilePath where the next
     * two overloads take source, path and extra.
     */
    public static void openIntentActivity(Context context, String thumbUrl,
            long desHeight, boolean fromLocal, String desFilePath) {
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null){
            apiGen.openIntentActivity(context,thumbUrl, desHeight,fromLocal, desFilePath);
        }
    }
    /**
     * Shares every parameter type with the overload below but orders them (Context, String, long,
     * String, String, String); for example openIntentActivity(ctx, url, 100L, "a", "b", "c")
     * resolves here because the long sits third.
     */
    public static void openIntentActivity(Context context,
                                                   String thumbUrl,
                                                   long desHeight,
                                                   String source,
                                                   String path,
                                                   String extra) {
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null){
            apiGen.openIntentActivity(context,thumbUrl, desHeight,source,path,extra);
        }
    }

    /**
     * Here the long comes fifth: openIntentActivity(ctx, p, "a", "b", 100L, "c") resolves to this
     * overload, so moving desHeight changes which PreviewApiGen method runs.
     */
    public static void openIntentActivity(Context context,
                                          String desFilePath,
                                          String source,
                                          String path,
                                          long desHeight,
                                          String extra) {
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null){
            apiGen.openIntentActivity(context,desFilePath,source,path,desHeight,extra);
        }
    }
    /**
     * isAiApps is a boxed Boolean forwarded without unboxing, so a null value reaches the
     * implementation as null instead of throwing here.
     */
    public static void openIntentActivity(CloudFile cFile, Context context,
                                                   boolean isChildFile,
                                                   ArrayList<String> videoPathArray,
                                                   int index,
                                                   Boolean isAiApps) {
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null){
            apiGen.openIntentActivity(cFile, context,isChildFile,videoPathArray, index,isAiApps);
        }
    }
    public static void openBTActivity(Context context, String  source,String path) {
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null){
            apiGen.openBTActivity(context, source, path);
        }
    }

    public static void openCloudP2PActivity(Context context, long userId, long sharedSnapId,
            long directoryId, int originPath, long totalSize, String type,
            long categoryType, String backupFsid, String deviceId) {
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null){
            apiGen.openCloudP2PActivity(context, userId, sharedSnapId, directoryId, originPath, totalSize, type,
                    categoryType, backupFsid, deviceId);
        }
    }

    /**
     * Returns the Intent built by the implementation without starting it; it stays null when the
     * lookup fails, so the caller must check it before passing it to startActivity.
     */
    public static Intent getOpenUnzipActivityIntent(Context context, String source,
            String path, String fromDeviceId, String fromDeviceName, boolean fromPcode, long fsId,
            String fileName, String renameMode) {
        Intent intent=null;
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null){
           intent=apiGen.getOpenUnzipActivityIntent(context, source, path, fromDeviceId,fromDeviceName,fromPcode,fsId,fileName,renameMode);
        }
        return intent;
    }

    /**
     * The CloudFile is forwarded as given; nothing in this method reads or checks it.
     */
    public static void startDownloadFile(Activity activity, CloudFile cloudFile) {
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null) {
            apiGen.startDownloadFile(activity, cloudFile);
        }
    }

    /**
     * Short form with five arguments; the overload below adds source, path, requestCode,
     * fromDownload and renameMode, each passed through in order.
     */
    public static void checkOpenDlink(Activity activity,
                                      String playId, int transCode,
                                      CloudFile cloudFile,
                                      ArrayList<String> videoPathArray) {
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null) {
            apiGen.checkOpenDlink(activity, playId, transCode, cloudFile, videoPathArray);
        }
    }

    public static void checkOpenDlink(Activity activity,String id,int playType,
                                               CloudFile entity,ArrayList<String> videoPathArray,
                                               String source,String path,
                                               int requestCode,boolean fromDownload,String renameMode) {
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null){
            apiGen.checkOpenDlink(activity,id,playType, entity,videoPathArray,source,path,requestCode,fromDownload,renameMode);
        }
    }

    /**
     * Omits fullView and forwards to the three-argument PreviewApiGen method instead of supplying
     * a default, so both overloads reach different callee methods.
     */
    public static void previewDownload(Activity activity, CloudFile cloudFile,
            int requestCode) {
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null) {
            apiGen.previewDownload(activity, cloudFile, requestCode);
        }
    }

    public static void previewDownload(Activity activity, CloudFile cloudFile,
            int requestCode, boolean fullView) {
        PreviewApiGen apiGen=CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
        if(apiGen !=null) {
            apiGen.previewDownload(activity, cloudFile, requestCode,fullView);
        }
    }
}
