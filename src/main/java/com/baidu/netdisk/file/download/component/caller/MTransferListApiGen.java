/*
 * Declares the transfer-list methods for the class named in its @Caller annotation. They cover tab
 * index getters, Intent builders, Activity launchers, notification entry points, and factories for
 * a Fragment, a controller and a presenter. Each method is abstract, so a change to any signature
 * binds every implementer and caller at once. The interface holds no state and every input arrives
 * as a parameter. The launch methods split between those that need an Activity and those that
 * accept any Context.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter;
import com.baidu.netdisk.ui.transfer.ITransferController;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.ui.transfer.provider.MTransferListApi
 */
@Caller("com.baidu.netdisk.ui.transfer.provider.MTransferListApi")
public interface MTransferListApiGen {

    /**
     * Tab indexes come back as plain ints, so the signature fixes neither their range nor that the
     * three values differ.
     */
    int getIndexOfflineTab();

    int getIndexUploadTab();

    void notificationBackUp(Context context);

    ITransferController getYouthFragmentController();

    int getIndexDownloadTab();

    IProbationaryPresenter createProbationaryPresenter(Fragment fragment, View container);

    void notificationDownload(Context context,boolean wifiOnly);

    BaseFragment getUploadListFragment();

    Class<?> createTransferListTabActivityClass();

    void startDownloadActivityPage(Activity activity);

    Intent getOfflineTabIntent(Context context);

    Intent notificationBackUpIntent(Context context);

    void notificationUpload(Context context);

    void openTransferListTabIntent(Activity activity);

    boolean activityIsTransferListTabActivity(Activity activity);

    boolean topActivityIsTransferListTabActivity();

    void startUploadActivityPage(Activity activity);

    void openTransferListTabUploadActivity(Activity activity);

    Intent getTransferListTabIntent(Context context);

    void startProcessingTabActivity(Activity activity);

    Intent getNewPageOfflineTabIntent(Context context);

    boolean topActivityIsOfflineListTabShowing();

    Intent notificationWifiIntent(Context context);

    void startYouthTransferActivity(Context context);

    BaseFragment getYouthFragment();

    void startTransferListTabUploadActivity(Activity activity);

}
