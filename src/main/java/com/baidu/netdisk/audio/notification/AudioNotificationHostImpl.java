/*
 * Shows audio playback as a custom notification and keeps it in step with the player. onStart
 * creates the notification view and registers the receiver for the six button actions; onStop
 * unregisters the receiver, closes the notification and clears the receiver field, which serves as
 * the started flag that showNotification checks. Changes to audio info, state and navigation
 * update the view and call showNotification, which debounces them on the main thread. The delayed
 * runner builds the notification, posts it under a fixed id and sends it in-process by local
 * broadcast. A missing view, an empty title, a missing permission or an exception is reported to
 * AudioPlayService.reportStop as a stop reason.
 */
package com.baidu.netdisk.audio.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.audio.service.AudioPlayService;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.R;
import com.baidu.netdisk.player.control.AudioInfo;
import com.baidu.netdisk.player.control.AudioState;
import com.baidu.netdisk.player.control.IAudioControlHost;
import com.baidu.netdisk.sns.util.SizeUtils2;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.BaseUtil;
import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.target.Target;

public class AudioNotificationHostImpl implements IAudioControlHost {
    /**
     * Main-looper handler that runs the debounced showRunner, so the notification is built and
     * posted on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created on each fresh onStart and left in place after onStop; callbacks that find it null
     * return without doing anything.
     */
    private AudioNotificationView notificationView;
    /**
     * Set in onStart and cleared in onStop, so it is non-null only while this host is started.
     */
    private AudioNotificationBroadcast broadcastReceiver;

    @Override
    public void onStart() {
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationHostImpl::onStart");

        // A second onStart while already started returns here, so the receiver is registered only
        // once.
        if (broadcastReceiver != null) {
            return;
        }

        // The notification channel is initialized before any notification can be posted.
        BaseUtil.initNotificationChannel(BaseApplication.getContext());
        notificationView = new AudioNotificationView();
        broadcastReceiver = new AudioNotificationBroadcast(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioNotificationConstants.ACTION_CLICK_PANEL);
        intentFilter.addAction(AudioNotificationConstants.ACTION_CLICK_CLOSE);
        intentFilter.addAction(AudioNotificationConstants.ACTION_CLICK_PREVIOUS);
        intentFilter.addAction(AudioNotificationConstants.ACTION_CLICK_NEXT);
        intentFilter.addAction(AudioNotificationConstants.ACTION_CLICK_PLAY);
        intentFilter.addAction(AudioNotificationConstants.ACTION_CLICK_PAUSE);
        BaseApplication.getContext().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationHostImpl::onStop");

        if (broadcastReceiver == null) {
            return;
        }

        // The receiver is unregistered before closing, and the field is cleared last, so a
        // showNotification call arriving afterward returns without scheduling anything.
        BaseApplication.getContext().unregisterReceiver(broadcastReceiver);
        closeNotification();
        broadcastReceiver = null;
    }

    @Override
    public void onSetAudioInfo(final AudioInfo audioInfo) {
        if (audioInfo == null || notificationView == null) {
            return;
        }

        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationHostImpl::onSetAudioInfo");
        // The title is set at once. The icon load is posted to the main thread, while
        // showNotification below schedules a refresh, so the new title can appear before the icon
        // is ready.
        notificationView.setTitle(audioInfo);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> updateNotification(audioInfo));

        showNotification();

        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_notification_show");
    }

    private void updateNotification(AudioInfo audioInfo) {
        loadNotificationIcon(audioInfo);
    }

    @Override
    public void onSetState(AudioState audioState) {
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationHostImpl::onSetState : " + audioState);

        if (audioState == null || notificationView == null) {
            return;
        }

        // A state change only updates the view and reschedules the refresh.
        notificationView.setState(audioState);
        showNotification();
    }

    @Override
    public void onSetNavigateDirective(boolean hasPrevious, boolean hasNext) {
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationHostImpl::onSetNavigateDirective orientation : "
                + hasPrevious + " isExist : " + hasNext);

        if (notificationView == null) {
            return;
        }

        notificationView.setNavigateEnabled(hasPrevious, hasNext);
        showNotification();
    }

    private void loadNotificationIcon(AudioInfo audioInfo) {
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationHostImpl::setIcon");

        // The default logo is set and a refresh is scheduled first, so the notification goes out
        // with the logo while the remote image loads.
        notificationView.setIcon(R.drawable.audiobar_icon_logo);
        showNotification();

        ImageLoader.getInstance().load(audioInfo.getIconUrl(), new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException p0, Object p1, Target p2, boolean p3) {
                // Returning false leaves the failure to the request's default handling; the logo
                // set above stays in the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object p1, Target p2, DataSource p3, boolean p4) {
                // Only an exact BitmapDrawable is used; a subclass or any other drawable type
                // returns false and keeps the logo.
                if (resource.getClass() != BitmapDrawable.class) {
                    return false;
                }

                notificationView.setIconBitmap(((BitmapDrawable) resource).getBitmap());
                showNotification();
                return true;
            }
        });
    }

    // 延迟刷新通知，合并短时间内的多次更新
    private void showNotification() {
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationHostImpl::showNotification");
        // Before onStart or after onStop nothing is scheduled, so updates in those periods are
        // dropped, not queued.
        if (broadcastReceiver == null) {
            return;
        }
        // Example: with three updates 100 ms apart, each call removes the previous pending runner,
        // so the runner runs once, 500 ms after the third call.
        handler.removeCallbacks(showRunner);
        handler.postDelayed(showRunner, 500);
    }

    private Runnable showRunner = new Runnable() {
        @Override
        public void run() {
            try {
                Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationHostImpl::mShowRunner");
                // When the view is null or the title is empty, nothing is posted; the reason goes
                // to reportStop, with a second report when channel 100001 is not enabled.
                RemoteViews remoteView = notificationView.getRemoteViews();
                if (remoteView == null) {
                    AudioPlayService.reportStop("view is empty");
                    if (!hasNotificationPermission("100001")) {
                        AudioPlayService.reportStop("view empty permission not granted");
                    }
                    return;
                }
                if (TextUtils.isEmpty(notificationView.getTitle())) {
                    AudioPlayService.reportStop("title is empty");
                    if (!hasNotificationPermission("100001")) {
                        AudioPlayService.reportStop("title empty permission not granted");
                    }
                    return;
                }
                Context context = BaseApplication.getContext();
                Notification notification = new NotificationCompat.Builder(context, "100001")
                        .setCustomContentView(remoteView)
                        .setCustomBigContentView(remoteView)
                        .setSmallIcon(R.drawable.stat_sys_complete)
                        .build();
                // Clears the default sound and vibrate flags from the built notification before it
                // is posted.
                notification.defaults &= ~Notification.DEFAULT_SOUND;
                notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                NotificationManager notificationManager = SizeUtils2.getNotificationManager();
                if (notificationManager == null) {
                    return;
                }

                // closeNotification cancels with the same id, so each refresh replaces the one
                // notification instead of adding another.
                notificationManager.notify(4001, notification);
                // The permission check comes after notify, so the post is still attempted and a
                // disabled channel is only reported.
                if (!hasNotificationPermission("100001")) {
                    AudioPlayService.reportStop("notification permission not granted");
                }

                // The built notification is also broadcast within the app, limited to this
                // package.
                Intent intent = new Intent("com.baidu.netdisk.audio.notification");
                intent.putExtra("notification", notification);
                intent.setPackage(BaseApplication.getContext().getPackageName());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } catch (Exception e) {
                Logger2.w(AudioNotificationConstants.TAG, "AudioNotificationHostImpl::mShowRunner notify");
                AudioPlayService.reportStop("Exception " + e.getMessage());
            }
        }

        // On Android O and later this checks the named channel's importance, and an empty channel
        // id counts as no permission; below O it falls back to the app-wide notification switch.
        private boolean hasNotificationPermission(String channelId) {
            Context context = BaseApplication.mContext;
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                if (TextUtils.isEmpty(channelId)) {
                    return false;
                }

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
                return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }

            NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
            return managerCompat.areNotificationsEnabled();
        }
    };

    public void closeNotification() {
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationHostImpl::closeNotification");

        // Pending refreshes are removed first, so a delayed runner cannot repost the notification
        // after it is cancelled.
        handler.removeCallbacks(showRunner);

        NotificationManager notificationManager = SizeUtils2.getNotificationManager();
        // Without a NotificationManager, neither the cancel nor the close broadcast happens.
        if (notificationManager == null) {
            return;
        }

        notificationManager.cancel(4001);

        Intent intent = new Intent("com.baidu.netdisk.audio.close_notification");
        intent.setPackage(BaseApplication.getContext().getPackageName());
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
    }
}
