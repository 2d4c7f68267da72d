/*
 * Static bridges to the transfer list screens, grouped as follows: tab index constants; activity
 * launches for the tab, download, upload, processing and youth pages; Intent builders for
 * notifications and the offline tab; fragment and presenter factories; and checks of which
 * activity is current or on top. Every method creates an MTransferListApiGen instance through
 * CommunicationManager's proxy on each call and forwards its arguments unchanged. When the proxy
 * yields null, ints come back as -1, booleans as false and objects as null, and void calls do
 * nothing. No state is kept between calls.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter;
import com.baidu.netdisk.ui.transfer.ITransferController;

public final class TransferListApiCaller {
    
    
    /**
     * All three tab index getters fall back to -1, which is not a valid list position, so callers
     * should check for it before selecting a tab.
     */
    public static int getIndexDownloadTab() {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.getIndexDownloadTab();
        }
        return -1;
    }
    
    
    public static int getIndexUploadTab() {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.getIndexUploadTab();
        }
        return -1;
    }
    
    
    public static int getIndexOfflineTab() {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.getIndexOfflineTab();
        }
        return -1;
    }
    
    
    /**
     * This method and openTransferListTabUploadActivity below take the same Activity but forward
     * it to different implementation methods. Both do nothing without an implementation.
     */
    public static void startTransferListTabUploadActivity(Activity activity) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            instance.startTransferListTabUploadActivity(activity);
        }
    }
    
    
    /**
     * The Intent is null without an implementation, so check it before starting it.
     */
    public static Intent getTransferListTabIntent(Context context) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.getTransferListTabIntent(context);
        }
        return null;
    }
    
    
    public static void startDownloadActivityPage(Activity activity) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            instance.startDownloadActivityPage(activity);
        }
    }
    
    
    public static void startUploadActivityPage(Activity activity) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            instance.startUploadActivityPage(activity);
        }
    }
    
    
    /**
     * The fragment comes from the implementation, and a null result must be handled before the
     * fragment is attached anywhere.
     */
    public static BaseFragment getUploadListFragment() {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.getUploadListFragment();
        }
        return null;
    }
    
    
    public static void openTransferListTabUploadActivity(Activity activity) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            instance.openTransferListTabUploadActivity(activity);
        }
    }
    
    
    public static void openTransferListTabIntent(Activity activity) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            instance.openTransferListTabIntent(activity);
        }
    }
    
    
    public static void startProcessingTabActivity(Activity activity) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            instance.startProcessingTabActivity(activity);
        }
    }
    
    
    /**
     * Returns a Class object rather than an instance, or null without an implementation.
     */
    public static Class<?> createTransferListTabActivityClass() {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.createTransferListTabActivityClass();
        }
        return null;
    }
    
    
    /**
     * The void notification methods here and below do nothing without an implementation, while the
     * Intent-returning variants return null instead.
     */
    public static void notificationBackUp(Context context) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            instance.notificationBackUp(context);
        }
    }
    
    
    public static Intent notificationBackUpIntent(Context context) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.notificationBackUpIntent(context);
        }
        return null;
    }
    
    
    public static Intent notificationWifiIntent(Context context) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.notificationWifiIntent(context);
        }
        return null;
    }
    
    
    /**
     * flag is passed through unchanged; this class gives it no meaning of its own.
     */
    public static void notificationDownload(Context context, boolean flag) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            instance.notificationDownload(context, flag);
        }
    }
    
    
    public static void notificationUpload(Context context) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            instance.notificationUpload(context);
        }
    }
    
    /**
     * The offline tab has two separate Intent builders, and each returns null on its own when no
     * implementation exists.
     */
    public static Intent getOfflineTabIntent(Context context) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.getOfflineTabIntent(context);
        }
        return null;
    }
    public static Intent getNewPageOfflineTabIntent(Context context) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.getNewPageOfflineTabIntent(context);
        }
        return null;
    }

    /**
     * This check takes the activity to test, while the two below take no argument, so the activity
     * they inspect is chosen by the implementation. All three report false without an
     * implementation, which reads as "not on this screen".
     */
    public static boolean activityIsTransferListTabActivity(Activity activity) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.activityIsTransferListTabActivity(activity);
        }
        return false;
    }

    public static boolean topActivityIsTransferListTabActivity() {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.topActivityIsTransferListTabActivity();
        }
        return false;
    }

    public static boolean topActivityIsOfflineListTabShowing() {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.topActivityIsOfflineListTabShowing();
        }
        return false;
    }

    /**
     * fragment and rootView go to the implementation, which builds the presenter. The result is
     * null without one, so calls on it need a check.
     */
    public static IProbationaryPresenter createProbationaryPresenter(Fragment fragment, View rootView) {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.createProbationaryPresenter(fragment, rootView);
        }
        return null;
    }

    public static BaseFragment getYouthFragment() {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.getYouthFragment();
        }
        return null;
    }

    /**
     * The youth fragment and its controller come from separate calls, each with its own proxy
     * lookup, so nothing here ties this controller to a fragment returned earlier.
     */
    public static ITransferController getYouthFragmentController() {
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            return instance.getYouthFragmentController();
        }
        return null;
    }

    /**
     * 跳转青少年模式传输列表页面
     */
    public static void startYouthTransferActivity(Context context) {
        // Takes a Context rather than an Activity, and starts nothing when no implementation
        // exists.
        MTransferListApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (instance != null) {
            instance.startYouthTransferActivity(context);
        }
    }
}
