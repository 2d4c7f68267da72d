/*
 * Provides presenters, fragments, helpers and a broadcast receiver by delegating to an
 * FSCreateObjectApiGen controller obtained from CommunicationManager's proxy. Every method does
 * that lookup when it is called, passes its arguments on unchanged and returns the controller's
 * result. If create returns null, the object factories return null and the two boolean checks
 * return false, so callers must read those results as "not available". The class has no fields, so
 * its methods can be called in any order.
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
 * All members are static and keep no state, so callers share nothing through this class beyond
 * what the controller itself holds.
 */
public final class NetdiskFragmentFactory {

    /**
     * 创建INetdiskFilePresenter的工厂
     */
    public static INetdiskFilePresenter createNetdiskFilePresenter(final INetdiskImageView iNetdiskView) {
        // The view is passed to the controller unchanged as its only argument; when no controller
        // is obtained the result is null and the view gets no presenter.
        INetdiskFilePresenter object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createNetdiskFilePresenter(iNetdiskView);
        }

        return object;
    }

    public static BaseFragment createNetdiskFileFragment() {
        // Each fragment factory from here on does its own lookup and returns the controller's
        // fragment, or null, so a host must check the result before adding it.
        BaseFragment object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createNetdiskFileFragment();
        }

        return object;
    }

    public static BaseFragment createCategoryFileFragment() {
        BaseFragment object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createCategoryFileFragment();
        }

        return object;
    }

    public static BaseFragment createDocumentCategoryFileFragment() {
        BaseFragment object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createDocumentCategoryFileFragment();
        }

        return object;
    }

    public static BaseFragment createOpenNetdiskFragment() {
        BaseFragment object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createOpenNetdiskFragment();
        }

        return object;
    }

    /**
     * The bundle is passed on as given; this method neither copies nor inspects it.
     */
    public static BaseFragment createMySafeBoxFragment(Bundle bundle) {
        BaseFragment object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createMySafeBoxFragment(bundle);
        }

        return object;
    }

    public static BaseFragment createRecentFileDetailFragment() {
        BaseFragment object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createRecentFileDetailFragment();
        }

        return object;
    }

    public static BaseFragment createAudioServiceFileFragment() {
        BaseFragment object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createAudioServiceFileFragment();
        }

        return object;
    }

    /**
     * It returns the IShareDirectory type that both createShareDirectoryPresenter overloads and
     * createQuitShareDirectoryPresenter take.
     */
    public static IShareDirectory createShareDirectoryManager() {
        IShareDirectory object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createShareDirectoryManager();
        }

        return object;
    }

    /**
     * 创建IShareDirectoryPresenter的工厂
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView iNetdiskImageView,
            IShareDirectory iShareDirectory) {
        // This two-argument overload pairs an image view with the share directory; the
        // four-argument overload below takes separate head and file views plus a LoaderManager
        // instead.
        IShareDirectoryPresenter shareDirectoryPresenter = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            shareDirectoryPresenter = controller.createShareDirectoryPresenter(iNetdiskImageView, iShareDirectory);
        }

        return shareDirectoryPresenter;
    }

    public static IShareDirectoryPresenter createShareDirectoryPresenter(IShareDirectoryHeadView iShareDirectoryHeadView,
            INetdiskFileView iNetdiskFileView, IShareDirectory iShareDirectory, LoaderManager loaderManager) {
        // The LoaderManager is passed on unchanged with the views; this method registers nothing
        // on it.
        IShareDirectoryPresenter shareDirectoryPresenter = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            shareDirectoryPresenter = controller.createShareDirectoryPresenter(iShareDirectoryHeadView, 
            		iNetdiskFileView, iShareDirectory, loaderManager);
        }

        return shareDirectoryPresenter;
    }

    /**
     * This returns a plain androidx Fragment rather than a BaseFragment, as the plugin download
     * factory below also does, with null as the fallback.
     */
    public static Fragment createAccountSecurityFragment() {
        Fragment object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createAccountSecurityFragment();
        }

        return object;
    }

    public static Fragment createPluginDownloadFragment() {
        Fragment object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createPluginDownloadFragment();
        }

        return object;
    }

    /**
     * The receiver is only created here; this method does not register it with any Context.
     */
    public static BroadcastReceiver createFileManagerReceiver() {
        BroadcastReceiver object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createFileManagerReceiver();
        }

        return object;
    }

    /**
     * All five arguments are passed on in order; without a controller the result is null and
     * resultReceiver gets nothing from this call.
     */
    public static ICreateFolderHelper createFolderHelper(Activity activity,
            ResultReceiver resultReceiver, String hintPath, String uriPath, final int channel) {
        ICreateFolderHelper object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createFolderHelper(activity, resultReceiver, hintPath, uriPath, channel);
        }

        return object;
    }

    /**
     * The view goes to the controller unchanged; null is returned when no controller is obtained.
     */
    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView iSimpleRecycleBinFileView) {
        IRecycleBinFilePresenter object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createRecycleBinFilePresenter(iSimpleRecycleBinFileView);
        }

        return object;
    }
    
    /**
     * maxCount and channel are passed on with no range check in this method.
     */
    public static BaseFragment createSwanPickLocalImageOPFragment(final int maxCount, final int channel) {
        BaseFragment object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createSwanPickLocalImageOPFragment(maxCount, channel);
        }

        return object;
    }
    
    /**
     * Returns the controller's audio backup directory list fragment, or null.
     */
    public static IAudioBackupDirListFragment createAudioBackupDirListFragment() {
        IAudioBackupDirListFragment object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createAudioBackupDirListFragment();
        }

        return object;
    }

    /**
     * 创建IQuitShareDirectoryPresenter的工厂
     */
    public static IQuitShareDirectoryPresenter createQuitShareDirectoryPresenter(IQuitShareDirectoryView iQuitShareDirectoryView,
            IShareDirectory iShareDirectory) {
        // Takes the same IShareDirectory as the share directory presenters, paired with a quit
        // view; the result is null when no controller is obtained.
        IQuitShareDirectoryPresenter quitShareDirectoryPresenter = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
        	quitShareDirectoryPresenter = controller.createQuitShareDirectoryPresenter(iQuitShareDirectoryView, iShareDirectory);
        }

        return quitShareDirectoryPresenter;
    }
    
    /**
     * iOptionBarView and context are passed on in the same order to the controller.
     */
    public static ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView iOptionBarView, Context context) {
        ICloudFileOperationHelper object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createCloudFileOperationHelper(iOptionBarView, context);
        }

        return object;
    }
    
	/**
	 * The bundle is passed on as given, and the result is null without a controller.
	 */
	public static BaseFragment createLocalFileCategoryFragment(final Bundle bundle) {
		BaseFragment object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createLocalFileCategoryFragment(bundle);
        }

        return object;
	}
	
    public static BaseFragment createCloudP2PNetdiskFileFragment(final Bundle bundle) {
        BaseFragment object = null;
        
        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createCloudP2PNetdiskFileFragment(bundle);
        }

        return object;
    }

    /**
     * The Youth methods come in pairs: a create method that takes a Bundle and an is-check that
     * takes a namePrefix string.
     */
    public static BaseFragment createYouthFileListFragment(final Bundle bundle) {
        BaseFragment object = null;

        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createYouthFileListFragment(bundle);
        }

        return object;
    }

    /**
     * The false fallback makes a missing controller read as "not a Youth file list fragment", so
     * code that branches on this result takes the non-Youth path in that case.
     */
    public static boolean isYouthFileListFragment(final String namePrefix) {
        boolean object = false;

        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.isYouthFileListFragment(namePrefix);
        }

        return object;
    }

    public static BaseFragment createYouthOpenFileFragment(final Bundle bundle) {
        BaseFragment object = null;

        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.createYouthOpenFileFragment(bundle);
        }

        return object;
    }

    /**
     * Works like isYouthFileListFragment, but for the open-file fragment, with the same false
     * fallback.
     */
    public static boolean isYouthOpenFileFragment(final String namePrefix) {
        boolean object = false;

        final FSCreateObjectApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSCreateObjectApiGen.class);
        if (null != controller) {
            object = controller.isYouthOpenFileFragment(namePrefix);
        }

        return object;
    }
}
