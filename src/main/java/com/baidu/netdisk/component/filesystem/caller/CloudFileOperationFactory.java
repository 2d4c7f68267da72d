/*
 * Static entry points that hand back file-system screens, presenters, helpers and a broadcast
 * receiver, so callers never name the classes that implement them. Every method asks the proxy of
 * the CommunicationManager singleton to create an FSCreateObjectApiGen. It then passes its own
 * arguments unchanged to the method of the same name and returns that method's result. Nothing is
 * stored between calls and the lookup is repeated each time, so the methods can be called in any
 * order. When the proxy yields null, the object-returning methods return null and the two tag
 * checks return false, so callers must test for these results.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
 * Factory for operation local or cloud file.
 */
public final class CloudFileOperationFactory {

    /**
     * 关联网盘Fragment，提供能够展示网盘列表界面和执行网盘文件操作的Presenter.
     *
     * @param imageView .
     * @return INetdiskFilePresenter .
     */
    public static INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView imageView) {
        // The api is looked up again on every call rather than kept in a field, so each call uses
        // whatever implementation the proxy supplies at that moment.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        // The result of create is checked because it may be null; calling the forwarding method on
        // a null api would throw a NullPointerException.
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createNetdiskFilePresenter(imageView);
        }
        // Null is the only sign that no api was found; a caller that attaches the presenter to a
        // view must check for it first.
        return null;
    }

    /**
     * 能够显示网盘列表界面的Fragment
     *
     * @return Fragment
     */
    public static BaseFragment createNetdiskFileFragment() {
        // This uses the same lookup-and-forward steps as createNetdiskFilePresenter. The fragment
        // comes straight from the api, and this class keeps no reference to it.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createNetdiskFileFragment();
        }
        return null;
    }

    /**
     * 能够显示网盘列表分类界面的Fragment
     *
     * @return Fragment
     */
    public static BaseFragment createCategoryFileFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createCategoryFileFragment();
        }
        return null;
    }

    /**
     * 能够显示网盘文档分类界面的Fragment
     *
     * @return Fragment
     */
    public static BaseFragment createDocumentCategoryFileFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createDocumentCategoryFileFragment();
        }
        return null;
    }

    /**
     * 能够显示开通网盘的Fragment
     *
     * @return Fragment
     */
    public static BaseFragment createOpenNetdiskFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createOpenNetdiskFragment();
        }
        return null;
    }

    /**
     * The bundle is passed through unchanged, null included, so the caller must put in any keys
     * the safe box fragment needs.
     */
    public static BaseFragment createMySafeBoxFragment(Bundle bundle) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createMySafeBoxFragment(bundle);
        }
        return null;
    }

    /**
     * There are no arguments, and nothing here configures the returned fragment before it is
     * handed back.
     */
    public static BaseFragment createRecentFileDetailFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createRecentFileDetailFragment();
        }
        return null;
    }

    /**
     * 创建我的语音的Fragment
     *
     * @return 我的语音Fragment
     */
    public static BaseFragment createAudioServiceFileFragment() {
        // The no-argument lookup and null fallback are the same as in the other fragment
        // factories.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createAudioServiceFileFragment();
        }
        return null;
    }

    /**
     * Share Directory Manager to manage all share directories..
     *
     * @return IShareDirectory
     */
    public static IShareDirectory createShareDirectoryManager() {
        // The IShareDirectory returned here is the type that both createShareDirectoryPresenter
        // overloads and createQuitShareDirectoryPresenter take as an argument. Because no
        // reference is kept here, the caller must hold it and pass it on.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createShareDirectoryManager();
        }
        return null;
    }

    /**
     * Create Presenter of share directory, to show Fragment and manager share directory..
     *
     * @param imageView .
     * @return IShareDirectoryPresenter
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView imageView,
            IShareDirectory shareDirectory) {
        // This is the two-argument overload, taking an image view and a share directory. Java
        // picks between the two overloads at compile time by their argument lists.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createShareDirectoryPresenter(imageView, shareDirectory);
        }
        return null;
    }

    /**
     * Create share folder presenter
     *
     * @param headView The share folder head view
     * @param fileView The file view
     * @param shareDirectory Share folder interface to get share folder
     * @return IShareDirectoryPresenter .
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView headView,
            INetdiskFileView fileView, IShareDirectory shareDirectory, LoaderManager loaderManager) {
        // The caller's LoaderManager is passed through as given, so the caller's fragment or
        // activity decides how long the loaders live.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createShareDirectoryPresenter(headView, fileView, shareDirectory, loaderManager);
        }
        return null;
    }

    /**
     * This returns the androidx Fragment type, as createPluginDownloadFragment does, rather than
     * BaseFragment like most fragment factories here.
     */
    public static Fragment createAccountSecurityFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createAccountSecurityFragment();
        }
        return null;
    }

    /**
     * 返回插件下载的Fragment
     *
     * @return PluginDownloadFragment
     */
    public static Fragment createPluginDownloadFragment() {
        // Like the other factories, this returns null when the proxy offers no api, and the caller
        // must not add a null fragment to a transaction.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createPluginDownloadFragment();
        }
        return null;
    }

    /**
     * create FileManagerReceiver
     *
     * @return BroadcastReceiver
     */
    public static BroadcastReceiver createFileManagerReceiver() {
        // The receiver is only created here. Registering and unregistering it with a Context is
        // left to the caller.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createFileManagerReceiver();
        }
        return null;
    }

    /**
     * All five arguments are forwarded untouched. The requestCode and the path are not checked
     * here, and a null api means no helper is returned.
     */
    public static ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver,
            String path, String fileName, int requestCode) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createFolderHelper(activity, resultReceiver, path, fileName, requestCode);
        }
        return null;
    }

    /**
     * Create Recyce Bin File Presenter, to show recycle fragment and manager recycle bin..
     *
     * @param imageView .
     * @return IRecycleBinFilePresenter .
     */
    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView imageView) {
        // The ISimpleRecycleBinFileView is handed straight to the api, and this class does nothing
        // more with it.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createRecycleBinFilePresenter(imageView);
        }
        return null;
    }

    /**
     * Both ints are forwarded without any range check, so their allowed values depend entirely on
     * the api's implementation.
     */
    public static BaseFragment createSwanPickLocalImageOPFragment(int opType, int operateType) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createSwanPickLocalImageOPFragment(opType, operateType);
        }
        return null;
    }

    /**
     * 创建音频备份列表的Fragment
     *
     * @return 音频备份列表页面
     */
    public static IAudioBackupDirListFragment createAudioBackupDirListFragment() {
        // The result is typed as the IAudioBackupDirListFragment interface, so callers work
        // through that interface and not a concrete fragment class.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createAudioBackupDirListFragment();
        }
        return null;
    }

    /**
     * 获取‘退出分享文件夹’的Presenter.
     *
     * @param quitView .
     * @param shareDirectory .
     * @return IQuitShareDirectoryPresenter .
     */
    public static IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView quitView,
            IShareDirectory shareDirectory) {
        // This takes the same IShareDirectory type as the presenter overloads above, so a caller
        // can pass in the object it got from createShareDirectoryManager.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createQuitShareDirectoryPresenter(quitView, shareDirectory);
        }
        return null;
    }

    /**
     * 操作文件栏的帮助类（操作对象可以是网盘文件也可以是本地文件）
     *
     * @param cloudOption .
     * @param context .
     * @return ICloudFileOperationHelper .
     */
    public static ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView cloudOption,
            Context context) {
        // The option bar view and the Context are forwarded in that order, and a null api gives no
        // helper.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createCloudFileOperationHelper(cloudOption, context);
        }
        return null;
    }

    /**
     * 创建本地分类里面的某一项的Fragment
     *
     * @param bundle .
     * @return BaseFragment
     */
    public static BaseFragment createLocalFileCategoryFragment(Bundle bundle) {
        // The bundle is the only input, and it is not read or copied here before being passed on.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createLocalFileCategoryFragment(bundle);
        }
        return null;
    }

    /**
     * 网盘p2p文件列表
     */
    public static BaseFragment createCloudP2PNetdiskFileFragment(Bundle bundle) {
        // Any bundle contents the fragment needs must be supplied by the caller.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createCloudP2PNetdiskFileFragment(bundle);
        }
        return null;
    }

    /**
     * This is paired with isYouthFileListFragment: the create method builds the fragment, and the
     * check below tests a tag against it through the same api.
     */
    public static BaseFragment createYouthFileListFragment(Bundle bundle) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createYouthFileListFragment(bundle);
        }
        return null;
    }

    /**
     * This boolean check returns false when the api is missing. A missing api therefore looks the
     * same as a tag that does not match, and callers cannot tell the two apart.
     */
    public static boolean isYouthFileListFragment(String tag) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            // The tag is forwarded as given, so any null or empty handling happens in the api.
            return fsCreateObjectApiGen.isYouthFileListFragment(tag);
        }
        return false;
    }

    /**
     * This follows the same pattern as createYouthFileListFragment, with isYouthOpenFileFragment
     * as its matching tag check.
     */
    public static BaseFragment createYouthOpenFileFragment(Bundle bundle) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createYouthOpenFileFragment(bundle);
        }
        return null;
    }

    /**
     * Like isYouthFileListFragment, this falls back to false rather than null, because it returns
     * a primitive boolean.
     */
    public static boolean isYouthOpenFileFragment(String tag) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.isYouthOpenFileFragment(tag);
        }
        return false;
    }


}
