/*
 * Collects file-opening, download and app-list entry points behind the provider named in the
 * @Caller string. Most calls return void and act on the Context or Activity passed in. The
 * exceptions return an IOpenFilePresenter, an Intent, a boolean or a BaseFragment for the caller
 * to use. The callback channels in the signatures are a request code, a ResultReceiver and an
 * IOpenLocalListener.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.preview.IOpenLocalListener;
import com.baidu.netdisk.ui.preview.IOpenFileDialogView;
import com.baidu.netdisk.ui.preview.IOpenFilePresenter;

import java.io.File;
import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.preview.provider.PreviewApi")
public interface PreviewApiGen {

    /**
     * Takes the dialog view that the presenter will work with and returns the presenter as an
     * interface.
     */
    public abstract IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView view);


    /**
     * Returns the Intent for the caller to launch. All identifying values (paths, fsId, md5,
     * source, reqId) travel as Strings, so their order must match this signature exactly.
     */
    public abstract Intent getOpenUnzipActivityIntent(Context context, String filePath, String zipPath, String fsId, String md5, boolean isShare, long totalSize, String from, String reqId);


    public abstract boolean isOpenFileDialog(Activity activity);


    public abstract void startStrengthenAppListActivity(Activity activity, int requestCode);


    public abstract void startActivityByFilePath(Context context, String filePath, String from);


    /**
     * The short form of checkOpenDlink. It takes none of flowLogId, extra, downType, doubleClick
     * and seckey.
     */
    public abstract void checkOpenDlink(Activity fragment, String dlink, int from, CloudFile file, ArrayList<String> urls);


    /**
     * Extends the five-argument form with a flow id, an extra string, an int download type, a
     * double-click flag and a seckey string.
     */
    public abstract void checkOpenDlink(Activity fragment, String dlink, int from, CloudFile file, ArrayList<String> urls, String flowLogId, String extra, int downType, boolean doubleClick, String seckey);


    public abstract BaseFragment createImageToolsFragment();


    /**
     * Passes the ids uk, shareid and fsId as separate long values, so an argument in the wrong
     * position still compiles.
     */
    public abstract void openCloudP2PActivity(Context context, long uk, long shareid, long fsId, int type, long size, String md5, long ctime, String path, String filename);


    public abstract void openDownLoadDialog(Activity activity, String path);


    public abstract void openBTActivity(Context context, String path, String folderPath);


    public abstract void openPmallDocDownloadActivity(Context context, String from, String fsId, String flowLogId, long docTotalCount, String pageNum);


    public abstract void openPmallDownloadActivity(Context context, String from, String fsId, long time, String md5, String flowLogId);


    public abstract void getRecommendAppList();


    /**
     * Takes a ResultReceiver, the standard Android channel for sending an int result code and a
     * Bundle back to the caller.
     */
    public abstract void updateStrengthenAppList(ResultReceiver resultReceiver);


    public abstract void startActivityByFilePathFromDocumentReader(Context context, String filePath, String from);


    public abstract void startActivitySupportAiAppsFromDocumentReader(Context context, String filePath, String from, String fsId, long size);


    /**
     * The openIntentActivity overloads are told apart only by parameter types and order. This one
     * is Context, String, long, then three Strings.
     */
    public abstract void openIntentActivity(Context context, String from, long timeStamp, String filePath, String zipPath, String fsId);


    /**
     * Has the same count of parameters as the overload above, but the long sits fifth instead of
     * third, and Java picks between the two by that position.
     */
    public abstract void openIntentActivity(Context context, String filePath, String imageUrl, String fsId, long timeStamp, String author);


    /**
     * Takes a boolean isShare and a cuid string in place of file paths.
     */
    public abstract void openIntentActivity(Context context, String from, long timeStamp, boolean isShare, String cuid);


    /**
     * Leads with the CloudFile instead of the Context, which keeps it distinct from the
     * Context-first overloads.
     */
    public abstract void openIntentActivity(CloudFile cloudFile, Context context, boolean isShare, ArrayList<String> shareFiles, int shareUk);


    /**
     * Adds a boxed Boolean damaged, which can be null, unlike the primitive isShare before it.
     */
    public abstract void openIntentActivity(CloudFile cloudFile, Context context, boolean isShare, ArrayList<String> shareFiles, int shareUk, Boolean damaged);


    public abstract void openAppRecommend(Context context, String packName, String iconUrl, String title, long size);


    /**
     * The wider overload of openDownLoadDialog. It takes a title, a local URL, a file size, a play
     * type and a source instead of a single path.
     */
    public abstract void openDownLoadDialog(Activity activity, String title, String localUrl, long fileSizeLong, int playType, String from);


    public abstract void openPreviewForOpen(Activity activity, Cursor cursor, int extraSourceFrom);


    public abstract void startDownloadFile(Activity context, CloudFile item);


    /**
     * The three-argument previewDownload takes an int index. The four-argument overload below
     * takes an int from plus a boolean status.
     */
    public abstract void previewDownload(Activity context, CloudFile cloudFile, int index);


    public abstract void previewDownload(Activity context, CloudFile cloudFile, int from, boolean status);


    /**
     * Returns void, so any outcome reaches the caller through the IOpenLocalListener.
     */
    public abstract void previewLocalFile(Context context, File file, IOpenLocalListener listener);


}
