/*
 * Creates fragments, presenters, helpers and a broadcast receiver by delegating to an
 * FSCreateObjectApiGen implementation taken from the CommunicationManager proxy. Each method
 * repeats the same lookup and checks it for null. If the implementation is present, the method
 * forwards its arguments unchanged and returns what the implementation builds. If it is absent,
 * object-returning methods return null and the two tag checks return false, so callers must handle
 * a null result. The class keeps no fields, so calls can be made in any order.
 */
package com.baidu.flutter.netdisk.api.caller;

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

public final class NetdiskComponentFactory {

    /**
     * Returns null both when the implementation is missing and when the implementation itself
     * returns null, and the caller cannot tell the two cases apart.
     */
    public static INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView imageView) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createNetdiskFilePresenter(imageView);
        }
        return null;
    }

    /**
     * This factory takes no arguments, so any setup of the fragment is left to the implementation.
     * Check the result for null before adding it to a fragment transaction.
     */
    public static BaseFragment createNetdiskFileFragment() {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createNetdiskFileFragment();
        }
        return null;
    }

    public static BaseFragment createCategoryFileFragment() {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createCategoryFileFragment();
        }
        return null;
    }

    public static BaseFragment createDocumentCategoryFileFragment() {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createDocumentCategoryFileFragment();
        }
        return null;
    }

    /**
     * A null result here must be checked for, just as with the fragment factories above.
     */
    public static BaseFragment createOpenNetdiskFragment() {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return  fsApiComponentApi.createOpenNetdiskFragment();
        }
        return null;
    }

    /**
     * The bundle is passed as the same reference and is neither read nor validated here, so the
     * caller must set any keys it needs before this call.
     */
    public static BaseFragment createMySafeBoxFragment(Bundle bundle) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createMySafeBoxFragment(bundle);
        }
        return null;
    }

    public static BaseFragment createRecentFileDetailFragment() {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createRecentFileDetailFragment();
        }
        return null;
    }

    public static BaseFragment createAudioServiceFileFragment() {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createAudioServiceFileFragment();
        }
        return null;
    }

    /**
     * IShareDirectory is the type the presenter factories below take as shareDirectory. A null
     * returned here reaches them as-is unless the caller checks it first.
     */
    public static IShareDirectory createShareDirectoryManager() {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createShareDirectoryManager();
        }
        return null;
    }

    /**
     * This overload takes only an image view and a share directory. The next one takes head and
     * file views plus a LoaderManager, and Java picks between them by argument types.
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView imageView, IShareDirectory shareDirectory) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createShareDirectoryPresenter(imageView, shareDirectory);
        }
        return null;
    }

    /**
     * The LoaderManager is handed on unchanged, and this method does not start or restart any
     * loader itself.
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView headView, INetdiskFileView fileView, IShareDirectory shareDirectory, LoaderManager loaderManager) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createShareDirectoryPresenter(headView, fileView, shareDirectory, loaderManager);
        }
        return null;
    }

    /**
     * This method and the next are declared to return an androidx Fragment, not BaseFragment, so
     * the result need not be a BaseFragment subtype.
     */
    public static Fragment createAccountSecurityFragment() {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createAccountSecurityFragment();
        }
        return null;
    }

    public static Fragment createPluginDownloadFragment() {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createPluginDownloadFragment();
        }
        return null;
    }

    /**
     * The receiver is only created here. Registering and unregistering it with a Context is left
     * to the caller.
     */
    public static BroadcastReceiver createFileManagerReceiver() {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createFileManagerReceiver();
        }
        return null;
    }

    /**
     * path, name and mode are forwarded without checks, so null or empty strings and any int mode
     * reach the implementation as given. The activity and resultReceiver are also passed through
     * untouched.
     */
    public static ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver, String path, String name, int mode) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createFolderHelper(activity, resultReceiver, path, name, mode);
        }
        return null;
    }

    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView recycleBinFileView) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createRecycleBinFilePresenter(recycleBinFileView);
        }
        return null;
    }

    /**
     * maxCount and type are forwarded without range checks, so zero or negative values are not
     * rejected here.
     */
    public static BaseFragment createSwanPickLocalImageOPFragment(int maxCount, int type) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createSwanPickLocalImageOPFragment(maxCount, type);
        }
        return null;
    }

    public static IAudioBackupDirListFragment createAudioBackupDirListFragment() {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createAudioBackupDirListFragment();
        }
        return null;
    }

    /**
     * The shareDirectory argument has the same type that createShareDirectoryManager returns, so
     * that object can be passed in directly.
     */
    public static IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView quitView, IShareDirectory shareDirectory) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createQuitShareDirectoryPresenter(quitView, shareDirectory);
        }
        return null;
    }

    /**
     * Mind the argument order: the option bar view comes before the context.
     */
    public static ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView optionBarView, Context context) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createCloudFileOperationHelper(optionBarView, context);
        }
        return null;
    }

    /**
     * The bundle is not inspected here, so a null bundle passes straight through to the
     * implementation.
     */
    public static BaseFragment createLocalFileCategoryFragment(Bundle bundle) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createLocalFileCategoryFragment(bundle);
        }
        return null;
    }

    /**
     * The bundle goes through unchanged, and the keys it must contain are defined by the
     * implementation, not here.
     */
    public static BaseFragment createCloudP2PNetdiskFileFragment(Bundle bundle) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createCloudP2PNetdiskFileFragment(bundle);
        }
        return null;
    }

    /**
     * This pairs with isYouthFileListFragment below, which recognises the fragment by tag. This
     * method sets no tag itself.
     */
    public static BaseFragment createYouthFileListFragment(Bundle bundle) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createYouthFileListFragment(bundle);
        }
        return null;
    }

    /**
     * Returns false when the implementation is missing, which looks the same as a real negative
     * answer. A null tag is forwarded unchanged.
     */
    public static boolean isYouthFileListFragment(String tag) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return  fsApiComponentApi.isYouthFileListFragment(tag);
        }
        return false;
    }

    /**
     * This pairs with isYouthOpenFileFragment below, which tests a tag rather than building a
     * fragment.
     */
    public static BaseFragment createYouthOpenFileFragment(Bundle bundle) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return fsApiComponentApi.createYouthOpenFileFragment(bundle);
        }
        return null;
    }

    /**
     * Like isYouthFileListFragment, this returns false when no implementation is found, even if
     * the tag would otherwise match.
     */
    public static boolean isYouthOpenFileFragment(String tag) {
        FSCreateObjectApiGen fsApiComponentApi = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (fsApiComponentApi != null) {
            return  fsApiComponentApi.isYouthOpenFileFragment(tag);
        }
        return false;
    }
}
