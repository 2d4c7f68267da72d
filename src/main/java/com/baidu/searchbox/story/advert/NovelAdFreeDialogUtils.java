/*
 * Shows the ad-free purchase dialogs and the ad reward dialog over the top activity, using the
 * EntryConfig held in AdAuthRuleManager. The open, expiring and renew dialogs send their confirm
 * button through handleDialogPurchase, which calls NovelAdFreeBy8yuanWorkFlow.buyFreeAd and
 * dismisses the dialog on either outcome. The expiring and renew dialogs are limited to once per
 * day through timestamps in BookSyncState. The config's showToast value picks between them: 1 for
 * expiring, 2 for renew. Shows and button presses of the purchase dialogs are reported through
 * NovelAdUbcReporter.
 */
package com.baidu.searchbox.story.advert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.android.util.time.DateTimeUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.video.NovelAdDataInfo;
import com.baidu.searchbox.discovery.novel.video.NovelAdUbcStats;
import com.baidu.searchbox.discovery.novel.view.dialog.NovelAlertDialog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.inner.handler.AdVideoLauncher;
import com.baidu.searchbox.novel.common.toast.UniversalToast;
import com.baidu.searchbox.novel.download.utils.ThreadUtils;
import com.baidu.searchbox.novel.frameworkadapter.NovelActivityHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.story.AdAuthRuleManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.ad.ReaderAdShowStatManager;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper2;
import com.baidu.searchbox.story.data.AFDRewardInfo;
import com.baidu.searchbox.story.data.EntryConfig;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.util.Date;

public class NovelAdFreeDialogUtils {

    /**
     * Shows only when a top activity exists and the current config has a non-empty buyDoc;
     * otherwise it returns without showing or reporting anything. Cancel only dismisses the
     * dialog.
     */
    public static void showOpenDialog(final SuccessCallback successCallback) {
        final Activity topActivity = NovelActivityHelper.getRealTopActivity();
        if (topActivity == null) {
            return;
        }
        EntryConfig entryConfig = AdAuthRuleManager.getInstance().getCurrentInfo();
        if (entryConfig != null && !TextUtils.isEmpty(entryConfig.buyDoc)) {
            Context context = NovelAppContext.getAppContext();
            NovelAlertDialog dialog = new NovelAlertDialog(topActivity, context.getString(R.string.novel_dialog_title_open),
                    entryConfig.buyDoc,
                    context.getString(R.string.novel_dialog_confirm_buy),
                    -1,
                    topActivity.getString(R.string.novel_common_cancel),
                    -1,
                    "",
                    -1, new NovelAlertDialog.DialogOnClickListener() {
                @Override
                public void onButtonClick(Dialog dialog, View view) {
                    // No error callback is passed, so a failed purchase only dismisses the dialog
                    // after buyFreeAd's own failure toast.
                    handleDialogPurchase(dialog, view, successCallback, null);
                    NovelAdUbcReporter.reportPopupYesClick();
                }
            }, new NovelAlertDialog.DialogOnClickListener() {
                @Override
                public void onButtonClick(Dialog dialog, View view) {
                    dialog.dismiss();
                    NovelAdUbcReporter.reportPopupCancelClick();
                }
            }, null);

            dialog.show();
            NovelAdUbcReporter.reportPopupShow();
        }
    }

    /**
     * Runs the expiring dialog with a no-op callback, for callers that need nothing done after a
     * purchase.
     */
    public static void promptAdFree() {
        showExpireDialog(new SuccessCallback() {
            @Override
            public void onSuccess() {
                // does nothing
            }
        });

    }

    /**
     * Returns early when the stored timestamp falls today, when there is no top activity or
     * config, when showToast is not 1, or when toastDoc is empty. Example: a timestamp from
     * earlier today makes isToday true and nothing shows; one from yesterday lets the checks
     * continue.
     */
    public static void showExpireDialog(final SuccessCallback successCallback) {
        long closeToExpireTime = BookSyncState.getFreeAdCloseToExpiredTime();
        if (DateTimeUtil.isToday(new Date(closeToExpireTime))) {
            return;
        }
        final Activity topActivity = NovelActivityHelper.getRealTopActivity();
        if (topActivity == null) {
            return;
        }
        EntryConfig entryConfig = AdAuthRuleManager.getInstance().getCurrentInfo();
        if (entryConfig == null) {
            return;
        }
        if (entryConfig.showToast != 1) {
            return;
        }
        final String toastDoc = entryConfig.toastDoc;
        if (TextUtils.isEmpty(toastDoc)) {
            return;
        }
        Context context = NovelAppContext.getAppContext();
        NovelAlertDialog dialog = new NovelAlertDialog(topActivity, context.getString(R.string.novel_dialog_title_expire),
                toastDoc,
                context.getString(R.string.novel_dialog_confirm_buy_continue),
                -1,
                "",
                -1,
                context.getString(R.string.novel_common_cancel),
                -1, new NovelAlertDialog.DialogOnClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, View view) {
                handleDialogPurchase(dialog, view, successCallback, null);
                NovelAdUbcReporter.reportBuyOvertimeYesClick();
            }
        }, null, new NovelAlertDialog.DialogOnClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, View view) {
                dialog.dismiss();
                NovelAdUbcReporter.reportBuyOvertimeCancelClick();
            }
        });

        dialog.show();
        // The timestamp is updated only after the dialog is shown, so the early returns above do
        // not use up the day's chance.
        BookSyncState.setFreeAdCloseToExpiredTime();
        NovelAdUbcReporter.reportBuyOvertimeShow();

    }

    /**
     * Uses the same gating as showExpireDialog but with getFreeAdExpiredTime and showToast 2. The
     * dialog is built and shown inside a Runnable posted to the UI thread.
     */
    public static void showRenewDialog(final SuccessCallback successCallback) {
        long lastTime = BookSyncState.getFreeAdExpiredTime();

        if (DateTimeUtil.isToday(new Date(lastTime))) {
            return;
        }

        final Activity activity = NovelActivityHelper.getRealTopActivity();
        if (activity == null) {
            return;
        }
        EntryConfig entryConfig = AdAuthRuleManager.getInstance().getCurrentInfo();
        if (entryConfig == null) {
            return;
        }
        if (entryConfig.showToast != 2) {
            return;
        }
        // msg is checked only inside the posted Runnable. The timestamp update and show report
        // below therefore run even when msg is empty and no dialog appears.
        final String msg = entryConfig.toastDoc;

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(msg)) {
                    Context context = NovelAppContext.getAppContext();
                    NovelAlertDialog dialog = new NovelAlertDialog(activity, context.getString(R.string.novel_dialog_title_open), msg,
                            context.getString(R.string.novel_dialog_confirm_buy),
                            -1,
                            "",
                            -1,
                            context.getString(R.string.novel_common_cancel),
                            -1, new NovelAlertDialog.DialogOnClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, View view) {
                            handleDialogPurchase(dialog, view, successCallback, null);
                            NovelAdUbcReporter.reportBuyAgainYesClick();
                        }
                    }, null, new NovelAlertDialog.DialogOnClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, View view) {
                            dialog.dismiss();
                            NovelAdUbcReporter.reportBuyAgainCancelClick();
                        }
                    });

                    dialog.show();
                }
            }
        });

        BookSyncState.setFreeAdExpiredTime();
        NovelAdUbcReporter.reportBuyAgainShow();
    }


    /**
     * Builds the reward text from rewardInfo. Type "time" treats mRewardNum as seconds and shows
     * whole minutes; type "chapter" uses mRewardNum as given. Example: "150" seconds gives 150 /
     * 60 = 2, so minutes is "2". Any other type, or a null rewardInfo, leaves msg empty.
     */
    public static void showRewardDialog(String statInfo, AFDRewardInfo rewardInfo) {
        final Activity activity = NovelActivityHelper.getRealTopActivity();
        if (activity == null) {
            return;
        }
        String msg = "";
        String freeTime = "";
        if (rewardInfo != null) {
            if (TextUtils.equals(rewardInfo.mRewardType, "time")) {
                // A non-numeric mRewardNum throws here, and the catch leaves msg and freeTime
                // empty.
                try {
                    String minutes = String.valueOf(Integer.parseInt(rewardInfo.mRewardNum) / 60);
                    msg = activity.getString(R.string.novel_ad_reward_dig_content_freetime, minutes);
                    freeTime = activity.getString(R.string.novel_text_free_time, minutes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals(rewardInfo.mRewardType, "chapter")) {
                msg = activity.getString(R.string.novel_ad_reward_dig_content_freechapter, rewardInfo.mRewardNum);
                freeTime = activity.getString(R.string.novel_text_free_chapter, rewardInfo.mRewardNum);
            }
        }
        EntryConfig entryConfig = AdAuthRuleManager.getInstance().getCurrentInfo();
        // When the config shows the ad-free entry, a non-empty reward text is replaced by a merged
        // text built from freeTime. An empty one opens the purchase dialog instead of this one.
        // Without that entry, the dialog is shown even with an empty msg.
        if (entryConfig != null && entryConfig.showEntry == 1) {
            if (TextUtils.isEmpty(msg)) {
                // no reward text: go to the ad-free purchase dialog instead
                ChapterAdvertHelper2.openBuyFreeAdAuthRuleDialog();
                return;
            }
            msg = activity.getString(R.string.novel_dialog_rule_content_merge, freeTime);
        }

        Context context = NovelAppContext.getAppContext();

        // Only the last listener is set, the one paired with the watch-video label. The two nulls
        // leave the other buttons without click handlers.
        NovelAlertDialog dialog = new NovelAlertDialog(activity, context.getString(R.string.novel_ad_reward_dig_title), msg,
                context.getString(R.string.novel_ad_reward_dig_btn), -1,
                "", -1,
                context.getString(R.string.novel_ad_reward_watch_video_btn), -1,
                null, null, new NovelAlertDialog.DialogOnClickListener() {

            @Override
            public void onButtonClick(Dialog dialog, View view) {
                dialog.dismiss();
                // Encourage-ad stats are sent and the ICON session is flushed only when reward
                // info was given.
                if (rewardInfo != null) {
                    NovelAdUbcStats.sendEncourageAd("819", "click", "adpage", "adjili", statInfo);
                    ReaderAdShowStatManager.flushSession(NovelCustomAls.DaArea.ICON);
                }
                // The video launcher's callback receives the ad data loaded by NovelAdRepository,
                // and load errors go to its onFail. If the launcher returns no callback, nothing
                // is loaded.
                IResponseCallback videoCallback = new AdVideoLauncher().getVideoCallback();
                if (videoCallback != null) {
                    NovelAdRepository.getInstance().fetchNovelAdData(new NovelAdRepository.NovelAdDataInfoCallback() {
                        @Override
                        public void onAdLoaded(NovelAdDataInfo data) {
                            videoCallback.onSuccess(data);
                        }
                    }, new NovelAdRepository.ErrorCallback() {
                        @Override
                        public void onError() {
                            videoCallback.onFail();
                        }
                    });
                }
            }
        });

        dialog.show();

    }

    /**
     * Buys without a dialog; when offline it only shows the network error toast. The error
     * callback is empty, so failures surface only through buyFreeAd's own toasts.
     */
    public static void purchaseAdFree() {
        if (!NetWorkUtils.isNetworkConnected(NovelAppContext.getAppContext())) {
            UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.net_error).showToast();
            return;
        }
        NovelAdFreeBy8yuanWorkFlow.getInstance().buyFreeAd(new NovelAdFreeBy8yuanWorkFlow.SuccessCallback() {
            @Override
            public void onSuccess() {
                UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_buy_success_msg_for_free_ad).showToast();
                NovelAdUbcReporter.reportBuyOverClick();

            }
        }, new NovelAdFreeBy8yuanWorkFlow.ErrorCallback() {
            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * Checks the network with the clicked view's context; when offline, the dialog stays open for
     * another try. Otherwise the dialog is dismissed on either outcome. Because a non-null success
     * callback is passed, buyFreeAd's fallback toast is not used and this one shows instead.
     * successCallback must be non-null, since it is called without a check.
     */
    private static void handleDialogPurchase(final Dialog dialog, View view, final SuccessCallback successCallback, final ErrorCallback errorCallback) {
        if (!NetWorkUtils.isNetworkConnected(view.getContext())) {
            UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.net_error).showToast();
            return;
        }
        NovelAdFreeBy8yuanWorkFlow.getInstance().buyFreeAd(new NovelAdFreeBy8yuanWorkFlow.SuccessCallback() {
            @Override
            public void onSuccess() {
                dialog.dismiss();
                UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_buy_success_msg_for_free_ad).showToast();
                NovelAdUbcReporter.reportBuyOverClick();
                successCallback.onSuccess();
            }
        }, new NovelAdFreeBy8yuanWorkFlow.ErrorCallback() {
            @Override
            public void onError(int errorCode) {
                dialog.dismiss();
                if (errorCallback != null) {
                    errorCallback.onError(errorCode);
                }
            }
        });
    }

    /**
     * These interfaces have the same shape as NovelAdFreeBy8yuanWorkFlow's but are separate types;
     * callers of this class pass these.
     */
    public interface ErrorCallback {
        void onError(int errorCode);
    }

    public interface SuccessCallback {
        void onSuccess();
    }

}
