/*
 * Builds file-module fragments, presenters, helpers and a broadcast receiver for callers in this
 * package without naming their concrete classes. Each method fetches an FSCreateObjectApiGen
 * implementation from the CommunicationManager proxy anew, forwards its arguments unchanged and
 * returns whatever that implementation returns. Nothing is cached, so two calls can see different
 * availability. Every returned object must be null-checked, and a false from the two is-checks can
 * also mean the implementation was unavailable.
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
import com.baidu.netdisk.component.core.communication.CommunicationManager;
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
 * Creates file-module objects through the communication proxy; returns null (or false) when the proxy is unavailable.
 * */
public final class FileModuleFactory {
    /**
     * A null result leaves the caller's view without any presenter, so view code that calls into
     * the presenter needs its own null guard.
     */
    public static INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView view){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createNetdiskFilePresenter(view);
        }
        return null;
    }
    /**
     * The result is typed as BaseFragment rather than a concrete class, so the caller can attach
     * it but cannot reach fragment-specific methods without a cast.
     */
    public static BaseFragment createNetdiskFileFragment(){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createNetdiskFileFragment();
        }
        return null;
    }
    public static BaseFragment createCategoryFileFragment(){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createCategoryFileFragment();
        }
        return null;
    }

    public static BaseFragment createDocumentCategoryFileFragment(){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createDocumentCategoryFileFragment();
        }
        return null;
    }

    public static BaseFragment createOpenNetdiskFragment() {
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createOpenNetdiskFragment();
        }
        return null;

    }
    /**
     * The extras Bundle is handed over as-is; this method neither reads nor checks it, so a null
     * or empty bundle reaches the implementation unchanged.
     */
    public static BaseFragment createMySafeBoxFragment(Bundle extras) {
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createMySafeBoxFragment(extras);
        }
        return null;
    }
    public static BaseFragment createRecentFileDetailFragment() {
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createRecentFileDetailFragment();
        }
        return null;
    }
    public static BaseFragment createAudioServiceFileFragment() {
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createAudioServiceFileFragment();
        }
        return null;
    }
    /**
     * Both createShareDirectoryPresenter overloads and createQuitShareDirectoryPresenter take an
     * IShareDirectory argument, which is the type returned here; if this returns null, those
     * methods forward the null without checking it.
     */
    public static IShareDirectory createShareDirectoryManager(){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createShareDirectoryManager();
        }
        return null;
    }
    /**
     * This two-argument overload takes an image view. The four-argument overload below instead
     * takes a head view, a file-list view and a LoaderManager. The overload is chosen from the
     * parameter types at compile time, and each one routes to the FSCreateObjectApiGen method with
     * the matching signature.
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView view,IShareDirectory shareDirectory){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createShareDirectoryPresenter(view,shareDirectory);
        }
        return null;
    }
    /**
     * The head view, file-list view, share-directory manager and LoaderManager are forwarded in
     * that order, and the LoaderManager is passed by reference rather than created here.
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView shareIView,INetdiskFileView netdiskView,IShareDirectory shareDirectory,LoaderManager loaderManager){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createShareDirectoryPresenter(shareIView,netdiskView,shareDirectory,loaderManager);
        }
        return null;
    }
    /**
     * The result is declared as an androidx Fragment rather than a BaseFragment, unlike most
     * factories here, so callers cannot rely on BaseFragment methods without a cast.
     */
    public static Fragment createAccountSecurityFragment() {
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createAccountSecurityFragment();
        }
        return null;
    }
    public static Fragment createPluginDownloadFragment(){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createPluginDownloadFragment();
        }
        return null;
    }

    /**
     * The receiver is only built here, not registered; registering and unregistering it are left
     * to the caller.
     */
    public static BroadcastReceiver createFileManagerReceiver(){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createFileManagerReceiver();
        }
        return null;
    }
    /**
     * All five arguments go through in order. The ResultReceiver is the channel through which the
     * helper can report back to the caller. absoluteDir, filePath and uiType are passed untouched,
     * with no check for empty strings or for the range of uiType.
     */
    public static ICreateFolderHelper createFolderHelper(Activity activity,ResultReceiver resultReceiver,String absoluteDir,String filePath, int uiType){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createFolderHelper(activity,resultReceiver,absoluteDir,filePath,uiType);
        }
        return null;
    }


    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView view){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createRecycleBinFilePresenter(view);
        }
        return null;
    }
    /**
     * limitFileSize and limitCount are forwarded without range checks, so zero or negative values
     * reach the implementation as given.
     */
    public static BaseFragment createSwanPickLocalImageOPFragment(int limitFileSize, int limitCount){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createSwanPickLocalImageOPFragment(limitFileSize,limitCount);
        }
        return null;
    }

    /**
     * The result is the IAudioBackupDirListFragment interface rather than a fragment type, so the
     * caller gets only that interface's methods unless it casts.
     */
    public static IAudioBackupDirListFragment createAudioBackupDirListFragment() {
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createAudioBackupDirListFragment();
        }
        return null;
    }

    /**
     * The view and the manager are forwarded in that order; the manager parameter has the same
     * IShareDirectory type that createShareDirectoryManager returns.
     */
    public static IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView view, IShareDirectory manager) {
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createQuitShareDirectoryPresenter(view,manager);
        }
        return null;
    }
    /**
     * The option-bar view comes before the Context here, the reverse of the Activity-first order
     * used by createFolderHelper.
     */
    public static ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView view, Context context){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createCloudFileOperationHelper(view,context);
        }
        return null;
    }
    /**
     * The bundle goes through unchecked, as in createCloudP2PNetdiskFileFragment and the
     * youth-mode factories below.
     */
    public static BaseFragment createLocalFileCategoryFragment(Bundle bundle){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createLocalFileCategoryFragment(bundle);
        }
        return null;
    }
    public static BaseFragment createCloudP2PNetdiskFileFragment(Bundle bundle){
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createCloudP2PNetdiskFileFragment(bundle);
        }
        return null;
    }

    public static BaseFragment createYouthFileListFragment(Bundle bundle) {
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createYouthFileListFragment(bundle);
        }
        return null;
    }

    /**
     * This returns false both when className does not match and when no FSCreateObjectApiGen is
     * available, so a false result alone does not prove the class is a different fragment. For
     * example, if the proxy yields null, a youth file list class name still gets false here.
     */
    public static boolean isYouthFileListFragment(String className) {
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.isYouthFileListFragment(className);
        }
        return false;
    }

    /**
     * This pairs with isYouthOpenFileFragment below, which lets a caller recognise this fragment
     * by class name instead of by instance.
     */
    public static BaseFragment createYouthOpenFileFragment(Bundle bundle) {
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createYouthOpenFileFragment(bundle);
        }
        return null;
    }

    /**
     * This uses the same fallback as isYouthFileListFragment: an unavailable implementation yields
     * false rather than an exception, for any className.
     */
    public static boolean isYouthOpenFileFragment(String className) {
        FSCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getProxy().create(FSCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.isYouthOpenFileFragment(className);
        }
        return false;
    }
}
