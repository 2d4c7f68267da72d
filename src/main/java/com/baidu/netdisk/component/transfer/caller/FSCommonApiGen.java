/*
 * Declares a broad set of file-system UI and file-operation calls. These cover collection add and
 * cancel, copy, file-metadata lookup, folder-creation helpers, icon lookup, file-manager
 * notifications and title-bar listeners. It also has many predicates that take a plain Fragment or
 * Activity and report whether it is a particular screen. Because those predicates accept the base
 * types, the check happens at run time in the implementation, not at compile time. Results come
 * back either as return values or later through a ResultReceiver, callback or listener passed in.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.localfile.basecursorloader.ObserverCursorListener;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.sharedirectory.AcceptShareDirectoryParam;
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryChangeNoticeable;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.util.receiver.ErrorType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSCommonApi")
public interface FSCommonApiGen {

    /**
     * 取消我的收藏
     * @param uiResultReceiver 回调界面参数
     */
    public void cancelCollection(Context context, ResultReceiver uiResultReceiver,
                                 String currentCollectId);

    /**
     * 添加我的收藏
     * @param uiResultReceiver 回调界面参数
     */
    public void addCollection(Context context, ResultReceiver uiResultReceiver,
                              long fsId);

    /**
     * Returns a Loader producing a MatrixCursor; the ObserverCursorListener is handed over at
     * creation.
     */
    Loader<MatrixCursor> addVideoBucketCursorLoader(Context context, ObserverCursorListener listener);

    /**
     * localFileCount and dbCacheInvalid are passed alongside the file list and album path, and are
     * not derived from them inside this signature.
     */
    void localFileInfoDialogStartWithDim(Activity activity, List<CloudFile> files, String localAlbumPath, long localFileCount, boolean dbCacheInvalid);
    /**
     * 跳转到加载网盘信息
     */
    void getFilesMeta(Context context, String dir, GetFileMetaCallback callback);

    /**
     * Overload of getFilesMeta that takes a list of paths instead of one directory.
     * GetFileMetaCallback is used without an import, so it resolves to a type in this same
     * package.
     */
    void getFilesMeta(Context context, ArrayList<String> paths, GetFileMetaCallback callback);

    /**
     * 拷贝文件到其他位置
     */
    public void copy(Context context, ResultReceiver uiResultReceiver,
            ArrayList<MoveCopyFile> filesList, String logicTargetPath,
            String realTargetPath, int fileCount);

    /**
     * One of two routes to an ICreateFolderHelper. The other,
     * FSCreateObjectApiGen.createFolderHelper, takes basePath, oldPath and operationType instead
     * of path, fileName and from.
     */
    ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver uiProgressResultReceiver, String path, String fileName, int from);

    /**
     * block is a Kotlin Function2, so a Java lambda passed here must return Unit.INSTANCE.
     */
    ResultReceiver createDeleteWrapResultReceiver(Context context, String nextDirPath, Handler mainHandler, ResultReceiver resultReceiver, Function2<String, String, Unit> block);

    int getFileIcon(String path, boolean isDir);

    /**
     * Overload with cloudp2p, thumbnail URL, category and view flags. getFileTsBgIcon takes
     * exactly the same parameter list.
     */
    int getFileIcon(String path, boolean isCloudP2P,String thumbUrl ,int category, boolean noNewView);

    int getFileTsBgIcon(String path, boolean isCloudP2P, String thumbUrl, int category, boolean noNewView);

    // 是否为标注操作刷新接口
    boolean isRefreshAction(String operator);

    // 初始化倒计时
    void initDiffDelayTimer();

    // 获取列表页文件图标
    int getYouthFileIcon(String curPath, boolean curIsDir, boolean isFromWenku);

    ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment);

    /**
     * Unlike its neighbours, this returns an ITitleBarSelectedModeListener rather than an
     * ICommonTitleBarClickListener.
     */
    ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment);

    ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment);

    CloudFile getCurrentFileListFragmentDir(Fragment fragment);

    boolean isCategoryFileFragment(Fragment fragment);
    boolean isCategoryFileFragmentEmpty(Fragment fragment);
    void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View anchor);
    boolean isAudioServiceFileFragment(Fragment fragment);
    boolean isNetdiskFileFragment(Fragment fragment);
    boolean isMyNetdiskFragment(Fragment fragment);
    boolean backNetdiskFileFragmentToRoot(Fragment fragment);
    void refreshNetdiskFileFragmentListHeaderView(Fragment fragment);
    void updateNetdiskFileFragmentTitleBar(Fragment fragment);
    void rerankFileListFragment(Fragment fragment);
    /**
     * Returns void. The existence result is delivered through uiProgressResultReceiver, not
     * returned.
     */
    void isFilePathExist(Context context, String path, ResultReceiver uiProgressResultReceiver);
    String getFilePreferPath(String origPath, String defaultPath);
    boolean backBaseNetdiskFragment(Fragment fragment);
    boolean handleSecondPwdErrorMsg(Activity activity, int errorCode);
    /**
     * from is a boolean here, although other methods in this interface use int for source-like
     * arguments.
     */
    void openDirActivity(Activity activity, CloudFile cloudFile, boolean isSkipToShare, boolean from, boolean needRefresh);
    boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment);
    void clearFileManagerNotification(Context context, int operationType, int fileType, int errCode);
    /**
     * 通知失败
     * @param reason 生成 notification 的 reason
     */
    void showFileManagerFailed(Context context, String dir, String reason, FileManagerBroadcastBean bean, int fileCount, int fromBizType);
    /**
     * reason is an int here but a String in showFileManagerFailed.
     */
    void showFileManagerOngoingNotify(Context context, String dir, int reason, int opType, int errCode, int fromBizType);
    void showFileManagerSuccess(Context context, String dir, int opType, int filesCount, int fromBizType);
    String showFileManagerHelperFailedMsg(Activity activity, int errorCode);
    /**
     * Three-argument overload. The four-argument one adds a trailing long familyId, and both start
     * with long, String, long, so only the argument count selects between them.
     */
    void saveRecentFrequency(long variable, String index, long interceptor);
    void saveRecentFrequency(long tag, String recentFrequency, long createTime, long familyId);
    void updateDurationData(long useLong, long time);
    /**
     * Takes a Context even though the parameter is named activity.
     */
    Intent getSelectImagesPageIntent(Context activity, int resId);
    void showFileManagerHelperLimitDialog(Activity context, int hitFromSubTabId, int size, DialogCtrListener callBackDialog);
    void switchBaseNetdiskFragmentCategory(Fragment fragment, int category);
    boolean isDocumentCategoryFileFragment(Fragment mBaseNetdiskFragment);
    boolean isDocumentCategoryFileFragmentEmpty(Fragment mBaseNetdiskFragment);

    void showDocumentCategoryFileFragmentEditModeView(Fragment mBaseNetdiskFragment, int editMode);

    void showCategoryFileFragmentEditModeView(Fragment mBaseNetdiskFragment, int curEditMode);

    boolean isMySafeBoxFragment(Fragment curFragment);

    void refreshFileListTitleBar(Fragment fragment);

    /**
     * Builds a failure message String from the error type, reason, operation type and file count,
     * using the Activity passed in.
     */
    String getCopyFailedMessage(ErrorType errorType, int reason, int opType, int filesCount, Activity activity);

    int getFileManagerHelperLimit();

    void executeShareSelectionFunction(Activity context, int fromPage, List<CloudFile> files);

    void executeFileDetailSelectionFunction(Activity context, List<CloudFile> files);

    void executeDownloadSelectionFunction(Activity context, List<CloudFile> files);

    boolean isMySafeBoxActivity(Activity mySafeBoxActivity);

    Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity, AcceptShareDirectoryParam data);

    void onLoadChangeShareDirectoryNotificationPresenterNotification(FragmentActivity activity, String shareId, IShareDirectoryChangeNoticeable fragment);

    boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment);
    /**
     * shareId is a long, while onLoadChangeShareDirectoryNotificationPresenterNotification takes
     * shareId as a String.
     */
    Intent getSelectShareDirectoryMemberIntent(int selectMode, long shareId, boolean isCreateGroup, String selectPath, String selectName);
    /**
     * 从暖房拷贝文件到其他位置
     */
    public void copyForWorkSpace(Context context, ResultReceiver uiResultReceiver,
                 ArrayList<MoveCopyFile> filesList, String logicTargetPath,
                 String realTargetPath, int fileCount);
}
