package com.baidu.netdisk.component.audio.binaryapi.caller;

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

/**
 * FSCommonApi
 */
@Caller("com.baidu.netdisk.component.filesystem.provider.FSCommonApi")
public interface FSCommonApiGen {

    /**
     * BaseNetdiskFragment 处理返回操作
     *
     * @param fragment
     */
    boolean backBaseNetdiskFragment(Fragment fragment);

    /**
     * 由外部调用是否回到文件列表根目录
     *
     * @param fragment
     */
    boolean backNetdiskFileFragmentToRoot(Fragment fragment);

    /**
     * addVideoBucketCursorLoader
     *
     * @param context
     * @param listener
     */
    Loader<MatrixCursor> addVideoBucketCursorLoader(Context context, ObserverCursorListener listener);

    /**
     * cancelCollection
     *
     * @param context
     * @param resultReceiver
     * @param fsId
     */
    void cancelCollection(Context context, ResultReceiver resultReceiver, String fsId);

    /**
     * addCollection
     *
     * @param context
     * @param resultReceiver
     * @param fsId
     */
    void addCollection(Context context, ResultReceiver resultReceiver, long fsId);

    /**
     * 清除文件操作的通知
     *
     * @param context
     * @param operateType
     * @param id
     * @param value
     */
    void clearFileManagerNotification(Context context, int operateType, int id, int value);

    /**
     * 复制文件
     *
     * @param context
     * @param resultReceiver
     * @param moveCopyFiles
     * @param targetPath
     * @param targetShareId
     * @param operateType
     */
    void copy(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> moveCopyFiles, String targetPath, String targetShareId, int operateType);

    /**
     * 工作空间复制文件
     *
     * @param context
     * @param resultReceiver
     * @param moveCopyFiles
     * @param targetPath
     * @param targetSpaceId
     * @param operateType
     */
    void copyForWorkSpace(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> moveCopyFiles, String targetPath, String targetSpaceId, int operateType);

    /**
     * 创造删除包裹的ResultReceiver,再最后执行删除回调
     *
     * @param context
     * @param type
     * @param handler
     * @param resultReceiver
     * @param deleteCallBack
     */
    ResultReceiver createDeleteWrapResultReceiver(Context context, String type, Handler handler, ResultReceiver resultReceiver, Function2<String, String, Unit> deleteCallBack);

    /**
     * 直接执行下载任务
     *
     * @param activity
     * @param cloudFileList
     */
    void executeDownloadSelectionFunction(Activity activity, List<CloudFile> cloudFileList);

    /**
     * 直接打开文件详细信息
     *
     * @param activity
     * @param cloudFiles
     */
    void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> cloudFiles);

    /**
     * executeShareSelectionFunction
     *
     * @param activity
     * @param operate
     * @param cloudFiles
     */
    void executeShareSelectionFunction(Activity activity, int operate, List<CloudFile> cloudFiles);

    /**
     * getAcceptShareDirectoryMemberActivityIntent
     *
     * @param activity
     * @param param
     */
    Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity, AcceptShareDirectoryParam param);

    /**
     * getCopyFailedMessage
     *
     * @param errorType
     * @param itemType
     * @param workSpaceType
     * @param size
     * @param activity
     */
    String getCopyFailedMessage(ErrorType errorType, int itemType, int workSpaceType, int size, Activity activity);

    /**
     * getCreateFolderHelper
     *
     * @param activity
     * @param resultReceiver
     * @param dirName
     * @param path
     * @param type
     */
    ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver resultReceiver, String dirName, String path, int type);

    /**
     * 获取文件列表中此时的目录
     *
     * @param fragment
     */
    CloudFile getCurrentFileListFragmentDir(Fragment fragment);

    /**
     * 通过文件名返回对应普通类型文件的图标资源
     *
     * @param filename
     * @param isdir
     */
    int getFileIcon(String filename, boolean isdir);

    /**
     * 根据传入的参数返回对应的文件图标
     *
     * @param fileName
     * @param isDir
     * @param ext
     * @param dynamicWay
     * @param fileDimensional
     */
    int getFileIcon(String fileName, boolean isDir, String ext, int dynamicWay, boolean fileDimensional);

    /**
     * 获取文件管理操作的数量限制
     */
    int getFileManagerHelperLimit();

    /**
     * 获取文件的偏好路径
     *
     * @param path
     * @param defaultPath
     */
    String getFilePreferPath(String path, String defaultPath);

    /**
     * 返回文件列表中的文件图标
     *
     * @param fileName
     * @param isDir
     * @param ext
     * @param dynamicWay
     * @param fileDimensional
     */
    int getFileTsBgIcon(String fileName, boolean isDir, String ext, int dynamicWay, boolean fileDimensional);

    /**
     * 获取文件元信息
     *
     * @param context
     * @param fsid
     * @param fileMetaCallback
     */
    void getFilesMeta(Context context, String fsid, GetFileMetaCallback fileMetaCallback);

    /**
     * 获取文件元信息
     *
     * @param context
     * @param fsids
     * @param fileMetaCallback
     */
    void getFilesMeta(Context context, ArrayList<String> fsids, GetFileMetaCallback fileMetaCallback);

    /**
     * 获取我的网盘 Title监听
     *
     * @param fragment
     */
    ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment);

    /**
     * 获得网盘文件列表Fragment此时的标题栏点击事件
     *
     * @param fragment
     */
    ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment);

    /**
     * 获取最近文件详情Fragment的标题栏点击事件
     *
     * @param fragment
     */
    ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment);

    /**
     * getSelectImagesPageIntent
     *
     * @param context
     * @param fileType
     */
    Intent getSelectImagesPageIntent(Context context, int fileType);

    /**
     * getSelectShareDirectoryMemberIntent
     *
     * @param operate
     * @param parentId
     * @param fromChat
     * @param title
     * @param dirPath
     */
    Intent getSelectShareDirectoryMemberIntent(int operate, long parentId, boolean fromChat, String title, String dirPath);

    /**
     * @param filename
     * @param isdir
     * @param showLabel
     */
    int getYouthFileIcon(String filename, boolean isdir, boolean showLabel);

    /**
     * 对二级密码失败的情况的提示
     *
     * @param activity
     * @param errorEnum
     */
    boolean handleSecondPwdErrorMsg(Activity activity, int errorEnum);

    /**
     * initDiffDelayTimer
     *
     */
    void initDiffDelayTimer();

    /**
     * 该fragment是否是音频支持处理FileFragment
     *
     * @param fragment
     */
    boolean isAudioServiceFileFragment(Fragment fragment);

    /**
     * 判断该fragment是否是分类面板的fragment
     *
     * @param fragment
     */
    boolean isCategoryFileFragment(Fragment fragment);

    /**
     * 该fragment若是分类文件列表,判断此时的fragment的列表中是否有数据
     *
     * @param fragment
     */
    boolean isCategoryFileFragmentEmpty(Fragment fragment);

    /**
     * 判断此时是否是文档的分类面板
     *
     * @param fragment
     */
    boolean isDocumentCategoryFileFragment(Fragment fragment);

    /**
     * 该fragment若是文档分类文件列表,判断此时的fragment的列表中是否有数据
     *
     * @param fragment
     */
    boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment);

    /**
     * 判断网盘上文件路径是否存在
     *
     * @param context
     * @param remotepath
     * @param receiver
     */
    void isFilePathExist(Context context, String remotepath, ResultReceiver receiver);

    /**
     * 判断fragment是否是我的网盘页面
     *
     * @param fragment
     */
    boolean isMyNetdiskFragment(Fragment fragment);

    /**
     * 判断Activity是否是隐私空间Activity
     *
     * @param activity
     */
    boolean isMySafeBoxActivity(Activity activity);

    /**
     * 判断Fragment是否是隐私空间页面
     *
     * @param fragment
     */
    boolean isMySafeBoxFragment(Fragment fragment);

    /**
     * 判断fragment是否是网盘文件列表页面
     *
     * @param fragment
     */
    boolean isNetdiskFileFragment(Fragment fragment);

    /**
     * 返回此时是否是刷新
     *
     * @param action
     */
    boolean isRefreshAction(String action);

    /**
     * 展示本地文件信息弹框
     *
     * @param activity
     * @param list
     * @param path
     * @param size
     * @param isLocalDir
     */
    void localFileInfoDialogStartWithDim(Activity activity, List<CloudFile> list, String path, long size, boolean isLocalDir);

    /**
     * 展示共享目录成员变更通知
     *
     * @param activity
     * @param data
     * @param listener
     */
    void onLoadChangeShareDirectoryNotificationPresenterNotification(FragmentActivity activity, String data, IShareDirectoryChangeNoticeable listener);

    /**
     * 网盘文件列表导航栏更多按钮的点击处理
     *
     * @param fragment
     * @param targetView
     */
    void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View targetView);

    /**
     * onRecentFileDetailFragmentBackKeyPressed
     *
     * @param fragment
     */
    boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment);

    /**
     * openDirActivity
     *
     * @param activity
     * @param file
     * @param canModifyName
     * @param isLocalPage
     * @param isThirdPartApply
     */
    void openDirActivity(Activity activity, CloudFile file, boolean canModifyName, boolean isLocalPage, boolean isThirdPartApply);

    /**
     * 刷新文件列表TitleBar
     *
     * @param fragment
     */
    void refreshFileListTitleBar(Fragment fragment);

    /**
     * 刷新文件列表HeaderView
     *
     * @param fragment
     */
    void refreshNetdiskFileFragmentListHeaderView(Fragment fragment);

    /**
     * 重新排序
     *
     * @param fragment
     */
    void rerankFileListFragment(Fragment fragment);

    /**
     * saveRecentFrequency
     *
     * @param modifyTime
     * @param path
     * @param fileSize
     */
    void saveRecentFrequency(long modifyTime, String path, long fileSize);

    /**
     * saveRecentFrequency
     *
     * @param modifyTime
     * @param path
     * @param fileSize
     * @param accessTime
     */
    void saveRecentFrequency(long modifyTime, String path, long fileSize, long accessTime);

    /**
     * 网盘文件列表跳转到分享给我的目录
     *
     * @param fragment
     */
    boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment);

    /**
     * 显示分类文件列表底部的编辑框的View
     *
     * @param fragment
     * @param count    选中项目的个数
     */
    void showCategoryFileFragmentEditModeView(Fragment fragment, int count);

    /**
     * 显示文档分类下列表底部的编辑框的View
     *
     * @param fragment
     * @param count    选中项目的个数
     */
    void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int count);

    /**
     * 显示文件操作失败的提示
     *
     * @param context
     * @param title
     * @param content
     * @param broadcastBean
     * @param operateType
     * @param itemType
     */
    void showFileManagerFailed(Context context, String title, String content, FileManagerBroadcastBean broadcastBean, int operateType, int itemType);

    /**
     * showFileManagerHelperFailedMsg
     *
     * @param activity
     * @param errorEnum
     */
    String showFileManagerHelperFailedMsg(Activity activity, int errorEnum);

    /**
     * showFileManagerHelperLimitDialog
     *
     * @param activity
     * @param selectedSize
     * @param maxSize
     * @param dialogListener
     */
    void showFileManagerHelperLimitDialog(Activity activity, int selectedSize, int maxSize, DialogCtrListener dialogListener);

    /**
     * 显示文件操作进行中的通知
     *
     * @param context
     * @param title
     * @param type
     * @param id
     * @param value
     * @param total
     */
    void showFileManagerOngoingNotify(Context context, String title, int type, int id, int value, int total);

    /**
     * 显示文件操作成功的提示
     *
     * @param context
     * @param title
     * @param operateType
     * @param itemType
     * @param size
     */
    void showFileManagerSuccess(Context context, String title, int operateType, int itemType, int size);

    /**
     * 切换BaseNetdiskFragment中的分类面板
     *
     * @param fragment
     * @param category
     */
    void switchBaseNetdiskFragmentCategory(Fragment fragment, int category);

    /**
     * 更新时长数据
     *
     * @param duration
     * @param id
     */
    void updateDurationData(long duration, long id);

    /**
     * 更新网盘文件列表的标题栏
     *
     * @param fragment
     */
    void updateNetdiskFileFragmentTitleBar(Fragment fragment);
}
