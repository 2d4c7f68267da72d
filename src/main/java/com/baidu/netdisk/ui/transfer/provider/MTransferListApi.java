/*
 * Gathers the entry points into the transfer list screen: it starts TransferListTabActivity or
 * builds intents for it, hands out upload and youth fragments, wraps a fragment and view into a
 * ProbationaryPresenter, and answers whether that activity is on top. Notification paths build
 * their intents here with the extras "EXTRA_TAB_INDEX_KEY", "extra_is_from_notification",
 * "EXTRA_BACKUP" and "EXTRA_SPEED_UP_SHOW", using the same tab numbers that the getIndex methods
 * at the end report (0 download, 1 upload, 2 offline). No state is kept between calls.
 */
package com.baidu.netdisk.ui.transfer.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter;
import com.baidu.netdisk.ui.transfer.IProbationView;
import com.baidu.netdisk.ui.transfer.ITransferController;
import com.baidu.netdisk.ui.transfer.ProbationaryPresenter;
import com.baidu.netdisk.ui.transfer.TransferListTabActivity;
import com.baidu.netdisk.ui.transfer.UploadListFragment;
import com.baidu.netdisk.ui.transfer.probationary.view.DownloadProbationaryView;

public class MTransferListApi {

    /**
     * 打开传输界面，并显示上传tab
     */
    public void startTransferListTabUploadActivity(Activity activity) {
        TransferListTabActivity.startUploadActivity(activity);
    }

    public Intent getTransferListTabIntent(Context context) {
        return TransferListTabActivity.getDefaultIntent(context);
    }

    public void startDownloadActivityPage(Activity activity) {
        TransferListTabActivity.startDownloadActivityPage(activity);
    }

    public void startUploadActivityPage(Activity activity) {
        TransferListTabActivity.startUploadActivityPage(activity);
    }

    /**
     * 获取上传列表Fragment
     */
    public BaseFragment getUploadListFragment() {
        return new UploadListFragment();
    }

    /**
     * Same call as startTransferListTabUploadActivity; both open the activity through
     * startUploadActivity.
     */
    public void openTransferListTabUploadActivity(Activity activity) {
        TransferListTabActivity.startUploadActivity(activity);
    }

    /**
     * 跳转到传输列表TAB
     */
    public void openTransferListTabIntent(Activity activity) {
        // Started from the given Activity, so no FLAG_ACTIVITY_NEW_TASK is added, unlike the
        // notification methods below that start from a plain Context.
        activity.startActivity(TransferListTabActivity.getDefaultIntent(activity));
    }

    public void startProcessingTabActivity(Activity activity) {
        TransferListTabActivity.startProcessingTabActivity(activity);
    }

    public Class<?> createTransferListTabActivityClass() {
        return TransferListTabActivity.class;
    }

    public void notificationBackUp(Context context) {
        Intent intent = new Intent(context, TransferListTabActivity.class);
        intent.putExtra("extra_is_from_notification", true);
        intent.putExtra("EXTRA_BACKUP", true);
        intent.putExtra("EXTRA_TAB_INDEX_KEY", 1);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a Context that
        // is not an Activity, and callers may pass such a Context; tab index 1 is the upload tab
        // per getIndexUploadTab.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same extras as notificationBackUp, but without the new-task flag and without starting
     * anything; the intent is returned for the caller to use.
     */
    public Intent notificationBackUpIntent(Context context) {
        Intent intent = new Intent(context, TransferListTabActivity.class);
        intent.putExtra("extra_is_from_notification", true);
        intent.putExtra("EXTRA_BACKUP", true);
        intent.putExtra("EXTRA_TAB_INDEX_KEY", 1);
        return intent;
    }

    public Intent notificationWifiIntent(Context context) {
        Intent intent = new Intent(context, TransferListTabActivity.class);
        // -3 is passed through as the tab index as it stands; it is none of the 0, 1, 2 indexes
        // reported below.
        intent.putExtra("EXTRA_TAB_INDEX_KEY", -3);
        return intent;
    }

    /**
     * notification 点击跳转的传输列表
     */
    public void notificationDownload(Context context, boolean show) {
        Intent intent = new Intent(context, TransferListTabActivity.class);
        intent.putExtra("EXTRA_TAB_INDEX_KEY", 0);
        intent.putExtra("extra_is_from_notification", true);
        // Tab 0 is the download tab; the show argument is forwarded unchanged as
        // EXTRA_SPEED_UP_SHOW.
        intent.putExtra("EXTRA_SPEED_UP_SHOW", show);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 点击notification 跳转到传输列表
     */
    public void notificationUpload(Context context) {
        Intent intent = new Intent(context, TransferListTabActivity.class);
        // Unlike notificationDownload and notificationBackUp, this intent does not set
        // extra_is_from_notification.
        intent.putExtra("EXTRA_TAB_INDEX_KEY", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到离线下载页面
     */
    public Intent getOfflineTabIntent(Context context) {
        return TransferListTabActivity.getOfflineTabIntent(context);
    }

    public Intent getNewPageOfflineTabIntent(Context context) {
        return TransferListTabActivity.getNewPageOfflineTabIntent(context);
    }

    /**
     * activity 是不是 传输界面
     */
    public boolean activityIsTransferListTabActivity(Activity activity){
        return (activity instanceof TransferListTabActivity);
    }

    /**
     * 当前Activity是不是传输列表  top activity
     */
    public boolean topActivityIsTransferListTabActivity(){
        // instanceof is false for a null top activity, so this also returns false when there is
        // none.
        return (BaseActivity.getTopActivity() instanceof TransferListTabActivity) ?
                true : false;
    }

    /**
     * 传输列表中Activity的离线tab是不是正在显示，top activity
     */
    public boolean topActivityIsOfflineListTabShowing(){
        // Precondition: the top activity must be a TransferListTabActivity, for example checked
        // with topActivityIsTransferListTabActivity first; any other type makes this cast throw,
        // and a null top activity fails on the next call.
        TransferListTabActivity activity = (TransferListTabActivity) BaseActivity.getTopActivity();
        return activity.isOfflineListTabShowing();
    }

    public IProbationaryPresenter createProbationaryPresenter(final Fragment fragment, final View view) {
        // The anonymous view returns the captured fragment, ignores both probation callbacks and
        // reports the page name "file".
        return new ProbationaryPresenter(new IProbationView() {
            @Override
            public Fragment getFragment() {
                return fragment;
            }

            @Override
            public DownloadProbationaryView getProbationView() {
                // The view is cast on every call, so the caller must pass a
                // DownloadProbationaryView or this throws when the presenter asks for it.
                return (DownloadProbationaryView) view;
            }

            @Override
            public void onProbation(boolean probation) {
            }

            @Override
            public void onNoProbation() {
            }

            @Override
            public String pageName() {
                return "file";
            }
        });
    }

    /**
     * 获取主页中青少年传输列表Fragment
     */
    public BaseFragment getYouthFragment() {
        return new com.baidu.netdisk.youth.ui.YouthFragment();
    }

    /**
     * 获取青少年模式创建传输列表的服务类
     */
    public ITransferController getYouthFragmentController(){
        // Builds its own new YouthFragment, so the controller is never the same instance as one
        // returned by getYouthFragment.
        return new com.baidu.netdisk.youth.ui.YouthFragment();
    }
    /**
     * 跳转到YouthTransferActivity
     */
    public void startYouthTransferActivity(Context activity) {
        com.baidu.netdisk.youth.ui.YouthTransferActivity.Companion.startActivity(activity);
    }
    /**
     * 下载Tab index
     */
    public int getIndexDownloadTab(){
        return 0;
    }

    /**
     * 离线Tab index
     */
    public int getIndexOfflineTab(){
        return 2;
    }

    /**
     * 上传Tab index
     */
    public int getIndexUploadTab(){
        return 1;
    }
}
