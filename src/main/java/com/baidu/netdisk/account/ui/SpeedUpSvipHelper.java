/*
 * Runs the incentive-video speed-up offer for video or audio playback. showSpeedUpDialog picks the
 * scene id by type and passes a DialogIncentiveCallback to IncentiveVideoCaller.check.
 * beforeDoStep pauses the player and forbids video switching. The exits onCancel, onSuccess, onNo
 * and the success dialog's buttons restore switching through restoreVideoSwitch, and all except
 * the secondary button resume the player if it is not already playing. onRightClose does neither.
 * Because the callbacks read the shared static videoPresenter, a later call to showSpeedUpDialog
 * changes the presenter that earlier callbacks act on.
 */
package com.baidu.netdisk.account.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.base.storage.config.IncentiveVideoConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.component.audio.binaryapi.caller.DialogIncentiveCallback;
import com.baidu.netdisk.component.audio.binaryapi.caller.IncentiveActivityLauncher;
import com.baidu.netdisk.component.audio.binaryapi.caller.IncentiveSceneIds;
import com.baidu.netdisk.component.audio.binaryapi.caller.IncentiveVideoCaller;
import com.baidu.netdisk.component.ocr.caller.CommonApiCaller;
import com.baidu.netdisk.component.ocr.caller.OnlineTaskApiCaller;
import com.baidu.netdisk.media.R;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.businessplatform.IncentiveSuccessDialog;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

public class SpeedUpSvipHelper {

    /**
     * The type chooses the scene id, the dialog image and URL, the statistics event names, and
     * whether video switching is restored.
     */
    public enum SpeedUpType {
        SPEEDUP_VIDEO_TYPE,
        SPEEDUP_AUDIO_TYPE;
    }

    /**
     * Static, and set again on each call to the presenter of the activity passed in.
     */
    private static IVideoViewPresent videoPresenter;

    public static void showSpeedUpDialog(final FragmentActivity activity, final SpeedUpType type) {
        // May be null, so every use below checks it first.
        videoPresenter = PresentManager.getVideoViewPresent(activity);

        int incentiveSceneId;
        if (type == SpeedUpType.SPEEDUP_VIDEO_TYPE) {
            incentiveSceneId = IncentiveSceneIds.getVideoSpeedupId();
        } else {
            incentiveSceneId = IncentiveSceneIds.getAudioSpeedupId();
        }

        DialogIncentiveCallback dialogIncentiveCallback = new DialogIncentiveCallback() {
            @Override
            public void beforeDoStep() {
                if (videoPresenter != null) {
                    // Switching is forbidden here for either type, but restoreVideoSwitch
                    // re-allows it only for the video type.
                    videoPresenter.pausePlayer();
                    videoPresenter.forbidVideoSwitch();
                }
            }

            @Override
            public void onCancel() {
                restoreVideoSwitch(type);

                // Resumes only if the player is not already playing, so a running player is left
                // alone.
                if (videoPresenter != null && !videoPresenter.isPlaying()) {
                    videoPresenter.resumePlayer();
                }
            }

            @Override
            public void onSuccess(Integer sjumpType, String sjumpStr, String message, final boolean showMore) {
                // A jump type of 1 opens the target in an activity and shows no dialog. This path
                // also resumes the player and re-allows switching.
                if (sjumpType != null && sjumpType == 1) {
                    restoreVideoSwitch(type);
                    if (videoPresenter != null && !videoPresenter.isPlaying()) {
                        videoPresenter.resumePlayer();
                    }
                    IncentiveActivityLauncher.startIncentiveActivity(activity, sjumpStr);
                } else {
                    // The server config is parsed again on each success to get the speed-up URLs.
                    final IncentiveVideoConfig value = new IncentiveVideoConfig(
                            ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.INCENTIVE_VIDEO_CONFIG)
                    );

                    // Each enum value replaces these defaults, so they survive only when type is
                    // null.
                    String onlineStr = "";
                    int imageId = R.drawable.popup_inventivevideo_image_video;
                    if (type == SpeedUpType.SPEEDUP_AUDIO_TYPE) {
                        onlineStr = value.onlineAudioSpeedUrl;
                        imageId = R.drawable.popup_inventivevideo_image_voice;
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "audio_sence_show_dialog");
                    } else if (type == SpeedUpType.SPEEDUP_VIDEO_TYPE) {
                        onlineStr = value.onlineVideoSpeedUrl;
                        imageId = R.drawable.popup_inventivevideo_image_video;
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "video_sence_show_dialog");
                    }

                    IncentiveSuccessDialogClickListener clickListener = new IncentiveSuccessDialogClickListener() {
                        @Override
                        public void onCloseBtnClick() {
                            restoreVideoSwitch(type);
                            // Like the other callbacks, this one checks videoPresenter for null.
                            if (videoPresenter != null && !videoPresenter.isPlaying()) {
                                videoPresenter.resumePlayer();
                            }

                            if (type == SpeedUpType.SPEEDUP_AUDIO_TYPE) {
                                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                        "audio_sence_dialog_close");
                            } else {
                                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                        "video_sence_dialog_close");
                            }
                        }

                        @Override
                        public void onPrimaryClick() {
                            restoreVideoSwitch(type);

                            if (videoPresenter != null && !videoPresenter.isPlaying()) {
                                videoPresenter.resumePlayer();
                            }

                            if (type == SpeedUpType.SPEEDUP_AUDIO_TYPE) {
                                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                        "audio_sence_dialog_see_button");
                            } else {
                                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                        "video_sence_dialog_see_button");
                            }
                        }

                        @Override
                        public void onSecondaryClick() {
                            if (showMore) {
                                // Starts the whole offer again with a fresh check for another
                                // video, reusing the same activity and type.
                                showSpeedUpDialog(activity, type);
                                if (type == SpeedUpType.SPEEDUP_AUDIO_TYPE) {
                                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                            "audio_sence_dialog_more_button");
                                } else {
                                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                            "video_sence_dialog_more_button");
                                }
                            } else {
                                if (type == SpeedUpType.SPEEDUP_AUDIO_TYPE) {
                                    // When there is no "more", audio opens the rich-media page for
                                    // the audio speed-up URL if an intent is returned. Video only
                                    // records the event.
                                    Intent intent = CommonApiCaller.getRichMediaActivityStartIntent(
                                            activity, value.onlineAudioSpeedUrl);
                                    if (intent != null) {
                                        activity.startActivity(intent);
                                    }

                                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                            "audio_sence_dialog_friend_button");
                                } else {
                                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                            "video_sence_dialog_friend_button");
                                }
                            }

                            // Runs after both branches, including the one that just restarted the
                            // offer. Unlike the other buttons, this one does not resume the
                            // player.
                            restoreVideoSwitch(type);
                        }
                    };

                    IncentiveSuccessDialog incentiveSuccessDialog = new IncentiveSuccessDialog(
                            activity, clickListener);

                    incentiveSuccessDialog.showIncentiveDialog(sjumpStr, message, showMore, onlineStr, imageId,
                            R.string.popup_confirmbutton_text);
                }
            }

            @Override
            public void onNo() {
                restoreVideoSwitch(type);
                if (videoPresenter != null && !videoPresenter.isPlaying()) {
                    videoPresenter.resumePlayer();
                }

                if (type == SpeedUpType.SPEEDUP_AUDIO_TYPE) {
                    // After restoring playback, the online-task handler is called with 1 for audio
                    // or 2 for video.
                    OnlineTaskApiCaller.handleActivity(activity, 1,
                            OnlineTaskApiCaller.getOnlineTaskFromPop());
                } else if (type == SpeedUpType.SPEEDUP_VIDEO_TYPE) {
                    OnlineTaskApiCaller.handleActivity(activity, 2,
                            OnlineTaskApiCaller.getOnlineTaskFromPop());
                }
            }

            @Override
            public void onRightClose() {
            }

            @Override
            public boolean isHandleIncentiveClick() {
                return true;
            }
        };

        if (type == SpeedUpType.SPEEDUP_VIDEO_TYPE) {
            // Only the video type passes the extra true argument; audio uses the three-argument
            // overload.
            IncentiveVideoCaller.check(activity, incentiveSceneId, dialogIncentiveCallback, true);
        } else {
            IncentiveVideoCaller.check(activity, incentiveSceneId, dialogIncentiveCallback);
        }
    }

    /** Counts a closed speed-up guide, as the guide's own close is counted for its type. */
    public static void recordSpeedUpClose(FragmentActivity activity, SpeedUpType type) {
        // Any type other than audio, including null, records the video close event.
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(type == SpeedUpType.SPEEDUP_AUDIO_TYPE
                ? "audio_sence_dialog_close" : "video_sence_dialog_close");
    }

    private static void restoreVideoSwitch(final SpeedUpType type) {
        // Does nothing for the audio type or when there is no presenter.
        if (type == SpeedUpType.SPEEDUP_VIDEO_TYPE && null != videoPresenter) {
            videoPresenter.allowVideoSwitch();
        }
    }
}
