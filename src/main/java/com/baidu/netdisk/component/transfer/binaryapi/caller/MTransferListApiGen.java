/*
 * Lists the transfer-list operations that MTransferListApiCaller forwards to, with names,
 * parameters and return types matching its static wrappers one for one. The Caller annotation
 * names a provider class by its fully qualified string. The interface itself carries no logic or
 * state.
 */
package com.baidu.netdisk.component.transfer.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.ui.transfer.provider.MTransferListApi")
public interface MTransferListApiGen {

    /**
     * The three index getters return int, and the caller layer uses -1 as its "unavailable" value,
     * so an implementation returning -1 would look the same to callers as a missing one.
     */
    int getIndexDownloadTab();

    int getIndexUploadTab();

    int getIndexOfflineTab();

    void startTransferListTabUploadActivity(android.app.Activity activity);

    android.content.Intent getTransferListTabIntent(android.content.Context context);

    void startDownloadActivityPage(android.app.Activity fromActivity);

    void startUploadActivityPage(android.app.Activity fromActivity);

    com.baidu.netdisk.kernel.architecture.ui.BaseFragment getUploadListFragment();

    void openTransferListTabUploadActivity(android.app.Activity activity);

    void openTransferListTabIntent(android.app.Activity activity);

    void startProcessingTabActivity(android.app.Activity fromActivity);

    java.lang.Class<?> createTransferListTabActivityClass();

    void notificationBackUp(android.content.Context context);

    /**
     * Intent-returning methods hand an Intent back, whereas notificationBackUp above returns
     * nothing; the Caller wraps each with a different fallback, null versus doing nothing.
     */
    android.content.Intent notificationBackUpIntent(android.content.Context context);

    android.content.Intent notificationWifiIntent(android.content.Context context);

    void notificationDownload(android.content.Context context, boolean isFinish);

    void notificationUpload(android.content.Context context);

    android.content.Intent getOfflineTabIntent(android.content.Context context);

    android.content.Intent getNewPageOfflineTabIntent(android.content.Context context);

    boolean activityIsTransferListTabActivity(android.app.Activity activity);

    boolean topActivityIsTransferListTabActivity();

    boolean topActivityIsOfflineListTabShowing();

    com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter createProbationaryPresenter(androidx.fragment.app.Fragment fragment, android.view.View adapterView);

    com.baidu.netdisk.kernel.architecture.ui.BaseFragment getYouthFragment();

    com.baidu.netdisk.ui.transfer.ITransferController getYouthFragmentController();

    void startYouthTransferActivity(android.content.Context context);

}
