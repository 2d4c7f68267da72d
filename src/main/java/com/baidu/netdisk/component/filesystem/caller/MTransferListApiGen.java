/*
 * Declares transfer list navigation: activity starts, Intent builders, tab index getters, and
 * accessors for fragments, a controller and a presenter, bound to a provider named only by the
 * @Caller string. Most methods take an Activity or Context first. No state or call order is
 * declared, so each method stands alone.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter;
import com.baidu.netdisk.ui.transfer.ITransferController;

@Caller("com.baidu.netdisk.ui.transfer.provider.MTransferListApi")
public interface MTransferListApiGen {
    void startTransferListTabUploadActivity(Activity resId);

    void openTransferListTabUploadActivity(Activity resId);

    void openTransferListTabIntent(Activity resId);

    void notificationUpload(Context resId);

    void notificationBackUp(Context resId);

    void notificationDownload(Context resId, boolean resId2);

    void startDownloadActivityPage(Activity resId);

    void startUploadActivityPage(Activity resId);

    Intent getTransferListTabIntent(Context resId);

    Intent getOfflineTabIntent(Context resId);

    int getIndexUploadTab();

    Intent getNewPageOfflineTabIntent(Context resId);

    boolean topActivityIsOfflineListTabShowing();

    boolean topActivityIsTransferListTabActivity();

    ITransferController getYouthFragmentController();

    boolean activityIsTransferListTabActivity(Activity resId);

    int getIndexDownloadTab();

    /**
     * Returns a Class object rather than an instance, so callers can build an explicit Intent or
     * compare activity types without creating one.
     */
    Class<?> createTransferListTabActivityClass();

    int getIndexOfflineTab();

    Intent notificationWifiIntent(Context resId);

    Intent notificationBackUpIntent(Context resId);

    /**
     * Takes the host Fragment and a View, and returns the IProbationaryPresenter interface, so
     * callers depend on that type rather than a concrete class.
     */
    IProbationaryPresenter createProbationaryPresenter(Fragment resId, View resId2);

    BaseFragment getYouthFragment();

    /**
     * These trailing declarations name their parameters activity and context instead of resId;
     * parameter names have no effect on callers.
     */
    void startProcessingTabActivity(Activity activity);

    void startYouthTransferActivity(Context context);

    BaseFragment getUploadListFragment();
}
