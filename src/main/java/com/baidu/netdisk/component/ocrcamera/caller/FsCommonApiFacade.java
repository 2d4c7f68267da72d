/*
 * Routes file-list, notification, file-operation, icon and recent-play requests from this module
 * to whatever implementation CommunicationManager supplies for FSCommonApiGen. Every static method
 * follows the same path: take the CommunicationManager singleton, ask its proxy to create an
 * FSCommonApiGen, and, when the result is non-null, forward the arguments unchanged and in the
 * same order, returning the callee's result. When no implementation is available, each method
 * falls back without throwing: void methods do nothing, boolean methods return false, object
 * methods return null, and int methods return -1. The class has no fields, so calls share no state
 * here and need no particular order.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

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
 * 一般中间层逻辑实现
 *
 */
public final class FsCommonApiFacade {

    /**
     * 判断Fragment是否为FileListFragment
     *
     * @param fragment Fragment
     * @return 是否为FileListFragment
     */
    public static boolean isNetdiskFileFragment(Fragment fragment) {
        // The proxy is requested on every call and never stored, so this facade keeps no reference
        // between calls; any reuse of instances is up to the communication layer.
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        // A null from create is treated as "no implementation". Checking it before the delegate
        // call prevents a NullPointerException, and the same guard appears in every method below.
        if (proxy != null) {
            return proxy.isNetdiskFileFragment(fragment);
        }

        // False here only means that no implementation answered. A caller cannot tell this apart
        // from a fragment of another type, so without a proxy every fragment looks like something
        // other than a file list.
        return false;
    }

    /**
     * 刷新文件列表Fragment的列表头部
     *
     * @param fragment 文件列表Fragment
     */
    public static void refreshNetdiskFileFragmentListHeaderView(Fragment fragment) {
        // Without a proxy the header is left as it is, and nothing tells the caller that the
        // refresh was skipped.
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.refreshNetdiskFileFragmentListHeaderView(fragment);
        }
    }

    /**
     * 显示Fragment状态
     *
     * @param fragment 文件列表Fragment
     * @return 处理结果
     */
    public static boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.sharedNetdiskFileFragmentToMeDirectory(fragment);
        }

        // The same false comes back whether the implementation declined or no proxy exists, so
        // callers treat both cases as "not handled".
        return false;
    }

    /**
     * 回到根目录
     *
     * @param fragment 文件列表Fragment
     * @return 是否可以回到根目录
     */
    public static boolean backNetdiskFileFragmentToRoot(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.backNetdiskFileFragmentToRoot(fragment);
        }

        // A caller deciding whether it can leave the current directory gets false here, the same
        // value as when going back to root is not possible.
        return false;
    }

    /**
     * 文件列表更多按钮点击的监听事件
     *
     * @param fragment 文件列表Fragment
     * @param view     弹出设置分类的view
     */
    public static void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View view) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The view is handed on untouched; with no proxy the click has no effect at all.
            proxy.onNetdiskFileFragmentNavigationMoreClick(fragment, view);
        }
    }

    /**
     * 文件列表刷新标题栏
     *
     * @param fragment 文件列表Fragment
     */
    public static void updateNetdiskFileFragmentTitleBar(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.updateNetdiskFileFragmentTitleBar(fragment);
        }
    }

    /**
     * 文件列表标题栏点击事件
     *
     * @param fragment 文件列表Fragment
     */
    public static ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The listener comes straight from the implementation; this facade does not wrap or
            // cache it.
            return proxy.getNetdiskFileFragmentTitleBarClickListener(fragment);
        }

        // Null without a proxy, so a caller must null-check the listener before calling methods on
        // it.
        return null;
    }

    /**
     * 文件分类页编辑按钮的显示
     *
     * @param fragment 分类文件列表Fragment
     * @param visible  是否显示
     */
    public static void showCategoryFileFragmentEditModeView(Fragment fragment, int visible) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The int visible is passed as-is with no range check here, so any value the caller
            // supplies reaches the implementation.
            proxy.showCategoryFileFragmentEditModeView(fragment, visible);
        }
    }

    /**
     * 文档分类页编辑按钮的显示
     *
     * @param fragment 分类文件列表Fragment
     * @param visible  是否显示
     */
    public static void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int visible) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Same forwarding as the general category method above, but sent to the
            // document-category variant on the proxy.
            proxy.showDocumentCategoryFileFragmentEditModeView(fragment, visible);

        }
    }

    /**
     * 判断文件分类页列表是否为空
     *
     * @param fragment 分类文件列表Fragment
     * @return 是否为空
     */
    public static boolean isCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.isCategoryFileFragmentEmpty(fragment);
        }

        // Without a proxy the list is reported as not empty, so a caller that shows an empty state
        // only on true would not show it.
        return false;
    }

    /**
     * 判断文档分类页列表是否为空
     *
     * @param fragment 分类文件列表Fragment
     * @return 是否为空
     */
    public static boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.isDocumentCategoryFileFragmentEmpty(fragment);
        }

        // Document-category counterpart of the check above, with the same not-empty fallback when
        // no proxy exists.
        return false;
    }

    /**
     * 判断是否为文档分类页
     *
     * @param fragment Fragment
     * @return  是否为文档分类页
     */
    public static boolean isDocumentCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.isDocumentCategoryFileFragment(fragment);
        }

        // If both category checks return false, the fragment is reported as neither kind. That is
        // always the result without a proxy.
        return false;
    }
    
    /**
     * 判断Fragment是否为文件分类页
     *
     * @param fragment Fragment
     * @return 是否为文件分类页
     */
    public static boolean isCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Kept separate from isDocumentCategoryFileFragment; each forwards to its own proxy
            // method, so the two answers are independent of each other.
            return proxy.isCategoryFileFragment(fragment);
        }
        
        return false;
    }

    /**
     * 文件列表隐藏分类选中
     *
     * @param fragment 文件列表
     */
    public static void switchBaseNetdiskFragmentCategory(Fragment fragment, int visible) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The int flag is forwarded unchanged, as in showCategoryFileFragmentEditModeView; no
            // other value is derived from it here.
            proxy.switchBaseNetdiskFragmentCategory(fragment, visible);
        }
    }

    /**
     * 判断是否为我的网盘Fragment
     *
     * @param fragment 我的网盘Fragment
     * @return 是否为我的网盘Fragment
     */
    public static boolean isMyNetdiskFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.isMyNetdiskFragment(fragment);
        }

        // Returns false without a proxy, like the other fragment-type checks.
        return false;
    }

    /**
     * 我的网盘Fragment标题栏的点击事件
     *
     * @param fragment 我的网盘Fragment
     */
    public static ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getMyNetdiskFragmentTitleBarClickListener(fragment);
        }

        // Null without a proxy, matching getNetdiskFileFragmentTitleBarClickListener; callers must
        // handle both getters returning null.
        return null;
    }

    /**
     * 是否为我的保险箱Activity
     *
     * @param activity Activity
     * @return 是否为我的保险箱Activity
     */
    public static boolean isMySafeBoxActivity(Activity activity) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The Activity and Fragment checks for the safe box go to separate proxy methods, and
            // both answer false without a proxy.
            return proxy.isMySafeBoxActivity(activity);
        }

        return false;
    }

    /**
     * 是否为我的保险箱Fragment
     *
     * @param fragment Fragment
     * @return 是否为我的保险箱Fragment
     */
    public static boolean isMySafeBoxFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.isMySafeBoxFragment(fragment);
        }

        return false;
    }

    /**
     * Recent FragmentTitleBar的点击事件
     *
     * @param fragment Fragment
     */
    public static ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Unlike the other title-bar getters, this one returns an
            // ITitleBarSelectedModeListener, not an ICommonTitleBarClickListener. It is null when
            // no proxy exists.
            return proxy.getRecentFileDetailFragmentTitleBarClickListener(fragment);
        }

        return null;
    }

    /**
     * RecentFileDetailFragment BackKeyListener
     *
     * @param fragment RecentFileDetailFragment
     * @return 是否处理onBackKeyPressed事件
     */
    public static boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.onRecentFileDetailFragmentBackKeyPressed(fragment);
        }

        // False means the back key was not handled, so without a proxy the press is left for the
        // caller's own handling.
        return false;
    }

    /**
     * 是否为AudioServiceFragment
     *
     * @param fragment Fragment
     * @return 是否为AudioServiceFragment
     */
    public static boolean isAudioServiceFileFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.isAudioServiceFileFragment(fragment);
        }

        // Returns false without a proxy.
        return false;
    }

    /**
     * 返回上层目录
     *
     * @param fragment Fragment
     */
    public static boolean backBaseNetdiskFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.backBaseNetdiskFragment(fragment);
        }

        // Returns false without a proxy, so a missing implementation reads as "could not go up a
        // directory".
        return false;
    }

    /**
     * 显示文件操作的进行通知
     *
     * @param context           上下文
     * @param destPath          文件目录路径
     * @param operateType       文件操作类型
     * @param operateTotalCount 文件操作总数
     * @param action            文件操作action
     * @param requestCode       文件操作requestCode
     */
    public static void showFileManagerOngoingNotify(final Context context, final String destPath
            , final int operateType, final int operateTotalCount, final int action, final int requestCode) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // All six arguments pass straight through in declared order. Because operateType,
            // operateTotalCount, action and requestCode are adjacent ints, swapping two of them at
            // a call site still compiles but changes what the implementation receives.
            proxy.showFileManagerOngoingNotify(context, destPath, operateType, operateTotalCount, action, requestCode);
        }
    }

    /**
     * 显示文件操作成功通知
     *
     * @param context           上下文
     * @param destPath          文件目录路径
     * @param operateType       文件操作类型
     * @param operateTotalCount 文件操作总数
     * @param requestCode       文件操作requestCode
     */
    public static void showFileManagerSuccess(final Context context, String destPath, int operateType
            , int operateTotalCount, int requestCode) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Takes the same values as the ongoing notice except action, in the order context,
            // destPath, operateType, operateTotalCount, requestCode.
            proxy.showFileManagerSuccess(context, destPath, operateType, operateTotalCount, requestCode);
        }
    }

    /**
     * 显示文件操作失败通知
     *
     * @param context           上下文
     * @param action            操作Action
     * @param destPath          文件目录路径
     * @param fileManagerBean   返回值FileManagerBroadcastBean
     * @param operateType       文件操作类型
     * @param requestCode       文件操作requestCode
     */
    public static void showFileManagerFailed(final Context context, String action
            , String destPath, FileManagerBroadcastBean fileManagerBean, final int operateType
            , final int requestCode) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Here action is a String and comes second, before destPath, whereas
            // showFileManagerOngoingNotify takes an int action in fourth place. The
            // FileManagerBroadcastBean is forwarded as given.
            proxy.showFileManagerFailed(
                    context, action, destPath, fileManagerBean, operateType, requestCode);
        }
    }

    /**
     * 清除文件操作的通知
     *
     * @param context           上下文
     * @param operateType       文件操作类型
     * @param operateTotalCount 文件操作总数
     * @param requestCode       文件操作requestCode
     */
    public static void clearFileManagerNotification(Context context, int operateType
            , int operateTotalCount, int requestCode) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // No path is passed; operateType, operateTotalCount and requestCode are the only
            // identifying values sent on for the notification to clear.
            proxy.clearFileManagerNotification(context, operateType, operateTotalCount, requestCode);
        }
    }

    /**
     * 加载提供变更通知的Presenter
     *
     * @param fragmentActivity FragmentActivity
     * @param uk               分享目录的UK
     * @param observer         变更观察者
     */
    public static void onLoadChangeShareDirectoryNotificationPresenterNotification(
            FragmentActivity fragmentActivity, String uk, IShareDirectoryChangeNoticeable observer) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // This facade hands the observer to nothing else, so without a proxy the observer
            // receives no change notices through this call.
            proxy.onLoadChangeShareDirectoryNotificationPresenterNotification(fragmentActivity, uk, observer);
        }
    }

    /**
     * 获得“移动共享目录”的Intent
     *
     * @param comeFrom FromPage
     * @param fsId     共享文件夹fs id
     * @param isOwner  当前用户是否是创建者
     * @param uk       共享目录的uk
     * @param path     共享目录的路径
     */
    public static Intent getSelectShareDirectoryMemberIntent(
            int comeFrom, long fsId, boolean isOwner, String uk, String path) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The five values go through in order; fsId is a long and isOwner a boolean, so only
            // uk and path can be swapped by mistake without a compile error.
            return proxy.getSelectShareDirectoryMemberIntent(comeFrom, fsId, isOwner, uk, path);
        }

        // Null without a proxy, so a caller must check the Intent before using it to start an
        // activity.
        return null;
    }

    /**
     * 文件操作辅助获取使用文件总数上限
     *
     * @return 文件操作使用上限
     */
    public static int getFileManagerHelperLimit() {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The limit is whatever the implementation returns; no bound is applied here.
            return proxy.getFileManagerHelperLimit();
        }

        // -1 without a proxy. If a caller tests currentCount > limit, any non-negative count
        // passes; for example 3 > -1 is true, so every operation would look over the limit.
        return -1;
    }

    /**
     * 文件操作辅助显示失败信息
     *
     * @param activity     Activity
     * @param errorNo      错误码
     * @return 失败信息
     */
    public static String showFileManagerHelperFailedMsg(final Activity activity, final int errorNo) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Despite the verb in its name, this returns the message String from the
            // implementation.
            return proxy.showFileManagerHelperFailedMsg(activity, errorNo);
        }

        // Null without a proxy, so callers get no message text and must handle null before
        // displaying it.
        return null;
    }

    /**
     * 文件操作弹出数量超限制的提示框
     *
     * @param activity      Activity
     * @param currentCount  当前文件数
     * @param maxCount      允许最大的文件数
     * @param listener      弹框的后续动作类
     */
    public static void showFileManagerHelperLimitDialog(
            Activity activity, int currentCount, int maxCount, DialogCtrListener listener) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // currentCount and maxCount are passed without being compared; whether the limit is
            // exceeded is not checked in this facade.
            proxy.showFileManagerHelperLimitDialog(activity, currentCount, maxCount, listener);
        }
    }

    /**
     * 跳转到文件选择页
     *
     * @param context Context
     * @param fromType  跳转支持的fromType
     *
     * @return 跳转intent
     */
    public static Intent getSelectImagesPageIntent(Context context, int fromType) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // fromType is forwarded as an int with no validation here.
            return proxy.getSelectImagesPageIntent(context, fromType);
        }

        // Null without a proxy, so callers must check the result before using it as an Intent.
        return null;
    }

    /**
     * 跳转到选择邀请好友页
     *
     * @param activity Activity
     * @param params 跳转参数
     *
     * @return 跳转intent
     */
    public static Intent getAcceptShareDirectoryMemberActivityIntent(
            Activity activity, AcceptShareDirectoryParam params) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The param object is passed through whole, and no field of it is read here.
            return proxy.getAcceptShareDirectoryMemberActivityIntent(activity, params);
        }

        // Null without a proxy, like the other Intent getters.
        return null;
    }

    /**
     * 获取新建文件夹组件
     *
     * @return CreateFolderHelper
     */
    public static ICreateFolderHelper getCreateFolderHelper(
            Activity activity, ResultReceiver receiver, String path
            , String folderName, int folderRequestCode) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The receiver, path, folder name and request code all go to the implementation's
            // helper factory unchanged.
            return proxy.getCreateFolderHelper(activity, receiver, path, folderName, folderRequestCode);
        }

        // A null helper means folder creation cannot continue through this path, so callers must
        // handle null before using it.
        return null;
    }

    /**
     * 二级密码功能处理ErrorNo
     *
     * @param activity 上下文
     * @param errorNo 错误码
     * @return 是否处理
     */
    public static boolean handleSecondPwdErrorMsg(final Activity activity, final int errorNo) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.handleSecondPwdErrorMsg(activity, errorNo);
        }

        // Without a proxy the error code is reported as not handled.
        return false;
    }

    /**
     * 发起差分升级延迟初始化
     */
    public static void initDiffDelayTimer() {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Returns nothing; with no proxy the timer is not started and the caller is not told.
            proxy.initDiffDelayTimer();
        }
    }

    /**
     * 根据ServerPath获得此对应的icon
     *  @param fileName       使用fileName判断文件的类型
     * @param isCloudFile    是否是一个网盘属性的文件
     * @param category       使用category判断文件的类型,部分动态url的category可以根据给定的url获得
     * @param iconStyleColor icon样式颜色  {@link com.baidu.netdisk.component.ocrcamera.utils.IconStyleColor}
     * @param needFlag       是否需要icon的标记
     */
    public static int getFileIcon(String fileName, boolean isCloudFile,
                                         String category, int iconStyleColor, boolean needFlag) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The five values keep their order; category may be a String taken from a URL, as the
            // javadoc notes, and is not parsed here.
            return proxy.getFileIcon(fileName, isCloudFile, category, iconStyleColor, needFlag);
        }

        // -1 without a proxy. This is the same sentinel used by the other getFileIcon overload,
        // getFileTsBgIcon and getYouthFileIcon, so icon callers should check for -1 before using
        // the value as a resource id.
        return -1;
    }

    /**
     * 获得在列表中显示的icon资源图，不带有标记采用默认图标类型，不带有额外的标记
     *
     * @param fileName       使用fileName判断文件的类型
     * @param isCloudFile    是否是一个网盘属性的文件
     *
     * @return int  资源id
     */
    public static int getFileIcon(String fileName, boolean isCloudFile) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Calls the two-argument proxy method directly; this facade fills in no category,
            // color or flag defaults itself.
            return proxy.getFileIcon(fileName, isCloudFile);
        }

        return -1;
    }

    /**
     * 新建复制文件的异步请求调度
     *
     * @param context      上下文
     * @param receiver     复制Receiver
     * @param files        复制的文件
     * @param targetFolder 目标目录
     * @param action       显示action
     * @param requestCode  请求码
     */
    public static void copy(Context context, ResultReceiver receiver, ArrayList<MoveCopyFile> files
            , String targetFolder, String action, int requestCode) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // With no proxy nothing is copied, and this facade sends nothing to receiver, so a
            // caller waiting on it gets no callback.
            proxy.copy(context, receiver, files, targetFolder, action, requestCode);
        }
    }

    /**
     * 根据initiator判断是否需要刷新
     *
     * @param initiator 发起action
     * @return 是否需要刷新
     */
    public static boolean isRefreshAction(String initiator) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.isRefreshAction(initiator);
        }

        // Without a proxy no initiator counts as a refresh action, so a refresh that depends on
        // this result does not happen.
        return false;
    }

    /**
     * 获取复制失败对应的提示文案
     *
     *  @param errorType         错误类型
     *  @param operateTotalCount 文件操作总数
     *  @param errorNo           错误码
     *  @param context           上下文
     */
    public static String getCopyFailedMessage(ErrorType errorType, int operateTotalCount, int failureCount
            , int errorNo, Activity context) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // failureCount sits between operateTotalCount and errorNo, and the Activity goes last,
            // in the same order as the proxy call.
            return proxy.getCopyFailedMessage(errorType, operateTotalCount, failureCount, errorNo, context);
        }

        // Null without a proxy, so there is no fallback message text.
        return null;
    }

    /**
     * 添加文件到收藏
     *
     * @param context     上下文
     * @param receiver    receiver
     * @param requestCode 请求码
     */
    public static void addCollection(Context context, ResultReceiver receiver, long requestCode ) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // requestCode is a long here, while the copy and notification methods use int; the
            // value is forwarded at full width.
            proxy.addCollection( context, receiver, requestCode );
        }
    }

    /**
     * 取消收藏
     *
     * @param context      上下文
     * @param receiver     receiver
     * @param path        取消收藏的路径
     */
    public static void cancelCollection(Context context, ResultReceiver receiver, String path) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Unlike addCollection, this takes a path rather than a request code. With no proxy
            // the receiver gets nothing from this facade.
            proxy.cancelCollection( context, receiver, path );
        }
    }

    /**
     * 根据serverFilename获取相应的透视文件类型
     *
     * @param fileName       使用fileName判断文件的类型
     * @param isCloudFile    是否是一个网盘属性的文件
     * @param category       使用category判断文件的类型,部分动态url的category可以根据给定的url获得
     * @param iconStyleColor icon的样式颜色  {@link com.baidu.netdisk.component.ocrcamera.utils.IconStyleColor}
     * @param needFlag       是否需要icon的标记
     */
    public static int getFileTsBgIcon(String fileName, boolean isCloudFile, String category
            , int iconStyleColor, boolean needFlag) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Takes the same five parameters, in the same order, as the five-argument getFileIcon
            // but goes to getFileTsBgIcon; it returns -1 without a proxy.
            return proxy.getFileTsBgIcon(fileName, isCloudFile, category, iconStyleColor, needFlag);
        }

        return -1;
    }

    /**
     * 获得首选项path
     *
     * @param filenameUrl  filenameUrl
     * @param softDownPath 备选
     */
    public static String getFilePreferPath(String filenameUrl, String softDownPath) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getFilePreferPath(filenameUrl, softDownPath);
        }

        // Null without a proxy, so neither filenameUrl's path nor the softDownPath alternative is
        // returned.
        return null;
    }

    /**
     * 判断filePath对应的文件是否存在
     *
     * @param context   上下文
     * @param filePath  文件路径
     * @param receiver  回调receiver
     */
    public static void isFilePathExist(Context context, String filePath, ResultReceiver receiver) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The answer is not a return value; it can only arrive through receiver, and this
            // facade never calls receiver itself.
            proxy.isFilePathExist(context, filePath, receiver);
        }
    }

    /**
     * 添加视频文件夹加载器，用以加载本地的视频文件夹名称和数量
     *
     * @param context        上下文
     * @param cursorListener 监听
     */
    public static Loader<MatrixCursor> addVideoBucketCursorLoader(Context context
            , ObserverCursorListener cursorListener) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The Loader comes from the implementation. The listener is passed to it and not kept
            // here.
            return proxy.addVideoBucketCursorLoader(context, cursorListener);
        }

        // Null without a proxy, so a caller that registers the loader must handle null first.
        return null;
    }

    /**
     * 新建拷贝文件到app_id的异步请求调度方法
     *
     * @param files        拷贝的文件数组
     * @param targetFolder 目标目录
     */
    public static void copyForWorkSpace(
            Context context, ResultReceiver receiver, ArrayList<MoveCopyFile> files, String targetFolder
            , String action, int appId) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Mirrors copy, except the last int is an appId rather than a request code; the
            // receiver gets nothing from this facade when no proxy exists.
            proxy.copyForWorkSpace(context, receiver, files, targetFolder, action, appId);
        }
    }

    /**
     * 加载指定路径文件meta新接口
     */
    public static void getFilesMeta(Context context, String json, GetFileMetaCallback callback) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // String overload: the json text is forwarded as-is without parsing. The callback is
            // invoked only if the implementation calls it.
            proxy.getFilesMeta(context, json, callback);
        }
    }

    /**
     * get file meta info
     *
     * @param pathList the paths you want to get information about.
     */
    public static void getFilesMeta(Context context, ArrayList<String> pathList, GetFileMetaCallback callback) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // List overload of the call above. An empty or null pathList reaches the
            // implementation unchanged, since no check is made here.
            proxy.getFilesMeta(context, pathList, callback);
        }
    }


    /**
     * 分享可见方式弹窗
     *
     */
    public static void executeShareSelectionFunction(Activity activity, int type, List<CloudFile> cloudFileList) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // type is forwarded as an int with no check, together with the file list.
            proxy.executeShareSelectionFunction(activity, type, cloudFileList);
        }
    }

    /**
     * 文件详情底部弹窗
     *
     */
    public static void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> cloudFileList) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Same forwarding pattern as the share selection, without the type argument.
            proxy.executeFileDetailSelectionFunction(activity, cloudFileList);
        }
    }

    /**
     * 下载功能弹窗
     *
     */
    public static void executeDownloadSelectionFunction(Activity activity, List<CloudFile> cloudFileList) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // With no proxy no dialog appears and the caller is not told.
            proxy.executeDownloadSelectionFunction(activity, cloudFileList);
        }

    }

    /**
     * 打开文件夹详情页
     *
     * @param activity        上下文
     * @param file            选中的文件
     * @param isMultiSelected 是否多选操作
     * @param isSearch        是否是搜索功能打开的目录
     * @param isFromAudio     是否来自音乐页面
     */
    public static void openDirActivity(Activity activity, CloudFile file
            , boolean isMultiSelected, boolean isSearch, boolean isFromAudio) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The three trailing booleans are positional, so swapping isMultiSelected, isSearch or
            // isFromAudio at a call site still compiles but changes the request.
            proxy.openDirActivity(activity, file, isMultiSelected, isSearch, isFromAudio);
        }

    }

    /**
     * 局部文件详情页展示
     *
     * @param activity                  上下文
     * @param fileList                  文件列表
     * @param entrance                  来源
     * @param shouldUpdateDefaultRefBundle 是否需要更新底部落地页的外链分享文件信息, 如果选中的文件大于1或者文件夹时，该参数无效。
     */
    public static void localFileInfoDialogStartWithDim(Activity activity
            , List<CloudFile> fileList, String entrance, long userId, boolean shouldUpdateDefaultRefBundle) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // userId sits between entrance and the last flag and is forwarded as a long. The
            // condition under which that flag has no effect is left to the implementation.
            proxy.localFileInfoDialogStartWithDim(
                    activity, fileList, entrance, userId, shouldUpdateDefaultRefBundle);
        }
    }

    /**
     * 获取当前文件列表页面的参考目录
     *
     * @param fragment 文件列表页
     * @return 当前文件夹
     */
    public static CloudFile getCurrentFileListFragmentDir(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The directory object is returned as the implementation gives it.
            return proxy.getCurrentFileListFragmentDir(fragment);
        }

        // Null without a proxy, which looks the same as an implementation that returns no
        // directory.
        return null;
    }

    /**
     * 重新渲染文件列表排序
     *
     * @param fragment 文件列表页
     */
    public static void rerankFileListFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // With no proxy the list keeps its current order.
            proxy.rerankFileListFragment(fragment);
        }
    }

    /**
     * 刷新文件列表标题栏
     *
     * @param fragment 文件列表页
     */
    public static void refreshFileListTitleBar(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Separate from updateNetdiskFileFragmentTitleBar; each goes to its own proxy method.
            proxy.refreshFileListTitleBar(fragment);
        }
    }

    /**
     * 云相册模块icon渲染
     */
    public static int getYouthFileIcon(String fileName, boolean isCloudFile, boolean needFlag) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Three-argument icon lookup for the cloud-album module, with no category or color
            // parameter.
            return proxy.getYouthFileIcon(fileName, isCloudFile, needFlag);
        }
        // -1 without a proxy, the same sentinel as the other icon getters.
        return -1;
    }


    /**
     * 云相册模块删除文件
     */
    public static ResultReceiver createDeleteWrapResultReceiver(
            Context context, String entrance, Handler handler, ResultReceiver receiver
            , Function2<String, String, Unit> bundleBlock) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // bundleBlock is a Kotlin Function2 that takes two Strings and returns Unit; it is
            // forwarded for the implementation to use.
            return proxy.createDeleteWrapResultReceiver(context, entrance, handler, receiver, bundleBlock);
        }

        // Without a proxy null is returned rather than a wrapper, and the given receiver is not
        // returned in its place, so a caller must handle null.
        return null;
    }

    /**
     * 上报最近播放的数据
     */
    public static void saveRecentFrequency(long fileId, String filePath, long fileSize) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // The three-argument form sends no duration at all, rather than a default one.
            proxy.saveRecentFrequency(fileId, filePath, fileSize);
        }
    }


    /**
     * This overload also forwards duration as a long, in fourth place, to the four-argument proxy
     * method.
     */
    public static void saveRecentFrequency(long fileId, String filePath, long fileSize,
                                           long duration) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.saveRecentFrequency(fileId, filePath, fileSize, duration);
        }
    }

    /**
     * 上报最近播放的数据
     */
    public static void updateDurationData(long fileId, long fileSize) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            // Only fileId and the second long are forwarded; with no proxy nothing is recorded by
            // this call.
            proxy.updateDurationData(fileId, fileSize);
        }
    }

}
