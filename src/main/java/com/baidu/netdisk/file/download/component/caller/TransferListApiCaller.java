/*
 * Lets other code reach transfer-list screens, tab indices, notifications and fragments held by an
 * MTransferListApiGen implementation. Every static method fetches that implementation from the
 * CommunicationManager proxy at call time, forwards its arguments unchanged and returns whatever
 * the implementation gives, with no shared state here, so these methods can be called in any
 * order. When the proxy returns null, int methods answer -1, boolean methods false, object methods
 * null, and void methods return without doing anything or reporting it.
 */
package com.baidu.netdisk.file.download.component.caller;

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
     * All three tab-index methods return -1 when no implementation exists, so a caller selecting a
     * tab must check for -1 first; using -1 as an array index would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int getIndexDownloadTab() {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.getIndexDownloadTab();
        } else {
            return -1;
        }
    }

    public static int getIndexUploadTab() {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.getIndexUploadTab();
        } else {
            return -1;
        }
    }

    public static int getIndexOfflineTab() {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.getIndexOfflineTab();
        } else {
            return -1;
        }
    }

    /**
     * Start and open methods like this one return nothing, so a caller cannot learn whether a
     * screen was actually launched.
     */
    public static void startTransferListTabUploadActivity(Activity activity) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            api.startTransferListTabUploadActivity(activity);
        }
    }

    public static Intent getTransferListTabIntent(Context context) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.getTransferListTabIntent(context);
        } else {
            // Callers must check this Intent for null before starting or modifying it.
            return null;
        }
    }

    public static void startDownloadActivityPage(Activity activity) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            api.startDownloadActivityPage(activity);
        }
    }

    public static void startUploadActivityPage(Activity activity) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            api.startUploadActivityPage(activity);
        }
    }

    public static BaseFragment getUploadListFragment() {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.getUploadListFragment();
        } else {
            // A null here means there is no fragment to attach, so the caller must skip any
            // fragment transaction that would use it.
            return null;
        }
    }

    /**
     * This reaches a different implementation method from startTransferListTabUploadActivity; any
     * difference in behavior lies entirely in that implementation.
     */
    public static void openTransferListTabUploadActivity(Activity activity) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            api.openTransferListTabUploadActivity(activity);
        }
    }

    public static void openTransferListTabIntent(Activity activity) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            api.openTransferListTabIntent(activity);
        }
    }

    public static void startProcessingTabActivity(Activity activity) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            api.startProcessingTabActivity(activity);
        }
    }

    /**
     * Returns a Class object rather than an instance, which a caller could use for an explicit
     * Intent or a class comparison; it is null when no implementation is available.
     */
    public static java.lang.Class<?> createTransferListTabActivityClass() {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.createTransferListTabActivityClass();
        } else {
            return null;
        }
    }

    /**
     * Void notification methods give no signal when skipped, while the Intent-returning variants
     * report the same unavailability with null.
     */
    public static void notificationBackUp(Context context) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            api.notificationBackUp(context);
        }
    }

    public static Intent notificationBackUpIntent(Context context) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.notificationBackUpIntent(context);
        } else {
            return null;
        }
    }

    public static Intent notificationWifiIntent(Context context) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.notificationWifiIntent(context);
        } else {
            return null;
        }
    }

    /**
     * flag is forwarded unchanged; only the implementation decides what it means.
     */
    public static void notificationDownload(Context context, boolean flag) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            api.notificationDownload(context, flag);
        }
    }

    public static void notificationUpload(Context context) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            api.notificationUpload(context);
        }
    }

    public static Intent getOfflineTabIntent(Context context) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.getOfflineTabIntent(context);
        } else {
            return null;
        }
    }

    /**
     * This is separate from getOfflineTabIntent because the two reach different implementation
     * methods; both fall back to null.
     */
    public static Intent getNewPageOfflineTabIntent(Context context) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.getNewPageOfflineTabIntent(context);
        } else {
            return null;
        }
    }

    /**
     * A false answer from the implementation and a missing implementation look the same here.
     */
    public static boolean activityIsTransferListTabActivity(Activity activity) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.activityIsTransferListTabActivity(activity);
        } else {
            return false;
        }
    }

    /**
     * There is no argument, so the implementation alone decides which activity counts as on top;
     * the false fallback again hides whether it was asked at all.
     */
    public static boolean topActivityIsTransferListTabActivity() {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.topActivityIsTransferListTabActivity();
        } else {
            return false;
        }
    }

    public static boolean topActivityIsOfflineListTabShowing() {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.topActivityIsOfflineListTabShowing();
        } else {
            return false;
        }
    }

    /**
     * fragment and view are passed through unchanged; a null presenter means none was created for
     * them.
     */
    public static IProbationaryPresenter createProbationaryPresenter(Fragment fragment, View view) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.createProbationaryPresenter(fragment, view);
        } else {
            return null;
        }
    }

    public static BaseFragment getYouthFragment() {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.getYouthFragment();
        } else {
            return null;
        }
    }

    /**
     * This is fetched separately from getYouthFragment, so the controller and the fragment come
     * from two distinct proxy calls and nothing here ties them together.
     */
    public static ITransferController getYouthFragmentController() {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            return api.getYouthFragmentController();
        } else {
            return null;
        }
    }

    /**
     * This takes a Context rather than an Activity; whether a non-Activity context works depends
     * on the implementation.
     */
    public static void startYouthTransferActivity(Context context) {
        MTransferListApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferListApiGen.class);
        if (api != null) {
            api.startYouthTransferActivity(context);
        }
    }

}
