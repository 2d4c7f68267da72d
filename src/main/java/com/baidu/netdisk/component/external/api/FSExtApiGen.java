/*
 * Contract for file operations offered to other components: opening, metadata lookup, downloading,
 * collecting, moving, copying, sharing, printing, deleting, renaming and uploading files addressed
 * by server path or fsid. Every method returns void. Where a result exists, it arrives through
 * ResultCallback, GetFileMetaCallback or IUploadFileCallBack. Several calls come in overloads that
 * take a single path, a path list or an extension Bundle. Calls without a callback, such as
 * downloadFileList, copy, share or printFiles, give the caller no completion signal.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;
import java.util.List;

/**
 * FileSystem外部依赖的api
 */
@Caller("com.baidu.netdisk.component.filesystem.external.FSExtApi")
public interface FSExtApiGen {
    /**
     * 打开在线预览或本地文件
     * @param activity
     * @param fsId
     * @param timestamp
     * @param fromExchangeGroup
     */
    void openNetdiskFile(Activity activity, long fsId, String timestamp, boolean fromExchangeGroup, ResultCallback<Boolean> callback);

    /**
     * Safe-box form of opening a file: it is identified by fsId plus server path rather than a
     * timestamp, and the outcome is delivered as a Boolean through the callback.
     */
    void openSafeBoxFile(Activity activity, long fsId, String serverPath, ResultCallback<Boolean> callback);

    /**
     * Opens workspace files by space type and selected path; unlike the history call below, it
     * takes no team id.
     */
    void openWorkspaceFiles(Activity activity, int spaceType, String selectedPath, ResultCallback<Boolean> callback);
    /**
     * Opens a file's history scoped by team id and space type; isOnlyHistoryBackup and from are
     * plain inputs, and the outcome arrives as a Boolean.
     */
    void openWorkspaceFileHistory(Activity activity, int teamId, String serverPath, String fileName, int spaceType, boolean isOnlyHistoryBackup, String from, ResultCallback<Boolean> callback);

    /**
     * 获取文件元数据
     * @param context
     * @param serverPath
     * @param callback
     */
    void getFilesMeta(Context context, String serverPath, GetFileMetaCallback callback);

    /**
     * Same metadata lookup as getFilesMeta but keyed by fsid, passed as a String rather than the
     * long used by the open calls; GetFileMetaCallback documents fsid -1 on failure.
     */
    void getFilesMetaByFsid(Context context, String fsid, GetFileMetaCallback callback);

    /**
     * 下载文件。
     * @param activity
     * @param serverPathList
     * @param isDelete
     */
    void downloadFileList(Activity activity, ArrayList<String> serverPathList, boolean isDelete);

    /**
     * Single-path overload of downloadFileList; like the list form, it has no callback.
     */
    void downloadFileList(Activity activity, String serverPath, boolean isDelete);

    /**
     * 收藏文件。
     * @param selectPathList
     * @param activity
     * @param resultCallback
     */
    void collectFiles(ArrayList<String> selectPathList, Activity activity, ResultCallback<Boolean> resultCallback);

    /**
     * 取消收藏文件。
     * @param selectPathList
     * @param activity
     * @param resultCallback
     */
    void cancelCollectFiles(ArrayList<String> selectPathList, Activity activity, ResultCallback<Boolean> resultCallback);

    /**
     * 添加到音乐播放列表。
     * @param selectedPath
     * @param activity
     */
    void addToAudioList(ArrayList<String> selectedPath, Activity activity);

    /**
     * Fifteen-parameter launcher for a folder-selection screen. showCreate, isCross and
     * isSubCategory are boxed Boolean, so their type admits null, unlike the primitive
     * isShareLink. Nothing is returned to the caller.
     */
    void startSelectFolderDialogActivity(Activity activity, int operationType, String currentPath, Boolean showCreate,
                                         Boolean isCross, Boolean isSubCategory, String categories,
                                         String requestTitle, String requestTip, int spaceType, boolean isShareLink,
                                         int exchangeId, String sessionName, String from, int entranceStyle);

    /**
     * Moves the selected paths into the space given by spaceId; the result comes back as an
     * Integer, unlike the Boolean of delete or the Bundle of moveFile.
     */
    void move(ArrayList<String> selectedPath, int spaceId, Activity activity, ResultCallback<Integer> callback);

    /**
     * Copy with only paths and an Activity: no target, space or callback is passed, so nothing
     * returns to the caller.
     */
    void copy(ArrayList<String> selectedPath, Activity activity);

    /**
     * Single-path and path-list overloads of share; neither reports a result.
     */
    void share(final Activity activity, final String path);

    void share(final Activity activity, ArrayList<String> selectedPaths);

    /**
     * Prints the selected paths with isPhotoPrintBusiness as the only mode flag; no result is
     * returned.
     */
    void printFiles(ArrayList<String> selectedPathList, boolean isPhotoPrintBusiness, Activity activity);

    /**
     * Deletes a list of paths with a Boolean outcome; the overload further down takes a single
     * serverPath.
     */
    void delete(ArrayList<String> selectedPath, Activity activity, ResultCallback<Boolean> callback);

    /**
     * Shows a detail dialog for one server path and hands back a Bundle through the callback.
     */
    void showFileDetailDialog(String serverPath, Activity activity, ResultCallback<Bundle> callback);

    /**
     * Only method here with a throws clause; IllegalArgumentException is unchecked, so callers are
     * not forced to catch it. Tags is a List, while paths and categories are ArrayList.
     */
    void upload(Activity activity, ArrayList<String> filePaths, List<String> tags, ArrayList<String> categories, IUploadFileCallBack callback) throws IllegalArgumentException;

    /**
     * Three-argument rename with no callback; the seven-argument overload below adds a new name,
     * space id and dialog choice, and returns a Bundle.
     */
    void rename(Activity activity, String serverPath, String targetPath);

    /**
     * 文件重命名，返回重命名成功之后的bundle信息
     * @param activity
     * @param targetServerPath 目标路径（文件夹路径，包含新的文件名）
     * @param selectPath     选择的文件的云端路径
     * @param newName        新文件名
     * @param spaceId        空间类型
     * @param usePluginDialog
     * @param callback
     */
    void rename(Activity activity, String targetServerPath, String selectPath, String newName, int spaceId,
                boolean usePluginDialog, ResultCallback<Bundle> callback);

    /**
     * Copy and move come in three matching overload pairs: a path list with a target and space id,
     * a path list with an extension Bundle, and a single target path with a share type and space
     * id. Each pair reports a Bundle.
     */
    void copyFile(Activity activity, ArrayList<String> selectedPathList, String targetPath, int spaceId, ResultCallback<Bundle> callback);
    /**
     * Move twin of the copyFile overload above, with identical parameters.
     */
    void moveFile(Activity activity, ArrayList<String> selectedPathList, String targetPath, int spaceId, ResultCallback<Bundle> callback);

    /**
     * Bundle-based form: options beyond the path list travel in extMap instead of separate
     * parameters.
     */
    void copyFile(Activity activity, ArrayList<String> targetPath, Bundle extMap, ResultCallback<Bundle> callback);
    /**
     * Move twin of the Bundle-based copyFile.
     */
    void moveFile(Activity activity, ArrayList<String> targetPath, Bundle extMap, ResultCallback<Bundle> callback);

    /**
     * Single-path form taking a shareType string alongside the space id.
     */
    void copyFile(Activity activity, String targetPath, String shareType, int spaceId, ResultCallback<Bundle> callback);
    void moveFile(Activity activity, String targetPath, String shareType, int spaceId, ResultCallback<Bundle> callback);

    /**
     * Single-path overload of delete, with the same Boolean callback as the list form.
     */
    void delete(String serverPath, Activity activity, ResultCallback<Boolean> callback);

    /**
     * 移动企业空间文件
     *
     * @param selectedPath          选择的文件列表
     * @param spaceTypeInt          spaceType
     * @param teamId                团队id
     * @param targetPath            目标路径
     * @param activity              activity
     * @param callback              callback
     */
    void moveEnterpriseFile(ArrayList<String> selectedPath, int spaceTypeInt, int teamId, String targetPath, Activity activity, ResultCallback<Integer> callback);
}
