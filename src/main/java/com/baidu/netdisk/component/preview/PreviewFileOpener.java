/*
 * Static entry points that turn a cloud file, or its name, path and size, into a screen that opens
 * it. Most routes launch OpenFileDialog with extras such as remote_path, size, fid and file_name.
 * openPreviewFile instead sends graph files to the document switch screen when the server config
 * enables it, and otherwise hands off to the app-recommend open-type query. Several launchers
 * first call isOpenableFile, which checks the MIME type and whether any installed activity can
 * view the file. Some routes also record statistics, and no state is kept between calls.
 */
package com.baidu.netdisk.component.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.GraphFileConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.preview.caller.DocConvertCaller;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.module.toolbox.StrengthenAppList;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.preview.AppRecommendOpenTypeHandler;
import com.baidu.netdisk.ui.preview.OpenFileDialog;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.path.MimeTypeHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewFileOpener {
    private static final String TAG = "OpenPreviewFile";

    /**
     * Routes a cloud file to the right opener. Order matters: the image block and the graph-file
     * redirect return before any statistics are recorded, and everything else ends in the
     * app-recommend open-type query. Only CursorIndexOutOfBoundsException is caught and logged;
     * any other exception reaches the caller.
     */
    public static void openPreviewFile(CloudFile file, Context context, boolean removeImage, ArrayList<String> originNameTemp,
                                       int pageSource, boolean isVoice) {
        // A null file is ignored without feedback.
        if (file == null) {
            return;
        }

        try {
            String fileName = file.getFileName();

            // 需要时屏蔽图片
            if (removeImage && FileType.isImage(fileName)) {
                return;
            }
            // The graph-file config is read and parsed from the server config on every call, so a
            // config change applies to the next open.
            String configValue = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.GRAPH_FILE_CONFIG);
            GraphFileConfig previewConfig = new GraphFileConfig(configValue);
            boolean graphOpenStatu = previewConfig.getEnabled();
            // The redirect needs all three conditions. On this path context is cast to Activity,
            // so a non-Activity context throws ClassCastException here.
            if (!PackageChecks.isYouthApp(BaseApplication.getInstance()) && FileType.isGraphFile(fileName) && graphOpenStatu) {
                DocConvertCaller.startDocumentSwitchActivity((Activity) context, String.valueOf(file.getFileId()), file, fileName);
                return;
            }
            // HTML 文件浏览埋点
            if (FileType.isHtml(fileName)) {
                JSONObject extObj = new JSONObject();
                // A JSONException is only printed; the event below is still sent with whatever
                // fields were set.
                try {
                    extObj.put("suffix", FileUtils2.getExtensionWithoutDot(fileName));
                    extObj.put("file_size", file.size);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The event id and the other arguments are fixed literals; only extObj carries
                // per-file data.
                UBCStatistics.onEventStatistics("3208",
                        "doc", "",
                        "changwei", "total_total", "",
                        extObj);
            }

            if (FileType.isPDF(fileName)) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("open_pdf_file_count");
            }

            // Opening is handed off here. The extension goes to AppRecommendHelper.queryOpenType,
            // and the handler holds the file, context and caller flags needed to act on the
            // answer. This method does nothing after that call.
            int category = file.getCategory();
            String fileType = FileUtils2.getExtensionWithoutDot(fileName);
            AppRecommendHelper appRecommendHelper = new AppRecommendHelper();
            AppRecommendOpenTypeHandler handler = new AppRecommendOpenTypeHandler(fileName, category, context,
                    file, originNameTemp, pageSource, isVoice);
            appRecommendHelper.queryOpenType(context, fileType, handler);

        } catch (CursorIndexOutOfBoundsException e) {
            Logger2.w(TAG, "openIntentActivity", e);
        }
    }

    /**
     * 打开一个文件
     *
     * @param context     Context
     * @param fileName    filename
     * @param size        size
     * @param removeImage 是否屏蔽打开图片功能
     * @param fid         服务器为该文件生成的唯一
     */
    public static void openIntentActivity(Context context, String fileName, long size, boolean removeImage, String fid) {

        // 需要时屏蔽图片
        if (removeImage && FileType.isImage(fileName)) {
            // Blocked images return without a toast, unlike the unopenable files below.
            return;
        }
        if (FileType.isPDF(fileName)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("open_pdf_file_count");
        }

        // fileName is used both to probe openability and as the remote_path extra, and no
        // file_name extra is added here. NEW_TASK lets a non-Activity context start the dialog.
        if (isOpenableFile(fileName, context)) {
            Intent intent = new Intent(context, OpenFileDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("remote_path", fileName);
            intent.putExtra("size", size);
            intent.putExtra("fid", fid);
            context.startActivity(intent);

        } else {
            ToastUtils2.showToast(context, R.string.unsupported_file_to_open);
        }
    }

    /**
     * 打开文件
     *
     * @param context           Context
     * @param remotePath        remote_path
     * @param size              文件大小
     * @param fileName          fileName
     * @param fid               服务器为该文件生成的唯一
     * @param comeFromActivity  来源页面
     */
    public static void openIntentActivity(Context context, String remotePath, long size, String fileName,
                                          String fid, String comeFromActivity) {
        // A null remotePath is reported as a failed download link and ends the call before any
        // statistics are recorded.
        if (null == remotePath) {
            ToastUtils2.showToast(context, R.string.get_dlink_failed);
            return;
        }

        if (FileType.isPDF(fileName)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("open_pdf_file_count");
        }

        // Checks run in order. Viewable files go to OpenFileDialog; otherwise documents go to
        // StrengthenAppList with type 2 and music with type 3; anything else gets a toast. So a
        // document that some installed app can view never reaches the app list; only one with no
        // resolving viewer does.
        if (isOpenableFile(fileName, context)) {
            Intent intent = new Intent(context, OpenFileDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("remote_path", remotePath);
            intent.putExtra("size", size);
            intent.putExtra("fid", fid);
            intent.putExtra("file_name", fileName);
            intent.putExtra("come_from_activity", comeFromActivity);
            intent.putExtra("transmitter_tag", "2");
            context.startActivity(intent);

        } else if (FileType.isDoc(fileName)) {
            Intent intent = new Intent(context, StrengthenAppList.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE", 2);
            context.startActivity(intent);

        } else if (FileType.isMusic(fileName)) {
            Intent intent = new Intent(context, StrengthenAppList.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE", 3);
            context.startActivity(intent);

        } else {
            Logger2.v(TAG, "不支持打开type3");
            ToastUtils2.showToast(context, R.string.unsupported_file_to_open);
        }
    }

    /**
     * No feedback is given when the file is not openable. The data URI is built from
     * remotePath.
     */
    public static void openIntentActivity(Context context, String mime, String remotePath, String fileName,
                                          long size, String fid) {
        // Sets isVideo to true for every file launched through here.
        if (isOpenableFile(fileName, context)) {
            Intent intent = new Intent(context, OpenFileDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("remote_path", remotePath);
            intent.putExtra("size", size);
            intent.putExtra("fid", fid);
            intent.putExtra("file_name", fileName);
            intent.putExtra("transmitter_tag", "2");
            intent.putExtra("isVideo", true);
            // The URI combines remotePath with the current account's getBduss() value, read at
            // launch time.
            intent.setData(CloudFileContract.CloudFileUris.getServerPathUri(remotePath, AccountUtils.getInstance().getBduss()));
            context.startActivity(intent);
        }
    }

    /**
     * Bt文件打开
     */
    public static void openBTActivity(Context context, String fileName, String remotePath) {
        // No openability check is made. The Intent uses the application context, and NEW_TASK is
        // added only for non-Activity contexts, so when called from an Activity the dialog joins
        // that Activity's task.
        Intent intent = new Intent(context.getApplicationContext(), OpenFileDialog.class);
        intent.putExtra("remote_path", remotePath);
        intent.putExtra("EXTRA_KEY_IS_BT", true);
        intent.putExtra("file_name", fileName);
        intent.putExtra("EXTRA_IS_GOTO_TRANSFERLISTACTIVITY", true);
        if (context instanceof Activity) {
            ((Activity) context).startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Same launch as the mime overload of openIntentActivity, with fid converted to a string; an
     * unopenable file returns without feedback.
     */
    public static void openCloudP2PActivity(Context context, long id, long userID, long groupID,
                                            int transType, long fid, String fileName, long size, String remotePath, String mime) {
        if (isOpenableFile(fileName, context)) {
            Intent intent = new Intent(context, OpenFileDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("remote_path", remotePath);
            intent.putExtra("size", size);
            intent.putExtra("file_name", fileName);
            intent.putExtra("transmitter_tag", "2");
            intent.putExtra("isVideo", true);
            intent.putExtra("fid", String.valueOf(fid));
            intent.setData(CloudFileContract.CloudFileUris.getServerPathUri(remotePath, AccountUtils.getInstance().getBduss()));
            context.startActivity(intent);
        }
    }

    /**
     * 解压打开文件
     */
    public static Intent getOpenUnzipActivityIntent(Context context, String remotePath, String dlink, String shareId,
                                                    String uk, boolean isShare, long size, String serverMd5, String fileName) {
        // Only builds the Intent, with no flags; the caller starts it and must add NEW_TASK if its
        // context is not an Activity. The extra keys differ from the parameter names: dlink goes
        // under EXTRA_KEY_SUBPATH and isShare under EXTRA_IS_ALBUM.
        Intent intent = new Intent(context, OpenFileDialog.class);
        intent.setAction("com.baidu.netdisk.openfiledialog.ACTION_UNZIP_FILE");
        intent.putExtra("EXTRA_KEY_PATH", remotePath);
        intent.putExtra("EXTRA_KEY_SUBPATH", dlink);
        intent.putExtra("EXTRA_SHARE_ID", shareId);
        intent.putExtra("EXTRA_UK", uk);
        intent.putExtra("size", size);
        intent.putExtra("server_md5", serverMd5);
        intent.putExtra("EXTRA_IS_ALBUM", isShare);
        intent.putExtra("file_name", fileName);
        return intent;
    }

    /**
     * 查询系统中是否有可以打开该文件的activity，apk和视频直接视为可打开
     */
    static boolean isOpenableFile(String path, Context context) {
        // The MIME check comes first, so a path whose extension MimeTypeHelper doesn't map returns
        // false even if it is a video.
        String mimeType = new MimeTypeHelper().getMimeType(path);
        if (mimeType == null) {
            return false;
        }

        if (mimeType.equals("application/vnd.android.package-archive")) {
            return true;
        }

        if (FileType.isVideo(path)) {
            return true;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file:///" + path), mimeType);
        List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Any single resolving activity counts as openable.
        return resolves.size() > 0;
    }

    /**
     * Launches OpenFileDialog for a cloud file without an openability check; a null file does
     * nothing. parent_path is added only when the file has a parent.
     */
    public static void startDownloadFile(Activity activity, CloudFile cloudFile) {
        if(cloudFile != null) {
            Intent intent = new Intent(activity, OpenFileDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("remote_path", cloudFile.path);
            intent.putExtra("size", cloudFile.size);
            intent.putExtra("server_md5", cloudFile.getServerMD5());
            intent.putExtra("fid", cloudFile.getFileId());
            intent.putExtra("file_name", cloudFile.getFileName());
            if(cloudFile.getParent() != null){
                intent.putExtra("parent_path", cloudFile.getParent().getFilePath());
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Same extras as startDownloadFile plus preview_open and preview_open_type, with fid sent as a
     * string. Any change to the shared extras must be repeated in all three CloudFile launchers.
     */
    public static void openPreviewActivity(Activity activity, CloudFile cloudFile, boolean previewOpen, int previewOpenType) {
        if(cloudFile != null) {
            Intent intent = new Intent(activity, OpenFileDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("remote_path", cloudFile.path);
            intent.putExtra("size", cloudFile.size);
            intent.putExtra("server_md5", cloudFile.getServerMD5());
            intent.putExtra("fid", String.valueOf(cloudFile.getFileId()));
            intent.putExtra("file_name", cloudFile.getFileName());
            intent.putExtra("preview_open", previewOpen);
            intent.putExtra("preview_open_type", previewOpenType);
            if(cloudFile.getParent() != null){
                intent.putExtra("parent_path", cloudFile.getParent().getFilePath());
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Adds start_voice on top of openPreviewActivity's extras.
     */
    public static void openPreviewActivityWithVoice(Activity activity, CloudFile cloudFile, boolean previewOpen, int previewOpenType, boolean isVoice) {
        if(cloudFile != null) {
            Intent intent = new Intent(activity, OpenFileDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("remote_path", cloudFile.path);
            intent.putExtra("size", cloudFile.size);
            intent.putExtra("server_md5", cloudFile.getServerMD5());
            intent.putExtra("fid", String.valueOf(cloudFile.getFileId()));
            intent.putExtra("file_name", cloudFile.getFileName());
            intent.putExtra("preview_open", previewOpen);
            intent.putExtra("preview_open_type", previewOpenType);
            intent.putExtra("start_voice", isVoice);
            if (cloudFile.getParent() != null) {
                intent.putExtra("parent_path", cloudFile.getParent().getFilePath());
            }
            activity.startActivity(intent);
        }
    }
}
