/*
 * Declares factory methods through which this module obtains fragments, presenters, helpers and a
 * broadcast receiver without naming their concrete classes. The @Caller annotation names the
 * provider class as a string, so the link is made by name rather than by import. Most methods
 * return an interface or a base type such as BaseFragment or Fragment, and callers can use only
 * what that type exposes. Presenter factories take the view interfaces the presenter is paired
 * with, so a caller must create its views before asking for the presenter.
 */
package com.baidu.netdisk.recent.main.caller;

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

    public IAudioBackupDirListFragment createAudioBackupDirListFragment();

    public Fragment createPluginDownloadFragment();

    /**
     * Both youth fragment factories take a Bundle of arguments. Their matching isYouth checks take
     * a fragment class name as a String, not a fragment instance.
     */
    public BaseFragment createYouthFileListFragment(Bundle args);

    public BaseFragment createYouthOpenFileFragment(Bundle args);

    public boolean isYouthFileListFragment(String fragmentClassName);

    public boolean isYouthOpenFileFragment(String fragmentClassName);

    public IShareDirectory createShareDirectoryManager();

    /**
     * There are two createShareDirectoryPresenter overloads. This one takes a header view, a file
     * view, the shared-directory object and a LoaderManager. The other takes only an image view
     * and the shared-directory object, and the compiler picks between them by argument types.
     */
    public IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView headerView,
                                                           INetdiskFileView netdiskFileView,
                                                           IShareDirectory shareDirectory,
                                                           LoaderManager manager);

    public INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView netdiskImageView);

    public IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView view,
                                                                   IShareDirectory shareDirectory);

    public IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView netdiskImageView,
                                                           IShareDirectory shareDirectory);

    public BaseFragment createNetdiskFileFragment();

    public BroadcastReceiver createFileManagerReceiver();

    public BaseFragment createRecentFileDetailFragment();

    public Fragment createAccountSecurityFragment();

    public ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView optBarView,
                                                             Context context);

    public IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView view);

    public BaseFragment createAudioServiceFileFragment();

    public BaseFragment createCloudP2PNetdiskFileFragment(Bundle intent);

    public BaseFragment createOpenNetdiskFragment();

    public BaseFragment createLocalFileCategoryFragment(Bundle bundle);

    public BaseFragment createCategoryFileFragment();

    public BaseFragment createDocumentCategoryFileFragment();

    public BaseFragment createMySafeBoxFragment(Bundle bundle);

    /**
     * dir and serverPath are both Strings, so passing them in the wrong order still compiles. The
     * int flag has no range check in this signature.
     */
    public ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver, String dir, String serverPath,  int flag);

    /**
     * selectedCount comes before maxCount, and both are int, so a call with the two swapped still
     * compiles.
     */
    public BaseFragment createSwanPickLocalImageOPFragment(int selectedCount,  int maxCount);
}
