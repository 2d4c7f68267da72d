/*
 * Builds the file-system module's fragments, presenters, helpers and broadcast receiver, and
 * returns them as interface or base types so callers need only those types. Most methods call a
 * constructor directly. Others go through a static factory, a router or a configurator object, so
 * for those the concrete type is chosen by that code. Presenters are wired to the view and
 * share-directory objects the caller passes in. Two predicate methods let a caller recognise two
 * youth fragments by class name.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import com.baidu.netdisk.backup.IAudioBackupDirListFragment;
import com.baidu.netdisk.backup.album.ui.AudioBackupDirListFragment;
import com.baidu.netdisk.component.filesystem.caller.RecycleBinPresenterRouter;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.plugins.PluginDownloadFragment;
import com.baidu.netdisk.safebox.filelist.SafeBoxFragment;
import com.baidu.netdisk.safebox.secondpwd.AccountSecurityFragment;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.ui.cloudfile.AudioServiceFileFragment;
import com.baidu.netdisk.ui.cloudfile.CategoryFileFragment;
import com.baidu.netdisk.ui.cloudfile.DocumentCategoryFileFragment;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.INetdiskFilePresenter;
import com.baidu.netdisk.ui.cloudfile.IRecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.IShareDirectoryPresenter;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.RecentFileDetailFragment;
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryPresenter;
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryServiceProxy;
import com.baidu.netdisk.ui.cloudfile.broadcast.FileManagerReceiver;
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.presenter.NetdiskFilePresenter;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.cloudfile.view.IShareDirectoryHeadView;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;
import com.baidu.netdisk.ui.cloudp2p.pickfile.CloudP2PNetdiskFileFragment;
import com.baidu.netdisk.ui.cloudp2p.pickfile.LocalFileCategoryFragment;
import com.baidu.netdisk.ui.localfile.aiapps.SwanPickLocalImageOPFragment;
import com.baidu.netdisk.ui.sharedirectory.IQuitShareDirectoryPresenter;
import com.baidu.netdisk.ui.sharedirectory.IQuitShareDirectoryView;
import com.baidu.netdisk.ui.sharedirectory.QuitShareDirectoryPresenter;
import com.baidu.netdisk.ui.view.INetdiskImageView;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.CloudFileOperationHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.ICloudFileOperationHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;
import com.baidu.netdisk.youth.allfiles.AllFilesListConfig;
import com.baidu.netdisk.youth.allfiles.YouthFileListConfigurator;
import com.baidu.netdisk.youth.allfiles.YouthFileListFragment;
import com.baidu.netdisk.youth.allfiles.YouthOpenFileFragment;

public class FSCreateObjectApi {
    /**
     * Each call returns a new presenter bound to the given image view. Nothing here caches or
     * reuses presenters.
     */
    public INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView netdiskImageView) {
        return new NetdiskFilePresenter(netdiskImageView);
    }

    public BaseFragment createNetdiskFileFragment() {
        return new NetdiskFileFragment();
    }

    public BaseFragment createCategoryFileFragment() {
        return new CategoryFileFragment();
    }

    public BaseFragment createDocumentCategoryFileFragment() {
        return new DocumentCategoryFileFragment();
    }

    public BaseFragment createOpenNetdiskFragment() {
        return new OpenNetdiskFragment();
    }

    /**
     * A SafeBoxFragment is created only to call createFragment on it with the params. The returned
     * fragment is whatever that call yields, which need not be the same object.
     */
    public BaseFragment createMySafeBoxFragment(Bundle params) {
        return new SafeBoxFragment().createFragment(params);
    }

    public BaseFragment createRecentFileDetailFragment() {
        return new RecentFileDetailFragment();
    }

    public BaseFragment createAudioServiceFileFragment() {
        return new AudioServiceFileFragment();
    }

    /**
     * Returns the proxy typed as IShareDirectory. That is the object the share-directory and
     * quit-share presenter factories below expect as their manager.
     */
    public IShareDirectory createShareDirectoryManager() {
        return new ShareDirectoryServiceProxy();
    }

    /**
     * The two overloads build the presenter against different view interfaces. The four-argument
     * form also needs a LoaderManager, so it fits a caller that owns one.
     */
    public IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView netdiskImageView,
                                                                  IShareDirectory shareDirectory) {
        return new ShareDirectoryPresenter(netdiskImageView, shareDirectory);
    }

    public IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView shareHeadView,
        INetdiskFileView netdiskFileView, IShareDirectory shareDirectory, LoaderManager loaderManager) {
        return new ShareDirectoryPresenter(shareHeadView, netdiskFileView, shareDirectory, loaderManager);
    }

    public Fragment createAccountSecurityFragment() {
        return new AccountSecurityFragment();
    }

    public Fragment createPluginDownloadFragment() {
        return new PluginDownloadFragment();
    }

    public BroadcastReceiver createFileManagerReceiver() {
        return new FileManagerReceiver();
    }

    /**
     * All five arguments pass straight to the helper's constructor. Their order must match that
     * constructor.
     */
    public ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver receiver, String path,
                                                  String name, int offlineTaskFrom) {
        return new CreateFolderHelper(activity, receiver, path, name, offlineTaskFrom);
    }

    /**
     * The router chooses and builds the presenter. This method only forwards the view.
     */
    public IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView binFileView) {
        return RecycleBinPresenterRouter.createRecycleBinFilePresenter(binFileView);
    }

    public BaseFragment createSwanPickLocalImageOPFragment(int uploadMode, int selectMax) {
        return SwanPickLocalImageOPFragment.newInstance(uploadMode, selectMax);
    }

    public IAudioBackupDirListFragment createAudioBackupDirListFragment() {
        return AudioBackupDirListFragment.newInstance();
    }

    public IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(final IQuitShareDirectoryView mvpView,
                                                                           final IShareDirectory shareManager) {
        return new QuitShareDirectoryPresenter(mvpView, shareManager);
    }

    public ICloudFileOperationHelper createCloudFileOperationHelper(final IOptionBarView view, final Context context) {
        return new CloudFileOperationHelper(view, context);
    }

    /**
     * setArguments is called on a fresh fragment that has not been added yet. Android requires
     * that, since it refuses new arguments once the fragment's state is saved. A null args is
     * passed through as is.
     */
    public BaseFragment createLocalFileCategoryFragment(Bundle args) {
        BaseFragment fragment = new LocalFileCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public BaseFragment createCloudP2PNetdiskFileFragment(Bundle args) {
        BaseFragment fragment = new CloudP2PNetdiskFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null argument is replaced by an empty Bundle. A non-null one is changed in place, so the
     * caller's own Bundle gains "task_query_margin_bottom" = 20, replacing any value already under
     * that key. The configurator, not this class, then builds the fragment.
     */
    public BaseFragment createYouthFileListFragment(Bundle arg) {
        Bundle bundle = arg == null ? new Bundle() : arg;
        bundle.putInt("task_query_margin_bottom", 20);
        return new YouthFileListConfigurator().createFragment(bundle);
    }

    /**
     * Compares against the fully qualified class name with exact equality. A simple name, a
     * subclass name or null all return false.
     */
    public boolean isYouthFileListFragment(String className) {
        return YouthFileListFragment.class.getName().equals(className);
    }

    public BaseFragment createYouthOpenFileFragment(Bundle params) {
        return new AllFilesListConfig().createFragment(params);
    }

    public boolean isYouthOpenFileFragment(String className) {
        return YouthOpenFileFragment.class.getName().equals(className);
    }

}
