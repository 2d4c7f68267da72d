/*
 * Gives the rest of the app a static way to obtain fragments, presenters, helpers and a broadcast
 * receiver whose implementations come from an FSCreateObjectApiGen instance supplied through the
 * CommunicationManager proxy. Each method does the same three steps: fetch the singleton, ask its
 * proxy to create an FSCreateObjectApiGen, then forward its arguments unchanged and return the
 * result. Nothing is kept between calls and no call order is required. When the proxy yields null,
 * object-returning methods return null and the two is-checks return false, so every caller must
 * handle those results.
 */
package com.baidu.netdisk.component.transfer.caller;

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
 * All members are static and the class has no fields, so calls from any number of places share no
 * state through it.
 */
public final class NetdiskComponentFactory {

    /**
     * 创建文件操作Presenter
     */
    public static INetdiskFilePresenter createNetdiskFilePresenter(
            INetdiskImageView iNetdiskImageView) {
        // The lookup is repeated on every call and never stored, so whether an implementation is
        // available is decided afresh each time.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createNetdiskFilePresenter(iNetdiskImageView);
        } else {
            // A null return can come from this branch or from the implementation itself, and
            // callers cannot tell the two apart.
            return null;
        }
    }

    /**
     * 创建我的文件的Fragment
     */
    public static BaseFragment createNetdiskFileFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createNetdiskFileFragment();
        } else {
            return null;
        }
    }

    /**
     * 创建分类文件的Fragment
     */
    public static BaseFragment createCategoryFileFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createCategoryFileFragment();
        } else {
            return null;
        }
    }

    /**
     * 创建文档分类文件的Fragment
     */
    public static BaseFragment createDocumentCategoryFileFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createDocumentCategoryFileFragment();
        } else {
            return null;
        }
    }

    /**
     * 创建开启云盘的Fragment
     */
    public static BaseFragment createOpenNetdiskFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createOpenNetdiskFragment();
        } else {
            return null;
        }
    }

    /**
     * 创建我的保险箱
     */
    public static BaseFragment createMySafeBoxFragment(Bundle args) {
        // The Bundle is forwarded without inspection, so which keys it needs and how a null Bundle
        // is treated are up to the implementation.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createMySafeBoxFragment(args);
        } else {
            return null;
        }
    }

    /**
     * 创建最近文件详细信息的Fragment
     */
    public static BaseFragment createRecentFileDetailFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createRecentFileDetailFragment();
        } else {
            return null;
        }
    }

    /**
     * Follows the same pattern: a null lookup gives a null fragment, otherwise the
     * implementation's result is returned as is.
     */
    public static BaseFragment createAudioServiceFileFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createAudioServiceFileFragment();
        } else {
            return null;
        }
    }

    /**
     * 生成共享目录管理器
     *
     * @return IShareDirectory
     */
    public static IShareDirectory createShareDirectoryManager() {
        // The IShareDirectory returned here is the type that both createShareDirectoryPresenter
        // overloads and createQuitShareDirectoryPresenter accept. A null result should be checked
        // before it is passed to them, because they forward it without any check.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createShareDirectoryManager();
        } else {
            return null;
        }
    }

    /**
     * create a {@link com.baidu.netdisk.ui.cloudfile.IShareDirectoryPresenter} object
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(
            INetdiskImageView iImageView, IShareDirectory iShareDirectory) {
        // This two-argument overload pairs an image view with the share directory. The
        // four-argument overload below builds the same presenter interface from separate header
        // and file-list views plus a LoaderManager.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createShareDirectoryPresenter(iImageView,
                            iShareDirectory);
        } else {
            return null;
        }
    }

    /**
     * 创建获取共享目录相关的presenter
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(
            IShareDirectoryHeadView iShareDirectoryHeadView,
            INetdiskFileView iAllFilesView,
            IShareDirectory iShareDirectory,
            LoaderManager loaderManager) {
        // The LoaderManager and both views are handed over as given, so their lifecycle stays with
        // the caller that supplied them.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createShareDirectoryPresenter(iShareDirectoryHeadView, iAllFilesView,
                    iShareDirectory, loaderManager);
        } else {
            return null;
        }
    }

    /**
     * 创建帐号安全的Fragment
     */
    public static Fragment createAccountSecurityFragment() {
        // Unlike most creators here, this and createPluginDownloadFragment return a plain androidx
        // Fragment rather than BaseFragment, so callers expecting BaseFragment would need a cast.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createAccountSecurityFragment();
        } else {
            return null;
        }
    }

    /**
     * 创建插件下载的Fragment
     */
    public static Fragment createPluginDownloadFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createPluginDownloadFragment();
        } else {
            return null;
        }
    }

    /**
     * This method only returns the receiver; nothing here registers it with a Context, so
     * registering and unregistering it are left to whoever uses it.
     */
    public static BroadcastReceiver createFileManagerReceiver() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createFileManagerReceiver();
        } else {
            return null;
        }
    }

    public static ICreateFolderHelper createFolderHelper(Activity context,
                                                         ResultReceiver resultReceiver, String preSelectedPath,
                                                         String scene, int mode) {
        // All five arguments are forwarded untouched, so any check on preSelectedPath, scene or
        // the range of mode happens, if at all, in the implementation.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createFolderHelper(context,
                            resultReceiver, preSelectedPath, scene, mode);
        } else {
            return null;
        }
    }

    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView iImageView) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createRecycleBinFilePresenter(iImageView);
        } else {
            return null;
        }
    }

    /**
     * Both counts are passed through unchecked: a call with chooseMinCount 3 and chooseMaxCount 1
     * reaches the implementation with exactly those values.
     */
    public static BaseFragment createSwanPickLocalImageOPFragment(int chooseMinCount, int chooseMaxCount) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createSwanPickLocalImageOPFragment(chooseMinCount, chooseMaxCount);
        } else {
            return null;
        }
    }

    /**
     * The return type is the IAudioBackupDirListFragment interface rather than BaseFragment, so
     * the caller works with whatever that interface exposes.
     */
    public static IAudioBackupDirListFragment createAudioBackupDirListFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createAudioBackupDirListFragment();
        } else {
            return null;
        }
    }

    /**
     * Both parameters are final only so they cannot be reassigned in this body; they are forwarded
     * unchanged like everywhere else.
     */
    public static IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(final IQuitShareDirectoryView iQuitShareDirectoryView,
                                                                                 final IShareDirectory iShareDirectory){
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createQuitShareDirectoryPresenter(iQuitShareDirectoryView,
                            iShareDirectory);
        } else {
            return null;
        }
    }

    /**
     * The option-bar view comes before the Context here, and both are passed in that order to the
     * implementation.
     */
    public static ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView iOptionBarView, Context context) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager
                .getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createCloudFileOperationHelper(iOptionBarView, context);
        } else {
            return null;
        }
    }

    public static BaseFragment createLocalFileCategoryFragment(Bundle args) {
        // This is the same lookup written on fewer lines; behaviour matches the methods above,
        // including the null return when no implementation is found.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if(fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createLocalFileCategoryFragment(args);
        }else{
            return null;
        }
    }

    public static BaseFragment createCloudP2PNetdiskFileFragment(Bundle args) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if(fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createCloudP2PNetdiskFileFragment(args);
        }else{
            return null;
        }
    }

    public static BaseFragment createYouthFileListFragment(Bundle args) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if(fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createYouthFileListFragment(args);
        }
        // Reaching this line means the lookup gave null; it is equivalent to the else branches
        // used in the methods above.
        return null;
    }

    public static boolean isYouthFileListFragment(String fragmentClassString) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if(fsCreateObjectApiGen != null) {
            // The check is made on a class-name string supplied by the caller and is delegated
            // entirely to the implementation.
            return fsCreateObjectApiGen.isYouthFileListFragment(fragmentClassString);
        }
        // False is returned when no implementation is found, so a caller cannot tell "not this
        // fragment" from "no implementation available".
        return false;
    }

    public static BaseFragment createYouthOpenFileFragment(Bundle args) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if(fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createYouthOpenFileFragment(args);
        }
        return null;
    }

    /**
     * This mirrors isYouthFileListFragment for the open-file fragment created by
     * createYouthOpenFileFragment, with the same false fallback when the lookup returns null.
     */
    public static boolean isYouthOpenFileFragment(String fragmentClassString) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if(fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.isYouthOpenFileFragment(fragmentClassString);
        }
        return false;
    }
}
