/*
 * Builds file-related fragments, presenters, helpers and a broadcast receiver by passing each
 * request to an FSCreateObjectApiGen implementation obtained from CommunicationManager's proxy.
 * Every method does the same lookup again on each call, because the class has no fields and caches
 * nothing, and then forwards its arguments unchanged. When the proxy's create call yields null,
 * object-producing methods return null and the two is-checks return false. Callers therefore have
 * to handle a missing result even where the method carries no @Nullable annotation.
 */
package com.baidu.netdisk.ufo.caller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;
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
 * Android 多处ui构建中介工具类
 *
 */

public final class FileUiFactory {

    /**
     * Builds a file presenter around the given image view. imageView is handed to the
     * implementation as is, with no null check at this layer.
     */
    public static INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView imageView) {
        // The implementation is requested from the shared CommunicationManager instance's proxy on
        // every call. This method therefore works with whatever the proxy returns at call time,
        // not a value saved from an earlier call.
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        // Only a non-null implementation is called. This guard turns an unavailable implementation
        // into a null result instead of a NullPointerException.
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createNetdiskFilePresenter(imageView);
        } else {
            // Null is the only failure signal, and the method has no @Nullable annotation, so
            // callers must check the result themselves.
            return null;
        }
    }

    /**
     * Returns a BaseFragment from the implementation, or null when none was obtained. The fragment
     * is not added to any FragmentManager here; the caller does that.
     */
    @Nullable
    public static BaseFragment createNetdiskFileFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createNetdiskFileFragment();
        } else {
            return null;
        }
    }

    /**
     * Takes no arguments, so the implementation alone decides how the category fragment is set up.
     */
    @Nullable
    public static BaseFragment createCategoryFileFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createCategoryFileFragment();
        } else {
            return null;
        }
    }

    /**
     * Same delegate-or-null path, for the document category fragment.
     */
    @Nullable
    public static BaseFragment createDocumentCategoryFileFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createDocumentCategoryFileFragment();
        } else {
            return null;
        }
    }

    /**
     * Returns the implementation's fragment unchanged, or null when the lookup fails.
     */
    @Nullable
    public static BaseFragment createOpenNetdiskFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createOpenNetdiskFragment();
        } else {
            return null;
        }
    }

    /**
     * The bundle is forwarded untouched, so any values the fragment reads must already be in it. A
     * null bundle reaches the implementation as null.
     */
    @Nullable
    public static BaseFragment createMySafeBoxFragment(Bundle bundle) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createMySafeBoxFragment(bundle);
        } else {
            return null;
        }
    }

    @Nullable
    public static BaseFragment createRecentFileDetailFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createRecentFileDetailFragment();
        } else {
            return null;
        }
    }

    /**
     * Same pattern, for the audio service fragment.
     */
    @Nullable
    public static BaseFragment createAudioServiceFileFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createAudioServiceFileFragment();
        } else {
            return null;
        }
    }

    /**
     * The returned IShareDirectory is the manager argument that both createShareDirectoryPresenter
     * overloads and createQuitShareDirectoryPresenter take. A null from here reaches them unless
     * the caller checks it first.
     */
    public static IShareDirectory createShareDirectoryManager() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createShareDirectoryManager();
        } else {
            return null;
        }
    }


    /**
     * First of two overloads. Java picks it at compile time for an image view plus a manager, and
     * it calls the implementation's matching two-argument overload.
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView imageView,
                                                                               IShareDirectory manager) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createShareDirectoryPresenter(imageView, manager);
        } else {
            return null;
        }
    }

    /**
     * Second overload, chosen for a head view, file view, share directory and LoaderManager. All
     * four go to the implementation in the same order.
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView headView,
                                                                                INetdiskFileView fileView,
                                                                                IShareDirectory shareDirectory,
                                                                                LoaderManager loaderManager) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createShareDirectoryPresenter(
                    headView, fileView, shareDirectory, loaderManager);
        } else {
            return null;
        }
    }

    /**
     * Returns a plain androidx Fragment rather than a BaseFragment, so callers get only the base
     * Fragment type.
     */
    public static Fragment createAccountSecurityFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createAccountSecurityFragment();
        } else {
            return null;
        }
    }

    /**
     * Returns a plain Fragment, or null when no implementation is available.
     */
    public static Fragment createPluginDownloadFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createPluginDownloadFragment();
        } else {
            return null;
        }
    }


    /**
     * The receiver is only built, not registered. Registering it with a Context, and later
     * unregistering it, is left to the caller.
     */
    public static BroadcastReceiver createFileManagerReceiver() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createFileManagerReceiver();
        } else {
            return null;
        }
    }

    /**
     * All five arguments, including the int type, pass through unchanged. For example,
     * createFolderHelper(activity, receiver, base, name, 1) returns null when no implementation is
     * found, and no helper exists to create anything.
     */
    public static ICreateFolderHelper createFolderHelper(Activity activity,
                                                               ResultReceiver receiver,
                                                               String baseDir,
                                                               String dirName,
                                                               int type) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createFolderHelper(activity, receiver, baseDir, dirName, type);
        } else {
            return null;
        }
    }

    /**
     * The recycle bin view is forwarded as given. The presenter comes back from the
     * implementation, or null.
     */
    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(
            ISimpleRecycleBinFileView iSimpleRecycleBinFileView) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createRecycleBinFilePresenter(iSimpleRecycleBinFileView);
        } else {
            return null;
        }
    }

    /**
     * type and count are forwarded with no range check here, so (0, 9) arrives at the
     * implementation as (0, 9).
     */
    public static BaseFragment createSwanPickLocalImageOPFragment(int type, int count) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createSwanPickLocalImageOPFragment(type, count);
        } else {
            return null;
        }
    }


    /**
     * Typed as IAudioBackupDirListFragment rather than BaseFragment. The result is null when no
     * implementation is found.
     */
    public static IAudioBackupDirListFragment createAudioBackupDirListFragment() {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createAudioBackupDirListFragment();
        } else {
            return null;
        }
    }

    /**
     * Pairs the quit view with a share directory, such as one from createShareDirectoryManager, in
     * the argument order the implementation's method takes.
     */
    public static IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(
            IQuitShareDirectoryView iQuitShareDirectoryView, IShareDirectory iShareDirectory) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createQuitShareDirectoryPresenter(iQuitShareDirectoryView, iShareDirectory);
        } else {
            return null;
        }
    }

    /**
     * The Context follows the option bar view, both here and in the delegated call.
     */
    public static ICloudFileOperationHelper createCloudFileOperationHelper(
            IOptionBarView iOptionBarView, Context context) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createCloudFileOperationHelper(iOptionBarView, context);
        } else {
            return null;
        }
    }

    /**
     * The bundle is forwarded unchanged. The result is null when no implementation is found.
     */
    public static BaseFragment createLocalFileCategoryFragment(Bundle bundle) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createLocalFileCategoryFragment(bundle);
        } else {
            return null;
        }
    }

    /**
     * Same bundle-forwarding path, for the CloudP2P netdisk file fragment.
     */
    public static BaseFragment createCloudP2PNetdiskFileFragment(Bundle bundle) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createCloudP2PNetdiskFileFragment(bundle);
        } else {
            return null;
        }
    }

    /**
     * Pairs with isYouthFileListFragment below. This method builds the fragment; that one only
     * answers a yes/no question about an entryFrom string.
     */
    public static BaseFragment createYouthFileListFragment(Bundle bundle) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createYouthFileListFragment(bundle);
        } else {
            return null;
        }
    }

    /**
     * A null entryFrom is accepted and passed on. With no implementation the answer is false, so
     * callers branching on it take the false path.
     */
    public static boolean isYouthFileListFragment(@Nullable String entryFrom) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.isYouthFileListFragment(entryFrom);
        } else {
            return false;
        }
    }

    /**
     * Builds the fragment that isYouthOpenFileFragment reports on, forwarding the bundle
     * unchanged.
     */
    public static BaseFragment createYouthOpenFileFragment(Bundle bundle) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.createYouthOpenFileFragment(bundle);
        } else {
            return null;
        }
    }

    /**
     * Like isYouthFileListFragment, it falls back to false rather than null because it returns a
     * primitive boolean.
     */
    public static boolean isYouthOpenFileFragment(@Nullable String entryFrom) {
        FSCreateObjectApiGen fsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                FSCreateObjectApiGen.class);
        if (fsCreateObjectApiGen != null) {
            return fsCreateObjectApiGen.isYouthOpenFileFragment(entryFrom);
        } else {
            return false;
        }
    }
}
