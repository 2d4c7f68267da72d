/*
 * Builds and updates the remote layout for the audio playback notification. The constructor picks
 * white or dark button icons and a title color based on the theme helper's result. It then ties
 * each button and the panel to a broadcast restricted to this app's package. The setters change
 * the title, cover icon, play/pause button and previous/next enabled flags on that same
 * RemoteViews instance, and getRemoteViews hands that instance to whoever posts the notification.
 */
package com.baidu.netdisk.audio.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.baidu.netdisk.audio.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.player.control.AudioInfo;
import com.baidu.netdisk.player.control.AudioState;

/**
 * 显示播放信息的通知栏消息
 *
 */
public class AudioNotificationView {

    /**
     * Created once in the constructor. Every setter mutates this instance, so it holds the
     * combined result of all calls made so far.
     */
    private RemoteViews remoteViews;
    /**
     * The title last shown, after the empty-title fallback was applied. It stays null until
     * setTitle is first called.
     */
    private String mTitle;

    public AudioNotificationView() {
        Context appContext = BaseApplication.getContext();
        NotificationThemeHelper helper = new NotificationThemeHelper();
        remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.audio_notification_layout);

        //设置皮肤风格
        int result = helper.getNotificationTheme(BaseApplication.getContext());
        // A theme result of 0 selects the white-theme resources, and any other value selects the
        // dark ones. Both branches set the same title color and the same five icons, so the two
        // sets are never mixed.
        if (result == 0) {
            float Màu_sắc = appContext.getResources().getColor(R.color.audio_notification_text_color_white_theme);
            remoteViews.setInt(R.id.audio_title, "setTextColor", (int) Màu_sắc);

            remoteViews.setInt(R.id.next_icon, "setImageResource", R.drawable.audiobar_white_btn_next);

            remoteViews.setInt(R.id.previous_icon, "setImageResource", R.drawable.audiobar_white_btn_previous);
            remoteViews.setInt(R.id.start_icon, "setImageResource", R.drawable.audiobar_white_btn_play);
            remoteViews.setInt(R.id.pause_icon, "setImageResource", R.drawable.audiobar_white_btn_paused);
            remoteViews.setInt(R.id.audio_close, "setImageResource", R.drawable.audiobar_white_btn_close);

        }else {
            float Màu_sắc = appContext.getResources().getColor(R.color.audio_notification_text_color_dark_theme);
            remoteViews.setInt(R.id.audio_title, "setTextColor", (int) Màu_sắc);

            remoteViews.setInt(R.id.next_icon, "setImageResource", R.drawable.audiobar_dark_btn_next);

            remoteViews.setInt(R.id.previous_icon, "setImageResource", R.drawable.audiobar_dark_btn_previous);
            remoteViews.setInt(R.id.start_icon, "setImageResource", R.drawable.audiobar_dark_btn_play);
            remoteViews.setInt(R.id.pause_icon, "setImageResource", R.drawable.audiobar_dark_btn_paused);
            remoteViews.setInt(R.id.audio_close, "setImageResource", R.drawable.audiobar_dark_btn_close);

        }


        // Every call uses request code 0, but each action string is different, so each view gets
        // its own PendingIntent instead of overwriting a shared one.
        bindClickAction("com.baidu.netdisk.action.click.panel", R.id.audio_notification_panel);
        bindClickAction("com.baidu.netdisk.action.click.close", R.id.audio_close);
        bindClickAction("com.baidu.netdisk.action.click.previous", R.id.previous_icon);
        bindClickAction("com.baidu.netdisk.action.click.play", R.id.start_icon);
        bindClickAction("com.baidu.netdisk.action.click.pause", R.id.pause_icon);
        bindClickAction("com.baidu.netdisk.action.click.next", R.id.next_icon);
    }

    /**
     * Returns the live instance, so later setter calls also change what the caller holds.
     */
    public RemoteViews getRemoteViews() {
        return remoteViews;
    }

    /**
     * 绑定用户点按事件
     * @param action    动作
     * @param viewId    事件处理的view id
     */
    private void bindClickAction(String action, int viewId) {
        Context appContext = BaseApplication.getContext();
        Intent closeIntent = new Intent(action);
        // Setting the package limits delivery of the broadcast to receivers inside this app.
        closeIntent.setPackage(appContext.getPackageName());
        // FLAG_UPDATE_CURRENT reuses any matching PendingIntent and replaces its extras. Android
        // 12 and later require an explicit mutability flag such as FLAG_IMMUTABLE.
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(appContext, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(viewId, closePendingIntent);
    }

    /**
     * 设置消息标题
     * @param audioInfo     当前播放的音频信息
     */
    public void setTitle(AudioInfo audioInfo) {
        // A null or empty title falls back to a fixed default string. audioInfo itself is
        // dereferenced, so it must not be null.
        String title = TextUtils.isEmpty(audioInfo.title)? "歌曲"
                : audioInfo.title;
        this.mTitle = title;
        Logger2.d("AudioControl", "AudioNotificationView::setTitle : " + title);
        remoteViews.setTextViewText(R.id.audio_title, title);
    }

    /**
     * Lấy tiêu đề hiện tại.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * 设置消息icon
     * @param iconRes   icon的资源ID
     */
    public void setIcon(int iconRes) {
        Logger2.d("AudioControl", "AudioNotificationView::setIcon res");
        if (remoteViews == null) {
            return;
        }
        remoteViews.setImageViewResource(R.id.audio_icon, iconRes);
    }

    /**
     * 设置消息icon
     * @param iconRes   icon的位图
     */
    public void setIconBitmap(Bitmap iconRes) {
        Logger2.d("AudioControl", "AudioNotificationView::setIcon Bitmap");
        // A null bitmap is ignored, so the previously set icon stays visible.
        if (remoteViews == null || iconRes == null) {
            return;
        }
        remoteViews.setImageViewBitmap(R.id.audio_icon, iconRes);
    }

    /**
     * 设置播放状态
     * @param state     当前状态
     */
    public void setState(AudioState state) {
        Logger2.d("AudioControl", "AudioNotificationView::setState");
        if (remoteViews == null || state == null) {
            return;
        }
        // Only the playing state shows the pause button. Pause, stop, finish and idle all show the
        // play button. INVISIBLE rather than GONE keeps both buttons' space, so the layout does
        // not shift on toggle.
        if (state == AudioState.playing) {
            remoteViews.setInt(R.id.start_icon, "setVisibility", View.INVISIBLE);
            remoteViews.setInt(R.id.pause_icon, "setVisibility", View.VISIBLE);
        } else {
            remoteViews.setInt(R.id.start_icon, "setVisibility", View.VISIBLE);
            remoteViews.setInt(R.id.pause_icon, "setVisibility", View.INVISIBLE);
        }
    }

    /**
     * 设置上一首、下一首图标的点亮状态
     * @param isNext      是否设置Next图标
     * @param enable        有效状态
     */
    public void setNavigateEnabled(boolean isNext, boolean enable) {
        Logger2.d("AudioControl", "AudioNotificationView::setNavigateDirective");
        if (remoteViews == null) {
            return;
        }
        // Only the button chosen by isNext is changed, and the other keeps its current enabled
        // state.
        if (isNext) {
            remoteViews.setBoolean(R.id.next_icon, "setEnabled", enable);
        } else {
            remoteViews.setBoolean(R.id.previous_icon, "setEnabled", enable);
        }
    }
}
