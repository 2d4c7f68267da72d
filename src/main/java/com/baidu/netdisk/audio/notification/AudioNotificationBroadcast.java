/*
 * Receives the notification's button intents and turns each action into a call on the current
 * audio control client, counting the click first. An intent is ignored unless a current client
 * exists and the intent names this app's package. The close action stops audio through the client
 * and then has the owning host remove the notification. Previous, next and play are gated on Wi-Fi
 * or on mobile data being allowed, while pause always goes through.
 */
package com.baidu.netdisk.audio.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.audio.ui.view.AudioCircleViewManager;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.player.control.AudioControlManager;
import com.baidu.netdisk.player.control.IAudioControlClient;
import com.baidu.netdisk.sns.util.SizeUtils2;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.util.NetworkUtil;

public class AudioNotificationBroadcast extends BroadcastReceiver {
    /**
     * The host that registered this receiver; it is used only to close its notification when close
     * is clicked.
     */
    private AudioNotificationHostImpl mHost;

    public AudioNotificationBroadcast(AudioNotificationHostImpl host) {
        mHost = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The client is fetched before the null checks, so with no current client every action is
        // dropped, close included.
        IAudioControlClient client = AudioControlManager.getInstance().getCurrentClient();
        if (context == null || intent == null || client == null) {
            return;
        }

        // An intent with no package never equals the context's package name, so only intents aimed
        // explicitly at this app get past this check.
        if (!TextUtils.equals(context.getPackageName(), intent.getPackage())) {
            return;
        }

        String action = intent.getAction();
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationBroadcast::onReceive : " + action);

        // A panel click opens the player through the client and is not gated on network state.
        if (AudioNotificationConstants.ACTION_CLICK_PANEL.equals(action)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_notification_panel_click");
            client.onNotificationClick(context);
            SizeUtils2.Notifications.onNotificationClick(context);
        } else if (AudioNotificationConstants.ACTION_CLICK_CLOSE.equals(action)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_notification_close_click");
            // Close both stops playback through the client and removes the notification via the
            // host, which also cancels any pending delayed refresh.
            client.stopAudio();
            mHost.closeNotification();
        } else if (AudioNotificationConstants.ACTION_CLICK_PREVIOUS.equals(action)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_notification_previous_click");

            // Navigation and play need Wi-Fi or the user's permission to use mobile data;
            // otherwise a toast is shown instead. Pausing needs no network.
            if (canInternetAudioPlay(context)) {
                client.playPreviousAudio();
            } else {
                AudioCircleViewManager.getInstance().showForbidToast();
            }
        } else if (AudioNotificationConstants.ACTION_CLICK_NEXT.equals(action)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_notification_next_click");

            if (canInternetAudioPlay(context)) {
                client.playNextAudio();
            } else {
                AudioCircleViewManager.getInstance().showForbidToast();
            }
        } else if (AudioNotificationConstants.ACTION_CLICK_PLAY.equals(action)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_notification_play_pause_click");

            if (canInternetAudioPlay(context)) {
                client.startAudio();
            } else {
                AudioCircleViewManager.getInstance().showForbidToast();
            }
        } else if (AudioNotificationConstants.ACTION_CLICK_PAUSE.equals(action)) {
            // Play and pause are separate actions but share one click counter name.
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_notification_play_pause_click");

            client.pauseAudio();
        }
    }

    /**
     * Returns true on Wi-Fi regardless of the flow setting; otherwise it returns the circle
     * manager's flow-allowed flag. Example: no Wi-Fi with flow not allowed gives false, so next
     * shows the forbid toast instead of playing.
     */
    private boolean canInternetAudioPlay(Context context) {
        boolean isWifi = NetworkUtil.getInstance().isConnectedUsingWifi(context);
        boolean isFlowAllowed = AudioCircleViewManager.getInstance().isFlowAllowed();
        return isWifi || isFlowAllowed;
    }
}
