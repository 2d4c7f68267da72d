/*
 * Hands out file-system fragments, presenters, helpers and a broadcast receiver without naming
 * their concrete classes: every method asks CommunicationManager's proxy for an
 * FSCreateObjectApiGen implementation and returns what that implementation builds. The lookup runs
 * again on every call and nothing is cached. The class has no fields, so calls can come in any
 * order. When the lookup yields null, the methods that return objects return null and the two
 * is... methods return false, so every result must be checked before use. Only create's result is
 * null-checked; getProxy() itself must return non-null, or the call throws NullPointerException.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import com.baidu.netdisk.backup.IAudioBackupDirListFragment;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.INetdiskFilePresenter;
import com.baidu.netdisk.ui.cloudfile.IRecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.IShareDirectoryPresenter;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.cloudfile.view.IShareDirectoryHeadView;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;
import com.baidu.netdisk.ui.sharedirectory.IQuitShareDirectoryPresenter;
import com.baidu.netdisk.ui.sharedirectory.IQuitShareDirectoryView;
import com.baidu.netdisk.ui.view.INetdiskImageView;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.ICloudFileOperationHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;

public final class FileObjectFactory {

    /**
     * 创建云盘文件屏显Presenter
     *
     * @param imageView 网盘图服务
     * @return 云盘文件屏显Presenter
     */
    public static INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView imageView) {
        // imageView is passed straight through; this method does not check it for null.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createNetdiskFilePresenter(imageView);
        }
        // A null result can come either from a missing implementation or from the implementation
        // itself returning null; the caller cannot tell the two apart.
        return null;
    }

    /**
     * 创建云盘文件屏显Fragment
     */
    public static BaseFragment createNetdiskFileFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createNetdiskFileFragment();
        }
        return null;
    }

    /**
     * 创建本地文件Category屏显Fragment
     */
    public static BaseFragment createCategoryFileFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createCategoryFileFragment();
        }
        return null;
    }

    public static BaseFragment createDocumentCategoryFileFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createDocumentCategoryFileFragment();
        }
        return null;
    }

    /**
     * 创建打开云盘文件Fragment
     */
    public static BaseFragment createOpenNetdiskFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createOpenNetdiskFragment();
        }
        return null;
    }

    /**
     * 创建我的保险箱Fragment
     */
    public static BaseFragment createMySafeBoxFragment(Bundle args) {
        // args is forwarded as is; this method neither reads nor copies the Bundle.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createMySafeBoxFragment(args);
        }
        return null;
    }

    /**
     * 创建最近文件详情Fragment
     */
    public static BaseFragment createRecentFileDetailFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createRecentFileDetailFragment();
        }
        return null;
    }

    /**
     * 创建应用内音频文件Fragment
     */
    public static BaseFragment createAudioServiceFileFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createAudioServiceFileFragment();
        }
        return null;
    }

    /**
     * 创建共享目录管理类
     */
    public static IShareDirectory createShareDirectoryManager() {
        // The returned IShareDirectory is the type that both createShareDirectoryPresenter
        // overloads and createQuitShareDirectoryPresenter take as their directory argument, so a
        // null from here must be checked before it is passed on.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createShareDirectoryManager();
        }
        return null;
    }

    /**
     * 创建共享目录Presenter
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView iNetdiskImageView,
                                                                         IShareDirectory directoryManager) {
        // Two-argument overload; the other overload takes four arguments, so arity alone picks
        // between them, even when a literal null is passed for the first argument.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createShareDirectoryPresenter(iNetdiskImageView,directoryManager);
        }
        return null;
    }

    /**
     * Four-argument overload: the views, the directory manager and the LoaderManager are forwarded
     * in declared order, and none of them is used or checked here.
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView iShareDirectoryHeadView,
                                                                         INetdiskFileView iNetdiskFileView,
                                                                         IShareDirectory shareDirectoryManager,
                                                                         LoaderManager loaderManager){
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createShareDirectoryPresenter(iShareDirectoryHeadView,iNetdiskFileView,
                    shareDirectoryManager,loaderManager);
        }
        return null;
    }

    /**
     * 创建账号与安全Fragment
     */
    public static Fragment createAccountSecurityFragment() {
        // Returns an androidx Fragment rather than a BaseFragment, so callers must not assume the
        // result is a BaseFragment.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createAccountSecurityFragment();
        }
        return null;
    }

    /**
     * 创建插件下载Fragment
     */
    public static Fragment createPluginDownloadFragment() {
        // Also typed as a plain androidx Fragment, with the same null result when no
        // implementation is found.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createPluginDownloadFragment();
        }
        return null;
    }

    /**
     * 创建文件管理器广播接收者
     */
    public static BroadcastReceiver createFileManagerReceiver() {
        // Each call does a fresh lookup, so two calls may yield different receiver objects if the
        // implementation builds new ones; whoever registers a receiver must keep that same
        // reference to unregister it.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createFileManagerReceiver();
        }
        return null;
    }

    /**
     * 创建创建文件夹接口
     */
    public static ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver, String currentPath, String title, int operationType) {
        // The five arguments are forwarded in order; currentPath and title are adjacent Strings,
        // so swapping them compiles without error, and operationType is not checked here.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createFolderHelper(activity, resultReceiver, currentPath, title, operationType);
        }
        return null;
    }

    /**
     * 创建回收站文件Presenter
     */
    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView view) {
        // If no implementation is found, view is never handed to anything and null comes back.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createRecycleBinFilePresenter(view);
        }
        return null;
    }

    /**
     * pickType and pickMaxCount are both ints forwarded by position, so swapped values compile;
     * there is no range check here, so a pickMaxCount of 0 or -1 reaches the implementation
     * unchanged.
     */
    public static BaseFragment createSwanPickLocalImageOPFragment(int pickType,int pickMaxCount){
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createSwanPickLocalImageOPFragment(pickType,pickMaxCount);
        }
        return null;
    }

    /**
     * 创建音频备份目录列表Fragment
     */
    public static IAudioBackupDirListFragment createAudioBackupDirListFragment() {
        // Typed as IAudioBackupDirListFragment rather than BaseFragment, so callers see only that
        // interface.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createAudioBackupDirListFragment();
        }
        return null;
    }

    /**
     * 创建退出共享目录Presenter
     */
    public static IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView view,
                                                                                 IShareDirectory iShareDirectory) {
        // Expects an IShareDirectory such as one from createShareDirectoryManager; neither
        // argument is checked here.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createQuitShareDirectoryPresenter(view,iShareDirectory);
        }
        return null;
    }

    /**
     * 创建云文件操作接口
     */
    public static ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView optionBarView, Context context) {
        // optionBarView comes before context and both are forwarded in that order.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createCloudFileOperationHelper(optionBarView,context);
        }
        return null;
    }

    /**
     * This factory and the Bundle-taking ones below share one shape: args goes through unread, and
     * null comes back when no implementation is found.
     */
    public static BaseFragment createLocalFileCategoryFragment(Bundle args){
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createLocalFileCategoryFragment(args);
        }
        return null;
    }

    public static BaseFragment createCloudP2PNetdiskFileFragment(Bundle args){
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createCloudP2PNetdiskFileFragment(args);
        }
        return null;
    }

    public static BaseFragment createYouthFileListFragment(Bundle args){
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createYouthFileListFragment(args);
        }
        return null;
    }

    /**
     * Returns false both when the tag does not match and when no implementation is found, so false
     * alone does not prove the tag belongs to some other fragment. A null tag is forwarded
     * unchanged.
     */
    public static boolean isYouthFileListFragment(String tag) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.isYouthFileListFragment(tag);
        }
        return false;
    }

    /**
     * Same null rule as createYouthFileListFragment: check the result before attaching it.
     */
    public static BaseFragment createYouthOpenFileFragment(Bundle args) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.createYouthOpenFileFragment(args);
        }
        return null;
    }

    /**
     * Follows the same rule that false can mean either no match or no implementation, just as
     * isYouthFileListFragment does.
     */
    public static boolean isYouthOpenFileFragment(String tag) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (null != fsCreateObjectApiGen) {
            return fsCreateObjectApiGen.isYouthOpenFileFragment(tag);
        }
        return false;
    }
}
