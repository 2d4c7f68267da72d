/*
 * Exposes the audio module to other code through one stateless class. Each method either delegates
 * to a singleton or returns a fixed key string. The singletons are AudioPlayerActivity's static
 * starter, AudioPlayListHelper for the play queue and its listeners, AudioCircleViewManager and
 * AudioCircleManagerHolder for the floating circle, and AudioControlManager for notification
 * control. Because MAudioApi has no fields, all state lives in those singletons, and calls made
 * through any instance act on the same objects.
 */
package com.baidu.netdisk.audio.main.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.netdisk.audio.AudioUbcLog;
import com.baidu.netdisk.audio.helper.AudioPlayListHelper;
import com.baidu.netdisk.audio.notification.AudioNotificationHostImpl;
import com.baidu.netdisk.audio.ui.AudioPlayerActivity;
import com.baidu.netdisk.audio.ui.view.AudioCircleManagerHolder;
import com.baidu.netdisk.audio.ui.view.AudioCircleViewManager;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.player.control.AudioControlManager;
import com.baidu.netdisk.ui.cloudfile.IAudioServiceFileFragment;
import com.baidu.netdisk.ui.preview.audio.helper.OnAudioListPlayListener;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;

public class MAudioApi {
    public void startAudioPlayerActivity(Context context, boolean alwaysShownPlayBar, int audioPosition,boolean isSinglePlay, boolean singleAudio) {
        AudioPlayerActivity.startAudioPlayerActivity(context, true, audioPosition, isSinglePlay, singleAudio);
    }

    /**
     * Same as the five-argument overload, but it also forwards playFrom to the activity starter.
     */
    public void startAudioPlayerActivity(Context context, boolean alwaysShownPlayBar, int audioPosition, boolean isSinglePlay,
                                        boolean singleAudio, int playFrom) {
        AudioPlayerActivity.startAudioPlayerActivity(context, true, audioPosition, isSinglePlay, singleAudio, playFrom);
    }

    public void setAudioSource(VideoSource audios) {
        AudioPlayListHelper.getInstance().setAudioSource(audios);
    }

    public void updateAudioSource(VideoSource audios) {
        AudioPlayListHelper.getInstance().updateAudioSource(audios);
    }

    public VideoSource getPlayingAudios() {
        return AudioPlayListHelper.getInstance().getPlayingAudios();
    }

    public void addPreloadM3u8Task(Context context, IAudioServiceFileFragment fragment) {
        AudioPlayListHelper.getInstance().addPreloadM3u8Task(context, fragment);
    }

    /**
     * The listener is held by the shared helper, so pair each register with an unregister that
     * passes the same listener object.
     */
    public void registerOnAudioListPlayListener(OnAudioListPlayListener listener) {
        AudioPlayListHelper.getInstance().registerOnAudioListPlayListener(listener);
    }

    public void unregisterOnAudioListPlayListener(OnAudioListPlayListener listener) {
        AudioPlayListHelper.getInstance().unregisterOnAudioListPlayListener(listener);
    }

    public void closeAudio(){
        AudioCircleViewManager.getInstance().onClose();
    }

    public void clearPlayingAudios() {
        // The helper is cleared only when it currently has a playing source; with none, no call is
        // made.
        VideoSource playingAudios = AudioPlayListHelper.getInstance().getPlayingAudios();
        if (playingAudios != null) {
            AudioPlayListHelper.getInstance().clear();
        }
    }

    public void destoryAudioPlayListHelper() {
        AudioPlayListHelper.getInstance().destory();
    }

    public void setAudioCircleViewManagerAudioCircleVisible(boolean visable) {
        AudioCircleViewManager.getInstance().setAudioCircleVisible(visable);
    }

    public void showAudioCircleViewManagerAudio() {
        AudioCircleViewManager.getInstance().show();
    }

    /**
     * Unlike the no-argument show, this attaches the circle to the given activity, which is the
     * same call ViewApi.showAudioCircle makes.
     */
    public void showAudioCircleViewManagerAudio(Activity activity) {
        AudioCircleViewManager.getInstance().onAttach(activity);
    }

    public void hideAudioCircleViewManagerAudio() {
        AudioCircleViewManager.getInstance().hide();
    }

    public boolean isAudioCircleViewManagerAudioActive() {
        return AudioCircleViewManager.getInstance().isAudioActive();
    }

    /**
     * Passes withInit straight through as the show-guide flag, which is the same call setShowGuide
     * makes.
     */
    public void setAudioCircleViewManagerShowGuide(boolean withInit) {
        AudioCircleViewManager.getInstance().setShowGuide(withInit);
    }

    public void setAudioCircleViewManagerGuideVisible(boolean visible) {
        AudioCircleViewManager.getInstance().setGuideVisible(visible);
    }

    public boolean isAudioCircleViewManagerNetdiskActive() {
        return AudioCircleViewManager.getInstance().isNetdiskActive();
    }

    public boolean isAudioCircleViewManagerTradeActive() {
        return AudioCircleViewManager.getInstance().isTradeActive();
    }

    public void unBindPlayerService() {
        AudioCircleViewManager.getInstance().unBindPlayerService();
    }

    /**
     * Location clearing and the init calls below go to AudioCircleManagerHolder, not to
     * AudioCircleViewManager.
     */
    public void clearAudioLocation() {
        AudioCircleManagerHolder.getInstance().clearAudioLocation();
    }

    public void onDarkModeChange() {
        AudioCircleViewManager.getInstance().onDarkModeChange();
    }

    public void audioCircleViewInit() {
        AudioCircleManagerHolder.getInstance().init();
    }

    public void audioCircleViewInit(Application application) {
        AudioCircleManagerHolder.getInstance().init(application);
    }

    public void setShowClose(boolean showClose) {
        AudioCircleViewManager.getInstance().setShowClose(showClose);
    }

    public void setShowGuide(boolean showGuide) {
        AudioCircleViewManager.getInstance().setShowGuide(showGuide);
    }

    public void setKeepShowAudioCircle(boolean keepShow) {
        AudioCircleViewManager.getInstance().setKeepShowAudioCircle(keepShow);
    }

    public void audioControlSetDebug() {
        // The logger's debug flag is passed as a value, so the manager sees it as it stands at the
        // time of this call.
        AudioControlManager.getInstance().setDebug(Logger2.isDebug());
    }

    public void audioControlAddImplement() {
        // Each call constructs a new notification host; that host creates its receiver and
        // notification view only when its onStart runs.
        AudioControlManager.getInstance().addHost(new AudioNotificationHostImpl());
    }

    public String getCurrentTaskId(){
        // A fresh AudioUbcLog is created on each call, and its current task id is returned.
        return new AudioUbcLog().getCurrentTaskId();
    }

    /**
     * The getters from here on return constant strings, so every caller gets identical action
     * names, preference keys and log identifiers.
     */
    public String actionStopAudioPlayKey() {
        return "com.baidu.netdisk.ui.preview.player.ACTION_STOP_AUDIO_PLAY";
    }

    public String getAudioPlayerCanAsPlayHistory() {
        return "can_as_audio_play_history";
    }

    public String getAudioPlayerHasPlayHistory() {
        return "has_audio_play_history";
    }

    public String getAudioPlayerHasShowAudioCircleGuide() {
        return "has_show_audio_circle_guide";
    }

    public String getAudioSpeedRecordKey() {
        return "audio_speed_record";
    }

    /**
     * Module id and log space for audio UBC logging, returned as fixed strings.
     */
    public String getUbcAudioLogModuleId() {
        return "112000";
    }

    public String getUbcAudioLogSpace() {
        return "audio";
    }

    public String isManualCloseAudioCircleKey() {
        return "is_manual_close_audio_circle";
    }
}
