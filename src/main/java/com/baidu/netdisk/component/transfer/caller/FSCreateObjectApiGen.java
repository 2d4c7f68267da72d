/*
 * Declares creators for UI objects: fragments, presenters, helpers, a BroadcastReceiver and a
 * share-directory manager. Presenters receive their view interfaces as arguments, so the view must
 * exist before its presenter is built. The IShareDirectory from createShareDirectoryManager fits
 * the IShareDirectory parameters of the share-directory and quit presenters. Two predicates test a
 * tag String against the youth fragments that two creators here produce.
 */
package com.baidu.netdisk.component.transfer.caller;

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

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSCreateObjectApi")
public interface FSCreateObjectApiGen {
    /**
     * Differs from FSCommonApiGen.getCreateFolderHelper in taking basePath, oldPath and
     * operationType instead of path, fileName and from.
     */
    ICreateFolderHelper createFolderHelper(Activity activity,
                                           ResultReceiver resultReceiver,
                                           String basePath,
                                           String oldPath,
                                           int operationType);
    INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView iNetdiskImageView);

    BaseFragment createAudioServiceFileFragment();
    IShareDirectory createShareDirectoryManager();
    Fragment createPluginDownloadFragment();

    BroadcastReceiver createFileManagerReceiver();
    BaseFragment createRecentFileDetailFragment();

    /**
     * Takes a Bundle, while most fragment creators here take no arguments.
     */
    BaseFragment createMySafeBoxFragment(Bundle bundle);
    BaseFragment createNetdiskFileFragment();
    BaseFragment createOpenNetdiskFragment();
    /**
     * Needs both an IOptionBarView and a Context.
     */
    ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView manager, Context context);
    BaseFragment createCategoryFileFragment();
    BaseFragment createDocumentCategoryFileFragment();
    IAudioBackupDirListFragment createAudioBackupDirListFragment();
    Fragment createAccountSecurityFragment();

    BaseFragment createYouthFileListFragment(Bundle bundle);

    /**
     * Tag predicate paired with createYouthFileListFragment; it tests a String tag, not a fragment
     * instance.
     */
    boolean isYouthFileListFragment(String tag);

    boolean isYouthOpenFileFragment(String tag);

    BaseFragment createYouthOpenFileFragment(Bundle bundle);

    IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView iSimpleRecycleBinFileView);
    /**
     * Two overloads. This one takes an image view and a share directory; the next takes a head
     * view, file view, share directory and LoaderManager.
     */
    IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView iNetdiskImageView, IShareDirectory iShareDirectory);
    IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView headView, INetdiskFileView fileMessage, IShareDirectory sharedDirectoryManager, LoaderManager loaderManager);
    /**
     * Needs a view and an IShareDirectory, such as the one returned by
     * createShareDirectoryManager.
     */
    IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView through, IShareDirectory queryInfoFromNet);

    BaseFragment createCloudP2PNetdiskFileFragment(Bundle bundle);
    BaseFragment createLocalFileCategoryFragment(Bundle bundle);

    /**
     * Built from two ints, a source tab id and a file count, with no Bundle.
     */
    BaseFragment createSwanPickLocalImageOPFragment(int fromPageToTabId, int fileCount);
}
