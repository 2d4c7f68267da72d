/*
 * Hands out presenters, fragments, a broadcast receiver and helpers built by the
 * FSCreateObjectApiGen implementation that CommunicationManager's proxy returns, so callers get
 * them through interfaces and base types only. Each method looks the implementation up again per
 * call and forwards its arguments unchanged. The class holds no state and needs no call order.
 * Without an implementation, object-returning methods return null and the two boolean checks
 * return false.
 */
package com.baidu.netdisk.flutter.caller;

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
 * Each static method calls the same-named method on FSCreateObjectApiGen, so adding a factory here
 * means adding the matching method there as well.
 */
public final class NetdiskObjectFactory {
    /**
     * The presenter is tied to baseView by the implementation; a null return leaves the view
     * without a presenter, so the host should check before calling into it.
     */
    public static INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView baseView) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createNetdiskFilePresenter(baseView);
        }
        return null;
    }

    /**
     * Fragment factories return null when no implementation is available, so callers adding the
     * result to a fragment transaction must check it first.
     */
    public static BaseFragment createNetdiskFileFragment() {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createNetdiskFileFragment();
        }
        return null;
    }

    public static BaseFragment createCategoryFileFragment() {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createCategoryFileFragment();
        }
        return null;
    }

    public static BaseFragment createDocumentCategoryFileFragment() {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createDocumentCategoryFileFragment();
        }
        return null;
    }

    public static BaseFragment createOpenNetdiskFragment() {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createOpenNetdiskFragment();
        }
        return null;
    }

    /**
     * bundle is passed straight through; this method neither reads nor alters it.
     */
    public static BaseFragment createMySafeBoxFragment(Bundle bundle) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createMySafeBoxFragment(bundle);
        }
        return null;
    }

    public static BaseFragment createRecentFileDetailFragment() {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createRecentFileDetailFragment();
        }
        return null;
    }

    public static BaseFragment createAudioServiceFileFragment() {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createAudioServiceFileFragment();
        }
        return null;
    }

    /**
     * The IShareDirectory returned here is what the share-directory presenter factories take as an
     * argument; if this returns null, that null is forwarded into them without any check in this
     * class.
     */
    public static IShareDirectory createShareDirectoryManager() {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createShareDirectoryManager();
        }
        return null;
    }

    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView baseView, IShareDirectory iShareDirectory) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createShareDirectoryPresenter(baseView, iShareDirectory);
        }
        return null;
    }

    /**
     * Unlike the two-argument overload, this one receives the head view, file view and
     * LoaderManager separately; each overload forwards to the implementation overload of the same
     * shape.
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView iShareDirectoryHeadView, INetdiskFileView iNetdiskFileView, IShareDirectory iShareDirectory, LoaderManager loaderManager) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createShareDirectoryPresenter(iShareDirectoryHeadView, iNetdiskFileView, iShareDirectory, loaderManager);
        }
        return null;
    }

    /**
     * Typed as androidx Fragment rather than BaseFragment, so callers get only the base Fragment
     * API from this result.
     */
    public static Fragment createAccountSecurityFragment() {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createAccountSecurityFragment();
        }
        return null;
    }

    public static Fragment createPluginDownloadFragment() {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createPluginDownloadFragment();
        }
        return null;
    }

    /**
     * Returns the receiver or null; this method only obtains it and does not register it with any
     * Context.
     */
    public static BroadcastReceiver createFileManagerReceiver() {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createFileManagerReceiver();
        }
        return null;
    }

    /**
     * activity, resultReceiver, path, name and type are forwarded in order; null values pass
     * through unchecked here.
     */
    public static ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver, String path, String name, int type) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createFolderHelper(activity, resultReceiver, path, name, type);
        }
        return null;
    }

    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView iSimpleRecycleBinFileView) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createRecycleBinFilePresenter(iSimpleRecycleBinFileView);
        }
        return null;
    }

    /**
     * limit and allowRepeat are both int, so swapping them compiles without error; they are
     * forwarded in this order.
     */
    public static BaseFragment createSwanPickLocalImageOPFragment(int limit, int allowRepeat) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createSwanPickLocalImageOPFragment(limit, allowRepeat);
        }
        return null;
    }

    public static IAudioBackupDirListFragment createAudioBackupDirListFragment() {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createAudioBackupDirListFragment();
        }
        return null;
    }

    /**
     * Takes the same IShareDirectory that createShareDirectoryManager returns, alongside the view
     * the presenter will drive.
     */
    public static IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView iQuitShareDirectoryView, IShareDirectory iShareDirectory) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createQuitShareDirectoryPresenter(iQuitShareDirectoryView, iShareDirectory);
        }
        return null;
    }

    /**
     * Argument order here is view first, then Context, matching the implementation method it
     * calls.
     */
    public static ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView iOptionBarView, Context context) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createCloudFileOperationHelper(iOptionBarView, context);
        }
        return null;
    }

    /**
     * args2Video is forwarded unchanged as the fragment's Bundle.
     */
    public static BaseFragment createLocalFileCategoryFragment(Bundle args2Video) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createLocalFileCategoryFragment(args2Video);
        }
        return null;
    }

    public static BaseFragment createCloudP2PNetdiskFileFragment(Bundle bundle) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createCloudP2PNetdiskFileFragment(bundle);
        }
        return null;
    }

    public static BaseFragment createYouthFileListFragment(Bundle bundle) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createYouthFileListFragment(bundle);
        }
        return null;
    }

    /**
     * Without an implementation this returns false for every tabName, including names the
     * implementation would accept, so tab-matching code then treats no tab as this fragment.
     */
    public static boolean isYouthFileListFragment(String tabName) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.isYouthFileListFragment(tabName);
        }
        return false;
    }

    /**
     * extras is forwarded unchanged; null comes back when no implementation is available.
     */
    public static BaseFragment createYouthOpenFileFragment(Bundle extras) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createYouthOpenFileFragment(extras);
        }
        return null;
    }

    /**
     * Same fallback as isYouthFileListFragment: false for any tabName when the proxy returns no
     * implementation.
     */
    public static boolean isYouthOpenFileFragment(String tabName) {
        FSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.isYouthOpenFileFragment(tabName);
        }
        return false;
    }
}
