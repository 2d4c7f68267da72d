/*
 * Factory through which other components get file-system fragments, presenters, helpers and a
 * broadcast receiver without depending on their concrete classes. The provider named in @Caller
 * builds each object. Presenters receive the view interfaces they drive, and share-directory
 * presenters also take an IShareDirectory; createShareDirectoryManager is one source of that
 * argument. Two members, isYouthFileListFragment and isYouthOpenFileFragment, build nothing and
 * only test a fragment tag.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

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
 * A plain string, so renaming the provider class is not caught at compile time.
 */
@Caller("com.baidu.netdisk.component.filesystem.provider.FSCreateObjectApi")
public interface FSCreateObjectApiGen {
    /**
     * Factories without a Bundle take no arguments; those with one, such as
     * createMySafeBoxFragment, pass caller-supplied arguments in.
     */
    BaseFragment createCategoryFileFragment();

    BaseFragment createAudioServiceFileFragment();

    BaseFragment createMySafeBoxFragment(Bundle args);

    BaseFragment createNetdiskFileFragment();

    ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView optionBarView, Context context);

    INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView netdiskImageView);

    IShareDirectory createShareDirectoryManager();

    /**
     * Full form: it needs a head view, a file tree view and a LoaderManager as well as the
     * share-directory manager.
     */
    IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView netdiskImageView,
                                                           INetdiskFileView fileTree,
                                                           IShareDirectory shareDirectoryManager,
                                                           LoaderManager loaderManager);

    /**
     * Short form that needs only an image view and the manager.
     */
    IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView netdiskImageView,
                                                           IShareDirectory shareDirectoryManager);

    IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView quitShareDirectoryView,
                                                                   IShareDirectory shareDirectoryManager);

    /**
     * Returns a receiver only. With no context or filter among its parameters, registering it is
     * left to the caller.
     */
    BroadcastReceiver createFileManagerReceiver();

    /**
     * Tests a tag string, not a fragment object, so it works before any fragment exists.
     */
    boolean isYouthFileListFragment(String tag);

    boolean isYouthOpenFileFragment(String tag);

    /**
     * Same parameters as getCreateFolderHelper in FSCommonApiGen; the last int is named from here.
     */
    ICreateFolderHelper createFolderHelper(Activity activity,
                                           ResultReceiver resultReceiver,
                                           String newPath,
                                           String oldPath,
                                           int from);

    IAudioBackupDirListFragment createAudioBackupDirListFragment();

    BaseFragment createOpenNetdiskFragment();

    /**
     * Returns a plain Fragment rather than BaseFragment, as does createAccountSecurityFragment.
     */
    Fragment createPluginDownloadFragment();

    BaseFragment createCloudP2PNetdiskFileFragment(Bundle args);

    BaseFragment createDocumentCategoryFileFragment();

    Fragment createAccountSecurityFragment();

    BaseFragment createRecentFileDetailFragment();

    IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView view);

    /**
     * imageType and requestCode are the only inputs; both are raw ints.
     */
    BaseFragment createSwanPickLocalImageOPFragment(int imageType,int requestCode);

    /**
     * Bundle-taking factory; the keys it reads are defined by the provider.
     */
    BaseFragment createYouthFileListFragment(Bundle args);

    BaseFragment createYouthOpenFileFragment(Bundle args);

    BaseFragment createLocalFileCategoryFragment(Bundle args);
}
