/*
 * Static gateway to transfer-list screens, intents, fragments, presenters and controllers, all
 * supplied by an MTransferListApiGen implementation that the CommunicationManager proxy creates on
 * each call. Every method follows the same steps: get the manager singleton, create the interface
 * from its proxy, and forward the arguments unchanged when the result is non-null. Tab indexes
 * fall back to -1 and booleans to false. Intents, Classes, fragments, presenters and controllers
 * fall back to null, and void starters and notifiers do nothing. The class holds no fields, so
 * calls are independent and may come in any order.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter;
import com.baidu.netdisk.ui.transfer.ITransferController;

public final class TransferListApi {

    /**
     * Returns -1 when no implementation is available. -1 cannot be a valid zero-based index, so a
     * caller selecting a tab by this value should check for it first.
     */
    public static int getIndexDownloadTab() {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.getIndexDownloadTab() :
                -1;
    }

    /**
     * Has the same -1 fallback as getIndexDownloadTab, and needs the same check before use as a
     * position.
     */
    public static int getIndexUploadTab() {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.getIndexUploadTab() : -1;
    }

    /**
     * Also falls back to -1 when the proxy yields null.
     */
    public static int getIndexOfflineTab() {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.getIndexOfflineTab() : -1;
    }

    /**
     * Starts nothing when no implementation is present. The activity is only passed on and is not
     * stored here.
     */
    public static void startTransferListTabUploadActivity(final Activity activity) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        if (null != caller) {
            caller.startTransferListTabUploadActivity(activity);
        }
    }

    /**
     * The parameter is named activity but typed as Context, so any Context may be passed. The
     * result is null without an implementation and must be checked before it is used to start
     * anything.
     */
    public static Intent getTransferListTabIntent(final Context activity) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.getTransferListTabIntent(activity) :
                null;
    }

    /**
     * Has the same null-guarded forwarding as startTransferListTabUploadActivity, aimed at the
     * download page.
     */
    public static void startDownloadActivityPage(final Activity activity) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        if (null != caller) {
            caller.startDownloadActivityPage(activity);
        }
    }

    public static void startUploadActivityPage(final Activity activity) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        if (null != caller) {
            caller.startUploadActivityPage(activity);
        }
    }

    /**
     * Has a null fallback, so a caller that adds this fragment to a transaction must test for null
     * first.
     */
    public static BaseFragment getUploadListFragment() {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.getUploadListFragment() : null;
    }

    /**
     * The open and start variants are forwarded separately. Any difference between them lives in
     * the implementation, not here.
     */
    public static void openTransferListTabUploadActivity(final Activity activity) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        if (null != caller) {
            caller.openTransferListTabUploadActivity(activity);
        }
    }

    public static void openTransferListTabIntent(final Activity activity) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        if (null != caller) {
            caller.openTransferListTabIntent(activity);
        }
    }

    /**
     * Silently does nothing when the proxy returns null, so the caller gets no feedback that no
     * screen opened.
     */
    public static void startProcessingTabActivity(final Activity activity) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        if (null != caller) {
            caller.startProcessingTabActivity(activity);
        }
    }

    /**
     * Yields a Class object rather than an instance, or null when nothing answers. The caller must
     * handle null before using it, for example when building an Intent.
     */
    public static Class<?> createTransferListTabActivityClass() {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.createTransferListTabActivityClass() :
                null;
    }

    /**
     * Forwards the Context when an implementation exists and otherwise returns without any effect.
     */
    public static void notificationBackUp(final Context context) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        if (null != caller) {
            caller.notificationBackUp(context);
        }
    }

    /**
     * Both notification Intent builders here return null without an implementation, so neither
     * result can go straight into a PendingIntent.
     */
    public static Intent notificationBackUpIntent(final Context context) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.notificationBackUpIntent(context) :
                null;
    }

    public static Intent notificationWifiIntent(final Context context) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.notificationWifiIntent(context) :
                null;
    }

    /**
     * The fileFolder flag is forwarded unchanged along with the Context.
     */
    public static void notificationDownload(final Context context, final boolean fileFolder) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        if (null != caller) {
            caller.notificationDownload(context, fileFolder);
        }
    }

    public static void notificationUpload(final Context context) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        if (null != caller) {
            caller.notificationUpload(context);
        }
    }

    /**
     * Returns null when the proxy yields nothing.
     */
    public static Intent getOfflineTabIntent(final Context context) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.getOfflineTabIntent(context) :
                null;
    }

    /**
     * Forwarded separately from getOfflineTabIntent. It shares the same null fallback, so callers
     * must check either result the same way.
     */
    public static Intent getNewPageOfflineTabIntent(final Context context) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.getNewPageOfflineTabIntent(context) :
                null;
    }

    /**
     * false is also the answer when no implementation exists, so a missing implementation reads as
     * the activity not being the transfer list.
     */
    public static boolean activityIsTransferListTabActivity(final Activity activity) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.activityIsTransferListTabActivity(activity) :
                false;
    }

    /**
     * Takes no activity, because deciding which activity is on top is left to the implementation.
     * The fallback is false.
     */
    public static boolean topActivityIsTransferListTabActivity() {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.topActivityIsTransferListTabActivity() :
                false;
    }

    /**
     * Like topActivityIsTransferListTabActivity, this answers false when nothing can be asked.
     */
    public static boolean topActivityIsOfflineListTabShowing() {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.topActivityIsOfflineListTabShowing() :
                false;
    }

    /**
     * Both arguments go to the implementation in the same order. Null is returned if there is
     * none, so the caller cannot assume a presenter exists.
     */
    public static IProbationaryPresenter createProbationaryPresenter(final Fragment f,
                                                                     final View view) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.createProbationaryPresenter(f, view) :
                null;
    }

    /**
     * Null when unavailable.
     */
    public static BaseFragment getYouthFragment() {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.getYouthFragment() : null;
    }

    /**
     * Fetched by a separate proxy lookup from getYouthFragment, so nothing here ties the returned
     * controller to a previously returned fragment.
     */
    public static ITransferController getYouthFragmentController() {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        return null != caller ? caller.getYouthFragmentController() :
                null;
    }

    /**
     * Takes a Context rather than an Activity, unlike most start methods in this class. It does
     * nothing without an implementation.
     */
    public static void startYouthTransferActivity(final Context context) {
        MTransferListApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MTransferListApiGen.class);
        if (null != caller) {
            caller.startYouthTransferActivity(context);
        }
    }
}
