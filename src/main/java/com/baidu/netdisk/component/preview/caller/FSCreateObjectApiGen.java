/*
 * Declares factory methods that return fragments, presenters, helpers, a BroadcastReceiver and a
 * share-directory object, typed only by interfaces or base classes, plus two tag checks. The
 * @Caller annotation names the FSCreateObjectApi provider class only as a string. The quit-share
 * and both share-directory presenter factories take an IShareDirectory, the type
 * createShareDirectoryManager returns, so a caller can obtain one from there before building them.
 */
package com.baidu.netdisk.component.preview.caller;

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
  Fragment createAccountSecurityFragment();

  IAudioBackupDirListFragment createAudioBackupDirListFragment();

  BaseFragment createAudioServiceFileFragment();

  BaseFragment createCategoryFileFragment();

  /**
   * Takes the view first and the Context second.
   */
  ICloudFileOperationHelper createCloudFileOperationHelper(final IOptionBarView optionBarView, final Context context);

  BaseFragment createCloudP2PNetdiskFileFragment(final Bundle args);

  BaseFragment createDocumentCategoryFileFragment();

  /**
   * A BroadcastReceiver created in code receives nothing until it is registered with a Context,
   * and it should be unregistered when no longer needed.
   */
  BroadcastReceiver createFileManagerReceiver();

  ICreateFolderHelper createFolderHelper(final Activity activity, final ResultReceiver receiver, final String parentPath, final String folderName, final int from);

  BaseFragment createLocalFileCategoryFragment(final Bundle args);

  BaseFragment createMySafeBoxFragment(final Bundle args);

  BaseFragment createNetdiskFileFragment();

  INetdiskFilePresenter createNetdiskFilePresenter(final INetdiskImageView view);

  BaseFragment createOpenNetdiskFragment();

  Fragment createPluginDownloadFragment();

  IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(final IQuitShareDirectoryView view, final IShareDirectory shareDirectory);

  BaseFragment createRecentFileDetailFragment();

  IRecycleBinFilePresenter createRecycleBinFilePresenter(final ISimpleRecycleBinFileView view);

  IShareDirectory createShareDirectoryManager();

  /**
   * This overload takes a head view, a file view and a LoaderManager. The other takes a single
   * INetdiskImageView. Both require the IShareDirectory.
   */
  IShareDirectoryPresenter createShareDirectoryPresenter(final IShareDirectoryHeadView headView, final INetdiskFileView fileView, final IShareDirectory shareDirectory, final LoaderManager loaderManager);

  IShareDirectoryPresenter createShareDirectoryPresenter(final INetdiskImageView view, final IShareDirectory shareDirectory);

  /**
   * maxCount and mode are adjacent ints, so swapping them still compiles.
   */
  BaseFragment createSwanPickLocalImageOPFragment(final int maxCount, final int mode);

  BaseFragment createYouthFileListFragment(final Bundle args);

  BaseFragment createYouthOpenFileFragment(final Bundle args);

  /**
   * Takes a tag String rather than a Fragment, unlike the Fragment checks in FSCommonApiGen.
   */
  boolean isYouthFileListFragment(final String tag);

  boolean isYouthOpenFileFragment(final String tag);
}
