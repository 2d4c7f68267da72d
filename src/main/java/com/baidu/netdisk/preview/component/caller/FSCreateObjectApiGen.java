/*
 * Builds objects for the file-system side and hands them back: fragments, presenters, helpers and
 * a broadcast receiver. Twelve fragment factories return BaseFragment, two return a plain
 * Fragment, and the rest return interface types, so callers work only against those types. Some
 * factories take a Bundle of arguments, or the view and manager objects a presenter will use. Two
 * is*Fragment checks test a fragment tag string, not a fragment object.
 */
package com.baidu.netdisk.preview.component.caller;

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

    Fragment createPluginDownloadFragment();

    BaseFragment createAudioServiceFileFragment();

    BaseFragment createCategoryFileFragment();

    BaseFragment createOpenNetdiskFragment();

    ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView optionBarView, Context context);

    BaseFragment createRecentFileDetailFragment();

    IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView newTheBinFileView);

    /**
     * The IShareDirectory passed here is the same type that createShareDirectoryManager returns,
     * so one manager made below can be handed to this and to both share-directory presenter
     * overloads.
     */
    IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView activity,IShareDirectory directoryManager);

    /**
     * Two overloads exist: this one takes an image view and the manager, while the next takes a
     * head view, a file view, the manager and a LoaderManager, so only that form needs a
     * LoaderManager from the caller.
     */
    IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView view,IShareDirectory mShareDirectoryManager);

    IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView headView, INetdiskFileView fragment, IShareDirectory manager, LoaderManager loaderManager);

    BaseFragment createMySafeBoxFragment(Bundle fragmentArguments);

    IShareDirectory createShareDirectoryManager();

    /**
     * The maximum count and the extension filter are both plain ints in that order, so swapping
     * them still compiles.
     */
    BaseFragment createSwanPickLocalImageOPFragment(int mMaxCount, int FilterExt);

    BaseFragment createDocumentCategoryFileFragment();

    IAudioBackupDirListFragment createAudioBackupDirListFragment();

    /**
     * Each youth check takes a tag String and sits beside a create method that takes a Bundle, so
     * a caller can test a tag before building the fragment.
     */
    boolean isYouthFileListFragment(String fragmentTag);

    BaseFragment createYouthFileListFragment(Bundle fragmentArguments);

    boolean isYouthOpenFileFragment(String fragmentTag);

    BaseFragment createYouthOpenFileFragment(Bundle fragmentArguments);

    BaseFragment createLocalFileCategoryFragment(Bundle bundle);

    INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView imageView);

    Fragment createAccountSecurityFragment();

    ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver mResultReceiver, String opPath, String newName, int folderFromUpload);

    BaseFragment createCloudP2PNetdiskFileFragment(Bundle args);

    /**
     * This returns a BroadcastReceiver without taking any IntentFilter or Context.
     */
    BroadcastReceiver createFileManagerReceiver();
}
