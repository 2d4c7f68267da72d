/*
 * Declares factory methods that build presenters, helpers, fragments and a BroadcastReceiver, with
 * the concrete classes kept behind the provider named in @Caller. Callers receive interface or
 * base types such as BaseFragment and Fragment, so they do not depend on the concrete classes. The
 * share-directory presenter factories take an IShareDirectory, which matches what
 * createShareDirectoryManager returns, so that factory can run first and its result be passed in.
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

    INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView view);

    IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView view);

    IShareDirectory createShareDirectoryManager();

    /**
     * Two overloads share this name. One takes separate head and file views plus a LoaderManager,
     * and the other takes a single INetdiskImageView. Both also need the IShareDirectory.
     */
    IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView headView, INetdiskFileView fileView, IShareDirectory shareDirectory, LoaderManager loaderManager);

    IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView view, IShareDirectory shareDirectory);

    BaseFragment createNetdiskFileFragment();

    IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView view, IShareDirectory shareDirectory);

    BaseFragment createRecentFileDetailFragment();

    /**
     * Some fragment factories take a Bundle and others take none; for the Bundle variants, the
     * contents the Bundle needs are left to the implementation.
     */
    BaseFragment createCloudP2PNetdiskFileFragment(Bundle args);

    ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver, String from, String sendType, int stylemode);

    IAudioBackupDirListFragment createAudioBackupDirListFragment();

    ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView view, Context activity);

    BaseFragment createCategoryFileFragment();

    BaseFragment createYouthFileListFragment(Bundle args);

    Fragment createPluginDownloadFragment();

    BaseFragment createOpenNetdiskFragment();

    BaseFragment createLocalFileCategoryFragment(Bundle args);

    BaseFragment createDocumentCategoryFileFragment();

    BaseFragment createAudioServiceFileFragment();

    BaseFragment createMySafeBoxFragment(Bundle args);

    BaseFragment createYouthOpenFileFragment(Bundle args);

    BroadcastReceiver createFileManagerReceiver();

    Fragment createAccountSecurityFragment();

    /**
     * Takes two int limits in the order maxChooseCount, maxSelectedCount; both are int, so
     * swapping them still compiles.
     */
    BaseFragment createSwanPickLocalImageOPFragment(int maxChooseCount, int maxSelectedCount);

    /**
     * These two return booleans for a fragment tag string rather than creating anything, so a
     * caller can test a tag without referring to the fragment classes.
     */
    boolean isYouthOpenFileFragment(String targetFragmentTag);

    boolean isYouthFileListFragment(String targetFragmentTag);
}
