/*
 * Builds UI objects such as presenters, fragments, helpers and a broadcast receiver, whose
 * implementations sit behind the FSCreateObjectApiGen interface reached through
 * CommunicationManager's proxy. Every method looks that interface up anew, forwards its arguments
 * unchanged and returns whatever the implementation gives back. When the lookup yields null, the
 * object-returning methods return null and the two isYouth checks return false, so callers must
 * handle those results. The class has no fields and keeps no state, so its methods can be called
 * in any order.
 */
package com.baidu.netdisk.preview.component.caller;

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

/**
 * 用于创建其他模块下的一些UI对象
 */
public final class ModuleObjectFactory {
    /**
     * Returns null instead of a presenter when the lookup yields null; the view gets no null check
     * here, so a null view reaches the implementation as given.
     */
    public static INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView mNetdiskView) {
        // The lookup runs on every call and is never cached, so each call uses whatever create
        // returns at that moment; every method below repeats this pattern.
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createNetdiskFilePresenter(mNetdiskView);
        }
        return null;
    }

    /**
     * Nothing in this class keeps the returned fragment, so attaching it and handling a null
     * result are left to the caller.
     */
    public static BaseFragment createNetdiskFileFragment() {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createNetdiskFileFragment();
        }
        return null;
    }

    public static BaseFragment createCategoryFileFragment() {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createCategoryFileFragment();
        }
        return null;
    }

    public static BaseFragment createDocumentCategoryFileFragment() {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createDocumentCategoryFileFragment();
        }
        return null;
    }

    public static BaseFragment createOpenNetdiskFragment() {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createOpenNetdiskFragment();

        }
        return null;
    }

    /**
     * savedInstanceState is forwarded as given, null included; this method reads nothing from it.
     */
    public static BaseFragment createMySafeBoxFragment(Bundle savedInstanceState) {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createMySafeBoxFragment(savedInstanceState);
        }
        return null;
    }

    public static BaseFragment createRecentFileDetailFragment() {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createRecentFileDetailFragment();
        }
        return null;
    }

    public static BaseFragment createAudioServiceFileFragment() {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createAudioServiceFileFragment();
        }
        return null;
    }

    /**
     * The IShareDirectory returned here is the type that both createShareDirectoryPresenter
     * overloads and createQuitShareDirectoryPresenter accept. A null from this method would flow
     * straight into those calls unless the caller checks it first.
     */
    public static IShareDirectory createShareDirectoryManager() {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createShareDirectoryManager();
        }
        return null;
    }

    /**
     * Two-argument overload taking one INetdiskImageView plus the share directory; the
     * four-argument overload below takes separate head and file views and a LoaderManager instead,
     * and the compiler picks between them by argument count.
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView addMemberView,
            IShareDirectory shareDirectory) {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createShareDirectoryPresenter(addMemberView, shareDirectory);
        }
        return null;
    }

    public static IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView headView,
                                                                         INetdiskFileView netdiskFileView,
                                                                         IShareDirectory shareDirectory,
                                                                         LoaderManager loaderManager) {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            // The LoaderManager is only passed along; this method starts no loader itself.
            return generatedApi.createShareDirectoryPresenter(headView, netdiskFileView, shareDirectory, loaderManager);
        }
        return null;
    }

    /**
     * The return type here is the androidx Fragment, not BaseFragment, so callers need a cast
     * before using anything BaseFragment adds.
     */
    public static Fragment createAccountSecurityFragment() {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createAccountSecurityFragment();
        }
        return null;
    }

    public static Fragment createPluginDownloadFragment() {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createPluginDownloadFragment();
        }
        return null;
    }

    /**
     * Nothing here registers the returned receiver with any Context, and a null result must be
     * checked before the caller registers it.
     */
    public static BroadcastReceiver createFileManagerReceiver() {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createFileManagerReceiver();
        }
        return null;
    }

    /**
     * 创建文件夹创建逻辑的帮助类。
     */
    public static ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver,
            String path, String name, int site) {
        // All five arguments, site included, go through unchanged, and path and name get no
        // checks, so empty or null strings reach the implementation as given.
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createFolderHelper(activity, resultReceiver, path, name, site);
        }
        return null;
    }

    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView simpleRecycleBinFileView) {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createRecycleBinFilePresenter(simpleRecycleBinFileView);
        }
        return null;
    }

    /**
     * actionType and multipleModel are raw ints forwarded without any range check; only the
     * implementation gives them meaning.
     */
    public static BaseFragment createSwanPickLocalImageOPFragment(int actionType, int multipleModel) {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createSwanPickLocalImageOPFragment(actionType, multipleModel);
        }
        return null;
    }

    /**
     * The result is typed as the IAudioBackupDirListFragment interface, so callers see only what
     * that interface exposes.
     */
    public static IAudioBackupDirListFragment createAudioBackupDirListFragment() {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createAudioBackupDirListFragment();
        }
        return null;
    }

    /**
     * 创建退出分享目录Presenter
     * @param quitShareDirectoryView 退出分享目录View接口
     * @param shareDirectory 分享目录接口
     * @return 退出分享目录Presenter
     */
    public static IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView quitShareDirectoryView, IShareDirectory shareDirectory) {
        // As with the other methods here, a null lookup makes this return null rather than throw,
        // so the documented presenter is not guaranteed.
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createQuitShareDirectoryPresenter(quitShareDirectoryView, shareDirectory);
        }
        return null;
    }

    /**
     * 创建云文件操作帮助类。
     * @return 云文件操作帮助类
     */
    public static ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView operationBarView, Context context) {
        // Both the option bar view and the Context are forwarded unchanged, and this factory holds
        // no reference to either afterwards.
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createCloudFileOperationHelper(operationBarView, context);
        }
        return null;
    }

    /**
     * This and the other Bundle-taking creators below forward the bundle untouched; which keys it
     * must hold is decided by the implementation and not checked here.
     */
    public static BaseFragment createLocalFileCategoryFragment(Bundle bundle) {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createLocalFileCategoryFragment(bundle);
        }
        return null;
    }

    public static BaseFragment createCloudP2PNetdiskFileFragment(Bundle bundle) {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createCloudP2PNetdiskFileFragment(bundle);
        }
        return null;
    }

    public static BaseFragment createYouthFileListFragment(Bundle bundle) {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createYouthFileListFragment(bundle);
        }
        return null;
    }

    /**
     * Returns false both when the implementation reports no match and when the lookup yields null,
     * so false cannot tell the two apart: with no FSCreateObjectApiGen available, every classTag
     * reports false.
     */
    public static boolean isYouthFileListFragment(String classTag) {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.isYouthFileListFragment(classTag);
        }
        return false;
    }

    public static BaseFragment createYouthOpenFileFragment(Bundle bundle) {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.createYouthOpenFileFragment(bundle);
        }
        return null;
    }

    /**
     * Same contract as isYouthFileListFragment: false covers both a non-matching tag and a null
     * lookup.
     */
    public static boolean isYouthOpenFileFragment(String classTag) {
        FSCreateObjectApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (generatedApi != null) {
            return generatedApi.isYouthOpenFileFragment(classTag);
        }
        return false;
    }
}
