/*
 * Declares the transfer list calls bound by @Caller to a provider. The int tab-index getters go
 * with the Intent builders and the start and open methods that reach the download, upload and
 * offline tabs. Several methods answer whether the top activity, or a given one, is the transfer
 * list. Other methods return fragments and presenters: upload list and youth fragments, a youth
 * ITransferController and an IProbationaryPresenter built from a Fragment and View. The
 * notification methods either return an Intent for the caller to use or act directly on a Context.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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
 * 传输列表页面的api
 */
@Caller("com.baidu.netdisk.ui.transfer.provider.MTransferListApi")
public interface MTransferListApiGen {

    /**
     * 跳转下载页面的tab
     */
    int getIndexDownloadTab();

    /**
     * 跳转下载页面
     */
    void startDownloadActivityPage(Activity activity);

    /**
     * 拉起离线下载页面的tab
     */
    int getIndexOfflineTab();

    /**
     * 上传页面的tab
     */
    int getIndexUploadTab();

    /**
     * 跳转传输列表的intent
     */
    Intent getTransferListTabIntent(Context context);

    /**
     * 跳转传输列表的intent
     */
    Intent getOfflineTabIntent(Context context);

    /**
     * 跳转通知详情页
     */
    Intent getNewPageOfflineTabIntent(Context context);

    /**
     * 判断是否是传输列表
     */
    boolean topActivityIsTransferListTabActivity();

    /**
     * 原点击上传通知处理
     */
    void notificationUpload(Context context);

    /**
     * 原点击上传通知处理
     */
    Intent notificationBackUpIntent(Context context);

    /**
     * 原上传通知处理.
     */
    void notificationBackUp(Context context);

    /**
     * 原调起wifi通知处理.
     */
    Intent notificationWifiIntent(Context context);

    /**
     * Checks whether the offline tab is showing, which is narrower than
     * topActivityIsTransferListTabActivity, which checks the whole tab activity.
     */
    boolean topActivityIsOfflineListTabShowing();

    /**
     * Tests the Activity passed in rather than the top one, so the caller chooses which activity
     * is checked.
     */
    boolean activityIsTransferListTabActivity(Activity activity);
    /**
     * Takes an Activity, as the other start methods here do, and returns nothing.
     */
    void startProcessingTabActivity(Activity activity);

    /**
     * 原下载通知处理.
     */
    void notificationDownload(Context context, boolean allowBackgroundDownload);

    /**
     * 打开传输列表
     */
    void openTransferListTabIntent(Activity activity);

    /**
     * Has the same Activity-only signature as openTransferListTabUploadActivity below, so the
     * signature alone does not tell the two apart.
     */
    void startTransferListTabUploadActivity(Activity activity);

    void openTransferListTabUploadActivity(Activity activity);

    /**
     * 跳转上传页
     */
    void startUploadActivityPage(Activity activity);

    /**
     * 获取传输列表
     */
    Class<?> createTransferListTabActivityClass();

    /**
     * 打开青少年传输列表
     */
    void startYouthTransferActivity(Context context);

    /**
     * 获取传输列表
     */
    BaseFragment getUploadListFragment();

    /**
     * 创建一个青少年任务列表
     */
    BaseFragment getYouthFragment();

    /**
     * 获取传输列表
     */
    ITransferController getYouthFragmentController();

    /**
     * 获取传输列表试用提示
     */
    IProbationaryPresenter createProbationaryPresenter(Fragment fragment, View view);
}
