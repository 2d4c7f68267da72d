/*
 * Declares factory methods through which the OCR camera component gets filesystem presenters,
 * helpers, fragments, a broadcast receiver and a share-directory manager. Each is typed only by
 * interfaces and base classes. Two more methods check fragment tag strings. The @Caller value
 * holds the fully qualified name of a filesystem provider class.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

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

     INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView baseFragment);

     /**
      * Takes a view and an IShareDirectory; the same IShareDirectory type is produced by
      * createShareDirectoryManager below.
      */
     IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView record, IShareDirectory call);

     ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView iOptionBarView, Context context);

     /**
      * Two overloads: this one takes separate head and file views with a LoaderManager, and the
      * one below takes a single image view.
      */
     IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView headView, INetdiskFileView fileView, IShareDirectory shareDirName, LoaderManager loaderManager);

     IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView baseFragment, IShareDirectory openShareDirItem);

     IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView baseFragment);

     BaseFragment createCategoryFileFragment();

    /**
     * Argument types match getCreateFolderHelper in FSCommonApiGen.
     */
    ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver, String path, String name, int createSource);

     /**
      * Only some fragment factories take a Bundle; the no-argument ones give the caller no way to
      * pass arguments here.
      */
     BaseFragment createLocalFileCategoryFragment(Bundle arguments);

     BaseFragment createDocumentCategoryFileFragment();

     BaseFragment createAudioServiceFileFragment();

    /**
     * Configured by two ints, maxLimit and selectMode, instead of a Bundle.
     */
    BaseFragment createSwanPickLocalImageOPFragment(int maxLimit, int selectMode);

     BaseFragment createNetdiskFileFragment();

     BaseFragment createOpenNetdiskFragment();

     BaseFragment createRecentFileDetailFragment();

     IAudioBackupDirListFragment createAudioBackupDirListFragment();

     BaseFragment createMySafeBoxFragment(Bundle arguments);

     /**
      * These two return a plain androidx Fragment, not a BaseFragment.
      */
     Fragment createPluginDownloadFragment();

     Fragment createAccountSecurityFragment();

     BaseFragment createCloudP2PNetdiskFileFragment(Bundle arguments);

    /**
     * The youth checks take a tag string, not a fragment, and return a boolean.
     */
    boolean isYouthOpenFileFragment(String currentTagFragment);

    boolean isYouthFileListFragment(String currentTag);

    BaseFragment createYouthFileListFragment(Bundle arguments);

    BaseFragment createYouthOpenFileFragment(Bundle arguments);

    BroadcastReceiver createFileManagerReceiver();

    IShareDirectory createShareDirectoryManager();

}
