/*
 * Starts the screens that open cloud directories and files, and looks up cloud file records by
 * path. Directory openers build an intent for OpenNetdiskActivity with the action action_open_file
 * and a bundle holding the directory and display flags; the openDirActivity overloads all end in
 * openDirWithOptions. openFile picks a viewer by file type. Like queryCloudFile, it branches on
 * whether the path is a share-directory path and uses either the share or the regular provider URI
 * and projection. The class keeps no state.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.filesystem.caller.AudioPlayApiCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.component.filesystem.caller.VideoRouterHelper;
import com.baidu.netdisk.component.filesystem.caller.UnzipConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.UnzipProviderCaller;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.ui.open.OpenYouthFileActivity;
import com.baidu.netdisk.utils.path.MimeTypeHelper;
import com.baidu.netdisk.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenFileSystemHelper {

    private static final String TAG = "OpenFileSystemHelper";

    /**
     * 打开目录，产生新的页面来显示
     * 
     * @param activity 当前Activity
     * @param file 要打开的文件
     * @param backToRoot 是否返回根目录
     */
    public void openDirActivity(Activity activity, CloudFile file, boolean backToRoot) {
        // Same as the four-argument overload with needListFiles set to false.
        openDirActivity(activity, file, false, backToRoot);
    }
    
    /**
     * 打开目录，产生新的页面来显示
     * @param activity 当前Activity
     * @param file 要打开的文件
     * @param needListFiles 是否需要列出文件
     * @param backToRoot 是否返回根目录
     */
    public void openDirActivity(Activity activity, CloudFile file,
                                boolean needListFiles, boolean
            backToRoot) {
        // The share-directory flag is fixed to false and no file is located, so only the listing
        // and back-to-root flags vary.
        openDirWithOptions(activity, file, needListFiles, false, backToRoot, null);
    }

    /**
     * 打开目录，产生新的页面来显示
     * @param context 上下文环境
     * @param file 要打开的文件
     * @param needListFiles 是否需要列出文件
     * @param fromShareDirectory 是否来自共享目录列表（当前未使用）
     * @param backToRoot 是否返回根目录
     */
    public void openDirActivity(Activity context, CloudFile file,
                                boolean needListFiles,
                                boolean fromShareDirectory, boolean backToRoot) {
        // false is passed in place of fromShareDirectory, so this call behaves exactly like the
        // four-argument overload.
        openDirWithOptions(context, file, needListFiles, false, backToRoot, null);
    }

    /**
     * 提供属性设置，可以定位到某个文件
     */
    public void openDirWithOptions(Activity context, CloudFile file,
                                   boolean needListFiles,
                                   boolean fromShareDirectory, boolean backToRoot, String locateFile) {
        // Every openDirActivity overload ends here. extra_from_fileinfo is always true, and a null
        // locateFile is stored as a null string extra.
        Intent intent = new Intent(context, OpenNetdiskActivity.class);
        intent.setAction("action_open_file");
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_open_dir_path", file);
        bundle.putBoolean("extra_need_list_files", needListFiles);
        bundle.putBoolean("EXTRA_PARAM_FROM_SHARE_DIRECTORY", fromShareDirectory);
        bundle.putBoolean("extra_from_fileinfo", true);
        bundle.putBoolean("extra_file_dir_back_root", backToRoot);
        bundle.putString("extra_locate_file", locateFile);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openDirActivityForResult(Activity context, CloudFile file,
                                         boolean needListFiles, int requestCode) {
        Intent intent = new Intent(context, OpenNetdiskActivity.class);
        intent.setAction("action_open_file");
        // The 1 is only an initial capacity hint; the bundle grows to hold the second entry and
        // the optional third.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("extra_open_dir_path", file);
        bundle.putBoolean("extra_need_list_files", needListFiles);
        // file is dereferenced here, so it must be non-null. The share flag is added only for
        // shared-to-me directories; otherwise the key is absent rather than false. Unlike
        // openDirWithOptions, no from-fileinfo, back-to-root or locate extras are set.
        if (file.isSharedToMeDirectory()) {
            bundle.putBoolean("EXTRA_PARAM_FROM_SHARE_DIRECTORY", true);
        }
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开目录，产生新的页面来显示
     *
     * @param activity 当前Activity
     * @param file 要打开的文件
     */
    public void openDirActivityLocateFile(Activity activity, CloudFile file, boolean backToRoot,
        String locateFile) {
        // The listing and share-directory flags are both false; only back-to-root and the name of
        // the file to locate vary.
        openDirWithOptions(activity, file, false, false, backToRoot, locateFile);
    }

    /**
     * 打开目录，产生新的页面来显示
     * 
     * @param context 当前Activity
     * @param file 要打开的文件
     */
    public void openDirActivityInNewTask(Activity context, CloudFile file) {
        Intent intent = new Intent(context, OpenNetdiskActivity.class);
        intent.setAction("action_open_file");
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("extra_open_dir_path", file);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK starts the page in a new task. The bundle carries only the
        // directory, without any of the flags that openDirWithOptions sets.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 检查文件是否可以打开
     */
    static boolean isOpenable(String localfilePath, Context context) {
        // The checks run cheapest first. A path with no known MIME type fails at once, APK and
        // video files pass without asking the system, and only the rest query the installed
        // activities.
        String mimeType = new MimeTypeHelper().getMimeType(localfilePath);
        if (mimeType == null) {
            return false;
        }

        if ("application/vnd.android.package-archive".equals(mimeType)) {
            return true;
        }

        if (FileType.isVideo(localfilePath)) {
            return true;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Asks the PackageManager for activities that handle ACTION_VIEW on this file URI and MIME
        // type in the default category. One match or more means the file is openable; an empty
        // list gives false.
        intent.setDataAndType(Uri.parse("file:///" + localfilePath), mimeType);
        List<ResolveInfo> resolveInfos =
                context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfos.size() > 0;
    }

    // 检查文件是否有对应的mimeType
    static boolean hasMimeType(String localfilePath) {
        // Only checks that a MIME type is known; it does not ask whether any app can handle it.
        String mimeType = new MimeTypeHelper().getMimeType(localfilePath);
        return mimeType != null;
    }

    // 构建跳转到解压引导弹框的Intent
    public Intent openUnzipShowDialogActivityForList(Activity activitiy, int unzipGuideActivity, String path,
        String subPath, long size, String product, String fsId, long primaryId, long uk, String extra, String fileMd5,
        CloudFile file) {
        // Builds the intent without starting it, so the caller decides how to launch it. The guide
        // type goes under a key supplied by UnzipConstantCaller, and the rest go under fixed
        // extra_key_ names.
        Intent intent = new Intent(activitiy, UnzipProviderCaller.getBusinessUnzipGuideDialogActivity());
        intent.putExtra(UnzipConstantCaller.getUnzipGuideDialogActivityType(), unzipGuideActivity);
        intent.putExtra("extra_key_path", path);
        intent.putExtra("extra_key_subpath", subPath);
        intent.putExtra("extra_key_size", size);
        intent.putExtra("extra_key_product", product);
        intent.putExtra("extra_key_fsid", fsId);
        intent.putExtra("extra_key_primaryid", primaryId);
        intent.putExtra("extra_key_uk", uk);
        intent.putExtra("extra_key_extra", extra);
        intent.putExtra("extra_key_file_md5", fileMd5);
        intent.putExtra("extra_key_cloud_file", file);

        return intent;
    }

    public void openFile(Activity activity, CloudFile file) {
        // The checks run in the order image, video, playable audio, so a path that matches more
        // than one type takes the first branch. Anything else goes to an external app.
        if (FileType.isImage(file.path)) { // 图片
            openImagePreview(activity, file.path);
        } else if (FileType.isVideo(file.path)) {
            // In playMediaFile, media type 0 selects video and 1 selects audio.
            playMediaFile(0, file.path); // 播放视频文件
        } else if (FileType.isCanPlayMusic(file.path)) {
            playMediaFile(1, file.path); // 播放音频文件
        } else {
            openFileWithActivity(activity, file); // 用第三方app打开文件
        }
    }

    /**
     * 把路径下的所有图片按顺序加入图片浏览当中
     * 
     * @param path 图片的路径
     */
    private void openImagePreview(Activity activity, String path) {

        Uri uri;
        String bduss = AccountUtils.getInstance().getBduss();
        String selections = null;
        String[] selectionArgs = null;
        int from;
        String[] projection;

        // Share-directory images are read from the parent directory's server-path URI, filtered to
        // this file name. Regular files use the image-union URI built from the path itself. Each
        // branch also picks its own from value for the preview params.
        if (ShareDirectoryContract.Directories.isSharePath(path)) {// 来自共享目录
            projection = CloudFileContract.ShareQuery.PROJECTION;
            uri = ShareDirectoryContract.Directories.buildServerPathUri(PathUtils.getParentPath(path), bduss);
            from = ImageApiCaller.getImagePagerActivity2ShareDirectory();
            selections = "file_name=?";
            selectionArgs =
                    new String[] {PathUtils.getFileName(path)};
        } else {// 来自文件页
            projection = CloudFileContract.Query.PROJECTION;
            uri = CloudFileContract.CloudFileUris.getDirectoryImageUnionUri(path, bduss);
            from = ImageApiCaller.getImagePagerActivity2FileImage();
        }
        PreviewBeanLoaderParams mPreviewBeanLoaderParams =
                new PreviewBeanLoaderParams(uri, projection, selections, selectionArgs,
                        null, 0, from);
        ImageApiCaller.openImagePreviewActivity(activity, mPreviewBeanLoaderParams);
    }

    /**
     * 打开第三方app
     */
    private void openFileWithActivity(Activity activity, CloudFile file) {
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(file.getFilePath());
        CommonApiCaller.openActivityWithFiles(file, activity, paths);
    }

    public CloudFile queryCloudFile(Context context, String path) {
        // Share-directory paths go through the share provider query. All other paths go through
        // CloudFileProviderHelper, keyed by the current account's bduss.
        if (ShareDirectoryContract.Directories.isSharePath(path)) {
            return queryShareDirectoryFile(context, path);
        }
        return new CloudFileProviderHelper(AccountUtils.getInstance().getBduss()).
                queryCloudFileSafely(context, path);
    }

    /**
     * 查询共享目录下的文件
     */
    private CloudFile queryShareDirectoryFile(Context context, String path) {
        Cursor cursor = null;
        CloudFile cloudFile = null;
        // Queries the parent directory's URI and filters on file_name equal to the name taken from
        // the path.
        Uri uri = ShareDirectoryContract.Directories.buildServerPathUri(
                PathUtils.getParentPath(path), AccountUtils.getInstance().getBduss());
        String[] selectionArgs = new String[] {PathUtils.getFileName(path)};
        try {
            cursor =
                    context.getApplicationContext().getContentResolver()
                            .query(uri,
                                    CloudFileContract.ShareQuery.PROJECTION, "file_name=?",
                                    selectionArgs, null);
            // Only the first matching row is used. With no row, a null cursor or a failed query,
            // the method returns null.
            if (cursor != null && cursor.moveToFirst()) {
                cloudFile = new CloudFile().createFormCursor(cursor);
            }
        } catch (Exception se) {
            // Any exception is logged and swallowed, so the caller gets null instead of a crash.
            KernelLog.e(TAG, se.getMessage(), se);
        } finally {
            // Runs in finally even after an exception; the cursor may still be null here.
            CursorUtils.closeCursor(cursor);
        }
        return cloudFile;
    }

    /**
     * 播放音频、视频
     */
    private void playMediaFile(int mediaType, String path) {

        String[] properties = null;
        String[] columns = null;
        String bdUss = AccountUtils.getInstance().getBduss();
        Uri uri;
        String selections = null;
        String sortOrder;

        // Any mediaType other than 1 is treated as video.
        if (mediaType == 1) { // 音频文件
            properties = FileType.MUSIC_SUFFIX;
        } else { // 视频文件
            properties = FileType.VIDEO_SUFFIX;
        }

        if (ShareDirectoryContract.Directories.isSharePath(path)) {
            columns = CloudFileContract.ShareQuery.PROJECTION;
            uri = ShareDirectoryContract.Directories.buildServerPathUri(PathUtils.getParentPath(path), bdUss);
        } else {
            columns = CloudFileContract.Query.PROJECTION;
            uri = CloudFileContract.CloudFileUris.getDirectoryFilesUri(PathUtils.getParentPath(path), bdUss);
        }
        // Like the projection, the URI follows whether the path is in a share directory.
        selections = FileType.getFileSelection("server_path", properties);
        // Directories sort first, then files from the newest server modification time down.
        sortOrder = "isdir DESC, server_mtime DESC";

        // Both players get the same query, a fresh empty CloudFile and the requested path.
        if (mediaType == 1) {
            AudioPlayApiCaller.playAudioFile(mediaType, uri, columns, selections, null, sortOrder, new CloudFile(),
                path);
        } else {
            VideoRouterHelper.playVideoFile(mediaType, uri, columns, selections, null, sortOrder, new CloudFile(),
                path);
        }
    }

    public void openYouthDirActivity(Activity activity, CloudFile file) {
        // Uses a separate activity and its own extra key; no action or flags are set.
        Intent intent = new Intent(activity, OpenYouthFileActivity.class);
        intent.putExtra("extra_open_youth_dir_path", file);
        activity.startActivity(intent);
    }

}
