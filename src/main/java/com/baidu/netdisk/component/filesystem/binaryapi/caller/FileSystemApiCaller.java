package com.baidu.netdisk.component.filesystem.binaryapi.caller;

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
import com.baidu.netdisk.component.core.communication.CommunicationManager;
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
 * filesystem提供解耦的API触发类
 *
 */
public final class FileSystemApiCaller {

    /**
     * 判断是否是网盘文件列表的Fragment
     * @param fragment fragment
     * @return true: 是; false: 否
     */
    public static boolean isNetdiskFileFragment(Fragment fragment) {
        // Every method repeats this lookup instead of caching the proxy, so each call sees whether
        // the filesystem API is available at that moment. When create returns null, the call is
        // skipped and a fixed fallback is returned.
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.isNetdiskFileFragment(fragment);
        }
        // False here means both "not that fragment" and "API unavailable", so callers cannot tell
        // the two apart.
        return false;
    }

    /**
     * 刷新网盘文件列表的头部View
     * @param fragment fragment
     */
    public static void refreshNetdiskFileFragmentListHeaderView(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            apiGen.refreshNetdiskFileFragmentListHeaderView(fragment);
        }
    }

    /**
     * 处理网盘文件列表fragment的共享文件
     * @param fragment fragment
     * @return true: 成功; false: 失败
     */
    public static boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // False covers both a failed operation and an unavailable API.
            return apiGen.sharedNetdiskFileFragmentToMeDirectory(fragment);
        }
        return false;
    }

    /**
     * 回退到根目录
     * @param fragment fragment
     * @return true: 成功; false:失败
     */
    public static boolean backNetdiskFileFragmentToRoot(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // False covers both a failed return to the root and an unavailable API.
            return apiGen.backNetdiskFileFragmentToRoot(fragment);
        }
        return false;
    }

    /**
     * 处理面包屑的'更多按钮'
     * @param fragment fragment
     * @param moreCloudFile moreCloudFile
     */
    public static void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View moreCloudFile) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            apiGen.onNetdiskFileFragmentNavigationMoreClick(fragment, moreCloudFile);
        }
    }

    /**
     * 更新网盘文件列表fragment的标题栏
     * @param fragment fragment
     */
    public static void updateNetdiskFileFragmentTitleBar(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            apiGen.updateNetdiskFileFragmentTitleBar(fragment);
        }
    }

    /**
     * 获取网盘文件列表fragment的标题栏的点击listener
     * @param fragment fragment
     * @return ICommonTitleBarClickListener
     */
    public static ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getNetdiskFileFragmentTitleBarClickListener(fragment);
        }
        // Null when the API is unavailable; check it before attaching it to a title bar.
        return null;
    }

    /**
     * 开启多类型文件编辑模式
     * @param fragment fragment
     * @param categoryType categoryType
     */
    public static void showCategoryFileFragmentEditModeView(Fragment fragment, int categoryType) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // The categoryType value is passed through unchanged; this class does no range check.
            apiGen.showCategoryFileFragmentEditModeView(fragment, categoryType);
        }
    }

    /**
     * 开启多类型文档编辑模式
     * @param fragment fragment
     * @param filetype filetype
     */
    public static void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int filetype) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            apiGen.showDocumentCategoryFileFragmentEditModeView(fragment, filetype);
        }
    }

    /** 判断多类型文件的fragment内容是否为空
     * @param fragment fragment
     * @return true: 空; false: 不为空
     */
    public static boolean isCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.isCategoryFileFragmentEmpty(fragment);
        }
        // With no API, the fragment is reported as not empty, so any empty-state UI that depends
        // on this stays hidden.
        return false;
    }

    /** 判断多类型文档文件的fragment内容是否为空
     * @param fragment  fragment
     * @return true: 空; false: 不为空
     */
    public static boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.isDocumentCategoryFileFragmentEmpty(fragment);
        }
        // Same fallback as isCategoryFileFragmentEmpty: unavailable reads as "not empty".
        return false;
    }

    /**
     * 是否是文档文件fragment
     * @param fragment fragment
     * @return true: 是; false:否
     */
    public static boolean isDocumentCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.isDocumentCategoryFileFragment(fragment);
        }
        return false;
    }

    /**
     * 是否是多文件类型Fragment
     * @param fragment fragment
     * @return true: 是; false: 否
     */
    public static boolean isCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.isCategoryFileFragment(fragment);
        }
        return false;
    }

    /**
     * 切换分类
     * @param fragment fragment
     * @param categoryType categoryType
     */
    public static void switchBaseNetdiskFragmentCategory(final Fragment fragment, int categoryType) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            apiGen.switchBaseNetdiskFragmentCategory(fragment, categoryType);
        }
    }

    /**
     * 判断是否是 MyNetdiskFragment
     * @param fragment fragment
     * @return true: 是;  false: 否
     */
    public static boolean isMyNetdiskFragment(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.isMyNetdiskFragment(fragment);
        }
        return false;
    }

    /**
     * 获取'我的网盘' fragment的标题栏的点击listener
     * @param fragment fragment
     * @return ICommonTitleBarClickListener
     */
    public static ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getMyNetdiskFragmentTitleBarClickListener(fragment);
        }
        // May be null; callers must check it before use.
        return null;
    }

    /**
     * 是否是我的文件保险箱Activity
     * @param activity activity
     * @return true: 是; false: 否
     */
    public static boolean isMySafeBoxActivity(Activity activity) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.isMySafeBoxActivity(activity);
        }
        return false;
    }

    /**
     * 是否是我的文件保险箱Fragment
     * @param fragment fragment
     * @return true: 是; false: 否
     */
    public static boolean isMySafeBoxFragment(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.isMySafeBoxFragment(fragment);
        }
        return false;
    }

    /**
     * 最近更新详情的listener
     * @param fragment fragment
     * @return ITitleBarSelectedModeListener
     */
    public static ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getRecentFileDetailFragmentTitleBarClickListener(fragment);
        }
        // Null fallback; check it before registering the listener.
        return null;
    }

    /**
     * 最近更新详情的返回事件捕获回调
     * @param fragment fragment
     * @return true: 是; false:否
     */
    public static boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.onRecentFileDetailFragmentBackKeyPressed(fragment);
        }
        // False is also returned when the API is unavailable. The caller then treats the back key
        // as not consumed and runs its default back handling.
        return false;
    }

    /**
     * 是否是音频分类的Fragment
     * @param fragment fragment
     * @return true: 是; false: 否
     */
    public static boolean isAudioServiceFileFragment(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.isAudioServiceFileFragment(fragment);
        }
        return false;
    }

    /**
     * 点击返回按钮要执行的操作
     * @param fragment fragment
     * @return true: 是; false: 否
     */
    public static boolean backBaseNetdiskFragment(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.backBaseNetdiskFragment(fragment);
        }
        // With no API, false is returned, so the back press is treated as not handled by this
        // fragment.
        return false;
    }

    /**
     * 设置文件管理器状态栏
     * @param context 当前Context
     * @param fileName 文件名称
     * @param autoIncreaseID 自增ID
     * @param currentTaskCount 当前任务数
     * @param totalTaskCount 任务总数
     * @param type 操作类型
     */
    public static void showFileManagerOngoingNotify(Context context, String fileName, int autoIncreaseID,
                                                    int currentTaskCount, int totalTaskCount, int type) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // The notification arguments are forwarded as given; this class does not check
            // currentTaskCount against totalTaskCount.
            apiGen.showFileManagerOngoingNotify(context, fileName, autoIncreaseID, currentTaskCount, totalTaskCount, type);
        }
    }

    /**
     * 操作成功时，状态栏要做的操作
     * @param context 当前Context
     * @param desName 目标路径名
     * @param fileNumber 成功文件总数
     * @param totalTaskCount 任务总数
     * @param autoIncreaseID 自增ID
     */
    public static void showFileManagerSuccess(Context context, String desName, int fileNumber,
                                              int totalTaskCount, int autoIncreaseID) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            apiGen.showFileManagerSuccess(context, desName, fileNumber, totalTaskCount, autoIncreaseID);
        }
    }

    /**
     * 操作失败时，状态栏要做的操作
     * @param context 当前Context
     * @param desName 目标路径名
     * @param allFileNumber 所有文件数目
     * @param fileNumber 成功文件总数
     */
    public static void showFileManagerFailed(Context context, String desName, String avatarUrl,
                                             FileManagerBroadcastBean errorResult,
                                             int allFileNumber, int fileNumber) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // avatarUrl and errorResult are forwarded as given, including null.
            apiGen.showFileManagerFailed(context, desName, avatarUrl, errorResult, allFileNumber, fileNumber);
        }
    }

    /**
     * 清除ManagerNotification
     * @param context 当前Context
     * @param totalTaskCount 任务总数
     * @param allFileNumber 所有文件数目
     * @param fileNumber 成功文件总数
     */
    public static void clearFileManagerNotification(Context context, int totalTaskCount, int allFileNumber, int fileNumber) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // The counts are forwarded unchanged; any clearing decision is made by the API
            // implementation.
            apiGen.clearFileManagerNotification(context, totalTaskCount, allFileNumber, fileNumber);
        }
    }

    /**
     * 加载变更共享目录Notification的presenter
     * @param activity activity
     * @param name name
     * @param imp imp
     */
    public static void onLoadChangeShareDirectoryNotificationPresenterNotification(
            FragmentActivity activity, String name, IShareDirectoryChangeNoticeable imp) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            apiGen.onLoadChangeShareDirectoryNotificationPresenterNotification(activity, name, imp);
        }
    }

    /**
     * 获取选择共享目录成员页面的Intent
     * @param memberOperate memberOperate
     * @param shareID shareID
     * @param ownerOrNot ownerOrNot
     * @param shareMemberName shareMemberName
     * @param shareMemberId shareMemberId
     * @return Intent
     */
    public static Intent getSelectShareDirectoryMemberIntent(int memberOperate, long shareID,
                                                             boolean ownerOrNot, String shareMemberName,
                                                             String shareMemberId) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getSelectShareDirectoryMemberIntent(memberOperate, shareID, ownerOrNot,
                    shareMemberName, shareMemberId);
        }
        // Null when the API is unavailable; passing it to startActivity would throw.
        return null;
    }

    /**
     * 获取文件管理操作的数量限制
     * @return limit limit
     */
    public static int getFileManagerHelperLimit() {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getFileManagerHelperLimit();
        }
        // -1 is the fallback when the API is unavailable. A caller comparing a selection count
        // against this limit must treat -1 as "no limit known", not as a real bound, or every
        // count check would fail.
        return -1;
    }

    /**
     * 根据失败类型显示失败信息
     * @param activity activity
     * @param type type
     * @return 显示的字符串信息
     */
    public static String showFileManagerHelperFailedMsg(Activity activity, int type) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.showFileManagerHelperFailedMsg(activity, type);
        }
        // Null when the API is unavailable, so there is no message text to show.
        return null;
    }

    /**
     * 显示数量限制对话框
     * @param activity activity
     * @param type type
     * @param message message
     * @param listener listener
     */
    public static void showFileManagerHelperLimitDialog(Activity activity, int type, int message,
                                                        final DialogCtrListener listener) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            apiGen.showFileManagerHelperLimitDialog(activity, type, message, listener);
        }
    }

    /**
     * 获取选择图片页面的Intent
     * @param context context
     * @param type type
     * @return Intent
     */
    public static Intent getSelectImagesPageIntent(Context context, int type) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getSelectImagesPageIntent(context, type);
        }
        // Null fallback; check it before starting an activity.
        return null;
    }

    /**
     * 获取接受共享目录成员页面的Intent
     * @param activity activity
     * @param data data
     * @return Intent
     */
    public static Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity, AcceptShareDirectoryParam data) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getAcceptShareDirectoryMemberActivityIntent(activity, data);
        }
        // Null fallback; check it before launching.
        return null;
    }

    /**
     * 新建文件夹
     * @param activity activity
     * @param resultReceiver resultReceiver
     * @param remoteFolderPathName remoteFolderPathName
     * @param filePath filePath
     * @param mode mode
     * @return ICreateFolderHelper
     */
    public static ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver resultReceiver,
                                                            String remoteFolderPathName, String filePath, int mode) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getCreateFolderHelper(activity, resultReceiver, remoteFolderPathName, filePath, mode);
        }
        // Null when the API is absent; no folder-creation helper exists to call.
        return null;
    }

    /**
     * 处理二级密码错误
     * @param activity activity
     * @param errno errno
     * @return true: 是; false: 否
     */
    public static boolean handleSecondPwdErrorMsg(Activity activity, int errno) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.handleSecondPwdErrorMsg(activity, errno);
        }
        // False is returned when the API is absent, so the error is treated as not handled and the
        // caller's own error path runs.
        return false;
    }

    /**
     * 初始化diff延时定时器
     */
    public static void initDiffDelayTimer() {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // This does nothing if the API is unavailable, so the timer is never set up.
            apiGen.initDiffDelayTimer();
        }
    }

    /**
     * 获取文件类型ICON
     * @param fileName fileName
     * @param ifShare ifShare
     * @param serverMd5 serverMd5
     * @param mHasMd5 mHasMd5
     * @param isEncrypted isEncrypted
     * @return 文件类型对应的ICON
     */
    public static int getFileIcon(String fileName, boolean ifShare, String serverMd5, int mHasMd5, boolean
            isEncrypted) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getFileIcon(fileName, ifShare, serverMd5, mHasMd5, isEncrypted);
        }
        // -1 is not a valid drawable id, so callers must check it before passing it to
        // setImageResource or similar.
        return -1;
    }

    /**
     * 获取文件类型ICON
     * @param fileName fileName
     * @param isEncrypted isEncrypted
     * @return 类型ICON
     */
    public static int getFileIcon(String fileName, boolean isEncrypted) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getFileIcon(fileName, isEncrypted);
        }
        // Same -1 fallback as the five-argument overload; check it before using it as a resource
        // id.
        return -1;
    }

    /**
     * 拷贝文件
     * @param context 当前Context
     * @param receiver 结果回调的Receiver
     * @param sources 待拷贝文件
     * @param fileName fileName
     * @param targetPath targetPath
     * @param actionType 操作类型
     */
    public static void copy(Context context, ResultReceiver receiver, ArrayList<MoveCopyFile> sources,
                            String fileName, String targetPath, int actionType) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // When the API is unavailable, nothing runs and the receiver is never called back. A
            // caller waiting on the receiver to close progress UI will wait forever.
            apiGen.copy(context, receiver, sources, fileName, targetPath, actionType);
        }
    }

    /**
     * 判断action行为是否刷新界面
     * @param action action
     * @return true: 需要刷新; false: 不需要刷新
     */
    public static boolean isRefreshAction(String action) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.isRefreshAction(action);
        }
        // Without the API, no action triggers a refresh.
        return false;
    }

    /**
     * 获取错误信息
     * @param errorType errorType
     * @param type type
     * @param errno errno
     * @param actionType actionType
     * @param context context
     * @return 拷贝文件失败的错误信息
     */
    public static String getCopyFailedMessage(ErrorType errorType, int type, int errno, int actionType, Activity
            context) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getCopyFailedMessage(errorType, type, errno, actionType, context);
        }
        // Null fallback; check it before displaying the message.
        return null;
    }

    /**
     * 添加收藏
     * @param context 当前Context
     * @param receiver 执行结果Receiver
     * @param fid 添加文件时的标识
     */
    public static void addCollection(Context context, ResultReceiver receiver, long fid) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // If the API is missing, the receiver gets no result at all, neither success nor
            // failure.
            apiGen.addCollection(context, receiver, fid);
        }
    }

    /**
     * 取消收藏
     * @param context 当前Context
     * @param receiver 执行结果Receiver
     * @param oids 取消收藏文件时的标识
     */
    public static void cancelCollection(Context context, ResultReceiver receiver, String oids) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // As with addCollection, a missing API means the receiver is never called back.
            apiGen.cancelCollection(context, receiver, oids);
        }
    }

    /**
     * 根据参数获取文件类型图标背景
     * @param fileName fileName
     * @param isWap isWap
     * @param serverMd5 serverMd5
     * @param mHasMd5 mHasMd5
     * @param isEncrypted isEncrypted
     * @return 返回文件类型背景
     */
    public static int getFileTsBgIcon(String fileName, boolean isWap, String serverMd5, int mHasMd5,
                                      boolean isEncrypted) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getFileTsBgIcon(fileName, isWap, serverMd5, mHasMd5, isEncrypted);
        }
        // -1 fallback, as with getFileIcon; it is not a usable background resource.
        return -1;
    }

    /**
     * 获取文件路径
     * @param file file
     * @param filePath filePath
     * @return path
     */
    public static String getFilePreferPath(String file, String filePath) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getFilePreferPath(file, filePath);
        }
        // Null fallback; there is no path to use.
        return null;
    }

    /**
     * 判断文件路径是否存在
     * @param context 当前Context
     * @param filePath 待判断文件路径
     * @param receiver 回调处理
     */
    public static void isFilePathExist(Context context, String filePath, ResultReceiver receiver) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // The existence check reports only through the receiver. If the API is absent, no
            // answer arrives, so the receiver must not be the only way the caller moves on.
            apiGen.isFilePathExist(context, filePath, receiver);
        }
    }

    /**
     * 增加视频文件夹的Cursor Loader
     * @param context context
     * @param listener listener
     * @return Loader
     */
    public static Loader<MatrixCursor> addVideoBucketCursorLoader(Context context,
                                                                  ObserverCursorListener listener) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.addVideoBucketCursorLoader(context, listener);
        }
        // Null fallback; a LoaderManager callback returning this would have no loader.
        return null;
    }

    /**
     * Work Space拷贝文件
     * @param context context
     * @param remotePathReceiver remotePathReceiver
     * @param data data
     * @param copyPath copyPath
     * @param notificationTileText notificationTileText
     * @param copyType copyType
     */
    public static void copyForWorkSpace(Context context, ResultReceiver remotePathReceiver,
                                        ArrayList<MoveCopyFile> data, String copyPath,
                                        String notificationTileText, int copyType) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // The copy is dropped silently when the API is unavailable, and remotePathReceiver
            // never fires.
            apiGen.copyForWorkSpace(context, remotePathReceiver, data, copyPath, notificationTileText, copyType);
        }
    }

    /**
     * 获取文件属性(单个)
     * @param context context
     * @param fileId fileId
     * @param callback callback
     */
    public static void getFilesMeta(Context context, String fileId,GetFileMetaCallback callback) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // The callback is not called when the API is unavailable, so callers must not block on
            // it.
            apiGen.getFilesMeta(context, fileId, callback);
        }
    }

    /**
     * 获取文件属性(多个)
     * @param context context
     * @param fidsList fidsList
     * @param callback callback
     */
    public static void getFilesMeta(Context context, ArrayList<String> fidsList, GetFileMetaCallback callback) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // The callback is never invoked if the API is missing, even for a non-empty fidsList.
            apiGen.getFilesMeta(context, fidsList, callback);
        }
    }

    /**
     * 执行share的功能选择
     * @param activity activity
     * @param actionType actionType
     * @param selectedFileList selectedFileList
     */
    public static void executeShareSelectionFunction(Activity activity,
                                                     int actionType, List<CloudFile> selectedFileList) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // The selected list is passed through, including an empty list; this class does no
            // filtering.
            apiGen.executeShareSelectionFunction(activity, actionType, selectedFileList);
        }
    }

    /**
     * 执行文件详情页的功能选择
     * @param activity activity
     * @param selectedFileList selectedFileList
     */
    public static void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> selectedFileList) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            apiGen.executeFileDetailSelectionFunction(activity, selectedFileList);
        }
    }

    /**
     * 执行下载的功能选择
     * @param activity activity
     * @param selectedFileList selectedFileList
     */
    public static void executeDownloadSelectionFunction(Activity activity, List<CloudFile> selectedFileList) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            apiGen.executeDownloadSelectionFunction(activity, selectedFileList);
        }
    }

    /**
     * 打开文件夹页面
     * @param context context
     * @param dir dir
     * @param startDirectAddFolder startDirectAddFolder
     * @param multiSelect multiSelect
     * @param copyFile copyFile
     */
    public static void openDirActivity(Activity context, CloudFile dir,
                                       boolean startDirectAddFolder, boolean multiSelect,
                                       boolean copyFile) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            apiGen.openDirActivity(context, dir, startDirectAddFolder, multiSelect, copyFile);
        }
    }

    /**
     * 显示文件信息的弹窗函数
     * @param context context
     * @param selectedFiles selectedFiles
     * @param currentDirPath currentDirPath
     * @param entrance entrance
     * @param isMyPicMenuShown isMyPicMenuShown
     */
    public static void localFileInfoDialogStartWithDim(Activity context, List<CloudFile> selectedFiles,
                                      String currentDirPath, long entrance,boolean isMyPicMenuShown) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // entrance is passed through as a long, unchanged.
            apiGen.localFileInfoDialogStartWithDim(context, selectedFiles, currentDirPath, entrance, isMyPicMenuShown);
        }
    }

    /**
     * 从fileListFragment里面获取当前目录
     * @param fragment fragment
     * @return CloudFile
     */
    public static CloudFile getCurrentFileListFragmentDir(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getCurrentFileListFragmentDir(fragment);
        }
        // Null when the API is unavailable; there is no current directory to use.
        return null;
    }

    /**
     * 重新排序文件列表
     * @param fragment fragment
     */
    public static void rerankFileListFragment(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            apiGen.rerankFileListFragment(fragment);
        }
    }

    /**
     * 刷新文件列表的标题栏
     * @param fragment fragment
     */
    public static void refreshFileListTitleBar(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            apiGen.refreshFileListTitleBar(fragment);
        }
    }

    /**
     * 获取文件类型ICON(Youth)
     * @param fileName fileName
     * @param ifShare ifShare
     * @param isEncrypted isEncrypted
     * @return 返回文件类型ICON
     */
    public static int getYouthFileIcon(String fileName, boolean ifShare, boolean isEncrypted) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.getYouthFileIcon(fileName, ifShare, isEncrypted);
        }
        // -1 fallback; it must not reach an image view as a resource id.
        return -1;
    }

    /**
     * 包装删除操作的ResultReceiver
     * @param mContext mContext
     * @param attribute attribute
     * @param mHandler mHandler
     * @param favouriteDeleteResultReceiverWailed favouriteDeleteResultReceiverWailed
     * @param favouriteDeleteResultReceiverSuccess favouriteDeleteResultReceiverSuccess
     * @return ResultReceiver
     */
    public static ResultReceiver createDeleteWrapResultReceiver(Context mContext, String attribute, Handler mHandler, ResultReceiver favouriteDeleteResultReceiverWailed, final Function2<String , String, Unit> favouriteDeleteResultReceiverSuccess) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            return apiGen.createDeleteWrapResultReceiver(mContext, attribute, mHandler, favouriteDeleteResultReceiverWailed, favouriteDeleteResultReceiverSuccess);
        }
        // Null fallback; a delete started with this receiver would report no result.
        return null;
    }

    /**
     * 保存最近使用频率的数据
     * @param gid gid
     * @param targetPath targetPath
     * @param currentDate currentDate
     */
    public static void saveRecentFrequency(long gid, String targetPath, long currentDate) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // This overload takes gid; the four-argument overload takes uk and playTime.
            apiGen.saveRecentFrequency(gid, targetPath, currentDate);
        }
    }

    /**
     * 保存最近使用频率的数据
     * @param uk uk
     * @param targetPath targetPath
     * @param currentDate currentDate
     * @param playTime playTime
     */
    public static void saveRecentFrequency(long uk, String targetPath, long currentDate, long playTime) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // Ignored when the API is unavailable, so no frequency data is saved.
            apiGen.saveRecentFrequency(uk, targetPath, currentDate, playTime);
        }
    }

    /**
     * 更新时长数据
     * @param uk uk
     * @param playTime playTime
     */
    public static void updateDurationData(long uk, long playTime) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen!= null) {
            // Dropped silently when the API is unavailable.
            apiGen.updateDurationData(uk, playTime);
        }
    }
}
