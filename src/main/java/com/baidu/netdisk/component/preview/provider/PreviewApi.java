/*
 * Gathers the preview entry points that other modules call, mostly forwarding them to
 * PreviewFileOpener, AppRecommendHelper, AppRecommendDialog or the ExtOpenFileDialog and
 * OpenFileDialog activities. There are two main flows for opening a file. A local file first goes
 * to the default-app opener, and on an error other than a local-file error it falls back to a
 * recommend dialog. A direct-link file has its open type looked up by extension, and an
 * AppRecommendOpenTypeHandler acts on the result. The intent-building methods share the extra keys
 * "remote_path", "size", "fid" and "come_from_activity". Apart from the log tag, no state is held,
 * and each method builds its helpers fresh.
 */
package com.baidu.netdisk.component.preview.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.AiAppsConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.helper.CloudFileIconUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.preview.PreviewFileOpener;
import com.baidu.netdisk.component.preview.caller.NovelReaderCaller;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.module.toolbox.ImageToolsFragment;
import com.baidu.netdisk.module.toolbox.StrengthenAppList;
import com.baidu.netdisk.novelservice.ui.model.NovelListItem;
import com.baidu.netdisk.preview.IOpenLocalListener;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenFileListener;
import com.baidu.netdisk.preview.apprecommend.service.AppRecommendServiceHelper;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.strengthenapp.service.StrengthenAppServiceHelper;
import com.baidu.netdisk.ui.open.ExtOpenFileDialog;
import com.baidu.netdisk.ui.preview.AppRecommendOpenTypeHandler;
import com.baidu.netdisk.ui.preview.IOpenFileDialogView;
import com.baidu.netdisk.ui.preview.IOpenFilePresenter;
import com.baidu.netdisk.ui.preview.OpenFileDialog;
import com.baidu.netdisk.ui.preview.OpenFileHelper;
import com.baidu.netdisk.ui.preview.apprecommend.ui.AppRecommendDialog;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.util.ArrayList;

public class PreviewApi {

    /**
     * Log tag, used only by the debug line in the extended checkOpenDlink overload.
     */
    private static final String TAG = "PreviewApi";

    /**
     * Reads one file row from the cursor by column name and relaunches the caller's own intent as
     * ExtOpenFileDialog for a result. The cursor must already be positioned on the row to read.
     */
    public static void openPreviewForOpen(Activity activity, Cursor c, int requestCode) {

        String filename = c.getString(c.getColumnIndex("file_name"));
        long size = c.getLong(c.getColumnIndex("file_size"));
        String remotePath = c.getString(c.getColumnIndex("server_path"));
        String fileMd5 = c.getString(c.getColumnIndex("file_md5"));
        String parentFilePath = c.getString(c.getColumnIndex("parent_path"));
        String fsId = c.getString(c.getColumnIndex("fid"));
        // The "remote_path" extra gets this preferred path, built from the server path and file
        // name, rather than the raw server_path column.
        String screenShotLocalPath = CloudFileIconUtils.getFilePreferPath(remotePath, filename);
        // The activity's existing intent is reused, so every extra it already carries is passed on
        // to ExtOpenFileDialog along with the ones added below.
        Intent intent = activity.getIntent();

        intent.setClass(activity, ExtOpenFileDialog.class);

        // Intent.getExtras hands back a copy, so the values put here only reach the intent through
        // the putExtras call that follows.
        Bundle extras = intent.getExtras();
        extras.putString("remote_path", screenShotLocalPath);
        extras.putString("parent_path", parentFilePath);
        extras.putLong("size", size);
        extras.putString("fid", fsId);
        extras.putString("server_md5", fileMd5);
        extras.putString("file_name", filename);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }

    public boolean isOpenFileDialog(Activity activity) {
        // True only when the activity is an ExtOpenFileDialog, not the OpenFileDialog that the
        // other methods start.
        return activity instanceof ExtOpenFileDialog;
    }

    /**
     * 云端文件预览，支持AiApps打开模式
     */
    public void openAppRecommend(final Context context, final String fsId, final String localPath, final String filePath, final long size) {
        // Tries to open the local file with a default app, and uses the listener only for its
        // error path. The ready and success callbacks do nothing here.
        File file = new File(localPath);
        final AppRecommendHelper appRecommendHelper = new AppRecommendHelper();
        // The helper gets the application context, while the fallback dialog below uses the
        // caller's context, which the anonymous listener keeps.
        appRecommendHelper.openFileWithDefaultApp(BaseApplication.getAppContext(), file, new IAppRecommendOpenFileListener() {
            @Override
            public String getFsid() {
                return fsId;
            }

            @Override
            public void onOpenFileReady() {

            }

            @Override
            public void onOpenFileSuccess(String remotePath, String novelPath) {

            }

            @Override
            public void onOpenFileError(AppRecommendHelper.OpenFileError error) {
                // A LOCAL_FILE_ERROR ends with nothing shown. Any other error opens a recommend
                // dialog: the AiApps-capable one when supportSwanApps allows it, otherwise a plain
                // dialog keyed only by the local path.
                if (error != AppRecommendHelper.OpenFileError.LOCAL_FILE_ERROR) {
                    //打开AiApps的推荐界面
                    if (supportSwanApps(filePath, size)) {
                        AppRecommendDialog.startActivitySupportAiApps(context, fsId, localPath, filePath, size);
                    } else {
                        AppRecommendDialog appRecommendDialog = new AppRecommendDialog();
                        appRecommendDialog.startActivityByFilePath(context, localPath, 0);
                    }
                }
            }
        });
    }

    public static void startActivityByFilePath(Context context, String fsId, String filePath) {
        // Delegates with 0 as the fourth argument and no source tag.
        AppRecommendDialog.startActivityByFilePath(context, fsId, filePath, 0);
    }

    public static void startActivityByFilePathFromDocumentReader(Context context, String fsId, String filePath) {
        // Same as startActivityByFilePath, but it tags the launch with the source
        // "document_reader".
        AppRecommendDialog.startActivityByFilePath(context, fsId, filePath, 0, "document_reader");
    }

    public static void startActivitySupportAiAppsFromDocumentReader(Context context, String fsId, String localPath,
                                                                    String filePath, long size) {
        // Static AiApps variant for the document reader. It adds the same "document_reader" source
        // tag and does no supportSwanApps check of its own.
        AppRecommendDialog.startActivitySupportAiApps(context, fsId, localPath, filePath, size, "document_reader");
    }

    /**
     * Every condition must hold: a non-empty path that is not an http(s) link, not a
     * second-password path and not a share-directory path. A PDF must also be no larger than
     * pdfMaxSize. For example, a PDF whose size is one byte over pdfMaxSize gives false, while a
     * non-PDF file of any size passes the last test.
     */
    private boolean supportSwanApps(String filePath, long size) {
        // The server config is parsed again on each call, so a changed pdfMaxSize is picked up the
        // next time this runs.
        AiAppsConfig aiAppsConfig = new AiAppsConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.AIAPPS));
        return !TextUtils.isEmpty(filePath)
                && !isDlink(filePath)
                && !new SecondPwdInfoCatchHelper().isSecondPwdPath(filePath)
                && !ShareDirectoryContract.Directories.isSharePath(filePath)
                && (!FileType.isPDF(filePath) || size <= aiAppsConfig.pdfMaxSize);
    }

    private boolean isDlink(String path) {
        return path.startsWith("http://") || path.startsWith("https://");
    }

    public IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView activity) {
        // Each call returns a new OpenFileHelper bound to the given dialog view.
        return new OpenFileHelper(activity);
    }

    /**
     * create image tools fragment
     *
     */
    public BaseFragment createImageToolsFragment() {
        return new ImageToolsFragment();
    }

    public void startDownloadFile(Activity activity, CloudFile cloudFile) {
        // Pure delegation; the downloading is done by PreviewFileOpener.
        PreviewFileOpener.startDownloadFile(activity, cloudFile);
    }

    /**
     * dlink预览打开
     * Dlink打开
     *  @param activity
     * @param filePath
     * @param remoteUrlList
     */
    public void checkOpenDlink(Activity activity, final String filePath, int dataType, CloudFile b,
                               ArrayList<String> remoteUrlList) {
        // Takes the extension without its dot (for example "pdf" from "a.pdf") and asks
        // AppRecommendHelper for an open type. The handler, built with the file, data type and URL
        // list plus a fixed -1, decides how to open it.
        AppRecommendHelper appRecommendManager = new AppRecommendHelper();
        String extension = FileUtils2.getExtensionWithoutDot(filePath);

        final AppRecommendOpenTypeHandler handler = new AppRecommendOpenTypeHandler(filePath, dataType,
                activity.getApplicationContext(), b, remoteUrlList, -1);

        appRecommendManager.queryOpenType(activity.getApplicationContext(), extension, handler);
    }

    /**
     * dlink预览打开
     * Dlink打开，带相关扩展属性
     *  @param activity
     * @param filePath
     * @param remoteUrlList
     */
    public void checkOpenDlink(Activity activity, final String filePath, int dataType, CloudFile b,
                               ArrayList<String> remoteUrlList, String reversion, String productVersionCode,int showRestoreDialog, boolean showVersionHistoryDialog, String restorePath) {
        // Debug log of the version and restore values before the handler is built.
        Logger.d(TAG, "checkOpenDlink reversion = " + reversion
                + " productType = " + productVersionCode + " versionCode = " + showRestoreDialog
                + " isRestoreAble = " + showVersionHistoryDialog + " restorePath = " + restorePath);
        // The int showRestoreDialog reaches the handler as a string, so 1 becomes "1". The other
        // version and restore values are passed through unchanged.
        AppRecommendOpenTypeHandler handler = new AppRecommendOpenTypeHandler(
                filePath, dataType,
                activity.getApplicationContext(), b, remoteUrlList, -1, reversion, productVersionCode,String.valueOf(showRestoreDialog), restorePath, showVersionHistoryDialog);

        // The lookup that follows is the same as in the shorter overload; only the handler carries
        // the extra values.
        AppRecommendHelper appRecommendManager = new AppRecommendHelper();
        String extension = FileUtils2.getExtensionWithoutDot(filePath);

        appRecommendManager.queryOpenType(activity.getApplicationContext(), extension, handler);
    }

    /**
     * 文件预览
     *  @param activity
     * @param b
     * @param requestCode
     */
    public void previewDownload(Activity activity, CloudFile b, int requestCode) {
        // Opens the preview activity for a result, always passing true as the third argument.
        PreviewFileOpener.openPreviewActivity(activity, b, true, requestCode);
    }

    /**
     * 文件预览
     *
     * @param activity
     * @param b
     * @param requestCode
     * @param openSpeech
     */
    public void previewDownload(Activity activity, CloudFile b, int requestCode, boolean openSpeech) {
        // Like the overload above, but also forwards the openSpeech flag.
        PreviewFileOpener.openPreviewActivityWithVoice(activity, b, true, requestCode, openSpeech);
    }

    /**
     * 启动intentactivity
     *
     * @param b
     * @param context
     * @param openSpeech
     * @param mRemoteUrlList
     * @param position
     */
    public void openIntentActivity(CloudFile b, Context context, boolean openSpeech, ArrayList<String> mRemoteUrlList, int position) {
        // Fixes the last argument at false. The overload below lets the caller choose it.
        PreviewFileOpener.openPreviewFile(b, context, openSpeech, mRemoteUrlList, position, false);
    }

    public void openIntentActivity(CloudFile b, Context context, boolean openSpeech, ArrayList<String> mRemoteUrlList, int position, Boolean b_) {
        // The Boolean is passed straight through to PreviewFileOpener.openPreviewFile.
        PreviewFileOpener.openPreviewFile(b, context, openSpeech, mRemoteUrlList, position, b_);
    }

    public void openIntentActivity(Context context, String path, long size, boolean isImage, String fsid) {
        // The next three overloads differ only in which file details they forward to
        // PreviewFileOpener.openIntentActivity.
        PreviewFileOpener.openIntentActivity(context, path, size, isImage, fsid);
    }

    public void openIntentActivity(Context context, String path, long size, String fsid, String md5, String fileName) {
        PreviewFileOpener.openIntentActivity(context, path, size, fsid, md5, fileName);
    }

    public void openIntentActivity(Context context, String unzipfilePath, String zipfilePath, String unzipRelPath, long size, String fsid) {
        PreviewFileOpener.openIntentActivity(context, unzipfilePath, zipfilePath, unzipRelPath, size, fsid);
    }

    /**
     * 启动BTActivity
     *
     * @param context
     * @param srcPath
     * @param desPath
     */
    public void openBTActivity(Context context, String srcPath, String desPath) {
        PreviewFileOpener.openBTActivity(context, srcPath, desPath);
    }

    /**
     * 启动openCloudP2PActivity
     *
     * @param context
     * @param extra_uk
     * @param extra_share_id
     * @param extra_fs_id
     * @param extra_is_dir
     * @param extra_size
     * @param extra_path
     * @param extra_stream
     * @param extra_name
     * @param extra_md5
     */
    public void openCloudP2PActivity(Context context, long extra_uk, long extra_share_id, long extra_fs_id, int extra_is_dir,
                                     long extra_size, String extra_path, long extra_stream, String extra_name, String extra_md5) {
        PreviewFileOpener.openCloudP2PActivity(context, extra_uk, extra_share_id, extra_fs_id, extra_is_dir, extra_size,
                extra_path, extra_stream, extra_name, extra_md5);
    }

    public Intent getOpenUnzipActivityIntent(Context context, String srcPath, String desPath, String sharep2pfileName, String md5,
                                             boolean isUser, long size, String fileListPath, String fid) {
        // Returns the intent without starting it, so the caller decides how and when to launch it.
        return PreviewFileOpener.getOpenUnzipActivityIntent(context, srcPath, desPath, sharep2pfileName, md5,
                isUser, size, fileListPath, fid);
    }

    public void openPmallDocDownloadActivity(final Context context, final String filePath, final String downloadPath,
                                             final String fileName, final long size, final String isExitShareFile) {
        // FLAG_ACTIVITY_NEW_TASK is set on every call because the context may not be an Activity.
        // The start is fire-and-forget, with no result returned.
        Intent intent = new Intent(context, ExtOpenFileDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("come_from_activity", isExitShareFile);
        intent.putExtra("size", size);
        intent.putExtra("remote_path", filePath);
        // The transmitter tag "7" and the pmall download path are the extras that set this launch
        // apart from openDownLoadDialog.
        intent.putExtra("transmitter_tag", "7");
        intent.putExtra("file_name", fileName);
        intent.putExtra("extra_pmall_download_path", downloadPath);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param extra_path
     * @param extra_fid
     * @param extra_size
     * @param comeFromActivity
     * @param novelItemData
     */
    public void openPmallDownloadActivity(final Context context, final String extra_path, final String extra_fid,
                                          final long extra_size, final String comeFromActivity, String novelItemData) {
        // Starts OpenFileDialog with the file details and the parsed novel item. An Activity
        // caller gets a result under request code 101.
        Intent intent = new Intent(context, OpenFileDialog.class);
        intent.putExtra("come_from_activity", comeFromActivity);
        intent.putExtra("size", extra_size);
        intent.putExtra("remote_path", extra_path);
        intent.putExtra("transmitter_tag", "7");
        // The fid argument is put under "fid".
        intent.putExtra("fid", extra_fid);
        // The item string is parsed before the launch, and the parsed NovelListItem is what goes
        // into the intent.
        intent.putExtra("novel_item_data", NovelListItem.Companion.parseItem(novelItemData));

        // Only an Activity can start another activity for a result. Starting from any other
        // context needs FLAG_ACTIVITY_NEW_TASK, which Android requires outside an activity task.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 101);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    public void openDownLoadDialog(final Activity activity, final String fid, final String filePath, final long size, int requestCode,
                                   final String isExitShareFIle) {
        Intent intent = new Intent(activity, OpenFileDialog.class);
        intent.putExtra("fid", fid);
        intent.putExtra("remote_path", filePath);
        intent.putExtra("size", size);
        intent.putExtra("come_from_activity", isExitShareFIle);
        // Sets "need_callback" to true, unlike the other OpenFileDialog launches shown here.
        intent.putExtra("need_callback", true);
        activity.startActivityForResult(intent, requestCode);
        // Passing 0, 0 turns off the open animation. It takes effect only when called right after
        // starting the activity.
        activity.overridePendingTransition(0, 0);
    }

    public void openDownLoadDialog(final Activity activity, final String novelItemData) {
        // Rebuilds every extra from the parsed novel item. The path is the preferred local path
        // for its remote path and name, and the fid is the content id as a string.
        NovelListItem s = NovelListItem.Companion.parseItem(novelItemData);
        String screenShotLocalPath = CloudFileIconUtils.getFilePreferPath(s.getRemotePath(), s.getNovelName());
        Intent intent = new Intent(activity, OpenFileDialog.class);
        intent.putExtra("remote_path", screenShotLocalPath);
        intent.putExtra("size", s.getSize());
        intent.putExtra("fid", String.valueOf(s.getContentId()));
        // The source is always "file_shelf" and the request code is always 101.
        intent.putExtra("come_from_activity", "file_shelf");
        intent.putExtra("novel_item_data", s);
        intent.putExtra("file_name", s.getNovelName());
        activity.startActivityForResult(intent, 101);
    }

    /**
     * start strengthen application list activity
     *
     */
    public void startStrengthenAppListActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, StrengthenAppList.class);
        // The caller's type value is passed under the fully qualified strengthen-app type key.
        intent.putExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE", type);
        activity.startActivity(intent);
    }

    /**
     * get recommend app list data
     *
     */
    public void getRecommendAppList() {
        // Uses the application context with true as the second argument and no receiver, so
        // nothing comes back to the caller from this call.
        AppRecommendServiceHelper.startGetRecommendAppList(BaseApplication.getAppContext(), true, null);
    }

    /**
     * get strengthen app list data
     *  @param resultReceiver
     */
    public void updateStrengthenAppList(ResultReceiver resultReceiver) {
        // The caller's ResultReceiver is handed to the service helper, and the app list arrives
        // through it.
        StrengthenAppServiceHelper.requestAppList(BaseApplication.getAppContext(), resultReceiver);
    }

    /**
     * 本地文档文件预览
     *
     * @param listener ui层的预览参数回调
     * @param file     本地文件
     */
    public void previewLocalFile(Context context, File file, IOpenLocalListener listener) {
        // Local counterpart of openAppRecommend. On success it opens the novel reader, and on a
        // non-local error it opens the recommend dialog and tells the listener.
        AppRecommendHelper appRecommendHelper = new AppRecommendHelper();
        appRecommendHelper.openFileWithDefaultApp(BaseApplication.getAppContext(), file, new IAppRecommendOpenFileListener() {
            @Override
            public String getFsid() {
                // A local file has no cloud id, so the helper gets an empty fsid. The listener's
                // own fsid is used in the callbacks below.
                return "";
            }

            @Override
            public void onOpenFileReady() {

            }

            @Override
            public void onOpenFileSuccess(String remotePath, String novelPath) {
                // Opens the reader with the novelPath from the helper; the remotePath argument is
                // not used.
                NovelReaderCaller.openNovel(novelPath, listener.getFsid());
            }

            @Override
            public void onOpenFileError(AppRecommendHelper.OpenFileError error) {
                // A null context skips the fallback, and onLocalOpenStarted is then not called.
                if (error != AppRecommendHelper.OpenFileError.LOCAL_FILE_ERROR && context != null) {
                    AppRecommendDialog.startActivityByFilePath(context,
                            listener.getFsid(), file.getAbsolutePath(), 0);
                    listener.onLocalOpenStarted();
                }
            }
        });
    }



}
