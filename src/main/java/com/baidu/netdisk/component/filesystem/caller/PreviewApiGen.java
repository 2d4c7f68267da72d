/*
 * Declares the preview and file-opening calls as an interface with no method bodies, and its
 * @Caller annotation names a provider class by its full class name. Callers pass an Activity or
 * Context plus whatever file data they hold, such as a CloudFile, a Cursor row, a path string, an
 * md5 or an fsId. At most they get back an Intent, a boolean, a presenter or a fragment. Several
 * names are overloaded, with versions that differ in how much file data they take, so a caller
 * picks the one that fits what it already has.
 */
package com.baidu.netdisk.component.filesystem.caller;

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

    // 下载
    void startDownloadFile(Activity context, CloudFile clickedFile);

    void previewDownload(Activity context, CloudFile file, int fsType);

    /**
     * Overload of previewDownload that adds openAfterDownload; this interface does not say what
     * the three-argument form uses in its place.
     */
    void previewDownload(Activity context, CloudFile file, int fsType, boolean openAfterDownload);

    /**
     * 打开文件 判断是否需要下载
     */
    void openPreviewForOpen(Activity activity, Cursor cursor, int isDownload);

    boolean isOpenFileDialog(Activity activity);

    // 获取bt dialog
    void openDownLoadDialog(Activity context, String md5);

    /**
     * Overload of openDownLoadDialog that takes a user name, password, size, type and file path in
     * place of a single md5 string.
     */
    void openDownLoadDialog(Activity context, String userName, String passWord, long size, int type, String filePath);

    //跳转应用中心
    void openAppRecommend(Context activity, String url,String fsId, String sign3, long requestId);
    //获取应用提升列表数据
    void getRecommendAppList();

    void startStrengthenAppListActivity(Activity activity, int rec_type_id);

    //更新应用提升暂存列表数据
    void updateStrengthenAppList(ResultReceiver resultReceiver);

    /**
     * Returns an Intent instead of starting anything, so the caller must launch it. The String
     * arguments are positional and share one type, so the compiler cannot catch two of them
     * swapped.
     */
    Intent getOpenUnzipActivityIntent(Context callActivity, String fileSystemUri, String filePath, String fileMd5, String serverFilename, boolean isFromRecentActivity, long serverMtime, String from, String filterFiles);

    void checkOpenDlink(Activity activity, String serverPath, int mId, CloudFile file, ArrayList<String> dirs);

    void openCloudP2PActivity(Context context, long shareId, long fsId, long size, int category, long fileCtime, String serverFilename, long mtime, String dlink, String md5);

    /**
     * Wider checkOpenDlink overload in which fromType takes the place of mId, with more arguments
     * added. Here fsId is a String, while openCloudP2PActivity and openIntentActivity take fsId as
     * a long.
     */
    void checkOpenDlink(Activity activity, String path, int fromType, CloudFile file, ArrayList<String> dirs, String filterFiles, String fsId, int requestId, boolean isFromRetransfer, String filePath);

    /**
     * Both CloudFile-based openIntentActivity overloads start the same way and differ only at the
     * end: this one takes an int fileObjCount, the next an int loadType plus a boxed Boolean
     * isLocal, which may be null.
     */
    void openIntentActivity(CloudFile cloudFile, Context context, boolean isDirList, ArrayList<String> cdnUrl, int fileObjCount);

    void openIntentActivity(CloudFile cloudFile, Context context, boolean isDirList, ArrayList<String> cdnUrl, int loadType, Boolean isLocal);

    /**
     * This overload and the ones at 66 and 79 take no CloudFile. Java chooses among them by
     * argument types at compile time.
     */
    void openIntentActivity(Context context, String path, long fsId, String fileName, String md5, String memberId);

    void openIntentActivity(Context context, String url, String fileName, String md5, long size, String from);

    void startActivityByFilePath(Context activity, String filePath, String fileNameWithExt);

    //不下载直接打开文件
    void startActivityByFilePathFromDocumentReader(Context activity, String filePath, String fileNameWithExt);

    void startActivitySupportAiAppsFromDocumentReader(Context activity, String filePath, String fileNameWithExt, String fileId, long serverMtime);

    /**
     * Works on a local java.io.File, not a cloud path, and reports through IOpenLocalListener
     * instead of a return value.
     */
    void previewLocalFile(Context activity, File file, IOpenLocalListener listener);

    /**
     * Factory that takes the dialog view and returns a presenter for it.
     */
    IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView view);

    void openIntentActivity(Context context, String ssoId, long offset, boolean checkDownloadCenter, String serverFilename);

    BaseFragment createImageToolsFragment();

    void openBTActivity(Context context,String path,String directoryPath);

    void openPmallDocDownloadActivity(Context context,String url,String doc_id,String doc_store,long doc_price,String token);

    void openPmallDownloadActivity(Context context,String url,String path,long offset,String id,String token);
}
