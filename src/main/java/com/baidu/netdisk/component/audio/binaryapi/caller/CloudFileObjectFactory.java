/*
 * Supplies fragments, presenters, helpers and a broadcast receiver from whatever implementation
 * the communication layer returns for FSCreateObjectApiGen. Every method looks that interface up
 * afresh through CommunicationManager.getInstance().getProxy().create(...) and forwards its
 * arguments unchanged, in the same order, to the same-named method. No state is kept between
 * calls, so the methods may be called in any order. When the lookup yields null, methods that
 * return objects return null and the two isYouth... checks return false, so every caller must
 * handle a missing result.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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
 * CloudFile创建对象的工厂类
 *
 */
public final class CloudFileObjectFactory {

    /**
     * Returns null when no FSCreateObjectApiGen implementation is available. The view is passed
     * through without a null check, so a null view reaches the implementation as is.
     */
    public static INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView view) {
        // The interface is requested on every call instead of being kept in a field, so nothing
        // from an earlier lookup is reused.
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        // Without this check a null lookup result would throw NullPointerException on the next
        // line instead of falling through to the null return.
        if (apigen != null) {
            return apigen.createNetdiskFilePresenter(view);
        }
        // A null here cannot be told apart from the implementation itself returning null, so
        // callers learn only that no presenter was produced.
        return null;
    }

    /**
     * Uses the same lookup-and-forward pattern as every factory method in this class, with no
     * arguments to pass on.
     */
    public static BaseFragment createNetdiskFileFragment() {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createNetdiskFileFragment();
        }
        return null;
    }

    /**
     * Returns null when no implementation is available.
     */
    public static BaseFragment createCategoryFileFragment() {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createCategoryFileFragment();
        }
        return null;
    }

    /**
     * Returns null when no implementation is available.
     */
    public static BaseFragment createDocumentCategoryFileFragment() {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createDocumentCategoryFileFragment();
        }
        return null;
    }

    /**
     * Returns null when no implementation is available.
     */
    public static BaseFragment createOpenNetdiskFragment() {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createOpenNetdiskFragment();
        }
        return null;
    }

    /**
     * The bundle is neither read nor copied here; the implementation receives the same reference,
     * including null.
     */
    public static BaseFragment createMySafeBoxFragment(Bundle bundle) {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createMySafeBoxFragment(bundle);
        }
        return null;
    }

    /**
     * Returns null when no implementation is available.
     */
    public static BaseFragment createRecentFileDetailFragment() {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createRecentFileDetailFragment();
        }
        return null;
    }

    /**
     * Returns null when no implementation is available.
     */
    public static BaseFragment createAudioServiceFileFragment() {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createAudioServiceFileFragment();
        }
        return null;
    }

    /**
     * The returned manager is the kind of object the shareDirectory parameters of
     * createShareDirectoryPresenter and createQuitShareDirectoryPresenter accept, so a null from
     * here would be handed on unchanged to those calls.
     */
    public static IShareDirectory createShareDirectoryManager() {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createShareDirectoryManager();
        }
        return null;
    }

    /**
     * First of two overloads: Java picks this one for a call with an image view and a share
     * directory, and the other one for a call with a head view, a file view, a share directory and
     * a LoaderManager.
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView view,
                                                                         IShareDirectory shareDirectory) {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createShareDirectoryPresenter(view, shareDirectory);
        }
        return null;
    }

    /**
     * The four arguments are forwarded in this order to the matching four-argument overload of the
     * implementation; the LoaderManager is passed through unused here.
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView view,
                                                                         INetdiskFileView netdiskFileView,
                                                                         IShareDirectory shareDirectory,
                                                                         LoaderManager loadermanager) {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createShareDirectoryPresenter(view, netdiskFileView, shareDirectory, loadermanager);
        }
        return null;
    }

    /**
     * Unlike most methods here, this one returns an androidx Fragment rather than a BaseFragment.
     */
    public static Fragment createAccountSecurityFragment() {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createAccountSecurityFragment();
        }
        return null;
    }

    /**
     * Also returns a plain androidx Fragment; null when no implementation is available.
     */
    public static Fragment createPluginDownloadFragment() {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createPluginDownloadFragment();
        }
        return null;
    }

    /**
     * The receiver is only created here, not registered; registering and unregistering it is left
     * to the caller.
     */
    public static BroadcastReceiver createFileManagerReceiver() {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createFileManagerReceiver();
        }
        return null;
    }

    /**
     * All five values are forwarded positionally. originPath and newFileName are both Strings, so
     * swapping them still compiles, and operationType is not range-checked here.
     */
    public static ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver,
                                                         String originPath, String newFileName, int operationType) {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createFolderHelper(activity, resultReceiver, originPath, newFileName, operationType);
        }
        return null;
    }

    /**
     * Returns null when no implementation is available.
     */
    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView view) {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createRecycleBinFilePresenter(view);
        }
        return null;
    }

    /**
     * cid and maxCount are passed on without any range check, so zero or negative counts reach the
     * implementation unchanged.
     */
    public static BaseFragment createSwanPickLocalImageOPFragment(int cid, int maxCount) {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createSwanPickLocalImageOPFragment(cid, maxCount);
        }
        return null;
    }

    /**
     * The return type is IAudioBackupDirListFragment, not BaseFragment; null when no
     * implementation is available.
     */
    public static IAudioBackupDirListFragment createAudioBackupDirListFragment() {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createAudioBackupDirListFragment();
        }
        return null;
    }

    /**
     * Returns null when no implementation is available; the view and the share directory are
     * forwarded in this order.
     */
    public static IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView view,
                                                                                 IShareDirectory shareDirectory) {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createQuitShareDirectoryPresenter(view, shareDirectory);
        }
        return null;
    }

    /**
     * The Context is forwarded as given, whether it is an Activity or an application context.
     */
    public static ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView optionBarView,
                                                                           Context context){
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createCloudFileOperationHelper(optionBarView, context);
        }
        return null;
    }

    /**
     * Returns null when no implementation is available; the bundle is forwarded as is.
     */
    public static BaseFragment createLocalFileCategoryFragment(Bundle bundle) {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createLocalFileCategoryFragment(bundle);
        }
        return null;
    }

    /**
     * Returns null when no implementation is available; the bundle is forwarded as is.
     */
    public static BaseFragment createCloudP2PNetdiskFileFragment(Bundle bundle) {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createCloudP2PNetdiskFileFragment(bundle);
        }
        return null;
    }

    /**
     * Returns null when no implementation is available; the bundle is forwarded as is.
     */
    public static BaseFragment createYouthFileListFragment(Bundle bundle) {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createYouthFileListFragment(bundle);
        }
        return null;
    }

    /**
     * Returns a boolean, so the absent-implementation case maps to false instead of null.
     */
    public static boolean isYouthFileListFragment(String name) {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.isYouthFileListFragment(name);
        }
        // A false result cannot be told apart from the implementation answering false for the
        // given name.
        return false;
    }

    /**
     * Returns null when no implementation is available; the bundle is forwarded as is.
     */
    public static BaseFragment createYouthOpenFileFragment(Bundle bundle) {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.createYouthOpenFileFragment(bundle);
        }
        return null;
    }

    public static boolean isYouthOpenFileFragment(String name) {
        FSCreateObjectApiGen apigen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (apigen != null) {
            return apigen.isYouthOpenFileFragment(name);
        }
        // As with isYouthFileListFragment, a missing implementation reads as a name that does not
        // match.
        return false;
    }

}
