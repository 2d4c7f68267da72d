/*
 * Declares the object-creation calls of the filesystem component, and the @Caller annotation names
 * the provider class they are aimed at. Callers receive fragments, a broadcast receiver,
 * presenters, helpers and a share-directory manager only through interface or base-class return
 * types, so they never import the concrete classes. The share-directory calls fit together by
 * type: createShareDirectoryManager returns the IShareDirectory that both
 * createShareDirectoryPresenter overloads and createQuitShareDirectoryPresenter take as an
 * argument. Most fragment factories return BaseFragment; two return a plain Fragment and one
 * returns IAudioBackupDirListFragment.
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
import com.baidu.netdisk.component.annotation.communication.Caller;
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
 * The provider is named by its fully qualified name in a plain string, so the compiler does not
 * check it here and renaming that class leaves this string unchanged.
 */
@Caller("com.baidu.netdisk.component.filesystem.provider.FSCreateObjectApi")
public interface FSCreateObjectApiGen {
    BaseFragment createNetdiskFileFragment();

    BaseFragment createCloudP2PNetdiskFileFragment(Bundle bundle);

    /**
     * Both ints are passed by position, and nothing in the signature limits their range.
     */
    BaseFragment createSwanPickLocalImageOPFragment(int category, int row);

    BaseFragment createOpenNetdiskFragment();

    Fragment createAccountSecurityFragment();

    Fragment createPluginDownloadFragment();

    BaseFragment createRecentFileDetailFragment();

    BaseFragment createLocalFileCategoryFragment(Bundle bundle);

    BaseFragment createCategoryFileFragment();

    BaseFragment createYouthOpenFileFragment(Bundle bundle);

    BaseFragment createDocumentCategoryFileFragment();

    BaseFragment createAudioServiceFileFragment();

    BaseFragment createYouthFileListFragment(Bundle bundle);

    BaseFragment createMySafeBoxFragment(Bundle bundle);

    BroadcastReceiver createFileManagerReceiver();

    /**
     * These two checks take a String name rather than a fragment object, so a caller can test a
     * name without holding an instance.
     */
    boolean isYouthFileListFragment(String name);

    boolean isYouthOpenFileFragment(String name);

    IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView iQuitShareDirectoryView,
            IShareDirectory iShareDirectory);

    /**
     * The shorter overload needs only an image view and the share-directory manager.
     */
    IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView iNetdiskImageView, IShareDirectory iShareDirectory);

    /**
     * The longer overload also takes a head view, a file view and a LoaderManager; the compiler
     * picks between the two overloads by argument types.
     */
    IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView iShareDirectoryHeadView, INetdiskFileView iNetdiskFileView,
            IShareDirectory iShareDirectory, LoaderManager loaderManager);

    IShareDirectory createShareDirectoryManager();

    /**
     * The two String arguments share a type, so swapping them still compiles; their order must
     * match the provider's.
     */
    ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver, String text, String text2, int value);

    ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView iOptionBarView, Context context);

    INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView iNetdiskImageView);

    IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView iSimpleRecycleBinFileView);

    IAudioBackupDirListFragment createAudioBackupDirListFragment();
}
