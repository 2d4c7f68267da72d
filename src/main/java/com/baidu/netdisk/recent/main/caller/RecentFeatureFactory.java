/*
 * Creates presenters, fragments, helpers and a broadcast receiver by handing each construction to
 * an FSCreateObjectApiGen implementation fetched from CommunicationManager's proxy. Every static
 * method requests that implementation again on each call, forwards its arguments untouched and
 * returns whatever the implementation builds. When the proxy yields null, object-returning methods
 * return null and the two boolean checks return false, so callers must handle a missing result. No
 * fields are kept, so calls share no state and need no particular order.
 */
package com.baidu.netdisk.recent.main.caller;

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
 * Final, with only static methods, so it acts as a stateless gateway. Each forwarding method here
 * relies on a matching method in FSCreateObjectApiGen, so adding a creatable type needs both.
 */
public final class RecentFeatureFactory {

    /**
     * Returns the presenter built for the given image view, or null when no FSCreateObjectApiGen
     * implementation is available.
     */
    public static INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView netdiskImageView) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createNetdiskFilePresenter(netdiskImageView);
        }
        // This null covers the missing-implementation case; a null returned by the implementation
        // itself looks the same to the caller.
        return null;
    }

    /**
     * This and the other no-argument fragment factories supply no Bundle, so a caller that wants
     * arguments would set them on the returned fragment after a null check.
     */
    public static BaseFragment createNetdiskFileFragment() {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createNetdiskFileFragment();
        }
        return null;
    }

    public static BaseFragment createCategoryFileFragment() {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createCategoryFileFragment();
        }
        return null;
    }

    public static BaseFragment createDocumentCategoryFileFragment() {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createDocumentCategoryFileFragment();
        }
        return null;
    }

    public static BaseFragment createOpenNetdiskFragment() {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createOpenNetdiskFragment();
        }
        return null;
    }

    /**
     * args is handed to the implementation unchanged; this class neither reads nor copies it, and
     * a null Bundle is passed along as null.
     */
    public static BaseFragment createMySafeBoxFragment(Bundle args) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createMySafeBoxFragment(args);
        }
        return null;
    }

    public static BaseFragment createRecentFileDetailFragment() {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createRecentFileDetailFragment();
        }
        return null;
    }

    public static BaseFragment createAudioServiceFileFragment() {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createAudioServiceFileFragment();
        }
        return null;
    }

    /**
     * Returns an IShareDirectory, the type that both createShareDirectoryPresenter overloads and
     * createQuitShareDirectoryPresenter accept as an argument.
     */
    public static IShareDirectory createShareDirectoryManager() {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createShareDirectoryManager();
        }
        return null;
    }

    /**
     * This overload takes only an image view and the share directory; Java picks it over the
     * four-argument form by argument count.
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView netdiskImageView, IShareDirectory iShareDirectory) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createShareDirectoryPresenter(netdiskImageView, iShareDirectory);
        }
        return null;
    }

    /**
     * This overload is for callers that supply a head view, a file view and a LoaderManager; all
     * four arguments reach the implementation in the same order.
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView iShareDirectoryHeadView, INetdiskFileView netdiskFileView, IShareDirectory iShareDirectory, LoaderManager mLoaderManager) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createShareDirectoryPresenter(iShareDirectoryHeadView, netdiskFileView, iShareDirectory, mLoaderManager);
        }
        return null;
    }

    /**
     * Unlike most factories here, this returns a plain androidx Fragment rather than a
     * BaseFragment, so callers get only the Fragment API.
     */
    public static Fragment createAccountSecurityFragment() {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createAccountSecurityFragment();
        }
        return null;
    }

    public static Fragment createPluginDownloadFragment() {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createPluginDownloadFragment();
        }
        return null;
    }

    /**
     * The returned receiver is not registered here; registering and unregistering it is left to
     * the caller.
     */
    public static BroadcastReceiver createFileManagerReceiver() {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createFileManagerReceiver();
        }
        return null;
    }

    /**
     * Passes the activity, the ResultReceiver callback, both paths and importType through
     * unchanged; no path is checked or normalised here, so a null or empty path reaches the
     * implementation as is.
     */
    public static ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver createFolderCallback, String rootPath, String currentPath, int importType) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createFolderHelper(activity, createFolderCallback, rootPath, currentPath, importType);
        }
        return null;
    }

    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView iSimpleRecycleBinFileView) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createRecycleBinFilePresenter(iSimpleRecycleBinFileView);
        }
        return null;
    }


    /**
     * Both int parameters are forwarded without range checks; their meaning is defined by the
     * implementation.
     */
    public static BaseFragment createSwanPickLocalImageOPFragment(int dataSourceType, int fragmentDivider) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createSwanPickLocalImageOPFragment(dataSourceType, fragmentDivider);
        }
        return null;
    }

    /**
     * The return type is the IAudioBackupDirListFragment interface rather than a fragment class,
     * so callers see only that interface.
     */
    public static IAudioBackupDirListFragment createAudioBackupDirListFragment() {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createAudioBackupDirListFragment();
        }
        return null;
    }

    /**
     * Expects an IShareDirectory, such as one from createShareDirectoryManager, alongside the
     * view.
     */
    public static IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView iQuitShareDirectoryView, IShareDirectory iShareDirectory) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createQuitShareDirectoryPresenter(iQuitShareDirectoryView, iShareDirectory);
        }
        return null;
    }

    /**
     * Forwards the option bar view and the context in the same order the parameters are declared:
     * view first, then context.
     */
    public static ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView optionBarView, Context context) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createCloudFileOperationHelper(optionBarView, context);
        }
        return null;
    }

    public static BaseFragment createLocalFileCategoryFragment(Bundle args) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createLocalFileCategoryFragment(args);
        }
        return null;
    }

    public static BaseFragment createCloudP2PNetdiskFileFragment(Bundle args) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createCloudP2PNetdiskFileFragment(args);
        }
        return null;
    }

    /**
     * The youth fragment factories pair with the two isYouth checks below, which test a fragment
     * name instead of building anything.
     */
    public static BaseFragment createYouthFileListFragment(Bundle args) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createYouthFileListFragment(args);
        }
        return null;
    }

    /**
     * Answers whether fragmentName names the youth file-list fragment. Without an implementation
     * it returns false, so a null proxy makes every name look non-matching.
     */
    public static boolean isYouthFileListFragment(String fragmentName) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.isYouthFileListFragment(fragmentName);
        }
        return false;
    }

    public static BaseFragment createYouthOpenFileFragment(Bundle args) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createYouthOpenFileFragment(args);
        }
        return null;
    }

    /**
     * Works like isYouthFileListFragment but for the youth open-file fragment; the false fallback
     * means an unavailable implementation looks the same as a name that does not match.
     */
    public static boolean isYouthOpenFileFragment(String fragmentName) {
        FSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.isYouthOpenFileFragment(fragmentName);
        }
        return false;
    }
}
