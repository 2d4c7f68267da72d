/*
 * Factory calls the feedback module uses to obtain filesystem objects: most fragments come back
 * typed as BaseFragment and a few as plain Fragment, presenters are built from the view interface
 * passed in, and helpers, a BroadcastReceiver and a share-directory manager complete the set. Some
 * fragment factories take a Bundle of arguments; others take none. The @Caller annotation names
 * the provider class these declarations pair with.
 */
package com.baidu.netdisk.ufo.caller;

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

@Caller("com.baidu.netdisk.component.filesystem.provider.FSCreateObjectApi")
public interface FSCreateObjectApiGen {

    BaseFragment createNetdiskFileFragment();

    BaseFragment createLocalFileCategoryFragment(Bundle arg);

    BaseFragment createOpenNetdiskFragment();

    BroadcastReceiver createFileManagerReceiver();

    BaseFragment createAudioServiceFileFragment();

    /**
     * Each presenter factory takes its view interface as the first argument.
     */
    INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView view);

    Fragment createPluginDownloadFragment();

    BaseFragment createRecentFileDetailFragment();

    BaseFragment createYouthOpenFileFragment(Bundle args);

    BaseFragment createYouthFileListFragment(Bundle args);

    BaseFragment createDocumentCategoryFileFragment();

    BaseFragment createCategoryFileFragment();

    IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView view, IShareDirectory shareDirectory);

    ICreateFolderHelper createFolderHelper(Activity mActivity,
                                           ResultReceiver resultReceiver, String filePath, String fileName, int source);

    ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView mOptionBarView,
                                                             Context mContext);

    /**
     * One of two createShareDirectoryPresenter overloads; the other takes a head view, a file
     * view, the share directory and a LoaderManager.
     */
    IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView view, IShareDirectory directory);

    IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView view);

    BaseFragment createCloudP2PNetdiskFileFragment(Bundle args);

    /**
     * These checks answer whether a class name is one of the youth fragments, taking a String
     * rather than a fragment instance.
     */
    boolean isYouthOpenFileFragment(String className);

    boolean isYouthFileListFragment(String className);

    /**
     * Unlike the Bundle-based factories, this one takes two ints, mMaxPick and requestId.
     */
    BaseFragment createSwanPickLocalImageOPFragment(int mMaxPick, int requestId);

    Fragment createAccountSecurityFragment();

    IShareDirectoryPresenter createShareDirectoryPresenter(
            IShareDirectoryHeadView shareDirectoryHeadView, INetdiskFileView netdiskFileView,
            IShareDirectory shareDirectory, LoaderManager loaderManager);

    IAudioBackupDirListFragment createAudioBackupDirListFragment();

    BaseFragment createMySafeBoxFragment(Bundle extra2);

    /**
     * Returns IShareDirectory, the same type the share-directory presenters take, so its result
     * can be passed to them.
     */
    IShareDirectory createShareDirectoryManager();

}
