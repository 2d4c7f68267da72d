/*
 * Runs the offline download of one novel as a short-lived activity. onCreate reads the novel's
 * ContentValues from the intent and posts a first message, whose type comes from the intent and
 * defaults to the loading step. Every later step goes through mDownloadHandler. Loading shows a
 * spinner and requests the novel info. The response is then routed by its status to login, a pay
 * prompt, a limit-free check or the confirm dialog, and fatal errors close the activity with a
 * network toast. Confirming submits the ContentValues as a download task and raises a static
 * refresh flag that other code reads and resets.
 */
package com.baidu.searchbox.story;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.SingleChoiceDialog;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.android.util.io.FileUtils;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelStatHelper;
import com.baidu.searchbox.discovery.novel.ReaderMenuManager;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.shelf.LimitFreeStatus;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.account.base.BoxAlertDialog;
import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccountManager;
import com.baidu.searchbox.novel.accountadapter.interfaces.ILoginParams;
import com.baidu.searchbox.novel.accountadapter.interfaces.ILoginResultListener;
import com.baidu.searchbox.novel.accountadapter.login.LoginConfig;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.novelui.LoadingView;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.data.DetailResponse;
import com.baidu.searchbox.story.data.OfflineDownloadInfo;
import com.baidu.searchbox.story.net.NovelInfoRequest;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.util.ArrayList;

/**
 * Activity to process pay download for stories.
 * The process steps are as below:
 * 1. load novel result info information with gid.
 * 2. show the offline download dialog and download the novel if the user confirms.
 *
 */
public class PayDownloadStoryActivity extends NovelBaseActivity {

    public static final String TAG = "PayDownloadStory";

    private static final boolean DEBUG = NovelAppContext.DEBUG;

    /**
     * Novel id, read from mContentValues in requestNovelResultInfo; it is null until then and must
     * be positive for the limit-free check to run.
     */
    private Long mGid;

    private String mLastCid;

    private Boolean mExistNovel;

    /**
     * Values passed in the intent under key_novel_values. They supply gid, key_exist_story and
     * key_last_cid for the request, and the same object is submitted as the download task, with
     * key_download_all added, when the user confirms.
     */
    private ContentValues mContentValues;

    /**
     * Intent extra naming the handler message that onCreate posts first; when it is absent,
     * MSG_PAGE_SHOW_LOADING is used.
     */
    public static final String MSG_TYPE_KEY = "MSG_TYPE_KEY";

    /**
     * Handler message codes; each code is one step of the flow handled in mDownloadHandler.
     */
    private static final int MSG_PAGE_SHOW_LOADING = 1;

    private static final int MSG_PAGE_SHOW_ERROR = 2;

    private static final int MSG_GET_DIRECTORY_ERROR = 3;

    private static final int MSG_STORY_DOWNLOAD_DISPATCH = 4;

    private static final int MSG_STORY_DOWNLOAD_DIALOG_SHOW = 5;

    /**
     * Static, so it outlives this activity. It is set when the user confirms a download, and read
     * or cleared elsewhere through getRefreshSignal and resetForceRefreshSignal.
     */
    private static boolean mForceRefreshChapter = false;

    /**
     * Option ids for the download choice list built in initSingleChoiceDialogData.
     */
    private static final int OFF_ALL_NOVEL = 100;
    private static final int OFF_REMAIN_NOVEL = 101;

    private int downloadCurrentChecked;

    /**
     * Drives the whole flow. Network callbacks and login results post messages here, so each step
     * runs in message order on the thread that created the activity rather than on a callback
     * thread.
     */
    private Handler mDownloadHandler = new Handler() {

        public void handleMessage(Message message) {
            switch (message.what) {

                // Replaces the whole content with a spinner and starts the info request. The login
                // callback posts this step again after a successful login, which retries with the
                // new session.
                case MSG_PAGE_SHOW_LOADING:
                    setContentView(new LoadingView(getActivity()));
                    requestNovelResultInfo();
                    break;

                // Fatal errors end here: no values, no network, a null or negative gid, or a
                // failed or unsent request. The activity closes and a network error toast is
                // shown.
                case MSG_PAGE_SHOW_ERROR:
                    finish();
                    UniversalToast.makeText(getActivity(), R.string.novel_net_error).showToast();
                    break;

                // Shows the same toast as MSG_PAGE_SHOW_ERROR but leaves the activity open.
                case MSG_GET_DIRECTORY_ERROR:
                    UniversalToast.makeText(getActivity(), R.string.novel_net_error).showToast();
                    break;

                case MSG_STORY_DOWNLOAD_DISPATCH:

                    final OfflineDownloadInfo info = (OfflineDownloadInfo) message.obj;
                    // A status that is not normal is split into two cases: not logged in starts
                    // login, and not paid opens the pay dialog. Any other abnormal status does
                    // nothing here.
                    if (!info.status.isNormal()) {
                        if (info.status.isNotLogin()) {
                            if (DEBUG) {
                                Log.v(TAG,
                                        "PayDownloadStory handleResponse result status isn't login.");
                            }
                            final IBoxAccountManager accountManager = LoginUtils.getAccountManager(null);
                            // Login request with type 1, source tag novel_download, and the login
                            // tip shown.
                            ILoginParams params = new ILoginParams() {
                                @Override
                                public int getLoginType() {
                                    return 1;
                                }

                                @Override
                                public String getSourceTag() {
                                    return "novel_download";
                                }

                                @Override
                                public boolean isShowLoginTip() {
                                    return true;
                                }
                            };
                            accountManager.login(getActivity(), params,
                                    LoginConfig.getLoginType(), new ILoginResultListener() {
                                @Override
                                public void onResult(int resultCode) {
                                    // Whatever the login result, the shelf status of the current
                                    // novel is updated when its gid is positive. After that, a
                                    // successful login restarts from the loading step and a failed
                                    // one closes the activity.
                                    long currentNovelGid = NovelUtility.getCurrentNovelGid();
                                    if (currentNovelGid > 0) {
                                        NovelShelfDataManager.getInstance().updateShelfStatus(getActivity(),
                                                currentNovelGid, true);
                                    }
                                    if (accountManager.isLoginSuccess(LoginConfig.getLoginType())) {
                                        mDownloadHandler.sendEmptyMessage(MSG_PAGE_SHOW_LOADING);
                                    } else {
                                        finish();
                                    }
                                }
                            });
                        } else if (info.status.isNotPay()) {
                            if (DEBUG) {
                                Log.v(TAG, "PayDownloadStory handleResponse result status isn't pay.");
                            }
                            // The gid is read again from the values. If mContentValues is null,
                            // tempGid is null and String.valueOf passes the text "null" to the pay
                            // dialog.
                            Long tempGid = mContentValues == null ? null : mContentValues.getAsLong("gid");
                            NovelUtility.showPayDialogDefault(getActivity(), R.string.offline_pay_dialog_toast_text,
                                    String.valueOf(tempGid), "offline");
                        }
                    } else {
                        // Only a positive gid goes on to the limit-free check. The normal path
                        // reaches the dialog only through that callback, so a gid of 0 shows
                        // nothing.
                        if (mGid > 0) {
                            NovelShelfDataManager.getInstance().checkLimitFree(mGid,
                                    new NovelShelfDataManager.NovelLimitFreeCallback() {
                                @Override
                                public void onLimitFreeResult(LimitFreeStatus result) {
                                    // A seven-days-free or membership result blocks offline
                                    // download. The kind of free access is recorded, with
                                    // seven-days-free checked first, then the disallow dialog is
                                    // shown and the activity closes.
                                    if (result != null
                                            && (result.sevenDaysFree || result.membership != null)) {
                                        if (result.sevenDaysFree) {
                                            NovelShelfDataManager.getInstance().
                                                    recordFreeStatus("7daysfree", "");
                                        } else if (result.membership != null) {
                                            NovelShelfDataManager.getInstance().
                                                    recordFreeStatus("membership", "");
                                        }
                                        ReaderMenuManager.showDisallowOfflineDlg(getActivity());
                                        finish();
                                    } else {
                                        if (DEBUG) {
                                            Log.v(TAG, "PayDownloadStory onSuccess result status is normal.");
                                        }
                                        // Otherwise the info is posted back to the handler, so
                                        // building the dialog runs as its own step.
                                        Message msg = Message.obtain();
                                        msg.what = MSG_STORY_DOWNLOAD_DIALOG_SHOW;
                                        msg.obj = info;
                                        mDownloadHandler.sendMessage(msg);
                                    }
                                }
                            });
                        }
                    }

                    break;

                case MSG_STORY_DOWNLOAD_DIALOG_SHOW:
                    OfflineDownloadInfo showInfo = (OfflineDownloadInfo) message.obj;
                    initDownloadDialog(showInfo);
                    // When the database marks this novel as fully offline, the info's remaining
                    // size is set to 0. The dialog text built just before uses only the total
                    // size.
                    boolean fullOffline = NovelSqlOperator.getInstance().isFullOffline(mGid);
                    if (fullOffline) {
                        showInfo.setRemainingSize(0);
                    }
                    break;
            }
        }
    };

    /**
     * Builds and shows the confirm dialog for downloading the whole novel. It returns without a
     * dialog if the activity is already finishing.
     */
    private void initDownloadDialog(OfflineDownloadInfo info) {
        if (isFinishing()) {
            // Return if activity is in finishing process
            return;
        }
        BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.story_offline)
               .setCancelable(true)
               .setView(createDonwloadDlgContentView(getApplicationContext(), info))
               .setOnDismissListener(new DialogInterface.OnDismissListener() {
                   @Override
                   public void onDismiss(DialogInterface dialog) {
                       finish();
                   }
               }).create();
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The click is logged under reader when a reader has been created, and
                        // under detail otherwise.
                        if(ReaderManagerCallbackImpl.isReaderCreated()){
                            NovelStatHelper.recordClickEvent("reader",
                                    "cancel_button");
                        }else{
                            NovelStatHelper.recordClickEvent("detail",
                                    "cancel_button");
                        }
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Raises the static refresh flag and forces the catalog cache to be
                        // cleared and reloaded before the download is submitted.
                        mForceRefreshChapter = true;
                        DataServiceCallbackImpl.clearCatalogCache();
                        DataServiceCallbackImpl.setReloadCatalog(true);
                        // key_download_all marks the task as a whole-novel download; the
                        // ContentValues object received from the intent is the one submitted.
                        mContentValues.put("key_download_all", true);
                        StoryDownloadManager.getInstance(getActivity()).submitDownloadTask(mContentValues);
                        Long gid = mContentValues.getAsLong("gid");
                        if(ReaderManagerCallbackImpl.isReaderCreated()){
                            NovelStatHelper.recordClickEvent("reader",
                                    "confirm_button");

                        }else{
                            NovelStatHelper.recordClickEvent("detail",
                                    "confirm_button");
                        }
                        // Updates the shelf's download status for this gid with false once the
                        // task is submitted.
                        NovelShelfDataManager.getInstance().updateDownloadStatus(gid, false);
                        finish();
                    }
                }).show(!SkinManager.isNightMode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // May be null; requestNovelResultInfo then ends in the error step.
        mContentValues = intent.getParcelableExtra("key_novel_values");
        int type = intent.getIntExtra(MSG_TYPE_KEY, MSG_PAGE_SHOW_LOADING);
        mDownloadHandler.sendEmptyMessage(type);
    }

    /**
     * Request novel download information
     */
    private void requestNovelResultInfo() {
        // Missing values or no network lead to the error step before any request is built.
        if (mContentValues == null
            || !NetWorkUtils.isNetworkConnected(getActivity())) {
            Message msg = Message.obtain();
            msg.what = MSG_PAGE_SHOW_ERROR;
            mDownloadHandler.sendMessage(msg);
            return;
        }
        mGid = mContentValues.getAsLong("gid");
        // A null or negative gid is an error. A gid of 0 passes this check and the request is
        // still sent, but the dispatch step later ignores it.
        if (mGid == null || mGid < 0) {
            Message msg = Message.obtain();
            msg.what = MSG_PAGE_SHOW_ERROR;
            mDownloadHandler.sendMessage(msg);
            return;
        }
        mExistNovel = mContentValues.getAsBoolean("key_exist_story");
        mLastCid = mContentValues.getAsString("key_last_cid");
        NovelInfoRequest request = new NovelInfoRequest(mGid);
        // The last chapter id is added to the request only when it is non-empty.
        if (!TextUtils.isEmpty(mLastCid)) {
            request.setLastCid(mLastCid);
        }
        // Both callbacks only post to the handler, so their results are handled on the handler's
        // thread whatever thread the request calls back on.
        request.setResponseCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                DetailResponse detail = (DetailResponse) response;
                sendDetailMessage(detail);
            }

            public void sendDetailMessage(DetailResponse detail) {
                Message msg = Message.obtain();
                msg.what = MSG_STORY_DOWNLOAD_DISPATCH;
                msg.obj = detail;
                mDownloadHandler.sendMessage(msg);
            }

            @Override
            public void onFail() {
                Message msg = Message.obtain();
                msg.what = MSG_PAGE_SHOW_ERROR;
                mDownloadHandler.sendMessage(msg);
            }
        });
        // A false return from execute is handled like a failed response.
        boolean requestSuccess = request.execute();
        if (!requestSuccess) {
            Message msg = Message.obtain();
            msg.what = MSG_PAGE_SHOW_ERROR;
            mDownloadHandler.sendMessage(msg);
        }
    }

    /**
     * Inflates the dialog body and puts the first option's text, the total-size line, into text1.
     * The msg view only gets its color here.
     */
    private View createDonwloadDlgContentView(Context context, OfflineDownloadInfo info) {
        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.novel_download_dlg, null);

        TextView tips = (TextView) contentView.findViewById(R.id.msg);
        tips.setTextColor(getResources().getColor(R.color.novel_download_dialog_tip_color));

        ArrayList<SingleChoiceDialog.SingleChoiceData> datas = initSingleChoiceDialogData(info);
        TextView text = (TextView) contentView.findViewById(R.id.text1);
        text.setText(datas.get(0).getText());

        return contentView;
    }

    /**
     * Lets other code learn that a confirmed download asked for chapters to be refreshed.
     */
    public static boolean getRefreshSignal() {
        return mForceRefreshChapter;
    }

    public static void resetForceRefreshSignal() {
        mForceRefreshChapter = false;
    }

    /**
     * Builds a one-entry option list holding the total size formatted by FileUtils. It uses the
     * pay title strings when the novel is not free, and marks that entry as the checked choice.
     */
    private ArrayList<SingleChoiceDialog.SingleChoiceData> initSingleChoiceDialogData(OfflineDownloadInfo info) {
        ArrayList<SingleChoiceDialog.SingleChoiceData> data = new ArrayList<SingleChoiceDialog.SingleChoiceData>();

        int total = R.string.novel_offline_total_title;
        int remain = R.string.novel_offline_remain_title;
        if (!info.isFree()) {
            total = R.string.novel_offline_pay_total_title;
            remain = R.string.novel_offline_pay_remain_title;
        }
        data.add(new SingleChoiceDialog.SingleChoiceData(getString(total, FileUtils.generateFileSizeText(info.getTotalSize())), OFF_ALL_NOVEL));
        downloadCurrentChecked = OFF_ALL_NOVEL;
        return data;
    }

}
