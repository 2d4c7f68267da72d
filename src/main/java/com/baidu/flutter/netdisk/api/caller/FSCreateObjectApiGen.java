/*
 * Declares a factory surface from which callers get fragments, presenters, helpers and a
 * BroadcastReceiver without naming their concrete types. Most factories return BaseFragment and
 * take either nothing or a Bundle. Presenters are built from the view interfaces passed in. The
 * share-directory presenters also need an IShareDirectory, which createShareDirectoryManager can
 * supply. Two boolean checks test a fragment given as a String name.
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
 * The provider is named by a string rather than a class literal, so this interface compiles
 * without that class on the classpath.
 */
@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSCreateObjectApi")
public interface FSCreateObjectApiGen {
    INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView iImageView);

    BaseFragment createOpenNetdiskFragment();

    BaseFragment createLocalFileCategoryFragment(Bundle params);

    BaseFragment createAudioServiceFileFragment();

    BaseFragment createNetdiskFileFragment();

    BaseFragment createCategoryFileFragment();

    BaseFragment createCloudP2PNetdiskFileFragment(Bundle p2pRecycleBundle);

    BaseFragment createMySafeBoxFragment(Bundle bundle);

    /**
     * Returns a plain androidx Fragment rather than BaseFragment, so callers get only Fragment's
     * members; createPluginDownloadFragment returns the same type.
     */
    Fragment createAccountSecurityFragment();

    BaseFragment createRecentFileDetailFragment();

    IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView iFilesView);

    BroadcastReceiver createFileManagerReceiver();

    BaseFragment createYouthFileListFragment(Bundle params);

    BaseFragment createYouthOpenFileFragment(Bundle params);

    BaseFragment createDocumentCategoryFileFragment();

    /**
     * extraData and hint are adjacent Strings, so swapping them still compiles. The only path
     * declared here for passing an outcome back is the ResultReceiver.
     */
    ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver, String extraData, String hint, int operationPid);

    /**
     * Takes the fragment as a String name rather than an instance; isYouthOpenFileFragment below
     * uses the same form.
     */
    boolean isYouthFileListFragment(String fragment);

    boolean isYouthOpenFileFragment(String fragment);

    IAudioBackupDirListFragment createAudioBackupDirListFragment();

    Fragment createPluginDownloadFragment();

    /**
     * Overloaded below with a head view, a file view and a LoaderManager in place of the image
     * view. Both variants need an IShareDirectory, which createShareDirectoryManager returns.
     */
    IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView iImageView, IShareDirectory iShareDirectory);

    IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView headView, INetdiskFileView fileView, IShareDirectory iShareDirectory, LoaderManager loaderManager);

    IShareDirectory createShareDirectoryManager();

    ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView iOptionBarView, Context context);

    IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView quitShareDirectoryView, IShareDirectory iShareDirectory);

    /**
     * limitSize and supportMode are adjacent ints, so reversing them compiles without error.
     */
    BaseFragment createSwanPickLocalImageOPFragment(int limitSize, int supportMode);
}
